/*
 * Stand-in for the app's REST backend (not the real one): walks with friends. A walk is the
 * requestinfo that addwalk sent (kind "walks", its owner in "userid"); each other user's part in
 * it is a member (kind "walkmembers": walk_id, userid, status P pending / A accepted / D
 * declined, request_by 1 invited by the owner / 2 asked by the user, pet_id). Walks are found
 * near the place sent (within the caller's search radius, miles), nearest first, and answered
 * as the app's UpcomingBean for the caller.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Walks {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private Walks() {
    }

    public static void register(Backend backend) {
        Store store = StandIns.store;
        Store.Kind walks = store.kind("walks");
        Store.Kind members = store.kind("walkmembers");
        backend.on("addwalk", call -> {
            JsonObject walk = call.info.deepCopy();
            walk.addProperty("userid", call.userId());
            walk.addProperty("start_status", "0");
            String id = walks.add(walk, "walk_id");
            invite(id, Pets.array(call.info, "invites"));
            return Backend.ok("Walk added");
        });
        backend.on("edit_walk", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null || !call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such walk");
            }
            for (Map.Entry<String, JsonElement> field : call.info.entrySet()) {
                if (!field.getKey().equals("invites") && !field.getKey().equals("walk_id")) {
                    walk.add(field.getKey(), field.getValue());
                }
            }
            invite(Store.str(walk, "walk_id"), Pets.array(call.info, "invites"));
            return Backend.ok("Walk updated");
        });
        backend.on("delete_walk", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null || !call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such walk");
            }
            walks.remove(call.str("walk_id"));
            for (JsonObject member : members.where(m -> call.str("walk_id").equals(Store.str(m, "walk_id")))) {
                members.remove(Store.str(member, "invite_id"));
            }
            return Backend.ok("Walk deleted");
        });
        backend.on("viewalks", call -> {
            double lat = Pets.number(call.str("user_lat"), 0);
            double lng = Pets.number(call.str("user_long"), 0);
            double radius = Pets.number(call.str("radius"), Pets.number(Store.str(call.user(), "search_radius"), 50));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject walk : walks.where(w -> !done(w))) {
                JsonObject bean = bean(walk, call.userId(), lat, lng);
                if (Pets.number(bean.getAsJsonObject("walkdetail").get("distance").getAsString(), 0) <= radius) {
                    found.add(bean);
                }
            }
            found.sort(Comparator.comparingDouble(b -> Pets.number(b.getAsJsonObject("walkdetail").get("distance").getAsString(), 0)));
            return call.str("page_no").isEmpty() ? Pets.result("Walks", "result", array(found)) : Pets.page(call, "result", found);
        });
        backend.on("mywalks", call -> {
            boolean completed = "C".equals(call.str("is_walk"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject walk : walks.where(w -> done(w) == completed && (call.userId().equals(Store.str(w, "userid"))
                    || "A".equals(Store.str(member(Store.str(w, "walk_id"), call.userId()), "status"))))) {
                found.add(0, bean(walk, call.userId(), Pets.number(call.str("user_lat"), Double.NaN), Pets.number(call.str("user_long"), Double.NaN)));
            }
            return Pets.page(call, "result", found);
        });
        backend.on("walk_by_id", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null) {
                return Backend.fail(100, "No such walk");
            }
            JsonArray result = new JsonArray();
            result.add(bean(walk, call.userId(), Pets.number(call.str("user_lat"), Double.NaN), Pets.number(call.str("user_long"), Double.NaN)));
            return Pets.result("Walk", "result", result);
        });
        backend.on("walk_request", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null || call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such walk");
            }
            JsonObject member = member(Store.str(walk, "walk_id"), call.userId());
            if (member == null) {
                member = new JsonObject();
                member.addProperty("walk_id", Store.str(walk, "walk_id"));
                member.addProperty("userid", call.userId());
                members.add(member, "invite_id");
            }
            boolean open = "0".equals(Store.str(walk, "is_private")) && !"P".equals(call.str("type"));
            member.addProperty("status", open ? "A" : "P");
            member.addProperty("request_by", "2");
            member.add("pet_id", Pets.array(call.info, "pet_id"));
            return Backend.ok(open ? "You have joined the walk" : "Request sent");
        });
        backend.on("leave_walk", call -> {
            JsonObject member = member(call.str("walk_id"), call.userId());
            if (member == null) {
                return Backend.fail(100, "Not in this walk");
            }
            members.remove(Store.str(member, "invite_id"));
            return Backend.ok("You have left the walk");
        });
        backend.on("walk_start", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null || !call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such walk");
            }
            walk.addProperty("start_status", "1");
            return Backend.ok("Walk started");
        });
        backend.on("invite_friends", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null || !call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such walk");
            }
            invite(Store.str(walk, "walk_id"), Pets.array(call.info, "invites"));
            return Backend.ok("Invitation sent");
        });
        backend.on("api.example getff", call -> people(call, u -> true));
        backend.on("allusers", call -> people(call, u -> true));
        backend.on("invitation_request_by_owner", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject member : members.where(m -> call.str("walk_id").equals(Store.str(m, "walk_id")) && "1".equals(Store.str(m, "request_by")))) {
                found.add(person(Pets.user(Store.str(member, "userid")), "1"));
            }
            return Pets.page(call, "result", found);
        });
        backend.on("invitation_request", call -> {
            JsonObject walk = walks.get(call.str("walk_id"));
            if (walk == null || !call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such walk");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject member : members.where(m -> call.str("walk_id").equals(Store.str(m, "walk_id"))
                    && "2".equals(Store.str(m, "request_by")) && "P".equals(Store.str(m, "status")))) {
                JsonObject bean = bean(walk, call.userId(), Double.NaN, Double.NaN);
                bean.add("user", person(Pets.user(Store.str(member, "userid")), "0"));
                bean.add("pets", pets(Pets.array(member, "pet_id")));
                bean.addProperty("invitation_Id", Store.str(member, "invite_id"));
                bean.addProperty("invite_id", Store.str(member, "invite_id"));
                found.add(bean);
            }
            return Pets.page(call, "result", found);
        });
        backend.on("user_invitation_request", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject member : members.where(m -> call.userId().equals(Store.str(m, "userid"))
                    && "1".equals(Store.str(m, "request_by")) && "P".equals(Store.str(m, "status")))) {
                JsonObject walk = walks.get(Store.str(member, "walk_id"));
                if (walk != null && !done(walk)) {
                    found.add(bean(walk, call.userId(), Pets.number(call.str("user_lat"), Double.NaN), Pets.number(call.str("user_long"), Double.NaN)));
                }
            }
            return Pets.page(call, "result", found);
        });
        backend.on("accept_decline", call -> {
            JsonObject member = members.get(call.str("invite_id"));
            JsonObject walk = member == null ? null : walks.get(Store.str(member, "walk_id"));
            if (walk == null || !call.userId().equals(Store.str(walk, "userid"))) {
                return Backend.fail(100, "No such request");
            }
            member.addProperty("status", "A".equals(call.str("status")) ? "A" : "D");
            return Backend.ok("A".equals(call.str("status")) ? "Request accepted" : "Request declined");
        });
        backend.on("accept_decline_by_invitation", call -> {
            JsonObject member = members.get(call.str("invite_id"));
            if (member == null || !call.userId().equals(Store.str(member, "userid"))) {
                return Backend.fail(100, "No such invitation");
            }
            member.addProperty("status", "A".equals(call.str("status")) ? "A" : "D");
            if (Pets.array(call.info, "pet_id").size() > 0) {
                member.add("pet_id", Pets.array(call.info, "pet_id"));
            }
            return Backend.ok("A".equals(call.str("status")) ? "Invitation accepted" : "Invitation declined");
        });
        backend.on("joined_people", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject member : members.where(m -> call.str("walk_id").equals(Store.str(m, "walk_id")) && "A".equals(Store.str(m, "status")))) {
                JsonObject joined = new JsonObject();
                joined.add("user", person(Pets.user(Store.str(member, "userid")), "0"));
                joined.add("pets", pets(Pets.array(member, "pet_id")));
                found.add(joined);
            }
            return Pets.page(call, "result", found);
        });
        backend.on("viewreview", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject review : store.kind("walkreviews").where(r -> call.str("user_id").equals(Store.str(r, "userid"))
                    && (call.str("walk_id").isEmpty() || call.str("walk_id").equals(Store.str(r, "walk_id"))))) {
                JsonObject shown = review.deepCopy();
                shown.addProperty("displayname", Store.str(Pets.user(Store.str(review, "byid")), "displayname"));
                found.add(shown);
            }
            return Pets.page(call, "result", found);
        });
        backend.on("edit_review", call -> {
            JsonObject review = store.kind("walkreviews").get(call.str("review_id"));
            if (review == null || !call.userId().equals(Store.str(review, "byid"))) {
                return Backend.fail(100, "No such review");
            }
            review.addProperty("review", call.str("review"));
            review.addProperty("rating", call.str("rating"));
            return Backend.ok("Review updated");
        });
    }

    /** Owner's invitations: a pending member, request_by 1, for each user not yet in the walk. */
    private static void invite(String walkId, JsonArray userIds) {
        for (JsonElement userId : userIds) {
            if (member(walkId, userId.getAsString()) == null && Pets.user(userId.getAsString()) != null) {
                JsonObject member = new JsonObject();
                member.addProperty("walk_id", walkId);
                member.addProperty("userid", userId.getAsString());
                member.addProperty("status", "P");
                member.addProperty("request_by", "1");
                member.add("pet_id", new JsonArray());
                StandIns.store.kind("walkmembers").add(member, "invite_id");
            }
        }
    }

    private static JsonObject member(String walkId, String userId) {
        return StandIns.store.kind("walkmembers").first(m -> walkId.equals(Store.str(m, "walk_id")) && userId.equals(Store.str(m, "userid")));
    }

    /** Users other than the caller, matching the search text, with whether the walk sent has invited them. */
    private static JsonElement people(Call call, java.util.function.Predicate<JsonObject> test) {
        String text = call.str("search").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : StandIns.store.kind("users").where(u -> !call.userId().equals(Store.str(u, "id")) && test.test(u)
                && (Store.str(u, "username") + " " + Store.str(u, "displayname")).toLowerCase().contains(text))) {
            found.add(person(user, member(call.str("walk_id"), Store.str(user, "id")) != null ? "1" : "0"));
        }
        return Pets.page(call, "result", found);
    }

    /** A user as the app's UserClass. */
    static JsonObject person(JsonObject user, String invited) {
        JsonObject person = new JsonObject();
        person.addProperty("user_id", Store.str(user, "id"));
        person.addProperty("userid", Store.str(user, "id"));
        for (String key : new String[]{"displayname", "username", "node_userid", "profile_thumbimg"}) {
            person.addProperty(key, Store.str(user, key));
        }
        person.addProperty("profile_thumb_img", Store.str(user, "profile_thumbimg"));
        List<JsonObject> reviews = StandIns.store.kind("walkreviews").where(r -> Store.str(user, "id").equals(Store.str(r, "userid")));
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += Pets.number(Store.str(review, "rating"), 0);
        }
        person.addProperty("rating", String.valueOf(reviews.isEmpty() ? 0 : sum / reviews.size()));
        person.addProperty("review_count", String.valueOf(reviews.size()));
        person.addProperty("is_invited", invited);
        return person;
    }

    private static JsonArray pets(JsonArray ids) {
        JsonArray pets = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject pet = StandIns.store.kind("pets").get(id.getAsString());
            if (pet != null) {
                pets.add(Pets.pet(pet, ""));
            }
        }
        return pets;
    }

    /** A walk as the app's UpcomingBean for the viewer, with its distance from the place sent. */
    static JsonObject bean(JsonObject walk, String viewer, double lat, double lng) {
        String id = Store.str(walk, "walk_id");
        List<JsonObject> members = StandIns.store.kind("walkmembers").where(m -> id.equals(Store.str(m, "walk_id")));
        JsonObject detail = new JsonObject();
        detail.addProperty("walk_id", id);
        detail.addProperty("my_walk", viewer.equals(Store.str(walk, "userid")) ? "1" : "0");
        detail.addProperty("node_groupid", "");
        detail.addProperty("room", "");
        for (String key : new String[]{"title", "about", "start_location", "is_private", "start_status"}) {
            detail.addProperty(key, Store.str(walk, key));
        }
        detail.addProperty("start_latitude", Store.str(walk, "start_lat"));
        detail.addProperty("start_longitude", Store.str(walk, "start_long"));
        detail.addProperty("meetup_location", Store.str(walk, "meet_location"));
        detail.addProperty("meetup_latitude", Store.str(walk, "meetup_lat"));
        detail.addProperty("meetup_longitude", Store.str(walk, "meetup_long"));
        detail.addProperty("schedule_type", Store.str(walk, "meet_type"));
        double distance = Double.isNaN(lat) || Double.isNaN(lng) ? 0
                : Pets.miles(lat, lng, Pets.number(Store.str(walk, "meetup_lat"), 0), Pets.number(Store.str(walk, "meetup_long"), 0));
        detail.addProperty("distance", String.format(Locale.US, "%.2f", distance));
        JsonObject timing = new JsonObject();
        for (String key : new String[]{"walk_date", "start_time", "end_time"}) {
            timing.addProperty(key, Store.str(walk, key));
        }
        for (JsonElement day : Pets.array(walk, "weekly")) {
            for (Map.Entry<String, JsonElement> entry : day.getAsJsonObject().entrySet()) {
                timing.add(entry.getKey(), entry.getValue());
                for (String key : new String[]{"start_time", "end_time"}) {
                    if (Store.str(timing, key).isEmpty()) {
                        timing.addProperty(key, Store.str(entry.getValue().getAsJsonObject(), key));
                    }
                }
            }
        }
        detail.add("timing", timing);
        JsonObject owner = person(Pets.user(Store.str(walk, "userid")), "0");
        detail.addProperty("rating", owner.get("rating").getAsString());
        detail.addProperty("review_count", owner.get("review_count").getAsString());
        JsonObject bean = new JsonObject();
        bean.add("walkdetail", detail);
        bean.add("user", owner);
        JsonArray pets = pets(Pets.array(walk, "pet_id"));
        int joined = 0;
        for (JsonObject member : members) {
            if ("A".equals(Store.str(member, "status"))) {
                JsonArray theirs = pets(Pets.array(member, "pet_id"));
                pets.addAll(theirs);
                joined += theirs.size();
            }
        }
        bean.add("pets", pets);
        bean.addProperty("total_pets_joined", String.valueOf(joined));
        bean.addProperty("total_invitation", String.valueOf(members.stream()
                .filter(m -> "2".equals(Store.str(m, "request_by")) && "P".equals(Store.str(m, "status"))).count()));
        bean.addProperty("total_request_by_owner", String.valueOf(members.stream().filter(m -> "1".equals(Store.str(m, "request_by"))).count()));
        JsonObject mine = members.stream().filter(m -> viewer.equals(Store.str(m, "userid"))).findFirst().orElse(null);
        bean.addProperty("walk_status", Store.str(mine, "status"));
        bean.addProperty("request_by", mine == null ? "0" : Store.str(mine, "request_by"));
        bean.addProperty("invitation_Id", Store.str(mine, "invite_id"));
        bean.addProperty("invite_id", Store.str(mine, "invite_id"));
        return bean;
    }

    /** A once-only walk is done when its date and end time have passed; a weekly one never is. */
    private static boolean done(JsonObject walk) {
        if (!"O".equals(Store.str(walk, "meet_type"))) {
            return false;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Store.str(walk, "walk_date") + " " + Store.str(walk, "end_time"));
            return end.before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
