/*
 * Stand-in for the app's REST backend (not the real one): the accounts area, the calls of
 * MainActivity's start and the seed user that AppStart's stored login names. Users live in store
 * kind "users" as the user detail the login answers (UserDetailData's keys), plus the private keys
 * no answer carries (password, the pending codes, the push token). The mails the server would send
 * (the verification and reset codes) are printed to stdout. The pages come from
 * stubs/server/content.json. Counts read kind "notifications" and "messages"
 * rows addressed to the user ("to" = user id) that are unread ("is_read" not "1"). Messages to the
 * team (feedback, reportissue) are kept in kind "feedback" with their sender ("userid").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Accounts {

    /** updateawsfileurl handlers by requestinfo.type; other areas put theirs ("post", "petprofile"). */
    public static final Map<String, Backend.Handler> fileUrls = new ConcurrentHashMap<>();

    private static final List<String> PRIVATE = Arrays.asList("password", "verify_code", "forgot_code", "device_token", "device_id");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger SESSIONS = new AtomicInteger();

    private Accounts() {
    }

    public static void register(Backend backend) {
        Store store = StandIns.store;
        Store.Kind users = store.kind("users");
        users.add(read("stubs/server/seed.json").getAsJsonObject("userdetails"), "id");
        JsonObject content = read("stubs/server/content.json");
        fileUrls.put("userprofile", call -> {
            JsonObject user = users.get(call.str("id"));
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            String thumb = call.str("url_thumbimg").isEmpty() ? call.str("url") : call.str("url_thumbimg");
            user.addProperty("profile_thumbimg", thumb);
            user.addProperty("profile_thumb_img", thumb);
            return Backend.ok("Profile picture saved");
        });

        backend.on("registration", call -> {
            String email = call.str("email");
            String username = call.str("username");
            if (byName(email) != null || byName(username) != null) {
                return Backend.fail(201, byName(email) != null ? "This email is already registered" : "This username is taken");
            }
            JsonObject user = newUser(username, call.str("display_name"), email, call.str("password"), call.str("mobile"),
                    call.str("gender"), call.str("dob"), call.str("profile_img"));
            mail(user, "verify_code", "Verify your Pawpular account");
            JsonObject answer = Backend.fail(204, "Your account is made: enter the code we sent to " + email);
            answer.getAsJsonObject("response").add("result", detail(user));
            return answer;
        });
        backend.on("resendmail", call -> {
            JsonObject user = byName(call.str("email"));
            if (user == null || Store.str(user, "verify_code").isEmpty()) {
                return Backend.fail(201, user == null ? "No account has this email" : "This account is already verified");
            }
            mail(user, "verify_code", "Verify your Pawpular account");
            return Backend.ok("A new code was sent to " + call.str("email"));
        });
        backend.on("codeverify", call -> {
            JsonObject user = byName(call.str("email"));
            if (user == null || !call.str("code").equals(Store.str(user, "verify_code"))) {
                return Backend.fail(201, user == null ? "No account has this email" : "This code is not valid");
            }
            user.remove("verify_code");
            JsonObject answer = login(user, "Your email is verified");
            user.addProperty("newUser", 0);
            return answer;
        });
        backend.on("userlogin", call -> {
            if ("G".equals(call.str("login_by")) || "F".equals(call.str("login_by"))) {
                return social(call);
            }
            JsonObject user = byName(call.str("username"));
            if (user == null || !call.str("password").equals(Store.str(user, "password"))) {
                return Backend.fail(201, "Wrong email, username or password");
            }
            if (!Store.str(user, "verify_code").isEmpty()) {
                return Backend.fail(204, "Please verify your email first");
            }
            put(user, "device_token", call.str("device_token"), "device_id", call.str("device_id"));
            return login(user, "Welcome back, " + Store.str(user, "displayname"));
        });
        backend.on("checkusername", call -> {
            JsonObject user = call.user();
            JsonObject owner = byName(call.str("username"));
            if (user == null || owner != null && owner != user) {
                return Backend.fail(201, user == null ? "No such user" : "This username is taken");
            }
            put(user, "username", call.str("username"), "device_token", call.str("device_token"));
            user.addProperty("changeUname", 0);
            return login(user, "Username saved");
        });
        backend.on("newforgotpassword", call -> forgot(byName(call.str("username"))));
        backend.on("forgot_resendmail", call -> forgot(byName(call.str("email"))));
        backend.on("restforgotpassword", call -> {
            JsonObject user = byName(call.str("email"));
            if (user == null || !call.str("code").equals(Store.str(user, "forgot_code"))) {
                return Backend.fail(201, user == null ? "No account has this email" : "This code is not valid");
            }
            if (!call.str("password").equals(call.str("c_password"))) {
                return Backend.fail(201, "The passwords do not match");
            }
            user.remove("forgot_code");
            user.addProperty("password", call.str("password"));
            return login(user, "Your password is changed");
        });
        backend.on("registertoken", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            put(user, "device_token", call.str("device_token"), "device_id", call.str("device_id"));
            return Backend.ok("Token saved");
        });
        backend.on("userLogout", call -> {
            JsonObject user = call.user();
            if (user != null) {
                user.remove("device_token");
            }
            return Backend.ok("Logged out");
        });
        backend.on("content", call -> {
            JsonElement page = content.getAsJsonObject("content").get(Store.str(call.request, "contenttype"));
            if (page == null) {
                return Backend.fail(201, "No such page");
            }
            JsonObject answer = Backend.ok("Content");
            JsonObject text = new JsonObject();
            text.add("content", page);
            answer.getAsJsonObject("response").add("content", text);
            return answer;
        });
        for (String type : new String[]{"feedback", "reportissue"}) {
            backend.on(type, call -> {
                JsonObject message = call.info.deepCopy();
                put(message, "type", type, "userid", call.userId());
                store.kind("feedback").add(message, "feedback_id");
                return Backend.ok("Thank you, your message was sent");
            });
        }
        backend.on("newappsetting", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            for (String key : call.info.keySet()) {
                if (key.endsWith("_notif")) {
                    user.addProperty(key, call.num(key, 1));
                }
            }
            return Backend.ok("Settings saved");
        });
        backend.on("overridelogindata", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"business_id", "request", "brd_id", "brd_name", "is_business", "services",
                    "business_name", "business_profile", "b_enc_id"}) {
                data.addProperty(key, Store.str(user, key));
            }
            data.addProperty("login_type", Store.str(user, "is_login"));
            JsonObject answer = Backend.ok("Login data");
            answer.getAsJsonObject("response").add("data", data);
            return answer;
        });
        backend.on("totalnotificationcount", call -> {
            JsonObject counts = new JsonObject();
            counts.addProperty("r_count", String.valueOf(unread(call, "notifications", "request")));
            counts.addProperty("g_count", String.valueOf(unread(call, "notifications", null) - unread(call, "notifications", "request")
                    - unread(call, "notifications", "job")));
            counts.addProperty("jobs", String.valueOf(unread(call, "notifications", "job")));
            counts.addProperty("chat_count", String.valueOf(unread(call, "messages", null)));
            JsonObject answer = Backend.ok("Counts");
            answer.getAsJsonObject("response").add("result", counts);
            return answer;
        });
        backend.on("total_request_count", call -> {
            JsonObject answer = Backend.ok("Requests");
            answer.getAsJsonObject("response").addProperty("result", String.valueOf(unread(call, "notifications", "request")));
            return answer;
        });
        backend.on("updateawsfileurl", call -> {
            Backend.Handler handler = fileUrls.get(call.str("type"));
            return handler == null ? Backend.fail(501, "stand-in: no file url handler for " + call.str("type")) : handler.handle(call);
        });
    }

    /** The user's detail as answers carry it: the record less its private keys. */
    public static JsonObject detail(JsonObject user) {
        JsonObject detail = user.deepCopy();
        PRIVATE.forEach(detail::remove);
        return detail;
    }

    /** A new account, stored: the detail the logins answer, every notification on, not yet a provider. */
    private static JsonObject newUser(String username, String displayName, String email, String password, String mobile,
                                      String gender, String dob, String picture) {
        JsonObject user = new JsonObject();
        StandIns.store.kind("users").add(user, "id");
        String id = Store.str(user, "id");
        put(user, "enc_id", "u" + id, "node_userid", "node-" + id, "username", username,
                "displayname", displayName, "email", email, "password", password,
                "mobile", mobile, "sex", gender, "dob", dob, "profile_thumbimg", picture, "profile_thumb_img", picture,
                "is_login", "U", "is_business", "0", "business_id", "", "business_name", "", "business_profile", "",
                "b_enc_id", "", "brd_id", "0", "brd_name", "", "request", "", "services", "", "fb_verified", "",
                "g_verified", "", "m_verified", "0", "bg_check", "0", "is_subcribed", "0", "is_cancel_sub", "0",
                "stripe_user_id", "", "stripe_deauthorized", "", "stripe_customer_idx", "cus_" + id, "user_lat", "0",
                "user_long", "0", "location", "", "search_radius", "180");
        for (String notif : new String[]{"like", "funny", "comment", "tag", "share_post", "follow", "event", "post"}) {
            user.addProperty(notif + "_notif", 1);
        }
        user.addProperty("newUser", 1);
        user.addProperty("changeUname", 0);
        return user;
    }

    /**
     * A Google or Facebook login (login_by G or F; username is the account's email): the user with
     * that email logs in; an unknown email makes a verified account from the name, email and picture
     * sent, which still picks its username (changeUname 1, checkusername).
     */
    private static JsonObject social(Call call) {
        JsonObject user = byName(call.str("username"));
        if (user == null) {
            user = newUser("", call.str("display_name"), call.str("username"), "", "", "", "", call.str("social_image"));
            user.addProperty("newUser", 0);
            user.addProperty("changeUname", 1);
        }
        put(user, "device_token", call.str("device_token"), "device_id", call.str("device_id"));
        return login(user, "Welcome, " + Store.str(user, "displayname"));
    }

    /** The user whose email or username this is (either case), or null. */
    public static JsonObject byName(String name) {
        return name.isEmpty() ? null : StandIns.store.kind("users").first(u ->
                name.equalsIgnoreCase(Store.str(u, "email")) || name.equalsIgnoreCase(Store.str(u, "username")));
    }

    /** What LoginFragment and the other login screens read: the login info, the user detail and the user's pets. */
    private static JsonObject login(JsonObject user, String message) {
        JsonObject info = new JsonObject();
        put(info, "userid", Store.str(user, "id"), "sessionid", "session-" + Store.str(user, "id") + "-" + SESSIONS.incrementAndGet(),
                "username", Store.str(user, "username"), "displayname", Store.str(user, "displayname"),
                "profile_thumb_img", Store.str(user, "profile_thumb_img"));
        JsonObject answer = Backend.ok(message);
        answer.add("userlogininfo", info);
        answer.add("userdetails", detail(user));
        answer.add("mypets", Pets.myPets(Store.str(user, "id")));
        return answer;
    }

    private static JsonObject forgot(JsonObject user) {
        if (user == null) {
            return Backend.fail(201, "No account has this email or username");
        }
        String code = mail(user, "forgot_code", "Reset your Pawpular password");
        JsonObject answer = Backend.ok("We sent a code to " + Store.str(user, "email"));
        answer.getAsJsonObject("response").addProperty("verify_code", code);
        return answer;
    }

    /** Issues a new six-digit code into the user's key and prints the mail that carries it. */
    private static String mail(JsonObject user, String key, String subject) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        user.addProperty(key, code);
        System.out.println("[mail to " + Store.str(user, "email") + "] " + subject + ": your code is " + code);
        return code;
    }

    private static int unread(Call call, String kind, String notifFor) {
        return StandIns.store.kind(kind).where(row -> call.userId().equals(Store.str(row, "to"))
                && !"1".equals(Store.str(row, "is_read"))
                && (notifFor == null || notifFor.equals(Store.str(row, "notif_for")))).size();
    }

    private static void put(JsonObject row, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
    }

    static JsonObject read(String path) {
        try (Reader in = new FileReader(path)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
