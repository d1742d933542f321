/*
 * Stand-in for the app's REST backend (not the real one): profiles, follows of people, pets and
 * businesses, blocks, hidden pets and the notification centre. Kinds it keeps: "follows" {from,
 * kind U|P|B, to, status 1 following | 2 requested}, "blocks" {userid, block_user}, "hides"
 * {userid, petid}, "reports", and "notifications": one row per notification, {to, notif_for
 * ("request" for the requests tab, else "general"), notify_type, message, post_time, is_read,
 * userBy {id, username, displayname, profile_thumbimg, type}, data {R_id, notif_for, ...}}; other
 * areas add theirs there, and answer their own request types through requestAnswers. Users are
 * read from kind "users", pets from kind "pets" (id petid|pet_id|id, owners userid|ownerid|owners),
 * a provider's documents from kind "docs" (Business's service_doc keeps them, owner user_id).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class People {

    /** accepdeclinefollow_notif for request types other areas make (PETREQUESTOWNER...), by notify_type. */
    public static final Map<String, Backend.Handler> requestAnswers = new ConcurrentHashMap<>();

    private static final List<String> PRIVATE = Arrays.asList("password", "verify_code", "forgot_code", "device_token", "device_id");
    private static final int PAGE = 20;

    private People() {
    }

    public static void register(Backend backend) {
        backend.on("myProfile", call -> {
            String me = call.userId(), id = call.str("id").isEmpty() ? me : call.str("id");
            JsonObject user = user(id);
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            JsonObject profile = person(user, me);
            for (String key : new String[]{"email", "mobile", "sex", "dob", "is_business", "services", "bg_check",
                    "doc_verified", "is_cancel_sub", "is_subcribed", "stripe_customer_idx"}) {
                profile.addProperty(key, Store.str(user, key));
            }
            profile.add("view_service_doc", array(store().kind("docs").where(d -> id.equals(Store.str(d, "user_id")))
                    .stream().map(JsonObject::deepCopy)));
            profile.addProperty("is_block", blocks(id, me) ? "1" : "0");
            profile.addProperty("followers", String.valueOf(followers("U", id).size()));
            profile.addProperty("followings", String.valueOf(followed(id, "U").size()));
            profile.addProperty("totalpetfollowings", String.valueOf(followed(id, "P").size()));
            profile.addProperty("business_f_count", String.valueOf(followed(id, "B").size()));
            Predicate<JsonObject> mine = p -> "U".equals(Store.str(p, "post_for")) && id.equals(Store.str(p, "postedbyid"));
            profile.addProperty("posts", String.valueOf(Posts.posts(mine, null).size()));
            List<JsonObject> posts = Posts.posts(mine, me);
            profile.add("my_pets", array(petsOf(id).stream().filter(p -> id.equals(me) || !hidden(me, pid(p))).map(p -> pet(p, me))));
            profile.add("block_user", array(store().kind("blocks").where(b -> id.equals(Store.str(b, "userid")))
                    .stream().map(b -> blocked(user(Store.str(b, "block_user"))))));
            profile.add("hide_pets", array(store().kind("hides").where(h -> id.equals(Store.str(h, "userid")))
                    .stream().map(h -> hiddenPet(pet(Store.str(h, "petid"))))));
            JsonObject answer = ok("Profile", "myprofile", profile);
            answer.getAsJsonObject("response").add("postdata", array(page(posts, call.num("page_no", 1), 10).stream().map(p -> Posts.view(p, me))));
            return answer;
        });
        backend.on("Searchuserbyname", call -> {
            String name = call.str("name").trim();
            String bare = name.replaceAll("^[@#]+", "").replace("PAW$", " ").trim();
            JsonObject details = new JsonObject();
            JsonObject pet = name.startsWith("@@") ? pets(p -> bare.equalsIgnoreCase(petName(p))).stream().findFirst().orElse(null) : null;
            JsonObject user = pet != null ? null : users().first(u -> active(u) && (name.startsWith("##")
                    ? bare.equalsIgnoreCase(Store.str(u, "business_name")) : bare.equalsIgnoreCase(Store.str(u, "username"))));
            if (pet == null && user == null) {
                return Backend.fail(201, "No one is called " + name);
            }
            details.addProperty("post_for", pet != null ? "P" : name.startsWith("##") ? "B" : "U");
            details.addProperty("id", pet != null ? pid(pet) : Store.str(user, "id"));
            return ok("Found", "details", details);
        });
        backend.on("followuser", call -> follow(call, "U", call.str("followerid"), call.num("follow", 1) == 1));
        backend.on("followpet", call -> follow(call, "P", call.str("petid"), call.num("follow", 1) == 1));
        backend.on("followallusers", call -> followAll(call, "U", "user_ids"));
        backend.on("followallpets", call -> followAll(call, "P", "pet_ids"));
        backend.on("apiuser.petsocial.example follow_business", call -> follow(call, "B", call.str("id_business"), call.num("follow", 1) == 1));
        backend.on("followsuggestion", call -> {
            String me = call.userId();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : users().where(u -> active(u) && !me.equals(Store.str(u, "id")) && !blocks(me, Store.str(u, "id"))
                    && "0".equals(follow(me, "U", Store.str(u, "id"))))) {
                JsonObject row = person(u, me);
                row.addProperty("uname", Store.str(u, "username"));
                row.addProperty("type", "U");
                row.addProperty("postcount", String.valueOf(Posts.posts(p -> Store.str(u, "id").equals(Store.str(p, "userid")), null).size()));
                found.add(row);
            }
            for (JsonObject p : pets(p -> !owners(p).contains(me) && !hidden(me, pid(p)) && "0".equals(follow(me, "P", pid(p))))) {
                JsonObject row = pet(p, me);
                row.addProperty("uname", petName(p));
                found.add(row);
            }
            return ok("Suggestions", "result", array(page(found, call.num("page_no", 1), PAGE).stream()));
        });
        backend.on("getUserallpets", call -> {
            JsonObject user = user(call.str("user_id"));
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            JsonObject data = new JsonObject();
            data.add("usersdetail", detail(user));
            data.add("pets", array(petsOf(call.str("user_id")).stream().map(p -> pet(p, call.userId()))));
            return ok("Pets", "data", data);
        });
        backend.on("getpetallusers", call -> {
            JsonObject pet = pet(call.str("pet_id"));
            if (pet == null) {
                return Backend.fail(201, "No such pet");
            }
            JsonObject data = new JsonObject();
            data.add("petdetail", pet(pet, call.userId()));
            data.add("owners", array(owners(pet).stream().map(People::user).filter(People::active).map(u -> {
                JsonObject owner = person(u, call.userId());
                owner.addProperty("ownerid", Store.str(u, "id"));
                owner.addProperty("profileimg", Store.str(u, "profile_thumbimg"));
                return owner;
            })));
            return ok("Owners", "data", data);
        });
        backend.on("userfollowers", call -> people(call, followers("U", call.str("userid")), "userfollower"));
        backend.on("userfollowings", call -> people(call, followed(call.str("userid"), "U"), "followinguser"));
        backend.on("userallfollowings", call -> people(call, followed(call.userId(), "U"), "followinguser"));
        backend.on("petfollowers", call -> people(call, followers("P", call.str("petid")), "petfollower"));
        backend.on("petfollowings", call -> petList(call, followed(call.str("userid"), "P")));
        backend.on("petallfollowings", call -> petList(call, followed(call.userId(), "P")));
        backend.on("backend.example postto", call -> {
            JsonObject me = user(call.userId());
            if (me == null) {
                return Backend.fail(201, "No such user");
            }
            JsonArray to = new JsonArray();
            JsonObject self = person(me, call.userId());
            self.addProperty("type", "U");
            to.add(self);
            petsOf(call.userId()).forEach(p -> to.add(pet(p, call.userId())));
            if ("1".equals(Store.str(me, "is_business"))) {
                to.add(business(me, call.userId()));
            }
            return ok("Post to", "result", to);
        });
        backend.on("myfollowingbusiness", call -> businesses(call));
        backend.on("backend.example followlisting", call -> businesses(call));
        backend.on("blockuser", call -> {
            String me = call.userId(), other = call.str("block_user");
            if (user(other) == null || other.equals(me)) {
                return Backend.fail(201, "No such user");
            }
            block(me, other, "1".equals(call.str("block")));
            return Backend.ok("1".equals(call.str("block")) ? "User blocked" : "User unblocked");
        });
        backend.on("get_blockusers", call -> {
            JsonObject answer = ok("Blocked users", "blockuser", array(store().kind("blocks")
                    .where(b -> call.userId().equals(Store.str(b, "userid"))).stream().map(b -> blocked(user(Store.str(b, "block_user"))))));
            // BlockedUsersFragment lists only a 200 that carries no message
            answer.getAsJsonObject("response").remove("message");
            return answer;
        });
        backend.on("searchBytext", call -> {
            String me = call.userId(), text = call.str("textsearch").toLowerCase();
            List<JsonObject> found = users().where(u -> active(u) && !me.equals(Store.str(u, "id")) && !blocks(me, Store.str(u, "id"))
                    && !blocks(Store.str(u, "id"), me) && matches(u, text));
            return ok("Users", "searchresult", array(page(found, call.num("page_no", 1), PAGE).stream().map(u -> person(u, me))));
        });
        backend.on("reportuser", call -> {
            if (user(call.str("user_id")) == null) {
                return Backend.fail(201, "No such user");
            }
            JsonObject report = call.info.deepCopy();
            report.addProperty("userid", call.userId());
            store().kind("reports").add(report, "report_id");
            return Backend.ok("User reported");
        });
        backend.on("hide_A_pet", call -> {
            if (pet(call.str("petid")) == null) {
                return Backend.fail(201, "No such pet");
            }
            hide(call.userId(), call.str("petid"), "1".equals(call.str("is_hide")));
            return Backend.ok("1".equals(call.str("is_hide")) ? "Pet hidden" : "Pet shown again");
        });
        backend.on("hide_pet_list", call -> ok("Hidden pets", "hidepets", array(store().kind("hides")
                .where(h -> call.userId().equals(Store.str(h, "userid"))).stream().map(h -> hiddenPet(pet(Store.str(h, "petid")))))));
        backend.on("user_privacy", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            user.addProperty("privacy", "1".equals(call.str("privacy")) ? "1" : "0");
            return Backend.ok("Privacy saved");
        });
        backend.on("updateUserprofile", call -> {
            JsonObject user = call.user();
            JsonObject owner = users().first(u -> call.str("username").equalsIgnoreCase(Store.str(u, "username")));
            if (user == null || call.str("username").isEmpty() || owner != null && owner != user) {
                return Backend.fail(201, user == null ? "No such user" : "This username is taken");
            }
            put(user, "username", call.str("username"), "displayname", call.str("display_name"), "aboutme", call.str("aboutme"),
                    "mobile", call.str("mobile"), "sex", call.str("sex"), "dob", call.str("dob"));
            if (!call.str("profile_img").isEmpty()) {
                put(user, "profile_img", call.str("profile_img"), "profile_thumbimg", call.str("profile_img"), "profile_thumb_img", call.str("profile_img"));
            }
            String me = call.userId();
            List<String> blocks = strings(call.info.get("block_user")), hides = strings(call.info.get("hide_pet"));
            store().kind("blocks").where(b -> me.equals(Store.str(b, "userid")) && !blocks.contains(Store.str(b, "block_user")))
                    .forEach(b -> block(me, Store.str(b, "block_user"), false));
            store().kind("hides").where(h -> me.equals(Store.str(h, "userid")) && !hides.contains(Store.str(h, "petid")))
                    .forEach(h -> hide(me, Store.str(h, "petid"), false));
            return ok("Profile updated", "userinfo", detail(user));
        });
        backend.on("resetPassword", call -> {
            JsonObject user = call.user();
            if (user == null || call.str("newpass").isEmpty() || !call.str("newpass").equals(call.str("confirmpass"))) {
                return Backend.fail(201, user == null ? "No such user" : "The passwords do not match");
            }
            user.addProperty("password", call.str("newpass"));
            return Backend.ok("Your password is changed");
        });
        backend.on("deactivate", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            user.addProperty("deactivated", "1");
            return Backend.ok("Your account is deactivated");
        });
        backend.on("getnewnotifdetails", call -> {
            List<JsonObject> rows = notifications(call.userId(), n -> !"request".equals(Store.str(n, "notif_for"))
                    && !"job".equals(Store.str(n, "notif_for")));
            List<JsonObject> shown = page(rows, call.num("page_no", 1), PAGE);
            shown.forEach(n -> n.addProperty("is_read", "1"));
            return ok("Notifications", "result", array(shown.stream().map(People::shown)));
        });
        backend.on("allrequests", call -> {
            List<JsonObject> shown = page(notifications(call.userId(), n -> "request".equals(Store.str(n, "notif_for"))), call.num("page_no", 1), PAGE);
            shown.forEach(n -> n.addProperty("is_read", "1"));
            return ok("Requests", "result", array(shown.stream().map(People::shown)));
        });
        backend.on("accepdeclinefollow_notif", call -> {
            String me = call.userId(), from = call.str("notifid"), target = call.str("notif_for");
            JsonObject row = store().kind("notifications").first(n -> me.equals(Store.str(n, "to")) && "request".equals(Store.str(n, "notif_for"))
                    && from.equals(Store.str(n.getAsJsonObject("userBy"), "id")) && target.equals(Store.str(n.getAsJsonObject("data"), "notif_for")));
            String type = Store.str(row, "notify_type");
            if (row != null && requestAnswers.containsKey(type)) {
                return requestAnswers.get(type).handle(call);
            }
            if (row == null || !type.endsWith("FOLLOWER")) {
                return Backend.fail(201, "This request is no longer open");
            }
            String kind = type.startsWith("P") ? "P" : "U", to = kind.equals("U") ? me : target;
            JsonObject follow = store().kind("follows").first(f -> from.equals(Store.str(f, "from")) && kind.equals(Store.str(f, "kind")) && to.equals(Store.str(f, "to")));
            store().kind("notifications").remove(Store.str(row, "n_id"));
            boolean accepted = "A".equals(call.str("status"));
            if (follow != null && accepted) {
                follow.addProperty("status", "1");
                notify(from, me, type + "_R", by(user(me)) + " accepted your follow request", false, data(kind, to));
            } else if (follow != null) {
                store().kind("follows").remove(Store.str(follow, "follow_id"));
            }
            return Backend.ok(accepted ? "Request accepted" : "Request declined");
        });
    }

    // ---- follows

    /** The follow state of from on (kind, to): "1" following, "2" requested, "0" none. */
    public static String follow(String from, String kind, String to) {
        JsonObject row = store().kind("follows").first(f -> from.equals(Store.str(f, "from")) && kind.equals(Store.str(f, "kind")) && to.equals(Store.str(f, "to")));
        return row == null ? "0" : Store.str(row, "status");
    }

    /** Ids of what from follows (status 1), oldest first. */
    public static List<String> followed(String from, String kind) {
        return store().kind("follows").where(f -> from.equals(Store.str(f, "from")) && kind.equals(Store.str(f, "kind")) && "1".equals(Store.str(f, "status")))
                .stream().map(f -> Store.str(f, "to")).collect(Collectors.toList());
    }

    /** Ids of the users following (kind, to). */
    public static List<String> followers(String kind, String to) {
        return store().kind("follows").where(f -> to.equals(Store.str(f, "to")) && kind.equals(Store.str(f, "kind")) && "1".equals(Store.str(f, "status")))
                .stream().map(f -> Store.str(f, "from")).collect(Collectors.toList());
    }

    private static JsonObject follow(Call call, String kind, String to, boolean on) {
        String me = call.userId();
        JsonObject target = kind.equals("P") ? pet(to) : user(to);
        if (target == null || !kind.equals("P") && to.equals(me) || kind.equals("U") && blocks(to, me)) {
            return Backend.fail(201, target == null ? "Not found" : "You can't follow this profile");
        }
        String state = follow(me, kind, to);
        Store.Kind follows = store().kind("follows");
        if (!on) {
            follows.where(f -> me.equals(Store.str(f, "from")) && kind.equals(Store.str(f, "kind")) && to.equals(Store.str(f, "to")))
                    .forEach(f -> follows.remove(Store.str(f, "follow_id")));
            store().kind("notifications").where(n -> me.equals(Store.str(n.getAsJsonObject("userBy"), "id")) && "request".equals(Store.str(n, "notif_for"))
                    && to.equals(kind.equals("P") ? Store.str(n.getAsJsonObject("data"), "notif_for") : Store.str(n, "to")))
                    .forEach(n -> store().kind("notifications").remove(Store.str(n, "n_id")));
            state = "0";
        } else if ("0".equals(state)) {
            state = "1".equals(Store.str(target, "privacy")) ? "2" : "1";
            JsonObject row = new JsonObject();
            put(row, "from", me, "kind", kind, "to", to, "status", state);
            follows.add(row, "follow_id");
            String type = kind.equals("P") ? "P_FOLLOWER" : "U_FOLLOWER";
            String name = kind.equals("P") ? petName(target) : "you";
            for (String owner : kind.equals("P") ? owners(target) : kind.equals("U") ? Arrays.asList(to) : new ArrayList<String>()) {
                notify(owner, me, type, by(user(me)) + ("2".equals(state) ? " wants to follow " : " started following ") + name, "2".equals(state), data(kind, to));
            }
        }
        JsonObject answer = Backend.ok("1".equals(state) ? "Following" : "2".equals(state) ? "Request sent" : "Unfollowed");
        answer.getAsJsonObject("response").addProperty("follow", state);
        return answer;
    }

    private static JsonObject followAll(Call call, String kind, String key) throws Exception {
        for (String id : strings(call.info.get(key))) {
            if ("0".equals(follow(call.userId(), kind, id))) {
                follow(call, kind, id, true);
            }
        }
        return Backend.ok("Followed");
    }

    /** A list of users as FollowersData rows, searched by textsearch or search, paged. */
    private static JsonObject people(Call call, List<String> ids, String key) {
        String me = call.userId(), text = (call.str("textsearch") + call.str("search")).toLowerCase();
        List<JsonObject> found = ids.stream().map(People::user).filter(u -> active(u) && !blocks(Store.str(u, "id"), me) && matches(u, text))
                .map(u -> person(u, me)).collect(Collectors.toList());
        return ok("Users", key, array(page(found, call.num("page_no", 1), PAGE).stream()));
    }

    private static JsonObject petList(Call call, List<String> ids) {
        String me = call.userId(), text = (call.str("textsearch") + call.str("search")).toLowerCase();
        List<JsonObject> found = ids.stream().map(People::pet).filter(p -> p != null && (petName(p) + " " + Store.str(p, "displayname")).toLowerCase().contains(text))
                .map(p -> pet(p, me)).collect(Collectors.toList());
        return ok("Pets", "followingpet", array(page(found, call.num("page_no", 1), PAGE).stream()));
    }

    private static JsonObject businesses(Call call) {
        String text = call.str("search").toLowerCase();
        List<JsonObject> found = followed(call.userId(), "B").stream().map(People::user)
                .filter(u -> active(u) && Store.str(u, "business_name").toLowerCase().contains(text)).map(u -> business(u, call.userId())).collect(Collectors.toList());
        return ok("Businesses", "result", array(page(found, call.num("page_no", 1), PAGE).stream()));
    }

    // ---- blocks and hidden pets

    /** Whether a blocked b. */
    public static boolean blocks(String a, String b) {
        return store().kind("blocks").first(r -> a.equals(Store.str(r, "userid")) && b.equals(Store.str(r, "block_user"))) != null;
    }

    /** Whether the user hid this pet. */
    public static boolean hidden(String user, String petId) {
        return store().kind("hides").first(h -> user.equals(Store.str(h, "userid")) && petId.equals(Store.str(h, "petid"))) != null;
    }

    private static void block(String me, String other, boolean on) {
        Store.Kind blocks = store().kind("blocks");
        blocks.where(b -> me.equals(Store.str(b, "userid")) && other.equals(Store.str(b, "block_user"))).forEach(b -> blocks.remove(Store.str(b, "block_id")));
        if (on) {
            JsonObject row = new JsonObject();
            put(row, "userid", me, "block_user", other);
            blocks.add(row, "block_id");
            Store.Kind follows = store().kind("follows");
            follows.where(f -> "U".equals(Store.str(f, "kind")) && (me.equals(Store.str(f, "from")) && other.equals(Store.str(f, "to"))
                    || other.equals(Store.str(f, "from")) && me.equals(Store.str(f, "to")))).forEach(f -> follows.remove(Store.str(f, "follow_id")));
        }
    }

    private static void hide(String me, String petId, boolean on) {
        Store.Kind hides = store().kind("hides");
        hides.where(h -> me.equals(Store.str(h, "userid")) && petId.equals(Store.str(h, "petid"))).forEach(h -> hides.remove(Store.str(h, "hide_id")));
        if (on) {
            JsonObject row = new JsonObject();
            put(row, "userid", me, "petid", petId);
            hides.add(row, "hide_id");
        }
    }

    // ---- notifications

    /** Adds a notification for user to, from user from; request rows go to the requests tab. */
    public static void notify(String to, String from, String type, String message, boolean request, JsonObject data) {
        JsonObject sender = user(from);
        if (to == null || to.equals(from) || sender == null) {
            return;
        }
        JsonObject by = new JsonObject();
        put(by, "id", from, "username", Store.str(sender, "username"), "displayname", Store.str(sender, "displayname"),
                "profile_thumbimg", Store.str(sender, "profile_thumbimg"), "type", "U");
        JsonObject row = new JsonObject();
        put(row, "to", to, "notif_for", request ? "request" : "general", "notify_type", type, "message", message,
                "post_time", date(System.currentTimeMillis()), "is_read", "0");
        row.add("userBy", by);
        row.add("data", data);
        store().kind("notifications").add(row, "n_id");
    }

    private static List<JsonObject> notifications(String to, Predicate<JsonObject> test) {
        List<JsonObject> rows = store().kind("notifications").where(n -> to.equals(Store.str(n, "to")) && test.test(n));
        Collections.reverse(rows);
        return rows;
    }

    private static JsonObject shown(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("to");
        return copy;
    }

    private static JsonObject data(String kind, String to) {
        JsonObject data = new JsonObject();
        put(data, "R_id", to, "notif_for", kind.equals("P") ? to : kind);
        return data;
    }

    // ---- users and pets as the app reads them

    public static Store store() {
        return StandIns.store;
    }

    public static Store.Kind users() {
        return store().kind("users");
    }

    /** The user record, or null when missing or deactivated. */
    public static JsonObject user(String id) {
        JsonObject user = users().get(id);
        return active(user) ? user : null;
    }

    public static boolean active(JsonObject user) {
        return user != null && !"1".equals(Store.str(user, "deactivated"));
    }

    /** The user detail as answers carry it: the record less its private keys. */
    public static JsonObject detail(JsonObject user) {
        JsonObject detail = user.deepCopy();
        PRIVATE.forEach(detail::remove);
        return detail;
    }

    /** One user as the lists read it (FollowersData, TagSearchResultData, ProfileData, User...), seen by viewer. */
    public static JsonObject person(JsonObject u, String viewer) {
        String id = Store.str(u, "id"), state = follow(viewer, "U", id);
        JsonObject row = new JsonObject();
        put(row, "id", id, "userid", id, "node_userid", Store.str(u, "node_userid"), "username", Store.str(u, "username"),
                "displayname", Store.str(u, "displayname"), "aboutme", Store.str(u, "aboutme"),
                "privacy", "1".equals(Store.str(u, "privacy")) ? "1" : "0", "profile_img", image(u, "profile_img"),
                "profile_thumbimg", image(u, "profile_thumbimg"), "profile_thumb_img", image(u, "profile_thumbimg"),
                "login_type", Store.str(u, "is_login"), "type", "U", "is_follow", state, "is_following", state, "isfollowing", state);
        return row;
    }

    public static JsonObject business(JsonObject u, String viewer) {
        JsonObject row = person(u, viewer);
        String state = follow(viewer, "B", Store.str(u, "id"));
        put(row, "type", "B", "login_type", "B", "business_name", Store.str(u, "business_name"), "business_profile",
                Store.str(u, "business_profile"), "is_follow", state, "is_following", state, "isfollowing", state);
        row.addProperty("is_business", 1);
        return row;
    }

    private static JsonObject blocked(JsonObject u) {
        JsonObject row = new JsonObject();
        put(row, "userid", Store.str(u, "id"), "username", Store.str(u, "username"), "displayname", Store.str(u, "displayname"),
                "profImg", image(u, "profile_thumbimg"));
        return row;
    }

    private static String image(JsonObject u, String key) {
        String image = Store.str(u, key);
        return image.isEmpty() ? Store.str(u, key.equals("profile_img") ? "profile_thumbimg" : "profile_thumb_img") : image;
    }

    public static String by(JsonObject u) {
        String name = Store.str(u, "displayname");
        return name.isEmpty() ? Store.str(u, "username") : name;
    }

    private static boolean matches(JsonObject u, String text) {
        return (Store.str(u, "username") + " " + Store.str(u, "displayname")).toLowerCase().contains(text);
    }

    public static List<JsonObject> pets(Predicate<JsonObject> test) {
        return store().kind("pets").where(test);
    }

    public static JsonObject pet(String id) {
        return id == null || id.isEmpty() ? null : store().kind("pets").first(p -> id.equals(pid(p)));
    }

    public static String pid(JsonObject pet) {
        return first(pet, "petid", "pet_id", "id");
    }

    public static String petName(JsonObject pet) {
        return first(pet, "petname", "petusername", "username");
    }

    /** The pet's owners' user ids. */
    public static List<String> owners(JsonObject pet) {
        List<String> owners = new ArrayList<>();
        JsonElement list = pet.get("owners");
        if (list != null && list.isJsonArray()) {
            for (JsonElement o : list.getAsJsonArray()) {
                owners.add(o.isJsonObject() ? first(o.getAsJsonObject(), "ownerid", "userid", "user_id", "id") : o.getAsString());
            }
        }
        String owner = first(pet, "userid", "ownerid", "owner_id", "user_id");
        if (!owner.isEmpty() && !owners.contains(owner)) {
            owners.add(owner);
        }
        return owners;
    }

    public static List<JsonObject> petsOf(String user) {
        return pets(p -> owners(p).contains(user));
    }

    /** A pet as PetsData and the pet rows of lists read it, seen by viewer. */
    public static JsonObject pet(JsonObject p, String viewer) {
        String id = pid(p), state = follow(viewer, "P", id), image = first(p, "profile_thumbimg", "p_profile_thumb_img", "petthumbimg", "profile_img", "img_name");
        JsonObject row = p.deepCopy();
        put(row, "petid", id, "id", id, "petname", petName(p), "username", petName(p), "displayname", first(p, "displayname", "petname"),
                "profile_img", first(p, "profile_img", "p_profile_img", "petimg", "img_name", "profile_thumbimg"), "profile_thumbimg", image,
                "petthumbimg", image, "p_profile_thumb_img", image, "profile_thumb_img", image, "category_id", first(p, "category_id", "categoryid", "cat_id"),
                "type", "P", "is_follow", state, "is_following", state, "isfollowing", state, "followers", String.valueOf(followers("P", id).size()),
                "mypet", owners(p).contains(viewer) ? "1" : "0");
        return row;
    }

    private static JsonObject hiddenPet(JsonObject p) {
        JsonObject row = new JsonObject();
        if (p != null) {
            String image = first(p, "profile_thumbimg", "p_profile_thumb_img", "petthumbimg", "profile_img", "img_name");
            put(row, "petid", pid(p), "petname", petName(p), "displayname", first(p, "displayname", "petname"), "petimg", image, "petthumbimg", image);
        }
        return row;
    }

    // ---- small helpers

    /** The first of these members that is not empty, or "". */
    public static String first(JsonObject row, String... keys) {
        for (String key : keys) {
            String value = Store.str(row, key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    /** {"response":{"code":200,"message":message,key:value}} */
    public static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject answer = Backend.ok(message);
        answer.getAsJsonObject("response").add(key, value);
        return answer;
    }

    public static JsonArray array(Stream<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** Page pageNo (from 1) of size rows. */
    public static <T> List<T> page(List<T> rows, int pageNo, int size) {
        int from = Math.max(0, pageNo - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static List<String> strings(JsonElement list) {
        List<String> strings = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(e -> strings.add(e.isJsonPrimitive() ? e.getAsString() : e.toString()));
        }
        return strings;
    }

    public static void put(JsonObject row, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
    }

    public static String date(long millis) {
        return new SimpleDateFormat("d MMM yyyy, h:mm a").format(new Date(millis));
    }
}
