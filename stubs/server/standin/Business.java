/*
 * Stand-in for the app's REST backend (not the real one): the business side of the services
 * marketplace: coupons (kind "coupons", owner user_id), the team (kind "team": business_id,
 * user_id, brd_id, request P/A/DA; an invitation is a MEMBER_ASSIGN request in the member's
 * notification centre), likes ("businesslikes"), follows of a business (kind
 * "follows" with kind "B", as the people area keeps follows), who viewed a business ("views"),
 * business hours ("timeslots"), documents ("docs"), social links, background checks and
 * subscriptions ("subscriptions"; the app charges through Stripe and tells this what it paid).
 */
package standin;

import static standin.Services.array;
import static standin.Services.first;
import static standin.Services.obj;
import static standin.Services.ok;
import static standin.Services.pick;
import static standin.Services.provider;
import static standin.Services.store;
import static standin.Services.strings;
import static standin.Services.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class Business {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private Business() {
    }

    public static void register(Backend backend) {
        // ---- coupons
        backend.on("viewcoupon", call -> {
            String owner = first(call.str("user_id"), business(call.userId()));
            String type = call.str("type");
            JsonArray found = new JsonArray();
            for (JsonObject c : store().kind("coupons").where(c -> owner.equals(Store.str(c, "user_id")))) {
                if (type.isEmpty() || type.equals("1") == "1".equals(Store.str(c, "downtime"))) {
                    found.add(coupon(c));
                }
            }
            JsonObject answer = found.size() == 0 ? Backend.fail(201, "No coupons yet") : ok("Coupons", "result", Bookings.page(found, call.num("page_no", 1)));
            answer.getAsJsonObject("response").addProperty("downtime", "1".equals(Store.str(provider(owner), "subscribed")) ? "1" : "0");
            return answer;
        });
        backend.on("addcoupon", call -> saveCoupon(call, null));
        backend.on("updatecoupon", call -> {
            JsonObject c = ownCoupon(call);
            return c == null ? Backend.fail(201, "No such coupon") : saveCoupon(call, c);
        });
        backend.on("deletecoupon", call -> {
            JsonObject c = ownCoupon(call);
            if (c == null) {
                return Backend.fail(201, "No such coupon");
            }
            store().kind("coupons").remove(Store.str(c, "p_c_id"));
            return Backend.ok("The coupon is removed");
        });
        // ---- likes, follows, views
        backend.on("likebusiness", call -> {
            String id = call.str("business_id");
            if (provider(id) == null || id.equals(call.userId())) {
                return Backend.fail(201, "You can't like this business");
            }
            Store.Kind likes = store().kind("businesslikes");
            likes.where(l -> call.userId().equals(Store.str(l, "user_id")) && id.equals(Store.str(l, "business_id"))).forEach(l -> likes.remove(Store.str(l, "like_id")));
            if (call.num("like", 1) == 1) {
                likes.add(obj("user_id", call.userId(), "business_id", id), "like_id");
            }
            return Backend.ok(call.num("like", 1) == 1 ? "You like this business" : "You don't like this business any more");
        });
        for (String host : new String[]{"api.petpals.example", "apiuser.petapp.example", "api.petservice.example", "backend.example"}) {
            backend.on(host + " follow_business", Business::follow);
        }
        backend.on("userlistlikedbusiness", call -> ok("Likes", "result", people(likers(first(call.str("business_id"), business(call.userId()))), call.userId())));
        backend.on("apiuser.example followlisting", call -> {
            List<String> ids = followers(first(call.str("user_id"), business(call.userId())));
            String text = call.str("textsearch").toLowerCase();
            ids.removeIf(id -> !Store.str(user(id), "displayname").toLowerCase().contains(text) && !Store.str(user(id), "username").toLowerCase().contains(text));
            JsonArray found = Bookings.page(people(ids, call.userId()), call.num("page_no", 1));
            return found.size() == 0 ? Backend.fail(201, "No followers yet") : ok("Followers", "result", found);
        });
        backend.on("businessfollowing", call -> {
            String text = call.str("textsearch").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject f : store().kind("follows").where(f -> call.str("user_id").equals(Store.str(f, "from")) && "B".equals(Store.str(f, "kind")))) {
                JsonObject sp = provider(Store.str(f, "to"));
                if (sp != null) {
                    JsonObject p = Services.profile(sp, call.userId());
                    if (Store.str(p, "business_name").toLowerCase().contains(text)) {
                        JsonObject row = pick(p, "id", "username", "displayname", "aboutme", "profile_img", "profile_thumb_img", "node_userid", "login_type",
                                "business_name", "business_profile", "business_desc");
                        Services.put(row, "userid", Store.str(p, "id"), "profile_thumbimg", Store.str(p, "profile_thumb_img"), "is_following", "1", "isfollowing", "1");
                        row.addProperty("is_business", "1".equals(Store.str(p, "is_business")) ? 1 : 0);
                        found.add(row);
                    }
                }
            }
            found = Bookings.page(found, call.num("page_no", 1));
            return found.size() == 0 ? Backend.fail(201, "You follow no business yet") : ok("Businesses", "result", found);
        });
        backend.on("whoviewedyou", call -> {
            JsonArray found = new JsonArray();
            List<JsonObject> views = store().kind("views").where(v -> business(call.userId()).equals(Store.str(v, "business_id")));
            for (int i = views.size() - 1; i >= 0; i--) {
                JsonObject u = user(Store.str(views.get(i), "user_id"));
                if (u != null) {
                    JsonObject row = pick(u, "username", "displayname");
                    Services.put(row, "user_id", Store.str(u, "id"), "profile_thumb_img", Store.str(u, "profile_thumbimg"), "profile_img", Store.str(u, "profile_thumbimg"),
                            "login_type", first(Store.str(u, "is_login"), "U"));
                    found.add(row);
                }
            }
            return found.size() == 0 ? Backend.fail(201, "No one viewed your profile yet") : ok("Viewed by", "services", found);
        });
        // ---- team
        backend.on("defaultbusinessrole", call -> {
            JsonArray roles = new JsonArray();
            for (JsonElement r : Services.ref.getAsJsonArray("roles")) {
                if (!"1".equals(Store.str(r.getAsJsonObject(), "brd_id"))) {
                    roles.add(obj("id", Store.str(r.getAsJsonObject(), "brd_id"), "roleName", Store.str(r.getAsJsonObject(), "brd_name"), "roleDescription", ""));
                }
            }
            return ok("Roles", "result", roles);
        });
        backend.on("addteam", call -> {
            String biz = first(call.str("business_id"), business(call.userId()));
            JsonObject member = user(call.str("user_id"));
            if (!owns(call.userId(), biz) || member == null || call.str("user_id").equals(biz)) {
                return Backend.fail(100, "You can't add this member");
            }
            if (teamRow(biz, call.str("user_id")) != null) {
                return Backend.fail(100, "This member is already in your team");
            }
            store().kind("team").add(obj("business_id", biz, "user_id", call.str("user_id"), "brd_id", call.str("brd_id"), "request", "P"), "team_id");
            People.notify(call.str("user_id"), biz, "MEMBER_ASSIGN", People.by(user(biz)) + " invited you to join " + Store.str(provider(biz), "b_name"), true,
                    obj("R_id", biz, "notif_for", "B"));
            return Backend.ok("An invitation is sent to " + Store.str(member, "displayname"));
        });
        backend.on("requesteduserslist", call -> {
            String biz = first(call.str("business_id"), business(call.userId()));
            JsonArray found = new JsonArray();
            for (JsonObject t : store().kind("team").where(t -> biz.equals(Store.str(t, "business_id")))) {
                JsonObject u = user(Store.str(t, "user_id"));
                JsonObject row = pick(u, "username", "displayname", "email", "mobile");
                Services.put(row, "user_id", Store.str(t, "user_id"), "profile_thumb_img", Store.str(u, "profile_thumbimg"), "request", Store.str(t, "request"),
                        "designation", Store.str(Services.refItem("roles", "brd_id", Store.str(t, "brd_id")), "brd_name"));
                found.add(row);
            }
            found = Bookings.page(found, call.num("page_no", 1));
            return found.size() == 0 ? Backend.fail(404, "No members") : ok("Team", "result", found);
        });
        backend.on("businessactiononteam", call -> {
            String biz = first(call.str("business_id"), business(call.userId()));
            JsonObject t = teamRow(biz, call.str("user_id"));
            if (!owns(call.userId(), biz) || t == null) {
                return Backend.fail(201, "No such member");
            }
            String action = call.str("action");
            String message;
            if ("R".equals(action) || "D".equals(action)) {
                store().kind("team").remove(Store.str(t, "team_id"));
                member(user(call.str("user_id")), null);
                message = "Removed successfully.";
            } else if ("DA".equals(action)) {
                t.addProperty("request", "DA");
                member(user(call.str("user_id")), t);
                message = "Deactivated successfully.";
            } else if ("AC".equals(action)) {
                t.addProperty("request", "A");
                member(user(call.str("user_id")), t);
                message = "Activated successfully.";
            } else if ("E".equals(action)) {
                t.addProperty("brd_id", call.str("brd_id"));
                member(user(call.str("user_id")), "A".equals(Store.str(t, "request")) ? t : null);
                message = "The role is changed";
            } else {
                return Backend.fail(100, "Unknown action");
            }
            return Backend.ok(message);
        });
        backend.on("changeteamdsgn", call -> {
            JsonObject t = teamRow(business(call.userId()), call.str("user_id"));
            if (t == null || !owns(call.userId(), Store.str(t, "business_id"))) {
                return Backend.fail(201, "No such member");
            }
            t.addProperty("brd_id", call.str("brd_id"));
            return Backend.ok("The role is changed");
        });
        backend.on("renotifyteamaccept", call -> {
            JsonObject t = teamRow(first(call.str("business_id"), business(call.userId())), call.str("user_id"));
            return t == null ? Backend.fail(201, "No such member") : Backend.ok("The invitation is sent again");
        });
        backend.on("teamacceptdecline", call -> {
            JsonObject t = teamRow(call.str("user_id"), call.userId());
            if (t == null || !"P".equals(Store.str(t, "request"))) {
                return Backend.fail(201, "No such invitation");
            }
            store().kind("notifications").where(n -> call.userId().equals(Store.str(n, "to")) && "MEMBER_ASSIGN".equals(Store.str(n, "notify_type"))
                    && call.str("user_id").equals(Store.str(n.getAsJsonObject("userBy"), "id"))).forEach(n -> store().kind("notifications").remove(Store.str(n, "n_id")));
            if (!"A".equals(call.str("action"))) {
                store().kind("team").remove(Store.str(t, "team_id"));
                return Backend.ok("You declined the invitation");
            }
            t.addProperty("request", "A");
            JsonObject me = call.user();
            member(me, t);
            return ok("You joined the team", "result", Services.overrideData(me));
        });
        // ---- business details and hours
        backend.on("getbusinesstimeslot", call -> {
            JsonArray slots = timeSlots(first(call.str("business_id"), business(call.userId())));
            return slots.size() == 0 ? Backend.fail(201, "No business hours yet") : ok("Business hours", "result", slots);
        });
        backend.on("addbusinesstime", Business::saveHours);
        backend.on("editbusinesstimeslot", Business::saveHours);
        backend.on("editbusinessdetails", call -> {
            JsonObject sp = provider(first(call.str("business_id"), business(call.userId())));
            if (sp == null || !owns(call.userId(), Store.str(sp, "user_id"))) {
                return Backend.fail(201, "No such business");
            }
            Services.update(sp, call.info);
            JsonObject u = user(Store.str(sp, "user_id"));
            Services.put(u, "business_name", Store.str(sp, "b_name"), "business_profile", Store.str(sp, "b_img"));
            return ok("Your business is updated", "result", Services.profile(sp, call.userId()));
        });
        backend.on("becomebusiness", call -> {
            JsonObject u = call.user();
            if (u == null) {
                return Backend.fail(417, "No such user");
            }
            JsonObject sp = Services.newProvider(call.userId());
            sp.addProperty("type", "B");
            Services.update(sp, call.info);
            storeHours(call.userId(), array(call.info, "time_slot"));
            Services.put(u, "is_business", "1", "business_id", call.userId(), "b_enc_id", "b" + call.userId(), "brd_id", "1", "brd_name", "Owner",
                    "is_login", "B", "request", "A", "business_name", Store.str(sp, "b_name"), "business_profile", Store.str(sp, "b_img"));
            return ok("Your business is created", "result", Services.overrideData(u));
        });
        backend.on("shareprofiledetail", call -> {
            JsonObject sp = provider(first(call.str("user_id"), call.str("business_id")));
            return sp == null ? Backend.fail(201, "No such provider") : ok("Profile", "result", Services.profile(sp, call.userId()));
        });
        // ---- documents, links, background checks, subscriptions
        backend.on("service_doc", call -> {
            Store.Kind docs = store().kind("docs");
            for (JsonElement d : array(call.info, "update_docs")) {
                JsonObject doc = docs.get(Store.str(d.getAsJsonObject(), "sp_doc_id"));
                if (doc != null && call.userId().equals(Store.str(doc, "user_id"))) {
                    Services.put(doc, "doc_url", Store.str(d.getAsJsonObject(), "doc_url"), "doc_name", Store.str(d.getAsJsonObject(), "doc_name"),
                            "doc_type", Store.str(d.getAsJsonObject(), "doc_type"), "is_verifiy", "0");
                }
            }
            for (JsonElement d : array(call.info, "docs")) {
                JsonObject doc = pick(d.getAsJsonObject(), "doc_url", "doc_name", "doc_type");
                Services.put(doc, "user_id", call.userId(), "is_verifiy", "0", "created_on", Bookings.now(), "doc_path", Store.str(doc, "doc_url"));
                docs.add(doc, "sp_doc_id");
            }
            JsonObject sp = provider(call.userId());
            if (sp != null) {
                sp.addProperty("doc_verified", "0");
            }
            return Backend.ok("Your documents are sent for verification");
        });
        backend.on("updatesociallinks", call -> {
            JsonObject sp = provider(call.userId());
            if (sp == null) {
                return Backend.fail(201, "You are not a service provider yet");
            }
            Services.put(sp, "social_profile_1", call.str("social_profile_1"), "social_profile_2", call.str("social_profile_2"), "social_profile_3", call.str("social_profile_3"));
            return Backend.ok("Your links are saved");
        });
        backend.on("bgprices", call -> {
            JsonArray prices = new JsonArray();
            int id = 1;
            for (JsonElement p : Services.ref.getAsJsonArray("bgprices")) {
                JsonObject row = p.getAsJsonObject();
                prices.add(obj("bp_id", String.valueOf(id++), "b_country", Store.str(row, "country"), "old_price", Store.str(row, "amount"),
                        "b_price", Store.str(row, "amount"), "b_currency", "USD"));
            }
            return ok("Prices", "result", prices);
        });
        backend.on("background_request", call -> {
            JsonObject u = call.user();
            if (u == null || call.str("trans_id").isEmpty()) {
                return Backend.fail(100, "The payment is missing");
            }
            store().kind("bgchecks").add(obj("user_id", call.userId(), "trans_id", call.str("trans_id"), "amount", call.str("amount"), "on", Bookings.now()), "bg_id");
            u.addProperty("bg_check", "2");
            JsonObject answer = Backend.ok("Your background check is requested");
            answer.getAsJsonObject("response").addProperty("result", "Your background check is requested");
            return answer;
        });
        backend.on("getSubscriptionPlan", call -> {
            JsonArray plans = new JsonArray();
            Services.ref.getAsJsonArray("plans").forEach(p -> plans.add(obj("name", Store.str(p.getAsJsonObject(), "plan_name"), "amount", Store.str(p.getAsJsonObject(), "amount"))));
            return ok("Plans", "result", plans);
        });
        backend.on("subscription", call -> {
            JsonObject sp = provider(call.userId());
            JsonObject u = call.user();
            if (sp == null || u == null) {
                return Backend.fail(100, "You are not a service provider yet");
            }
            if ("0".equals(call.str("onoff")) || call.str("transfer_detail").isEmpty()) {
                sp.addProperty("subscribed", "0");
                Services.put(u, "is_subcribed", "0", "is_cancel_sub", "1");
                return Backend.ok("Your subscription is cancelled");
            }
            String start = first(call.str("start_date"), day(0));
            store().kind("subscriptions").add(obj("user_id", call.userId(), "amount", call.str("amount"), "start_date", start,
                    "end_date", first(call.str("end_date"), day(30)), "transfer_detail", call.str("transfer_detail")), "subs_id");
            sp.addProperty("subscribed", "1");
            Services.put(u, "is_subcribed", "1", "is_cancel_sub", "0");
            return Backend.ok("You are subscribed");
        });
        backend.on("stripeconnect", call -> {
            JsonObject u = call.user();
            String account = Store.str(call.info.getAsJsonObject("stripe_connect"), "stripe_user_id");
            if (u == null || account.isEmpty()) {
                return Backend.fail(100, "The Stripe account is missing");
            }
            Services.put(u, "stripe_user_id", account, "stripe_deauthorized", "0");
            return Backend.ok("Stripe account connected successfully");
        });
        backend.on("stripe_deauthorized", call -> {
            JsonObject u = call.user();
            if (u == null) {
                return Backend.fail(201, "No such user");
            }
            Services.put(u, "stripe_user_id", "", "stripe_deauthorized", "1");
            return Backend.ok("Your Stripe account is disconnected");
        });
    }

    // ---- who runs a business

    /** The business a user works for: their own when a provider, else the team they joined. */
    static String business(String userId) {
        if (provider(userId) != null) {
            return userId;
        }
        JsonObject t = store().kind("team").first(r -> userId.equals(Store.str(r, "user_id")) && "A".equals(Store.str(r, "request")));
        return t == null ? "" : Store.str(t, "business_id");
    }

    static boolean owns(String userId, String businessId) {
        return userId.equals(businessId) && provider(userId) != null;
    }

    /** The owner, or an active manager (brd_id 1 or 2) of the team. */
    static boolean manages(String userId, String businessId) {
        if (owns(userId, businessId)) {
            return true;
        }
        JsonObject t = teamRow(businessId, userId);
        return t != null && "A".equals(Store.str(t, "request")) && List.of("1", "2").contains(Store.str(t, "brd_id"));
    }

    private static JsonObject teamRow(String businessId, String userId) {
        return store().kind("team").first(t -> businessId.equals(Store.str(t, "business_id")) && userId.equals(Store.str(t, "user_id")));
    }

    /** A team member's login as the app reads it (MainActivity's business tab), or back to a plain user. */
    private static void member(JsonObject u, JsonObject t) {
        if (u == null || provider(Store.str(u, "id")) != null) {
            return;
        }
        if (t == null) {
            Services.put(u, "is_login", "U", "business_id", "", "brd_id", "0", "brd_name", "", "request", "", "b_enc_id", "", "business_name", "");
            return;
        }
        JsonObject owner = user(Store.str(t, "business_id"));
        Services.put(u, "is_login", "BT", "business_id", Store.str(t, "business_id"), "brd_id", Store.str(t, "brd_id"),
                "brd_name", Store.str(Services.refItem("roles", "brd_id", Store.str(t, "brd_id")), "brd_name"), "request", Store.str(t, "request"),
                "b_enc_id", "b" + Store.str(t, "business_id"), "business_name", Store.str(owner, "business_name"), "is_business", "1", "services", "1");
    }

    /** The team of a business as TeamMembers reads it, for assigning a job. */
    static JsonArray teamFor(String businessId, String assigned) {
        JsonArray team = new JsonArray();
        for (JsonObject t : store().kind("team").where(t -> businessId.equals(Store.str(t, "business_id")) && "A".equals(Store.str(t, "request")))) {
            JsonObject u = user(Store.str(t, "user_id"));
            JsonObject row = pick(u, "id", "displayname", "email");
            row.addProperty("profile_thumb_img", Store.str(u, "profile_thumbimg"));
            row.addProperty("is_assign", Store.str(t, "user_id").equals(assigned));
            team.add(row);
        }
        return team;
    }

    // ---- likes, follows, views

    static boolean likes(String userId, String businessId) {
        return store().kind("businesslikes").first(l -> userId.equals(Store.str(l, "user_id")) && businessId.equals(Store.str(l, "business_id"))) != null;
    }

    static List<String> likers(String businessId) {
        List<String> ids = new ArrayList<>();
        store().kind("businesslikes").where(l -> businessId.equals(Store.str(l, "business_id"))).forEach(l -> ids.add(Store.str(l, "user_id")));
        return ids;
    }

    static boolean follows(String userId, String businessId) {
        return store().kind("follows").first(f -> userId.equals(Store.str(f, "from")) && "B".equals(Store.str(f, "kind"))
                && businessId.equals(Store.str(f, "to")) && "1".equals(Store.str(f, "status"))) != null;
    }

    static List<String> followers(String businessId) {
        List<String> ids = new ArrayList<>();
        store().kind("follows").where(f -> businessId.equals(Store.str(f, "to")) && "B".equals(Store.str(f, "kind")) && "1".equals(Store.str(f, "status")))
                .forEach(f -> ids.add(Store.str(f, "from")));
        return ids;
    }

    private static JsonObject follow(Call call) {
        String id = call.str("id_business");
        if (provider(id) == null || id.equals(call.userId())) {
            return Backend.fail(201, "You can't follow this business");
        }
        Store.Kind follows = store().kind("follows");
        follows.where(f -> call.userId().equals(Store.str(f, "from")) && "B".equals(Store.str(f, "kind")) && id.equals(Store.str(f, "to")))
                .forEach(f -> follows.remove(Store.str(f, "follow_id")));
        boolean on = call.num("follow", 1) == 1;
        if (on) {
            follows.add(obj("from", call.userId(), "kind", "B", "to", id, "status", "1"), "follow_id");
        }
        return Backend.ok(on ? "You follow this business" : "You don't follow this business any more");
    }

    static void viewed(String businessId, String userId) {
        Store.Kind views = store().kind("views");
        views.where(v -> businessId.equals(Store.str(v, "business_id")) && userId.equals(Store.str(v, "user_id"))).forEach(v -> views.remove(Store.str(v, "view_id")));
        views.add(obj("business_id", businessId, "user_id", userId, "on", Bookings.now()), "view_id");
    }

    /** Users as FollowersData reads them. */
    private static JsonArray people(List<String> ids, String viewer) {
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject u = user(id);
            if (u != null) {
                JsonObject row = pick(u, "id", "username", "displayname", "node_userid", "profile_thumbimg");
                String following = store().kind("follows").first(f -> viewer.equals(Store.str(f, "from")) && "U".equals(Store.str(f, "kind"))
                        && id.equals(Store.str(f, "to")) && "1".equals(Store.str(f, "status"))) != null ? "1" : "0";
                Services.put(row, "userid", id, "profile_img", Store.str(u, "profile_thumbimg"), "profile_thumb_img", Store.str(u, "profile_thumbimg"),
                        "is_following", following, "isfollowing", following, "login_type", first(Store.str(u, "is_login"), "U"), "type", "U");
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- coupons

    private static JsonObject ownCoupon(Call call) {
        JsonObject c = store().kind("coupons").get(call.str("p_c_id"));
        return c != null && manages(call.userId(), Store.str(c, "user_id")) ? c : null;
    }

    private static JsonObject saveCoupon(Call call, JsonObject edited) {
        JsonObject c = edited;
        String biz = c == null ? business(call.userId()) : Store.str(c, "user_id");
        if (biz.isEmpty() || !manages(call.userId(), biz)) {
            return Backend.fail(100, "You are not a service provider yet");
        }
        String code = call.str("coupon_name").toUpperCase(Locale.US);
        if (code.isEmpty() || Services.number(call.str("amount")) <= 0) {
            return Backend.fail(100, "Give the coupon a code and an amount");
        }
        JsonObject same = store().kind("coupons").first(o -> o != edited && biz.equals(Store.str(o, "user_id")) && code.equals(Store.str(o, "promo_code")));
        if (same != null) {
            return Backend.fail(100, "You have a coupon with this code");
        }
        if (c == null) {
            c = obj("user_id", biz, "created_on", Bookings.now(), "c_status", "1");
            store().kind("coupons").add(c, "p_c_id");
        }
        Services.put(c, "promo_code", code, "amount", call.str("amount"), "promo_desc", call.str("promo_desc"), "downtime", call.str("downtime"),
                "c_type", call.str("type"), "start_date", call.str("start_date"), "end_date", call.str("end_date"), "c_limit", call.str("limit"),
                "notify_date", call.str("notify_date"), "number_of_user", call.str("number_of_user"), "notify_new_users", call.str("notify_new_users"),
                "service_ids", call.str("service_ids"), "createdBy", call.userId());
        return ok(edited != null ? "Your coupon is updated" : "Your coupon is added", "result", coupon(c));
    }

    /** A coupon as CouponCodeData reads it. */
    static JsonObject coupon(JsonObject c) {
        JsonObject row = pick(c, "p_c_id", "amount", "promo_code", "c_type", "start_date", "end_date", "service_ids", "c_limit", "c_status",
                "createdBy", "created_on", "downtime", "promo_desc", "notify_date", "notify_new_users", "number_of_user");
        Services.put(row, "is_for", Store.str(c, "notify_new_users"), "user_ids", "",
                "c_type", "P".equals(Store.str(c, "c_type")) ? "Percentage" : "A".equals(Store.str(c, "c_type")) ? "Amount" : Store.str(c, "c_type"));
        JsonArray services = new JsonArray();
        // the app sends each service's place in the service list (its id less one)
        for (String id : strings(array(c, "service_ids"))) {
            JsonObject type = Services.type(String.valueOf((int) Services.number(id) + 1));
            if (type != null) {
                services.add(obj("service_name", Store.str(type, "service_name")));
            }
        }
        row.add("services", services);
        return row;
    }

    // ---- business hours

    private static JsonObject saveHours(Call call) {
        String biz = first(business(call.userId()), call.userId());
        if (!owns(call.userId(), biz)) {
            return Backend.fail(417, "You are not a business yet");
        }
        storeHours(biz, array(call.info, "time_slot"));
        return ok("Your business hours are saved", "result", timeSlots(biz));
    }

    private static void storeHours(String biz, JsonArray slots) {
        Store.Kind kind = store().kind("timeslots");
        kind.where(t -> biz.equals(Store.str(t, "business_id"))).forEach(t -> kind.remove(Store.str(t, "id")));
        for (JsonElement e : slots) {
            JsonObject slot = e.getAsJsonObject();
            for (String day : DAYS) {
                if (slot.has(day)) {
                    // an open day is sent as true (a new schedule) or "1" (an edit); the hours screen reads "1"
                    String open = List.of("true", "1").contains(Store.str(slot, "status")) ? "1" : "0";
                    JsonObject row = obj("business_id", biz, "day", day, "day_status", open);
                    JsonArray times = new JsonArray();
                    array(slot, day).forEach(t -> times.add(pick(t.getAsJsonObject(), "Startdate", "Enddate")));
                    row.add(day, times);
                    kind.add(row, "id");
                }
            }
        }
    }

    /** A business's hours as BusinessTimeSlot reads them: one row a day. */
    static JsonArray timeSlots(String biz) {
        JsonArray rows = new JsonArray();
        store().kind("timeslots").where(t -> biz.equals(Store.str(t, "business_id"))).forEach(t -> rows.add(t.deepCopy()));
        return rows;
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }
}
