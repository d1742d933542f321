/*
 * Stand-in for the app's REST backend (not the real one): bookings of providers' services and
 * what follows them. A customer's booking (kind "bookings": the requestinfo bookaservice sent,
 * user_id the customer, sp_id the provider) is the provider's job request; accepting (A),
 * declining (D), starting with the day's code (IP), finishing (C) and cancelling (CA) change its
 * request state, which both sides' lists and calendars read. Reviews of providers are kept in
 * "reviews" with their reply; earnings add up the provider's accepted bookings as they were sent
 * (the app pays cash).
 */
package standin;

import static standin.Services.array;
import static standin.Services.first;
import static standin.Services.number;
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Bookings {

    private static final Random random = new Random();
    /** Request states that hold a provider's time. */
    private static final List<String> ACTIVE = List.of("P", "A", "IP");

    private Bookings() {
    }

    public static void register(Backend backend) {
        backend.on("checkweightiming", call -> {
            JsonObject svc = Services.service(call.str("service_user_id"), call.str("service_id"));
            if (svc == null || "1".equals(Store.str(svc, "service_onoff"))) {
                return Backend.fail(100, "This provider does not offer the service now");
            }
            List<String> timings = strings(svc.get("timings"));
            for (String t : strings(array(call.info, "time_ids"))) {
                if (!timings.contains(t)) {
                    return Backend.fail(100, "The provider is not available at that time");
                }
            }
            List<String> weights = strings(Services.ids(svc.getAsJsonArray("weights"), "weight_id"));
            for (String w : strings(array(call.info, "weight_ids"))) {
                if (!weights.contains(w)) {
                    return Backend.fail(100, "The provider does not take pets of this weight");
                }
            }
            return Backend.ok("Available");
        });
        backend.on("bookaservice", Bookings::book);
        backend.on("getbookingbyId", call -> {
            JsonObject b = booking(first(call.str("booking_id"), call.str("service_id")));
            return b == null || !party(b, call.userId()) ? Backend.fail(201, "No such booking") : ok("Booking", "result", view(b, call.userId()));
        });
        backend.on("newmyservice_request", call -> {
            String put = call.str("type");
            List<String> states = "U".equals(put) ? List.of("A") : List.of(put);
            JsonArray found = new JsonArray();
            for (JsonObject b : jobs(call.userId())) {
                if (states.contains(Store.str(b, "request")) && ("0".equals(call.str("service_id")) || call.str("service_id").equals(Store.str(b, "service_id")))) {
                    found.add(view(b, call.userId()));
                }
            }
            return found.size() == 0 ? Backend.fail(201, "No bookings") : ok("Bookings", "result", page(found, call.num("page_no", 1)));
        });
        backend.on("check_request", call -> {
            JsonObject b = booking(call.str("booking_id"));
            if (b == null) {
                return Backend.fail(201, "No such booking");
            }
            String date = first(call.str("b_date"), dates(b).get(0));
            List<String> times = strings(array(b, "time_ids"));
            boolean clash = jobs(Store.str(b, "sp_id")).stream().anyMatch(o -> o != b && "A".equals(Store.str(o, "request"))
                    && dates(o).contains(date) && strings(array(o, "time_ids")).stream().anyMatch(times::contains));
            return clash ? Backend.fail(100, "You already have a booking at this time") : Backend.ok("Free");
        });
        backend.on("accept_decline_service", call -> {
            JsonObject b = booking(first(call.str("booking_id"), call.str("booking_linked_key")));
            String action = call.str("request");
            if (b == null || !works(b, call.userId())) {
                return Backend.fail(201, "No such request");
            }
            if (!"P".equals(Store.str(b, "request")) || !List.of("A", "D").contains(action)) {
                return Backend.fail(100, "This request was already answered");
            }
            b.addProperty("request", action);
            b.addProperty("answered_by", call.userId());
            return Backend.ok("A".equals(action) ? "You accepted the request" : "You declined the request");
        });
        backend.on("cancel_booking", call -> cancel(call, true));
        backend.on("cancel_bookingbyservice", call -> cancel(call, false));
        backend.on("jobassignto", call -> {
            JsonObject b = booking(call.str("s_b_id"));
            if (b == null || !works(b, call.userId())) {
                return Backend.fail(201, "No such job");
            }
            b.addProperty("assign_to", call.str("assign_to"));
            return Backend.ok("The job is assigned");
        });
        backend.on("booking_otp", call -> {
            JsonObject b = booking(call.str("booking_id"));
            if (b == null || !works(b, call.userId())) {
                return Backend.fail(201, "No such job");
            }
            for (JsonElement d : b.getAsJsonArray("dates")) {
                JsonObject day = d.getAsJsonObject();
                if ((call.str("date_id").isEmpty() || call.str("date_id").equals(Store.str(day, "sbd_id"))) && Store.str(day, "b_otp").equals(call.str("otp"))) {
                    day.addProperty("otp_verified", "1");
                    day.addProperty("is_start", "1");
                    b.addProperty("request", "IP");
                    return Backend.ok("The service has started");
                }
            }
            return Backend.fail(100, "The code is wrong");
        });
        backend.on("mybookings", call -> {
            String day = Services.date(call.str("on_date"));
            String from = Services.date(call.str("date"));
            JsonArray found = new JsonArray();
            for (JsonObject b : store().kind("bookings").where(b -> call.userId().equals(Store.str(b, "user_id")))) {
                if (day.isEmpty() ? dates(b).stream().anyMatch(d -> d.compareTo(from) >= 0) : dates(b).contains(day)) {
                    found.add(view(b, call.userId()));
                }
            }
            found = page(found, call.num("page_no", 1));
            return found.size() == 0 ? Backend.fail(201, "No bookings") : ok("Bookings", "result", found);
        });
        backend.on("is_user_bookings", call -> {
            String day = Services.date(call.str("date_time"));
            boolean any = store().kind("bookings").where(b -> call.userId().equals(Store.str(b, "user_id")) && ACTIVE.contains(Store.str(b, "request"))
                    && (day.isEmpty() || dates(b).contains(day))).size() > 0;
            return any ? Backend.ok("You have bookings") : Backend.fail(201, "No bookings");
        });
        backend.on("checkservices", call -> {
            JsonObject walk = jobs(call.userId()).stream().filter(b -> "IP".equals(Store.str(b, "request")) && started(b) != null).findFirst().orElse(null);
            if (walk == null) {
                return Backend.fail(201, "No walk in progress");
            }
            JsonObject answer = Backend.ok("Walk in progress");
            answer.getAsJsonObject("response").addProperty("booking_id", Store.str(walk, "booking_id"));
            return answer;
        });
        backend.on("start_pet_walk", call -> {
            JsonObject b = booking(call.str("booking_id"));
            JsonObject day = b == null ? null : started(b);
            if (b == null || !works(b, call.userId()) || day == null) {
                return Backend.fail(201, "This walk has not started");
            }
            JsonObject point = pick(call.info, "latitude", "longitude", "is_pause", "pause_comment", "date_time");
            Services.put(point, "s_b_id", Store.str(b, "booking_id"), "date", Store.str(day, "bk_date"), "is_start", "1", "is_end", call.str("end"));
            store().kind("walkroutes").add(point, "s_s_id");
            day.addProperty("is_pause", call.str("is_pause"));
            if ("1".equals(call.str("end"))) {
                Services.put(day, "is_end", "1", "end_time", Services.first(call.str("date_time"), now()));
                if (allEnded(b)) {
                    b.addProperty("request", "C");
                }
                return Backend.ok("The walk is finished");
            }
            return Backend.ok("1".equals(call.str("is_pause")) ? "The walk is paused" : "Location saved");
        });
        backend.on("view_walkroute", call -> {
            JsonObject b = booking(call.str("booking_id"));
            if (b == null || !party(b, call.userId())) {
                return Backend.fail(201, "No such walk");
            }
            String date = Services.date(call.str("date"));
            JsonArray route = new JsonArray();
            store().kind("walkroutes").where(r -> Store.str(b, "booking_id").equals(Store.str(r, "s_b_id")) && (date.isEmpty() || date.equals(Store.str(r, "date"))))
                    .forEach(r -> route.add(r.deepCopy()));
            if (route.size() == 0) {
                return Backend.fail(201, "No route yet");
            }
            JsonObject answer = ok("Route", "result", route);
            JsonObject r = answer.getAsJsonObject("response");
            r.addProperty("start_time", Store.str(route.get(0).getAsJsonObject(), "date_time"));
            r.addProperty("end_time", Store.str(route.get(route.size() - 1).getAsJsonObject(), "date_time"));
            return answer;
        });
        backend.on("jobslistcalender", call -> calendar(call, jobs(call.userId()), true));
        backend.on("servicelistcalender", call -> calendar(call, store().kind("bookings").where(b -> call.userId().equals(Store.str(b, "user_id"))), false));
        backend.on("viewjobbydate", call -> byDate(call, jobs(call.userId()), true));
        backend.on("viewservicebydate", call -> byDate(call, store().kind("bookings").where(b -> call.userId().equals(Store.str(b, "user_id"))), false));
        backend.on("addbookingreview", Bookings::review);
        backend.on("viewreviewByuserId", call -> {
            JsonObject detail = reviewDetail(call.str("user_id"), call.userId());
            JsonArray all = detail.getAsJsonArray("reviews");
            detail.add("reviews", page(all, call.num("page_no", 1)));
            return all.size() == 0 ? Backend.fail(201, "No reviews yet") : ok("Reviews", "result", detail);
        });
        backend.on("replyonreview", call -> {
            JsonObject r = store().kind("reviews").get(call.str("r_r_id"));
            if (r == null || !Business.manages(call.userId(), Store.str(r, "user_id"))) {
                return Backend.fail(201, "No such review");
            }
            if (!Store.str(r, "reply_text").isEmpty()) {
                return Backend.fail(100, "This review has a reply");
            }
            Services.put(r, "reply_text", call.str("reply"), "reply_by_id", call.userId(), "reply_date", now());
            return Backend.ok("Your reply is posted");
        });
        backend.on("actiononreviewreply", call -> {
            JsonObject r = store().kind("reviews").get(call.str("reply_id"));
            if (r == null || Store.str(r, "reply_text").isEmpty() || !Business.manages(call.userId(), Store.str(r, "user_id"))) {
                return Backend.fail(201, "No such reply");
            }
            if ("D".equals(call.str("action"))) {
                Services.put(r, "reply_text", "", "reply_by_id", "");
            } else {
                r.addProperty("reply_text", call.str("reply"));
            }
            return ok("D".equals(call.str("action")) ? "Your reply is removed" : "Your reply is updated", "reviews", one(review(r, call.userId())));
        });
        backend.on("editreview", call -> {
            JsonObject r = store().kind("reviews").get(call.str("review_id"));
            if (r == null || !call.userId().equals(Store.str(r, "userid"))) {
                return Backend.fail(201, "No such review");
            }
            Services.put(r, "rating", call.str("rating"), "review", call.str("review"));
            return ok("Your review is updated", "reviews", one(review(r, call.userId())));
        });
        backend.on("deletereview", call -> {
            JsonObject r = store().kind("reviews").get(call.str("review_id"));
            if (r == null || !call.userId().equals(Store.str(r, "userid")) && !Business.manages(call.userId(), Store.str(r, "user_id"))) {
                return Backend.fail(201, "No such review");
            }
            store().kind("reviews").remove(Store.str(r, "r_r_id"));
            return Backend.ok("The review is removed");
        });
        backend.on("myearning", call -> {
            List<String> states = call.num("is_for", 2) == 1 ? List.of("C") : List.of("A", "IP");
            JsonArray found = new JsonArray();
            double total = 0;
            for (JsonObject b : jobs(call.userId())) {
                if (states.contains(Store.str(b, "request"))) {
                    found.add(view(b, call.userId()));
                    total += number(first(Store.str(b, "after_discount"), Store.str(b, "total_amount")));
                }
            }
            if (found.size() == 0) {
                return Backend.fail(201, "No earnings yet");
            }
            JsonObject answer = ok("Earnings", "result", page(found, call.num("page_no", 1)));
            answer.getAsJsonObject("response").addProperty("total_amount", String.format(Locale.US, "%.2f", total));
            return answer;
        });
        backend.on("subshistory", call -> {
            JsonArray found = new JsonArray();
            store().kind("subscriptions").where(s -> call.userId().equals(Store.str(s, "user_id")))
                    .forEach(s -> found.add(pick(s, "amount", "start_date", "end_date")));
            return found.size() == 0 ? Backend.fail(201, "No subscriptions") : ok("Subscriptions", "result", found);
        });
        backend.on("unreadbadgecount", call -> {
            JsonObject answer = Backend.ok("Count");
            answer.getAsJsonObject("response").addProperty("count", jobs(call.userId()).stream().filter(b -> "P".equals(Store.str(b, "request"))).count());
            return answer;
        });
    }

    // ---- bookings

    static JsonObject booking(String id) {
        return store().kind("bookings").get(id);
    }

    /** The bookings a user's business gets: their own, or their business's for a team member. */
    static List<JsonObject> jobs(String userId) {
        return store().kind("bookings").where(b -> works(b, userId));
    }

    private static boolean works(JsonObject b, String userId) {
        return Business.manages(userId, Store.str(b, "sp_id")) || userId.equals(Store.str(b, "assign_to"));
    }

    private static boolean party(JsonObject b, String userId) {
        return userId.equals(Store.str(b, "user_id")) || works(b, userId);
    }

    static List<String> dates(JsonObject b) {
        return strings(Services.ids(b.getAsJsonArray("dates"), "bk_date"));
    }

    private static JsonObject book(Call call) {
        String spId = call.str("service_user_id");
        String serviceId = call.str("service_id");
        JsonObject svc = Services.service(spId, serviceId);
        if (provider(spId) == null || svc == null) {
            return Backend.fail(100, "This provider does not offer the service");
        }
        if (spId.equals(call.userId())) {
            return Backend.fail(100, "You can't book your own service");
        }
        List<String> days = strings(array(call.info, "booking_dates"));
        if (days.isEmpty() || strings(array(call.info, "pet_ids")).isEmpty() || strings(array(call.info, "time_ids")).isEmpty()) {
            return Backend.fail(100, "Choose a pet, a time and a date");
        }
        JsonObject b = "1".equals(call.str("edit_booking")) ? booking(call.str("s_b_id")) : null;
        if (b != null && (!call.userId().equals(Store.str(b, "user_id")) || !"P".equals(Store.str(b, "request")))) {
            return Backend.fail(100, "This booking can't be changed now");
        }
        if (b == null) {
            b = obj("user_id", call.userId(), "sp_id", spId, "request", "P", "canceled", "0", "booked_time", now());
            store().kind("bookings").add(b, "booking_id");
        }
        for (String key : call.info.keySet()) {
            if (!key.equals("booking_dates")) {
                b.add(key, call.info.get(key).deepCopy());
            }
        }
        JsonArray dates = new JsonArray();
        int n = 1;
        for (String day : days) {
            JsonObject d = obj("sbd_id", Store.str(b, "booking_id") + "-" + n++, "bk_date", Services.date(day), "is_start", "0", "is_end", "0",
                    "is_pause", "0", "start_time", call.str("start_time"), "end_time", call.str("end_time"),
                    "b_otp", String.format(Locale.US, "%04d", random.nextInt(10000)), "otp_verified", "0");
            dates.add(d);
        }
        b.add("dates", dates);
        JsonObject answer = Backend.ok("Your booking request is sent");
        answer.getAsJsonObject("response").addProperty("booking_id", Store.str(b, "booking_id"));
        return answer;
    }

    /** The day whose walk was started with its code and has not ended, or null. */
    private static JsonObject started(JsonObject b) {
        for (JsonElement d : b.getAsJsonArray("dates")) {
            if ("1".equals(Store.str(d.getAsJsonObject(), "is_start")) && !"1".equals(Store.str(d.getAsJsonObject(), "is_end"))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean allEnded(JsonObject b) {
        for (JsonElement d : b.getAsJsonArray("dates")) {
            if (!"1".equals(Store.str(d.getAsJsonObject(), "is_end"))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject cancel(Call call, boolean byCustomer) {
        JsonObject b = booking(call.str("booking_id"));
        if (b == null || (byCustomer ? !call.userId().equals(Store.str(b, "user_id")) : !works(b, call.userId()))) {
            return Backend.fail(201, "No such booking");
        }
        if (!ACTIVE.contains(Store.str(b, "request"))) {
            return Backend.fail(100, "This booking can't be cancelled now");
        }
        Services.put(b, "request", "CA", "canceled", "1", "cancel_reason", call.str("reason"), "canceled_by", byCustomer ? "U" : "S");
        return Backend.ok("The booking is cancelled");
    }

    /** A booking as the app's BookingService and JobDetailsModel read it. */
    static JsonObject view(JsonObject b, String viewer) {
        JsonObject sp = provider(Store.str(b, "sp_id"));
        JsonObject type = Services.type(Store.str(b, "service_id"));
        JsonObject detail = pick(b, "booking_id", "latitude", "longitude", "location", "instruction", "total_amount", "request", "booked_time",
                "canceled", "cancel_reason", "service_id", "discount");
        String paid = first(Store.str(b, "after_discount"), Store.str(b, "total_amount"));
        Services.put(detail, "service_name", Store.str(type, "service_name"), "request_type", Store.str(b, "request"), "payment_trans_id", Store.str(b, "payment_id"),
                "after_discount", paid, "afterTax", paid, "tax", "0", "tax_percent", "0", "extra_tax", "0");
        if (detail.get("discount").getAsString().isEmpty()) {
            detail.addProperty("discount", "0");
        }
        JsonElement card = b.get("card_id");
        detail.add("card_id", card != null && card.isJsonObject() ? card.deepCopy() : obj("mode", "cash"));
        if (!Store.str(b, "coupon_id").isEmpty()) {
            JsonObject coupon = store().kind("coupons").get(Store.str(b, "coupon_id"));
            if (coupon != null) {
                detail.add("coupon_detail", Business.coupon(coupon));
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", Store.str(b, "booking_id"));
        v.addProperty("status", Store.str(b, "request"));
        v.addProperty("s_type", Store.str(b, "service_id"));
        v.add("booked_detail", detail);
        v.add("booking_dates", b.get("dates").deepCopy());
        v.add("service_userdetails", Services.profile(sp, viewer));
        v.add("profile", v.get("service_userdetails"));
        JsonObject customer = person(user(Store.str(b, "user_id")));
        v.add("booked_userdetails", one(customer));
        v.add("booked_by_data", pick(customer, "displayname", "profile_thumb_img"));
        v.getAsJsonObject("booked_by_data").add("reviewdetail", customer.get("reviewdetail"));
        JsonArray pets = new JsonArray();
        List<String> weights = strings(array(b, "weight_ids"));
        List<String> petIds = strings(array(b, "pet_ids"));
        for (int i = 0; i < petIds.size(); i++) {
            JsonObject pet = store().kind("pets").get(petIds.get(i));
            JsonObject row = pet != null ? pet.deepCopy() : obj("petid", petIds.get(i));
            String w = i < weights.size() ? weights.get(i) : "";
            Services.put(row, "pet_id", petIds.get(i), "weight_id", w, "weight_name", Store.str(Services.refItem("weight", "weight_id", w), "weight_name"));
            pets.add(row);
        }
        v.add("petdetails", pets);
        JsonArray services = new JsonArray();
        JsonObject svc = Services.service(Store.str(b, "sp_id"), Store.str(b, "service_id"));
        for (String t : strings(array(b, "time_ids"))) {
            for (String w : weights.isEmpty() ? List.of("") : weights) {
                JsonObject timing = Services.refItem("timing", "timing_id", t);
                String amount = "";
                if (svc != null) {
                    for (JsonElement sw : svc.getAsJsonArray("weights")) {
                        if (w.equals(Store.str(sw.getAsJsonObject(), "weight_id"))) {
                            amount = Store.str(sw.getAsJsonObject(), "amount");
                        }
                    }
                }
                services.add(obj("us_id", Store.str(svc, "us_id"), "amount", amount, "weight_id", w, "timing_id", t, "timing_name", Store.str(timing, "timing_name"),
                        "weight_name", Store.str(Services.refItem("weight", "weight_id", w), "weight_name"), "status", "1"));
            }
        }
        v.add("services", services);
        JsonArray reviewed = new JsonArray();
        store().kind("reviews").where(r -> Store.str(b, "booking_id").equals(Store.str(r, "booking_id"))).forEach(r -> reviewed.add(review(r, viewer)));
        v.add("is_reviewed", reviewed);
        JsonObject extra = new JsonObject();
        if (svc != null) {
            extra.add(Store.str(b, "service_id"), Services.serviceList(svc));
        }
        v.add("extra_services", extra);
        v.add("services_list", extra);
        v.add("mypets", Services.myPets(Store.str(b, "user_id")));
        v.add("off_days", Services.offDaysMap(Store.str(b, "sp_id"), null));
        v.add("booked_days", bookedDays(Store.str(b, "sp_id"), null, Store.str(b, "booking_id")));
        v.add("timelineImages", sp == null ? new JsonArray() : sp.get("timeline").deepCopy());
        JsonObject assigned = user(Store.str(b, "assign_to"));
        if (assigned != null) {
            v.add("assign_user", obj("au_id", Store.str(assigned, "id"), "au_thumbimg", Store.str(assigned, "profile_thumbimg"),
                    "au_profilimg", Store.str(assigned, "profile_thumbimg"), "au_username", Store.str(assigned, "username"), "au_displayname", Store.str(assigned, "displayname")));
        }
        v.add("team_member", Business.teamFor(Store.str(b, "sp_id"), Store.str(b, "assign_to")));
        return v;
    }

    /** A user as UserDetailService reads them on a booking. */
    static JsonObject person(JsonObject u) {
        String image = Store.str(u, "profile_thumbimg");
        JsonObject p = pick(u, "id", "node_userid", "username", "displayname", "email", "mobile", "user_lat", "user_long", "location");
        Services.put(p, "user_id", Store.str(u, "id"), "profile_thumb_img", image, "profile_img", image, "is_business", "0", "login_type", "U");
        JsonObject stats = reviewDetail("", "");
        p.add("reviewdetail", stats);
        p.addProperty("total_rating", 0.0);
        p.addProperty("review_count", 0);
        return p;
    }

    /** booked_days as the app reads it: date -> booking day id -> the day booked, for the provider's bookings holding time. */
    static JsonObject bookedDays(String spId, List<String> timings, String except) {
        JsonObject map = new JsonObject();
        for (JsonObject b : jobs(spId)) {
            List<String> times = strings(array(b, "time_ids"));
            if (!ACTIVE.contains(Store.str(b, "request")) || except.equals(Store.str(b, "booking_id"))
                    || timings != null && times.stream().noneMatch(timings::contains)) {
                continue;
            }
            for (JsonElement d : b.getAsJsonArray("dates")) {
                JsonObject day = d.getAsJsonObject();
                String date = Store.str(day, "bk_date");
                if (!map.has(date)) {
                    map.add(date, new JsonObject());
                }
                String t = times.isEmpty() ? "" : times.get(0);
                List<String> weights = strings(array(b, "weight_ids"));
                map.getAsJsonObject(date).add(Store.str(day, "sbd_id"), obj("b_date", date, "is_done", Store.str(day, "is_end"),
                        "us_ids", Store.str(b, "service_id"), "weight_id", weights.isEmpty() ? "" : weights.get(0), "timing_id", t,
                        "timing_name", Store.str(Services.refItem("timing", "timing_id", t), "timing_name"),
                        "weight_name", weights.isEmpty() ? "" : Store.str(Services.refItem("weight", "weight_id", weights.get(0)), "weight_name")));
            }
        }
        return map;
    }

    /** A month's bookings by day, as CalenderModel reads them: b_date, jobs and the other side's names. */
    private static JsonObject calendar(Call call, List<JsonObject> bookings, boolean provider) {
        String month = call.str("yearMonth");
        Map<String, List<String>> days = new LinkedHashMap<>();
        for (JsonObject b : bookings) {
            JsonObject other = user(Store.str(b, provider ? "user_id" : "sp_id"));
            String name = !provider && "1".equals(Store.str(other, "is_business")) ? Store.str(other, "business_name") : Store.str(other, "displayname");
            for (String date : dates(b)) {
                if (date.startsWith(month)) {
                    days.computeIfAbsent(date, d -> new ArrayList<>()).add(name);
                }
            }
        }
        JsonArray result = new JsonArray();
        days.forEach((date, names) -> {
            JsonObject row = obj("b_date", date, "jobs", String.valueOf(names.size()));
            row.add("usernames", Services.strings(names));
            result.add(row);
        });
        return result.size() == 0 ? Backend.fail(201, "No bookings this month") : ok("Calendar", "result", result);
    }

    /** A day's bookings as JobListModel reads them, with the other side's name and picture. */
    private static JsonObject byDate(Call call, List<JsonObject> bookings, boolean provider) {
        String date = Services.date(call.str("date"));
        JsonArray result = new JsonArray();
        for (JsonObject b : bookings) {
            if (!dates(b).contains(date)) {
                continue;
            }
            JsonObject row = obj("s_b_id", Store.str(b, "booking_id"), "services_status", Store.str(b, "request"), "b_date", date,
                    "service_name", Store.str(Services.type(Store.str(b, "service_id")), "service_name"));
            for (JsonElement d : b.getAsJsonArray("dates")) {
                if (date.equals(Store.str(d.getAsJsonObject(), "bk_date"))) {
                    Services.put(row, "b_start_time", Store.str(d.getAsJsonObject(), "start_time"), "b_end_time", Store.str(d.getAsJsonObject(), "end_time"));
                }
            }
            JsonObject other;
            JsonObject stats;
            if (provider) {
                other = person(user(Store.str(b, "user_id")));
                stats = reviewDetail("", "");
                row.addProperty("bookedBy", Store.str(b, "user_id"));
            } else {
                other = Services.profile(provider(Store.str(b, "sp_id")), call.userId());
                if ("1".equals(Store.str(other, "is_business"))) {
                    other.addProperty("displayname", Store.str(other, "business_name"));
                    other.addProperty("profile_thumb_img", Store.str(other, "business_profile"));
                }
                stats = reviewDetail(Store.str(b, "sp_id"), call.userId());
            }
            for (String key : new String[]{"username", "user_id", "displayname", "profile_img", "profile_thumb_img", "aboutme"}) {
                row.addProperty(key, Store.str(other, key));
            }
            row.add("reviewdetail", pick(stats, "rating_avg", "review_total"));
            JsonObject assigned = user(Store.str(b, "assign_to"));
            if (assigned != null) {
                row.add("assign_member", obj("username", Store.str(assigned, "username"), "profile_thumb_img", Store.str(assigned, "profile_thumbimg")));
            }
            result.add(row);
        }
        return result.size() == 0 ? Backend.fail(201, "No bookings on this day") : ok("Bookings", "result", result);
    }

    // ---- reviews

    private static JsonObject review(Call call) {
        String spId = call.str("user_id");
        if (provider(spId) == null || spId.equals(call.userId())) {
            return Backend.fail(100, "You can't review this provider");
        }
        String bookingId = call.str("booking_id");
        if (!bookingId.isEmpty() && store().kind("reviews").first(r -> bookingId.equals(Store.str(r, "booking_id")) && call.userId().equals(Store.str(r, "userid"))) != null) {
            return Backend.fail(100, "You have reviewed this booking");
        }
        if (Services.number(call.str("rating")) <= 0 || call.str("review").isEmpty()) {
            return Backend.fail(100, "Give a rating and a review");
        }
        JsonObject r = obj("user_id", spId, "userid", call.userId(), "booking_id", bookingId, "service_id", call.str("service_id"),
                "rating", call.str("rating"), "review", call.str("review"), "added_date", now(), "reply_text", "", "reply_by_id", "");
        store().kind("reviews").add(r, "r_r_id");
        return Backend.ok("Thank you for your review");
    }

    /** A review as the app's ReviewData reads it, with its reply. */
    static JsonObject review(JsonObject r, String viewer) {
        JsonObject by = user(Store.str(r, "userid"));
        JsonObject replier = user(Store.str(r, "reply_by_id"));
        String id = Store.str(r, "r_r_id");
        JsonObject row = pick(r, "rating", "review", "added_date", "userid", "booking_id");
        Services.put(row, "review_id", id, "r_r_id", id, "id_review", id, "user_id", Store.str(r, "userid"), "by_u", Store.str(r, "userid"),
                "username", Store.str(by, "username"), "displayname", Store.str(by, "displayname"), "profile_thumb_img", Store.str(by, "profile_thumbimg"),
                "profile_img", Store.str(by, "profile_thumbimg"), "login_type", "U", "by_you", viewer.equals(Store.str(r, "userid")) ? "1" : "0",
                "is_guest", "0", "gmr_review", Store.str(r, "review"), "gmr_rating", Store.str(r, "rating"), "r_addon", Store.str(r, "added_date"));
        row.addProperty("is_show_more", viewer.equals(Store.str(r, "userid")));
        boolean replied = !Store.str(r, "reply_text").isEmpty();
        Services.put(row, "reply_id", replied ? id : "", "reply_text", Store.str(r, "reply_text"),
                "reply_by_name", replied ? Services.first(Store.str(user(Store.str(r, "user_id")), "business_name"), Store.str(replier, "displayname")) : "",
                "reply_by_id", replied ? Store.str(r, "reply_by_id") : "");
        return row;
    }

    /** A provider's reviews as ReviewsDetailData reads them: average, count and the reviews, newest first. */
    static JsonObject reviewDetail(String spId, String viewer) {
        List<JsonObject> rows = store().kind("reviews").where(r -> spId.equals(Store.str(r, "user_id")));
        JsonArray reviews = new JsonArray();
        double sum = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            reviews.add(review(rows.get(i), viewer));
            sum += number(Store.str(rows.get(i), "rating"));
        }
        JsonObject d = obj("rating_avg", String.format(Locale.US, "%.1f", rows.isEmpty() ? 0 : sum / rows.size()), "review_total", String.valueOf(rows.size()));
        d.add("reviews", reviews);
        return d;
    }

    // ---- helpers

    static JsonArray page(JsonArray all, int page) {
        JsonArray part = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * 10; i < Math.min(all.size(), Math.max(page, 1) * 10); i++) {
            part.add(all.get(i));
        }
        return part;
    }

    static JsonArray one(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
