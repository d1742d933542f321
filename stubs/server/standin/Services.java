/*
 * Stand-in for the app's REST backend (not the real one): the services marketplace's provider
 * side (AndroidUtilities.Service_URL and the grooming hosts): becoming a provider through the
 * setup wizard, the provider profile and its updates, phone and social verification, the
 * reference lists (stubs/server/services.json: service types, weights, timings, currencies,
 * extra things, business types), a provider's services and off days, and the search for
 * providers near the place sent. A provider's business id is their user id; the profile is kept
 * in kind "providers" (user_id, the wizard's fields), services in "spservices", off days in
 * "holidays", custom extra things in "extras", codes sent to a phone in "otps".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Services {

    static JsonObject ref = new JsonObject();
    private static final Random random = new Random();

    private Services() {
    }

    public static void register(Backend backend) throws Exception {
        try (Reader in = new FileReader("stubs/server/services.json")) {
            ref = JsonParser.parseReader(in).getAsJsonObject();
        }
        backend.on("weight_timing", call -> {
            JsonObject result = new JsonObject();
            result.add("weight", ref.get("weight").deepCopy());
            result.add("timing", ref.get("timing").deepCopy());
            return ok("Weight and timing", "result", result);
        });
        backend.on("currencylisting", call -> ok("Currencies", "result", ref.get("currencies").deepCopy()));
        backend.on("businesstype", call -> {
            JsonArray types = new JsonArray();
            int id = 1;
            for (JsonElement name : ref.getAsJsonArray("businesstypes")) {
                types.add(obj("bt_id", String.valueOf(id++), "type", name.getAsString()));
            }
            return ok("Business types", "result", types);
        });
        backend.on("petservices", call -> ok("Services", "result", serviceTypes(call.userId())));
        backend.on("getextrathings", call -> ok("Extra things", "result", extras(call.str("business_id"), null)));
        backend.on("getspextradetails", call -> {
            JsonObject sp = provider(first(call.str("user_id"), call.userId()));
            return sp == null ? Backend.fail(201, "Not a provider") : ok("Extra details", "result", extras(Store.str(sp, "user_id"), sp));
        });
        backend.on("extradetails", Services::extraDetails);
        backend.on("extrathingsproperty", Services::extraThing);
        backend.on("send_otp", call -> {
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            Store.Kind otps = store().kind("otps");
            otps.where(o -> call.userId().equals(Store.str(o, "user_id"))).forEach(o -> otps.remove(Store.str(o, "otp_id")));
            otps.add(obj("user_id", call.userId(), "mobile", call.str("mobile"), "cc", call.str("cc"), "otp", code), "otp_id");
            // The code is only printed on the server's console, and no text message goes out,
            // despite the wording of the answer.
            System.out.println("stand-in: verification code for +" + call.str("cc") + " " + call.str("mobile") + " is " + code);
            return Backend.ok("A verification code has been sent to your mobile number.");
        });
        backend.on("verify_mobile", call -> {
            JsonObject otp = store().kind("otps").first(o -> call.userId().equals(Store.str(o, "user_id")));
            if (otp == null || !Store.str(otp, "otp").equals(call.str("otp"))) {
                return Backend.fail(100, "The verification code is wrong");
            }
            store().kind("otps").remove(Store.str(otp, "otp_id"));
            JsonObject user = call.user();
            if (user != null) {
                user.addProperty("mobile", Store.str(otp, "mobile"));
                user.addProperty("m_verified", "1");
            }
            return Backend.ok("Your mobile number is verified");
        });
        backend.on("social_verification", call -> {
            JsonObject user = call.user();
            if (user == null || call.str("s_code").isEmpty()) {
                return Backend.fail(201, "Could not verify the account");
            }
            // Any non-empty s_code marks the account verified, because the code is never checked
            // with Facebook or Google here.
            user.addProperty("facebook".equals(call.str("s_type")) ? "fb_verified" : "g_verified", "1");
            return ok("Your " + call.str("s_type") + " account is verified", "result",
                    obj("fb_verified", Store.str(user, "fb_verified"), "g_verified", Store.str(user, "g_verified"), "m_verified", Store.str(user, "m_verified")));
        });
        backend.on("become_service_provider", Services::becomeProvider);
        backend.on("editservicesprofile", call -> {
            JsonObject sp = provider(call.userId());
            if (sp == null) {
                return Backend.fail(100, "You are not a service provider yet");
            }
            update(sp, call.info);
            return ok("Your profile is updated", "result", searchService(sp, call.userId()));
        });
        backend.on("updateprofile", call -> {
            JsonObject sp = provider(call.userId());
            if (sp == null) {
                return Backend.fail(100, "You are not a service provider yet");
            }
            update(sp, call.info);
            // The camera screen's photo comes as the file part (uploadfile) beside an empty timeline_images.
            JsonArray photos = new JsonArray();
            call.files.forEach(file -> photos.add(Pets.keep("timeline", file.getValue())));
            update(sp, obj("timeline_images", photos));
            return ok("Your profile is updated", "result", profile(sp, call.userId()));
        });
        backend.on("serviceuserprofilebyId", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Backend.fail(201, "No such user");
            }
            JsonObject sp = provider(call.userId());
            JsonObject result = new JsonObject();
            for (String key : user.keySet()) {
                if (!key.equals("services") && !key.equals("password")) {
                    result.add(key, user.get(key).deepCopy());
                }
            }
            if (sp != null) {
                JsonObject service = searchService(sp, call.userId());
                service.keySet().forEach(key -> result.add(key, service.get(key)));
            }
            return ok("Profile", "result", result);
        });
        backend.on("serviceprofileById", call -> {
            JsonObject sp = provider(call.str("user_id"));
            return sp == null ? Backend.fail(201, "No such provider") : ok("Profile", "result", searchService(sp, call.userId()));
        });
        backend.on("previewspinfo", call -> {
            JsonObject sp = provider(call.str("business_id"));
            if (sp == null) {
                return Backend.fail(201, "No such provider");
            }
            if (!call.userId().equals(Store.str(sp, "user_id"))) {
                Business.viewed(Store.str(sp, "user_id"), call.userId());
            }
            return ok("Preview", "result", preview(sp, call.userId()));
        });
        backend.on("addservices", call -> saveService(call, true));
        backend.on("editservices", call -> saveService(call, false));
        backend.on("servicebyid", call -> {
            JsonObject svc = service(call.userId(), call.str("service_id"));
            return svc == null ? Backend.fail(201, "No such service") : ok("Service", "result", obj(call.str("service_id"), serviceList(svc)));
        });
        backend.on("turnoffonservice", call -> {
            JsonObject svc = service(call.userId(), call.str("service_id"));
            if (svc == null) {
                return Backend.fail(201, "Set this service up first");
            }
            svc.addProperty("service_onoff", call.str("status"));
            return Backend.ok("1".equals(call.str("status")) ? "The service is turned off" : "The service is turned on");
        });
        backend.on("addholiday", call -> {
            JsonObject day = obj("user_id", call.userId(), "off_date", date(call.str("date")));
            day.add("timings", array(call.info, "off_timing_id"));
            store().kind("holidays").add(day, "holiday_id");
            return ok("Off day added", "result", offDays(call.userId()));
        });
        backend.on("updateholiday", call -> {
            JsonObject day = holiday(call);
            if (day == null) {
                return Backend.fail(201, "No such off day");
            }
            if (!call.str("date").isEmpty()) {
                day.addProperty("off_date", date(call.str("date")));
            }
            day.add("timings", array(call.info, "off_timing_id"));
            return ok("Off day updated", "result", offDays(call.userId()));
        });
        backend.on("deleteholiday", call -> {
            JsonObject day = holiday(call);
            if (day == null) {
                return Backend.fail(201, "No such off day");
            }
            store().kind("holidays").remove(Store.str(day, "holiday_id"));
            return ok("Off day removed", "result", offDays(call.userId()));
        });
        backend.on("offdaysbyId", call -> ok("Off days", "result", offDays(call.userId())));
        backend.on("offdays", call -> {
            JsonObject sp = provider(call.str("user_id"));
            if (sp == null) {
                return Backend.fail(201, "No such provider");
            }
            List<String> timings = strings(array(call.info, "timing"));
            JsonObject result = new JsonObject();
            result.add("off_days", offDaysMap(Store.str(sp, "user_id"), timings));
            result.add("booked_days", Bookings.bookedDays(Store.str(sp, "user_id"), timings, call.str("sb_id")));
            return ok("Days", "result", result);
        });
        backend.on("searchforservices", Services::search);
        backend.on("servicesusedbyusers", call -> {
            JsonArray found = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject b : store().kind("bookings").where(b -> call.str("service_id").equals(Store.str(b, "service_id")))) {
                JsonObject u = user(Store.str(b, "user_id"));
                if (u != null && !seen.contains(Store.str(u, "id")) && !call.userId().equals(Store.str(u, "id"))) {
                    seen.add(Store.str(u, "id"));
                    found.add(pick(u, "node_userid", "username", "displayname", "profile_thumb_img"));
                }
            }
            return found.size() == 0 ? Backend.fail(201, "No one yet") : ok("Used by", "result", found);
        });
    }

    // ---- providers

    static Store store() {
        return StandIns.store;
    }

    static JsonObject user(String id) {
        return store().kind("users").get(id);
    }

    /** The user's provider profile, made empty when there is none yet. */
    static JsonObject newProvider(String userId) {
        JsonObject sp = provider(userId);
        if (sp == null) {
            sp = obj("user_id", userId, "subscribed", "0");
            sp.add("timeline", new JsonArray());
            sp.add("extras", new JsonArray());
            store().kind("providers").add(sp, "sp_id");
        }
        return sp;
    }

    /** The provider profile of a user (their business id is their user id), or null. */
    static JsonObject provider(String userId) {
        return userId == null || userId.isEmpty() ? null : store().kind("providers").first(p -> userId.equals(Store.str(p, "user_id")));
    }

    private static JsonObject becomeProvider(Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return Backend.fail(100, "No such user");
        }
        if (!"1".equals(Store.str(user, "m_verified"))) {
            return Backend.fail(100, "Verify your phone number first");
        }
        JsonObject sp = newProvider(call.userId());
        update(sp, call.info);
        boolean business = "B".equals(Store.str(sp, "type"));
        String id = call.userId();
        user.addProperty("is_business", business ? "1" : "0");
        user.addProperty("services", "1");
        user.addProperty("business_id", id);
        user.addProperty("b_enc_id", "b" + id);
        user.addProperty("brd_id", business ? "1" : "0");
        user.addProperty("brd_name", business ? "Owner" : "");
        user.addProperty("is_login", business ? "B" : "S");
        user.addProperty("request", "A");
        user.addProperty("business_name", business ? Store.str(sp, "b_name") : Store.str(user, "displayname"));
        user.addProperty("business_profile", Store.str(sp, "b_img"));
        JsonObject result = new JsonObject();
        result.add("overrider_data", overrideData(user));
        result.add("service_data", searchService(sp, id));
        return ok("Your service profile is created", "result", result);
    }

    /** What a provider's change of role leaves in the stored login (AndroidUtilities.overrideData). */
    static JsonObject overrideData(JsonObject user) {
        JsonObject data = pick(user, "business_id", "request", "brd_id", "brd_name", "is_business", "services", "business_name", "business_profile", "b_enc_id");
        data.addProperty("login_type", Store.str(user, "is_login"));
        return data;
    }

    /** Keys the screens send under another name than the profile answers them (the emergency contact screen's second contact too). */
    private static final Map<String, String> STORED_AS = Map.of("business_desc", "b_desc", "business_name", "b_name",
            "second_b_cc", "b_second_cc", "second_b_phone_no", "b_second_phone_no", "second_business_website", "business_second_website");

    /** Copies what was sent into the profile: timeline images added and removed, the rest as sent. */
    static void update(JsonObject sp, JsonObject info) {
        for (String key : info.keySet()) {
            JsonElement value = info.get(key);
            if (key.equals("timeline_images")) {
                for (String url : strings(value)) {
                    JsonObject image = obj("timeline_id", String.valueOf(Store.str(sp, "next_image").isEmpty() ? 1 : Integer.parseInt(Store.str(sp, "next_image"))), "image_name", url);
                    sp.addProperty("next_image", String.valueOf(Integer.parseInt(Store.str(image, "timeline_id")) + 1));
                    sp.getAsJsonArray("timeline").add(image);
                }
            } else if (key.equals("delete_timeline")) {
                List<String> gone = strings(value);
                JsonArray kept = new JsonArray();
                sp.getAsJsonArray("timeline").forEach(i -> {
                    if (!gone.contains(Store.str(i.getAsJsonObject(), "timeline_id"))) {
                        kept.add(i);
                    }
                });
                sp.add("timeline", kept);
            } else if (!value.isJsonNull() && !key.equals("user_id")) {
                sp.add(STORED_AS.getOrDefault(key, key), value.deepCopy());
            }
        }
    }

    /** The provider as the app's UserDetailService reads it, seen by viewer. */
    static JsonObject profile(JsonObject sp, String viewer) {
        String id = Store.str(sp, "user_id");
        JsonObject u = user(id);
        JsonObject p = pick(u, "id", "node_userid", "email", "mobile", "username", "displayname", "fb_verified", "g_verified", "m_verified",
                "bg_check", "is_subcribed", "is_cancel_sub", "stripe_user_id", "stripe_customer_idx", "stripe_deauthorized", "business_name", "b_enc_id");
        boolean business = "B".equals(Store.str(sp, "type"));
        String image = Store.str(u, "profile_thumbimg");
        put(p, "user_id", id, "service_user_id", id, "profile_img", image, "profile_thumb_img", image, "profile_url", image,
                "login_type", business ? "B" : "S", "is_business", business ? "1" : "0", "business_desc", Store.str(sp, "b_desc"),
                "aboutme", Store.str(sp, "b_desc"), "business_profile", Store.str(sp, "b_img").isEmpty() ? image : Store.str(sp, "b_img"),
                "sex", first(Store.str(sp, "gender"), Store.str(u, "sex")), "dob", first(Store.str(sp, "dob"), Store.str(u, "dob")),
                "is_sp_profile_show", Store.str(sp, "subscribed"), "access_subscription", "1", "doc_verified", Store.str(sp, "doc_verified"),
                "sp_url", "https://api.example/provider/" + id);
        if (!business) {
            p.addProperty("business_name", Store.str(u, "displayname"));
        } else {
            p.addProperty("business_name", Store.str(sp, "b_name"));
        }
        for (String key : new String[]{"latitude", "longitude", "location", "search_radius", "emer_name", "emer_contact", "emer_cc", "emer_email",
                "zipcode", "apt_build", "street", "region", "country", "city", "city_name", "state_name", "country_name", "business_website",
                "fax_number", "b_cc", "b_phone_no", "second_email", "business_second_website", "b_second_cc", "b_second_phone_no",
                "social_profile_1", "social_profile_2", "social_profile_3", "currency_id"}) {
            p.addProperty(key, Store.str(sp, key));
        }
        JsonObject currency = currency(Store.str(sp, "currency_id"));
        for (String key : new String[]{"currency_name", "currency_code", "currency_symbol"}) {
            p.addProperty(key, Store.str(currency, key));
        }
        p.addProperty("full_address", String.join(", ", nonEmpty(Store.str(sp, "street"), Store.str(sp, "apt_build"), Store.str(sp, "city_name"),
                Store.str(sp, "state_name"), Store.str(sp, "zipcode"), Store.str(sp, "country_name"))));
        p.add("business_type", businessTypes(sp));
        p.add("timelineImages", sp.get("timeline").deepCopy());
        JsonObject reviews = Bookings.reviewDetail(id, viewer);
        p.add("reviewdetail", reviews);
        p.addProperty("total_rating", Double.parseDouble(Store.str(reviews, "rating_avg")));
        p.addProperty("review_count", Integer.parseInt(Store.str(reviews, "review_total")));
        p.addProperty("is_reviewed", store().kind("reviews").first(r -> id.equals(Store.str(r, "user_id")) && viewer.equals(Store.str(r, "userid"))) != null ? "1" : "0");
        p.addProperty("business_like", Business.likes(viewer, id) ? 1 : 0);
        p.addProperty("business_follow", Business.follows(viewer, id) ? 1 : 0);
        JsonObject me = user(viewer);
        if (me != null && !Store.str(me, "user_lat").isEmpty() && !Store.str(sp, "latitude").isEmpty()) {
            p.addProperty("distance", miles(dist(me, "user_lat", "user_long", sp)));
        }
        return p;
    }

    /** The provider as the app's SearchService reads it. */
    static JsonObject searchService(JsonObject sp, String viewer) {
        String id = Store.str(sp, "user_id");
        JsonObject profile = profile(sp, viewer);
        JsonObject s = new JsonObject();
        s.add("profile", profile);
        s.add("user_detals", profile);
        s.add("mypets", myPets(viewer));
        JsonArray provided = new JsonArray();
        JsonObject services = new JsonObject();
        for (JsonObject svc : store().kind("spservices").where(v -> id.equals(Store.str(v, "user_id")))) {
            provided.add(obj("service_id", Store.str(svc, "service_id"), "service_name", Store.str(type(Store.str(svc, "service_id")), "service_name")));
            services.add(Store.str(svc, "service_id"), serviceList(svc));
        }
        s.add("services_provided", provided);
        s.add("services", services);
        s.add("timelineImages", sp.get("timeline").deepCopy());
        s.add("reviewdetail", profile.get("reviewdetail"));
        s.add("off_days", offDaysMap(id, null));
        s.add("booked_days", Bookings.bookedDays(id, null, ""));
        s.add("extra_details", extras(id, sp));
        return s;
    }

    private static JsonObject preview(JsonObject sp, String viewer) {
        JsonObject s = searchService(sp, viewer);
        JsonObject p = s.getAsJsonObject("profile");
        JsonObject v = new JsonObject();
        for (String key : new String[]{"business_name", "business_desc", "business_profile", "emer_cc", "emer_email", "emer_contact", "emer_name",
                "mobile", "street", "city_name", "state_name", "country_name", "zipcode", "location", "longitude", "latitude", "search_radius",
                "currency_id", "apt_build", "full_address", "displayname", "login_type"}) {
            v.addProperty(key, Store.str(p, key));
        }
        v.addProperty("review_count", Store.str(p, "review_count"));
        v.addProperty("total_rating", Store.str(p, "total_rating"));
        v.addProperty("review_stars", (int) Math.round(p.get("total_rating").getAsDouble()));
        JsonArray services = new JsonArray();
        s.getAsJsonArray("services_provided").forEach(e -> services.add(obj("id", Store.str(e.getAsJsonObject(), "service_id"),
                "service_name", Store.str(e.getAsJsonObject(), "service_name"))));
        v.add("services", services);
        v.add("extra_details", s.get("extra_details"));
        v.add("business_timing", Business.timeSlots(Store.str(sp, "user_id")));
        v.add("timelineImages", s.get("timelineImages"));
        v.add("mypets", s.get("mypets"));
        v.add("profile", p);
        v.add("user_details", p);
        v.add("reviewdetail", s.get("reviewdetail"));
        v.addProperty("status", viewer.equals(Store.str(sp, "user_id")) ? 1 : 0);
        v.addProperty("total_like", String.valueOf(Business.likers(Store.str(sp, "user_id")).size()));
        v.addProperty("total_followers", String.valueOf(Business.followers(Store.str(sp, "user_id")).size()));
        return v;
    }

    /** The viewer's pets (kind "pets", as the pets area keeps them), for choosing one to book. */
    static JsonArray myPets(String viewer) {
        JsonArray pets = new JsonArray();
        for (JsonObject pet : store().kind("pets").where(p -> owns(p, viewer))) {
            pets.add(pet.deepCopy());
        }
        return pets;
    }

    static boolean owns(JsonObject pet, String userId) {
        JsonElement owners = pet.get("owners");
        if (owners != null && owners.isJsonArray()) {
            for (JsonElement o : owners.getAsJsonArray()) {
                if (userId.equals(o.getAsString())) {
                    return true;
                }
            }
        }
        return userId.equals(Store.str(pet, "userid")) || userId.equals(Store.str(pet, "user_id"));
    }

    private static JsonArray businessTypes(JsonObject sp) {
        JsonArray types = new JsonArray();
        JsonElement sent = sp.get("business_type");
        List<String> ids = new ArrayList<>();
        if (sent != null && sent.isJsonPrimitive()) {
            try {
                ids = strings(JsonParser.parseString(sent.getAsString()));
            } catch (RuntimeException e) {
                ids.add(sent.getAsString());
            }
        } else if (sent != null) {
            ids = strings(sent);
        }
        JsonArray names = ref.getAsJsonArray("businesstypes");
        for (String id : ids) {
            int i = id.matches("\\d+") ? Integer.parseInt(id) - 1 : -1;
            if (i >= 0 && i < names.size()) {
                types.add(obj("bt_id", id, "type", names.get(i).getAsString()));
            }
        }
        return types;
    }

    // ---- reference lists

    static JsonObject type(String serviceId) {
        for (JsonElement e : ref.getAsJsonArray("services")) {
            if (serviceId.equals(Store.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject currency(String id) {
        for (JsonElement e : ref.getAsJsonArray("currencies")) {
            if (id.equals(Store.str(e.getAsJsonObject(), "currency_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject refItem(String list, String key, String id) {
        for (JsonElement e : ref.getAsJsonArray(list)) {
            if (id.equals(Store.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The service types, with the provider's counts of new requests, upcoming and in-progress jobs. */
    private static JsonArray serviceTypes(String userId) {
        JsonArray types = new JsonArray();
        for (JsonElement e : ref.getAsJsonArray("services")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject row = pick(t, "id", "service_name", "special_timing", "description");
            JsonObject svc = service(userId, Store.str(t, "id"));
            row.addProperty("status", svc == null ? "0" : "1");
            row.addProperty("selected_img", "");
            row.addProperty("unselected_img", "");
            for (String[] count : new String[][]{{"requestcount", "P"}, {"upcoming", "A"}, {"inprogress", "IP"}}) {
                row.addProperty(count[0], String.valueOf(store().kind("bookings").where(b -> userId.equals(Store.str(b, "sp_id"))
                        && Store.str(t, "id").equals(Store.str(b, "service_id")) && count[1].equals(Store.str(b, "request"))).size()));
            }
            types.add(row);
        }
        return types;
    }

    /** Extra things (languages L, property P, children C, skills S): all offered, or a provider's chosen when sp is given. */
    private static JsonObject extras(String businessId, JsonObject sp) {
        JsonObject lists = new JsonObject();
        int id = 1;
        for (String kind : new String[]{"L", "P", "C", "S"}) {
            JsonArray list = new JsonArray();
            for (JsonElement name : ref.getAsJsonObject("extras").getAsJsonArray(kind)) {
                list.add(obj("et_id", String.valueOf(id++), "et_name", name.getAsString(), "et_type", kind, "added_by", "0"));
            }
            for (JsonObject x : store().kind("extras").where(x -> kind.equals(Store.str(x, "et_type")) && businessId.equals(Store.str(x, "added_by")))) {
                list.add(x.deepCopy());
            }
            if (sp != null) {
                JsonArray chosen = new JsonArray();
                for (JsonElement x : list) {
                    for (JsonElement c : sp.getAsJsonArray("extras")) {
                        if (Store.str(x.getAsJsonObject(), "et_id").equals(Store.str(c.getAsJsonObject(), "et_id"))) {
                            JsonObject row = x.getAsJsonObject().deepCopy();
                            row.addProperty("c_count", Store.str(c.getAsJsonObject(), "c_count"));
                            chosen.add(row);
                        }
                    }
                }
                list = chosen;
            }
            if (sp == null || list.size() > 0) {
                lists.add(kind, list);
            }
        }
        return lists;
    }

    private static JsonObject extraDetails(Call call) {
        JsonObject sp = provider(call.userId());
        if (sp == null) {
            return Backend.fail(100, "You are not a service provider yet");
        }
        JsonArray chosen = sp.getAsJsonArray("extras");
        List<String> gone = strings(array(call.info, "delete_extra_details"));
        JsonArray kept = new JsonArray();
        chosen.forEach(c -> {
            if (!gone.contains(Store.str(c.getAsJsonObject(), "et_id"))) {
                kept.add(c);
            }
        });
        for (String id : strings(array(call.info, "extra_details"))) {
            if (!strings(ids(kept, "et_id")).contains(id)) {
                kept.add(obj("et_id", id, "c_count", ""));
            }
        }
        for (JsonElement child : array(call.info, "childrens")) {
            for (JsonElement c : kept) {
                if (Store.str(c.getAsJsonObject(), "et_id").equals(Store.str(child.getAsJsonObject(), "et_id"))) {
                    c.getAsJsonObject().addProperty("c_count", Store.str(child.getAsJsonObject(), "c_count"));
                }
            }
        }
        sp.add("extras", kept);
        return ok("Your details are saved", "result", extras(Store.str(sp, "user_id"), sp));
    }

    /** A skill or language the provider adds (A), renames (E) or removes (D). */
    private static JsonObject extraThing(Call call) {
        Store.Kind extras = store().kind("extras");
        String action = call.str("action");
        String type = first(call.str("et_type"), "S");
        if ("A".equalsIgnoreCase(action) || action.isEmpty()) {
            String name = first(call.str("et_name"), call.str("name"));
            JsonObject x = obj("et_name", name, "et_type", type, "added_by", call.userId());
            x.addProperty("et_id", String.valueOf(1000 + extras.size() + 1));
            extras.add(x, "x_id");
            x.addProperty("et_id", String.valueOf(1000 + Integer.parseInt(Store.str(x, "x_id"))));
            return ok("Added", "result", x);
        }
        JsonObject x = extras.first(e -> call.str("et_id").equals(Store.str(e, "et_id")) && call.userId().equals(Store.str(e, "added_by")));
        if (x == null) {
            return Backend.fail(201, "No such item");
        }
        if ("D".equalsIgnoreCase(action)) {
            extras.remove(Store.str(x, "x_id"));
            return Backend.ok("Removed");
        }
        x.addProperty("et_name", first(call.str("et_name"), call.str("name")));
        return ok("Updated", "result", x);
    }

    // ---- services and off days

    static JsonObject service(String userId, String serviceId) {
        return store().kind("spservices").first(s -> userId.equals(Store.str(s, "user_id")) && serviceId.equals(Store.str(s, "service_id")));
    }

    private static JsonObject saveService(Call call, boolean add) {
        if (provider(call.userId()) == null) {
            return Backend.fail(100, "You are not a service provider yet");
        }
        String serviceId = call.str("service_id");
        if (type(serviceId) == null) {
            return Backend.fail(100, "No such service");
        }
        JsonObject svc = service(call.userId(), serviceId);
        if (svc == null) {
            svc = obj("user_id", call.userId(), "service_id", serviceId, "service_onoff", "0");
            svc.add("timings", new JsonArray());
            svc.add("weights", new JsonArray());
            store().kind("spservices").add(svc, "us_id");
        }
        svc.add("category", array(call.info, "category").deepCopy());
        List<String> timings = strings(svc.get("timings"));
        timings.removeAll(strings(array(call.info, "disable_timing")));
        for (String t : strings(array(call.info, add ? "timing" : "add_timing"))) {
            if (!timings.contains(t)) {
                timings.add(t);
            }
        }
        svc.add("timings", strings(timings));
        List<String> off = strings(array(call.info, "disable_weight"));
        JsonArray weights = new JsonArray();
        svc.getAsJsonArray("weights").forEach(w -> {
            if (!off.contains(Store.str(w.getAsJsonObject(), "weight_id"))) {
                weights.add(w);
            }
        });
        for (JsonElement sent : array(call.info, "weight")) {
            String wid = Store.str(sent.getAsJsonObject(), "weight_id");
            for (int i = weights.size() - 1; i >= 0; i--) {
                if (wid.equals(Store.str(weights.get(i).getAsJsonObject(), "weight_id"))) {
                    weights.remove(i);
                }
            }
            weights.add(obj("weight_id", wid, "amount", first(Store.str(sent.getAsJsonObject(), "amount"), "0")));
        }
        svc.add("weights", weights);
        for (String key : new String[]{"additional_service", "as_amount", "as_name", "us_start_time", "us_end_time"}) {
            if (!call.str(key).isEmpty()) {
                svc.addProperty(key, call.str(key));
            }
        }
        JsonObject all = new JsonObject();
        store().kind("spservices").where(s -> call.userId().equals(Store.str(s, "user_id"))).forEach(s -> all.add(Store.str(s, "service_id"), serviceList(s)));
        return ok(add ? "Your service is added" : "Your service is updated", "result", all);
    }

    /** A provider's service as the app's ServiceList reads it. */
    static JsonObject serviceList(JsonObject svc) {
        JsonObject type = type(Store.str(svc, "service_id"));
        JsonObject s = pick(type, "service_name", "special_timing");
        s.addProperty("service_onoff", Store.str(svc, "service_onoff"));
        String userId = Store.str(svc, "user_id");
        for (String[] count : new String[][]{{"requestcount", "P"}, {"upcoming", "A"}, {"inprogress", "IP"}}) {
            s.addProperty(count[0], String.valueOf(store().kind("bookings").where(b -> userId.equals(Store.str(b, "sp_id"))
                    && Store.str(svc, "service_id").equals(Store.str(b, "service_id")) && count[1].equals(Store.str(b, "request"))).size()));
        }
        JsonArray categories = new JsonArray();
        strings(svc.get("category")).forEach(c -> categories.add(obj("category_id", c)));
        s.add("category", categories);
        s.addProperty("all_cat", categories.size() >= 4 ? 1 : 0);
        JsonArray weights = new JsonArray();
        for (JsonElement w : svc.getAsJsonArray("weights")) {
            JsonObject row = refItem("weight", "weight_id", Store.str(w.getAsJsonObject(), "weight_id")).deepCopy();
            row.addProperty("amount", Store.str(w.getAsJsonObject(), "amount"));
            weights.add(row);
        }
        s.add("weights", weights);
        JsonArray timings = new JsonArray();
        strings(svc.get("timings")).forEach(t -> timings.add(refItem("timing", "timing_id", t).deepCopy()));
        s.add("timings", timings);
        JsonObject first = timings.size() > 0 ? timings.get(0).getAsJsonObject() : new JsonObject();
        JsonObject last = timings.size() > 0 ? timings.get(timings.size() - 1).getAsJsonObject() : new JsonObject();
        s.addProperty("us_start_time", first(Store.str(svc, "us_start_time"), Store.str(first, "us_start_time")));
        s.addProperty("us_end_time", first(Store.str(svc, "us_end_time"), Store.str(last, "us_end_time")));
        if (!Store.str(svc, "as_name").isEmpty()) {
            s.add("additional_service", obj("as_id", Store.str(svc, "us_id"), "as_name", Store.str(svc, "as_name"), "as_amount", Store.str(svc, "as_amount")));
        }
        return s;
    }

    private static JsonObject holiday(Call call) {
        String id = first(call.str("holiday_id"), call.str("id"));
        return store().kind("holidays").first(h -> id.equals(Store.str(h, "holiday_id")) && call.userId().equals(Store.str(h, "user_id")));
    }

    /** A provider's off days and booked days as OffDaysData reads them. */
    private static JsonObject offDays(String userId) {
        JsonObject days = new JsonObject();
        days.add("off_days", offDaysMap(userId, null));
        days.add("booked_days", Bookings.bookedDays(userId, null, ""));
        return days;
    }

    /** off_days as SearchService reads it: holiday id -> timing id -> the days off, for the timings asked (all when null). */
    static JsonObject offDaysMap(String userId, List<String> timings) {
        JsonObject map = new JsonObject();
        for (JsonObject h : store().kind("holidays").where(h -> userId.equals(Store.str(h, "user_id")))) {
            JsonObject byTiming = new JsonObject();
            for (String t : strings(h.get("timings"))) {
                if (timings == null || timings.contains(t)) {
                    JsonArray days = new JsonArray();
                    days.add(obj("off_date", Store.str(h, "off_date"), "timing_id", t, "timing_name", Store.str(refItem("timing", "timing_id", t), "timing_name"),
                            "spec_id", Store.str(h, "holiday_id")));
                    byTiming.add(t, days);
                }
            }
            if (byTiming.size() > 0) {
                map.add(Store.str(h, "holiday_id"), byTiming);
            }
        }
        return map;
    }

    // ---- search

    private static JsonObject search(Call call) {
        JsonObject me = call.user();
        double lat = number(first(call.str("user_lat"), Store.str(me, "user_lat")));
        double lng = number(first(call.str("user_long"), Store.str(me, "user_long")));
        double radius = number(first(call.str("radius"), "20"));
        List<String> serviceIds = strings(call.info.get("service_id"));
        serviceIds.removeIf(String::isEmpty);
        List<String> categories = strings(call.info.get("category_id"));
        List<String> weightIds = strings(call.info.get("weight_id"));
        categories.remove("0");
        weightIds.remove("0");
        double from = number(first(call.str("start_price"), "0"));
        double to = call.str("end_price").isEmpty() ? Double.MAX_VALUE : number(call.str("end_price"));
        String name = call.str("business_name").toLowerCase();
        String forWhom = call.str("service_for");
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject sp : store().kind("providers").all()) {
            String id = Store.str(sp, "user_id");
            JsonObject u = user(id);
            // no radius asked (the filter's default "0"): as far as the provider says they go
            double reach = radius > 0 ? radius : number(first(Store.str(sp, "search_radius"), "20"));
            if (u == null || id.equals(call.userId()) || dist(lat, lng, sp) > reach) {
                continue;
            }
            if ("B".equals(forWhom) && !"B".equals(Store.str(sp, "type")) || "I".equals(forWhom) && "B".equals(Store.str(sp, "type"))) {
                continue;
            }
            String shown = "B".equals(Store.str(sp, "type")) ? Store.str(sp, "b_name") : Store.str(u, "displayname");
            if (!name.isEmpty() && !shown.toLowerCase().contains(name)) {
                continue;
            }
            JsonObject cheapest = null;
            for (JsonObject svc : store().kind("spservices").where(s -> id.equals(Store.str(s, "user_id")) && !"1".equals(Store.str(s, "service_onoff"))
                    && (serviceIds.isEmpty() || serviceIds.contains(Store.str(s, "service_id"))))) {
                List<String> cats = strings(svc.get("category"));
                if (!categories.isEmpty() && categories.stream().noneMatch(cats::contains)) {
                    continue;
                }
                for (JsonElement w : svc.getAsJsonArray("weights")) {
                    JsonObject weight = w.getAsJsonObject();
                    double amount = number(Store.str(weight, "amount"));
                    if ((weightIds.isEmpty() || weightIds.contains(Store.str(weight, "weight_id"))) && amount >= from && amount <= to
                            && (cheapest == null || amount < number(Store.str(cheapest, "amount")))) {
                        cheapest = refItem("weight", "weight_id", Store.str(weight, "weight_id")).deepCopy();
                        cheapest.addProperty("amount", Store.str(weight, "amount"));
                    }
                }
            }
            if (cheapest != null) {
                found.add(new JsonObject[]{sp, cheapest});
            }
        }
        String sort = call.str("sort_by");
        Comparator<JsonObject[]> order = "rating".equals(sort)
                ? Comparator.comparingDouble(f -> Double.parseDouble(Store.str(Bookings.reviewDetail(Store.str(f[0], "user_id"), ""), "rating_avg")))
                : "amount".equals(sort) ? Comparator.comparingDouble(f -> number(Store.str(f[1], "amount")))
                : Comparator.comparingDouble(f -> dist(lat, lng, f[0]));
        found.sort("desc".equals(call.str("by")) ? order.reversed() : order);
        int page = Math.max(1, call.num("page_no", 1));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            JsonObject s = searchService(found.get(i)[0], call.userId());
            s.getAsJsonObject("user_detals").addProperty("distance", miles(dist(lat, lng, found.get(i)[0])));
            s.add("min_price", found.get(i)[1]);
            result.add(s);
        }
        if (result.size() == 0) {
            return Backend.fail(201, "No service providers found near you");
        }
        JsonObject answer = ok("Service providers", "result", result);
        answer.getAsJsonObject("response").addProperty("next_pagination", found.size() > page * 10 ? 1 : 0);
        return answer;
    }

    /** Great-circle distance in miles. */
    static double dist(double lat, double lng, JsonObject sp) {
        double lat2 = number(Store.str(sp, "latitude")), lng2 = number(Store.str(sp, "longitude"));
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double dist(JsonObject me, String latKey, String lngKey, JsonObject sp) {
        return dist(number(Store.str(me, latKey)), number(Store.str(me, lngKey)), sp);
    }

    static String miles(double miles) {
        return String.format(Locale.US, "%.2f", miles);
    }

    // ---- helpers

    /** {"response":{"code":200,"message":message,key:value}}: the service callers read their keys inside response. */
    static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject answer = Backend.ok(message);
        answer.getAsJsonObject("response").add(key, value);
        return answer;
    }

    static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        put(o, pairs);
        return o;
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static void put(JsonObject o, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
    }

    /** The named members of a record, "" where absent. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, Store.str(from, key));
        }
        return o;
    }

    static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static List<String> nonEmpty(String... values) {
        List<String> list = new ArrayList<>();
        for (String v : values) {
            if (!v.isEmpty()) {
                list.add(v);
            }
        }
        return list;
    }

    /** A member that the app sends as an array, a JSON array in a string, or a comma list; [] when absent. */
    static JsonArray array(JsonObject from, String key) {
        JsonElement e = from.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        String text = e.getAsString().trim();
        if (text.startsWith("[")) {
            return JsonParser.parseString(text).getAsJsonArray();
        }
        return strings(text.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(text.split("\\s*,\\s*"))));
    }

    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return list;
        }
        if (!e.isJsonArray()) {
            JsonObject holder = new JsonObject();
            holder.add("v", e);
            e = array(holder, "v");
        }
        for (JsonElement item : e.getAsJsonArray()) {
            list.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
        }
        return list;
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(new JsonPrimitive(v)));
        return a;
    }

    /** The given member of each record in a list. */
    static JsonArray ids(JsonArray rows, String key) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(Store.str(r.getAsJsonObject(), key)));
        return a;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A date the app sends ("yyyy-MM-dd", or longer), as "yyyy-MM-dd". */
    static String date(String text) {
        return text.length() >= 10 && text.charAt(4) == '-' ? text.substring(0, 10) : text;
    }
}
