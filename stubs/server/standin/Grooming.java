/*
 * Stand-in for the app's REST backend (not the real one): grooming. A groomer is a provider
 * (their id is their user id) with grooming services (kind "gservices": one row a service and
 * pet category, with a price a weight) and packages ("gpackages"); customers put a pet's
 * services and packages in their cart ("cart") and order them for a time ("orders", paid as the
 * app sends it: cash); groomers are found near the place sent, in the order asked for; orders
 * are reviewed in "reviews".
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
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Grooming {

    private Grooming() {
    }

    public static void register(Backend backend) {
        backend.on("addgmrservices", call -> {
            if (provider(call.userId()) == null) {
                return Backend.fail(100, "You are not a service provider yet");
            }
            for (JsonElement e : array(call.info, "services")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject g = group(call.userId(), Store.str(s, "id_gservice"), Store.str(s, "gservice_name"), call.str("pet_type"));
                price(g, Store.str(s, "w_id"), Store.str(s, "price"), Store.str(s, "discount"));
            }
            return Backend.ok("Your service is added");
        });
        backend.on("updateserviceprice", call -> {
            for (JsonElement e : array(call.info, "services")) {
                JsonObject s = e.getAsJsonObject();
                if (s.has("id_gm_service")) {
                    JsonObject g = store().kind("gservices").get(Store.str(s, "id_gm_service"));
                    if (g != null && call.userId().equals(Store.str(g, "user_id"))) {
                        for (JsonElement w : g.getAsJsonArray("weights")) {
                            Services.put(w.getAsJsonObject(), "price", first(Store.str(s, "price"), "0"), "discount", first(Store.str(s, "discount"), "0"));
                        }
                    }
                } else {
                    JsonObject g = group(call.userId(), Store.str(s, "id_gservice"), Store.str(s, "gm_service_name"), Store.str(s, "pet_type"));
                    price(g, Store.str(s, "w_id"), Store.str(s, "price"), Store.str(s, "discount"));
                }
            }
            return Backend.ok("Your prices are updated");
        });
        backend.on("removeservice", call -> {
            JsonObject g = store().kind("gservices").get(call.str("id_gm_service"));
            if (g == null || !call.userId().equals(Store.str(g, "user_id"))) {
                return Backend.fail(201, "No such service");
            }
            List<String> weights = strings(array(call.info, "weight_ids"));
            JsonArray kept = new JsonArray();
            g.getAsJsonArray("weights").forEach(w -> {
                if (!weights.isEmpty() && !weights.contains(Store.str(w.getAsJsonObject(), "weight_id"))) {
                    kept.add(w);
                }
            });
            g.add("weights", kept);
            if (kept.size() == 0) {
                store().kind("gservices").remove(Store.str(g, "id_gm_service"));
            }
            return Backend.ok("The service is removed");
        });
        backend.on("myallservices", call -> {
            JsonObject result = new JsonObject();
            for (JsonObject g : services(call.userId(), call.str("cat_id"))) {
                JsonArray rows = new JsonArray();
                for (JsonElement w : g.getAsJsonArray("weights")) {
                    JsonObject row = pick(g, "id_gm_service", "id_gservice", "service_name");
                    String wid = Store.str(w.getAsJsonObject(), "weight_id");
                    Services.put(row, "price", Store.str(w.getAsJsonObject(), "price"), "discount", Store.str(w.getAsJsonObject(), "discount"),
                            "dis_start", "", "dis_ends", "", "id_gsv", wid, "id", wid, "category", Store.str(g, "category_id"),
                            "gsv_name", Store.str(Services.refItem("weight", "weight_id", wid), "weight_name"));
                    rows.add(row);
                }
                result.add(Store.str(g, "service_name"), rows);
            }
            return result.size() == 0 ? Backend.fail(201, "No services yet") : ok("Services", "result", result);
        });
        backend.on("viewpkgsrvclist", call -> {
            JsonArray rows = new JsonArray();
            services(call.userId(), call.str("category_id")).forEach(g -> rows.add(pick(g, "id_gservice", "service_name")));
            return rows.size() == 0 ? Backend.fail(201, "Add services first") : ok("Services", "result", rows);
        });
        backend.on("addpackage", call -> {
            if (provider(call.userId()) == null || array(call.info, "services").size() == 0) {
                return Backend.fail(100, "Choose the package's services");
            }
            String name = call.str("pkg_name");
            if (store().kind("gpackages").first(p -> call.userId().equals(Store.str(p, "user_id")) && name.equalsIgnoreCase(Store.str(p, "pkg_name"))) != null) {
                return Backend.fail(100, "You have a package with this name");
            }
            JsonObject p = obj("user_id", call.userId(), "pkg_name", name, "pkg_dis", call.str("pkg_dis"), "pkg_desc", call.str("pkg_desc"));
            p.add("services", named(call.userId(), array(call.info, "services")));
            store().kind("gpackages").add(p, "id_gm_pkg");
            return Backend.ok("Package added");
        });
        backend.on("updatepackage", call -> {
            JsonObject p = store().kind("gpackages").get(call.str("id_gm_pkg"));
            if (p == null || !call.userId().equals(Store.str(p, "user_id"))) {
                return Backend.fail(201, "No such package");
            }
            Services.put(p, "pkg_name", call.str("pkg_name"), "pkg_dis", call.str("pkg_dis"), "pkg_desc", call.str("pkg_desc"));
            List<String> gone = strings(array(call.info, "delete_service"));
            JsonArray kept = new JsonArray();
            p.getAsJsonArray("services").forEach(s -> {
                if (!gone.contains(Store.str(s.getAsJsonObject(), "id_gservice"))) {
                    kept.add(s);
                }
            });
            named(call.userId(), array(call.info, "add_service")).forEach(kept::add);
            p.add("services", kept);
            return Backend.ok("Package updated");
        });
        backend.on("getAllGroomers", call -> {
            double lat = number(call.str("user_lat")), lng = number(call.str("user_long"));
            double radius = number(call.str("radius"));
            List<String> cats = strings(array(call.info, "cat_id"));
            List<String> weights = strings(array(call.info, "w_id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject sp : store().kind("providers").all()) {
                String id = Store.str(sp, "user_id");
                double miles = Services.dist(lat, lng, sp);
                if (!id.equals(call.userId()) && (radius <= 0 || miles <= radius) && store().kind("gservices").first(g -> id.equals(Store.str(g, "user_id"))
                        && (cats.isEmpty() || cats.contains(Store.str(g, "category_id"))) && (weights.isEmpty() || hasWeight(g, weights))) != null) {
                    found.add(sp);
                }
            }
            String sort = call.str("sort_by");
            Comparator<JsonObject> order = "rating".equals(sort)
                    ? Comparator.comparingDouble(sp -> number(Store.str(Bookings.reviewDetail(Store.str(sp, "user_id"), ""), "rating_avg")))
                    : "amount".equals(sort) ? Comparator.comparingDouble(sp -> cheapest(Store.str(sp, "user_id")))
                    : Comparator.comparingDouble(sp -> Services.dist(lat, lng, sp));
            found.sort("desc".equals(call.str("by")) ? order.reversed() : order);
            JsonArray all = new JsonArray();
            found.forEach(sp -> all.add(groomer(sp, call.userId(), lat, lng)));
            JsonArray rows = Bookings.page(all, call.num("page_no", 1));
            return rows.size() == 0 ? Backend.fail(201, "No groomers near you") : ok("Groomers", "result", rows);
        });
        backend.on("groomerById", call -> {
            JsonObject sp = provider(call.str("g_id"));
            if (sp == null) {
                return Backend.fail(201, "No such groomer");
            }
            return ok("Groomer", "result", detail(sp, call));
        });
        backend.on("addCart", call -> {
            JsonObject pet = store().kind("pets").get(call.str("pet_id"));
            JsonObject g = store().kind("gservices").get(call.str("service_id"));
            JsonObject p = store().kind("gpackages").get(call.str("pkg_id"));
            String groomer = g != null ? Store.str(g, "user_id") : Store.str(p, "user_id");
            if (pet == null || g == null && p == null || groomer.equals(call.userId())) {
                return Backend.fail(100, "Choose a pet and a service");
            }
            if (store().kind("cart").first(c -> call.userId().equals(Store.str(c, "user_id")) && !groomer.equals(Store.str(c, "g_id"))) != null) {
                return Backend.fail(100, "Your cart holds another groomer's services");
            }
            store().kind("cart").add(obj("user_id", call.userId(), "g_id", groomer, "pet_id", call.str("pet_id"),
                    "id_gm_service", g == null ? "" : call.str("service_id"), "id_gm_pkg", p == null ? "" : call.str("pkg_id")), "id_cart");
            JsonObject answer = Backend.ok("Added to your cart");
            answer.getAsJsonObject("response").addProperty("result", "Added to your cart");
            return answer;
        });
        backend.on("deleteCart", call -> {
            Store.Kind cart = store().kind("cart");
            if ("0".equals(call.str("cart_id"))) {
                cart.where(c -> call.userId().equals(Store.str(c, "user_id"))).forEach(c -> cart.remove(Store.str(c, "id_cart")));
                return Backend.ok("Your cart is cleared");
            }
            JsonObject c = cart.get(call.str("cart_id"));
            if (c == null || !call.userId().equals(Store.str(c, "user_id"))) {
                return Backend.fail(201, "No such item");
            }
            store().kind("cart").remove(Store.str(c, "id_cart"));
            return Backend.ok("Removed from your cart");
        });
        backend.on("viewCart", call -> {
            List<JsonObject> items = store().kind("cart").where(c -> call.userId().equals(Store.str(c, "user_id")));
            if (items.isEmpty()) {
                return Backend.fail(201, "Your cart is empty");
            }
            double total = 0;
            JsonArray pets = petItems(items);
            for (JsonElement pet : pets) {
                for (String list : new String[]{"services", "packages"}) {
                    for (JsonElement item : pet.getAsJsonObject().getAsJsonObject("data").getAsJsonArray(list)) {
                        // a package's price has its discount taken off already; a service's discount is a percentage
                        double price = number(Store.str(item.getAsJsonObject(), "price"));
                        total += list.equals("packages") ? price : price - price * number(Store.str(item.getAsJsonObject(), "discount")) / 100;
                    }
                }
            }
            JsonObject answer = ok("Cart", "result", pets);
            String sum = String.format(Locale.US, "%.2f", total);
            answer.getAsJsonObject("response").add("amt_taxes", obj("tax", "0", "afterTax", sum, "tax_percent", "0", "extra_tax", "0", "total_amount", sum, "discount_amount", "0"));
            answer.getAsJsonObject("response").add("currency_detail", currency(provider(Store.str(items.get(0), "g_id"))));
            return answer;
        });
        backend.on("applycoupon", call -> {
            JsonObject c = store().kind("cart").first(i -> call.userId().equals(Store.str(i, "user_id")));
            String groomer = Store.str(c, "g_id");
            String code = call.str("code").toUpperCase(Locale.US);
            JsonObject coupon = store().kind("coupons").first(o -> groomer.equals(Store.str(o, "user_id")) && code.equals(Store.str(o, "promo_code")));
            String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            if (coupon == null || !Store.str(coupon, "end_date").isEmpty() && Store.str(coupon, "end_date").compareTo(today) < 0) {
                return Backend.fail(100, "This code is not valid");
            }
            return ok("The code is applied", "result", Business.coupon(coupon));
        });
        backend.on("addOrder", call -> {
            String groomer = call.str("g_id");
            if (provider(groomer) == null || array(call.info, "data").size() == 0) {
                return Backend.fail(100, "Your cart is empty");
            }
            JsonObject order = obj("user_id", call.userId(), "id_groomer", groomer, "request", "P", "canceled", "0", "added_time", Bookings.now(), "payment", "cash");
            for (String key : call.info.keySet()) {
                order.add(key, call.info.get(key).deepCopy());
            }
            store().kind("orders").add(order, "order_id");
            JsonObject answer = Backend.ok("Your grooming is booked");
            answer.getAsJsonObject("response").addProperty("booking_id", Store.str(order, "order_id"));
            return answer;
        });
        backend.on("newgetbookingbyId", call -> {
            JsonObject order = store().kind("orders").get(call.str("booking_id"));
            if (order == null || !call.userId().equals(Store.str(order, "user_id")) && !Business.manages(call.userId(), Store.str(order, "id_groomer"))) {
                return Backend.fail(201, "No such booking");
            }
            return ok("Booking", "result", order(order, call.userId()));
        });
        backend.on("cancelBooking", call -> {
            JsonObject order = store().kind("orders").get(call.str("order_id"));
            if (order == null || !call.userId().equals(Store.str(order, "user_id")) && !Business.manages(call.userId(), Store.str(order, "id_groomer"))) {
                return Backend.fail(201, "No such booking");
            }
            Services.put(order, "request", "CA", "canceled", "1", "cancel_reason", call.str("reason"), "canceled_by", call.userId().equals(Store.str(order, "user_id")) ? "U" : "G");
            return Backend.ok("The booking is cancelled");
        });
        backend.on("addReview", call -> {
            JsonObject order = store().kind("orders").get(call.str("order_id"));
            if (order == null || !call.userId().equals(Store.str(order, "user_id"))) {
                return Backend.fail(100, "You can't review this booking");
            }
            store().kind("reviews").add(obj("user_id", first(call.str("g_id"), Store.str(order, "id_groomer")), "userid", call.userId(), "order_id", call.str("order_id"),
                    "booking_id", "", "service_id", "6", "rating", call.str("rating"), "review", call.str("review"), "added_date", Bookings.now(), "reply_text", "", "reply_by_id", ""), "r_r_id");
            return Backend.ok("Thank you for your review");
        });
        backend.on("editReview", call -> {
            JsonObject r = store().kind("reviews").get(call.str("review_id"));
            if (r == null || !call.userId().equals(Store.str(r, "userid"))) {
                return Backend.fail(201, "No such review");
            }
            Services.put(r, "rating", call.str("rating"), "review", call.str("review"));
            return Backend.ok("Your review is updated");
        });
        backend.on("viewRewviewRating", call -> {
            JsonArray rows = Bookings.page(Bookings.reviewDetail(call.str("g_id"), call.userId()).getAsJsonArray("reviews"), call.num("page_no", 1));
            return rows.size() == 0 ? Backend.fail(201, "No reviews yet") : ok("Reviews", "result", rows);
        });
    }

    // ---- services and packages

    /** The groomer's service for a pet category (the app sends "Dog" or "Cat", or the id), made when new. */
    private static JsonObject group(String userId, String serviceId, String name, String petType) {
        String category = petType.toLowerCase(Locale.US).startsWith("c") || "2".equals(petType) ? "2" : "1";
        String id = serviceId.isEmpty() || "0".equals(serviceId) ? "" : serviceId;
        JsonObject g = store().kind("gservices").first(s -> userId.equals(Store.str(s, "user_id")) && category.equals(Store.str(s, "category_id"))
                && (id.isEmpty() ? name.equalsIgnoreCase(Store.str(s, "service_name")) : id.equals(Store.str(s, "id_gservice"))));
        if (g == null) {
            JsonObject same = store().kind("gservices").first(s -> id.isEmpty() ? name.equalsIgnoreCase(Store.str(s, "service_name")) : id.equals(Store.str(s, "id_gservice")));
            g = obj("user_id", userId, "category_id", category, "service_name", same != null ? Store.str(same, "service_name") : name);
            g.add("weights", new JsonArray());
            store().kind("gservices").add(g, "id_gm_service");
            g.addProperty("id_gservice", same != null ? Store.str(same, "id_gservice") : Store.str(g, "id_gm_service"));
        }
        return g;
    }

    private static void price(JsonObject g, String weightId, String price, String discount) {
        JsonArray weights = g.getAsJsonArray("weights");
        for (int i = weights.size() - 1; i >= 0; i--) {
            if (weightId.equals(Store.str(weights.get(i).getAsJsonObject(), "weight_id"))) {
                weights.remove(i);
            }
        }
        // kept as numbers, as the lists parse them: no discount is 0
        weights.add(obj("weight_id", weightId, "price", first(price, "0"), "discount", first(discount, "0")));
    }

    private static List<JsonObject> services(String userId, String category) {
        return store().kind("gservices").where(g -> userId.equals(Store.str(g, "user_id")) && (category.isEmpty() || category.equals(Store.str(g, "category_id"))));
    }

    /** A groomer's lowest service price, by which the groomer list sorts on "amount". */
    private static double cheapest(String userId) {
        double low = Double.MAX_VALUE;
        for (JsonObject g : services(userId, "")) {
            for (JsonElement w : g.getAsJsonArray("weights")) {
                low = Math.min(low, number(Store.str(w.getAsJsonObject(), "price")));
            }
        }
        return low;
    }

    private static boolean hasWeight(JsonObject g, List<String> weights) {
        return strings(Services.ids(g.getAsJsonArray("weights"), "weight_id")).stream().anyMatch(weights::contains);
    }

    /** Package services as sent (by id, or by name for a new one), with their names. */
    private static JsonArray named(String userId, JsonArray sent) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject s = e.getAsJsonObject();
            JsonObject g = store().kind("gservices").first(x -> userId.equals(Store.str(x, "user_id")) && Store.str(s, "id_gservice").equals(Store.str(x, "id_gservice")));
            rows.add(obj("id_gservice", Store.str(s, "id_gservice"), "service_name", first(Store.str(s, "service_name"), Store.str(g, "service_name"))));
        }
        return rows;
    }

    private static double packagePrice(JsonObject p, String weightId) {
        double sum = 0;
        for (JsonElement s : p.getAsJsonArray("services")) {
            JsonObject g = store().kind("gservices").first(x -> Store.str(p, "user_id").equals(Store.str(x, "user_id"))
                    && Store.str(s.getAsJsonObject(), "id_gservice").equals(Store.str(x, "id_gservice")));
            if (g != null) {
                for (JsonElement w : g.getAsJsonArray("weights")) {
                    if (weightId.isEmpty() || weightId.equals(Store.str(w.getAsJsonObject(), "weight_id"))) {
                        sum += number(Store.str(w.getAsJsonObject(), "price"));
                        break;
                    }
                }
            }
        }
        return sum;
    }

    // ---- what the app reads

    private static JsonObject currency(JsonObject sp) {
        JsonObject c = Services.currency(Store.str(sp, "currency_id"));
        return c == null ? Services.currency("1").deepCopy() : c.deepCopy();
    }

    /** A groomer as GroomersData reads them. */
    private static JsonObject groomer(JsonObject sp, String viewer, double lat, double lng) {
        JsonObject p = Services.profile(sp, viewer);
        JsonObject g = pick(p, "user_id", "is_business", "business_name", "business_desc", "business_profile", "displayname", "profile_thumb_img", "location", "currency_symbol");
        JsonObject reviews = Bookings.reviewDetail(Store.str(sp, "user_id"), viewer);
        Services.put(g, "id_groomer", Store.str(sp, "user_id"), "gmr_img_thumb", Store.str(p, "business_profile"), "distance", String.format(Locale.US, "%.2f", Services.dist(lat, lng, sp)),
                "g_rating", Store.str(reviews, "rating_avg"), "g_review", Store.str(reviews, "review_total"), "total_rating", Store.str(reviews, "rating_avg"));
        g.addProperty("business_follow", Business.follows(viewer, Store.str(sp, "user_id")) ? 1 : 0);
        g.add("g_timeline", sp.get("timeline").deepCopy());
        return g;
    }

    /** A groomer's page as GroomerDetailData reads it: services and packages for the pet's weight and category. */
    private static JsonObject detail(JsonObject sp, Call call) {
        String id = Store.str(sp, "user_id");
        String weight = call.str("w_id");
        List<JsonObject> cart = store().kind("cart").where(c -> call.userId().equals(Store.str(c, "user_id")));
        JsonArray services = new JsonArray();
        for (JsonObject g : services(id, call.str("cat_id"))) {
            for (JsonElement w : g.getAsJsonArray("weights")) {
                String wid = Store.str(w.getAsJsonObject(), "weight_id");
                if (!weight.isEmpty() && !weight.equals(wid)) {
                    continue;
                }
                JsonObject row = pick(g, "id_gm_service", "service_name", "category_id", "id_gservice");
                JsonObject in = cart.stream().filter(c -> Store.str(g, "id_gm_service").equals(Store.str(c, "id_gm_service"))).findFirst().orElse(null);
                Services.put(row, "price", Store.str(w.getAsJsonObject(), "price"), "discount", Store.str(w.getAsJsonObject(), "discount"), "dis_start", "", "dis_ends", "",
                        "weight_id", wid, "weight_name", Store.str(Services.refItem("weight", "weight_id", wid), "weight_name"),
                        "category_name", "2".equals(Store.str(g, "category_id")) ? "Cats" : "Dogs", "cartId", Store.str(in, "id_cart"));
                row.addProperty("isAdded", in != null);
                services.add(row);
            }
        }
        JsonArray packages = new JsonArray();
        for (JsonObject p : store().kind("gpackages").where(p -> id.equals(Store.str(p, "user_id")))) {
            JsonObject row = pick(p, "id_gm_pkg", "pkg_name", "pkg_dis", "pkg_desc");
            double price = packagePrice(p, weight);
            double off = number(Store.str(p, "pkg_dis"));
            JsonObject in = cart.stream().filter(c -> Store.str(p, "id_gm_pkg").equals(Store.str(c, "id_gm_pkg"))).findFirst().orElse(null);
            Services.put(row, "price", String.format(Locale.US, "%.2f", price), "total_price", String.format(Locale.US, "%.2f", price - price * off / 100), "cartId", Store.str(in, "id_cart"));
            row.addProperty("isAdded", in != null);
            JsonArray names = new JsonArray();
            p.getAsJsonArray("services").forEach(s -> names.add(Store.str(s.getAsJsonObject(), "service_name")));
            row.add("pkg_services", names);
            row.add("services", names.deepCopy());
            packages.add(row);
        }
        JsonObject details = new JsonObject();
        details.add("services", services);
        details.add("packages", packages);
        JsonObject d = new JsonObject();
        d.add("grm_detail", groomer(sp, call.userId(), number(call.str("user_lat")), number(call.str("user_long"))));
        d.add("details", details);
        JsonArray off = new JsonArray();
        store().kind("holidays").where(h -> id.equals(Store.str(h, "user_id"))).forEach(h -> off.add(obj("date_start_off", Store.str(h, "off_date"), "date_end_off", Store.str(h, "off_date"))));
        d.add("offdays", off);
        d.add("timing", timing(id));
        return d;
    }

    /** Bookable times a day ("HH:mm", as the time list parses them), hourly from the business hours' opening to closing. */
    private static JsonObject timing(String id) {
        JsonObject days = new JsonObject();
        SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.US);
        for (JsonElement e : Business.timeSlots(id)) {
            JsonObject slot = e.getAsJsonObject();
            String day = Store.str(slot, "day");
            JsonArray times = new JsonArray();
            if (!"0".equals(Store.str(slot, "day_status")) && !"false".equals(Store.str(slot, "day_status"))) {
                for (JsonElement t : array(slot, day)) {
                    Date open = time(Store.str(t.getAsJsonObject(), "Startdate")), close = time(Store.str(t.getAsJsonObject(), "Enddate"));
                    if (open != null && close != null) {
                        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
                        from.setTime(open);
                        to.setTime(close);
                        for (; from.before(to); from.add(Calendar.HOUR_OF_DAY, 1)) {
                            times.add(out.format(from.getTime()));
                        }
                    }
                }
            }
            days.add(day, times);
        }
        return days;
    }

    private static Date time(String text) {
        for (String pattern : new String[]{"hh:mm a", "HH:mm:ss", "HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (Exception e) {
                // the next pattern
            }
        }
        return null;
    }

    /** Cart or order items by pet, as CartData reads them. */
    private static JsonArray petItems(List<JsonObject> items) {
        Map<String, JsonObject> pets = new LinkedHashMap<>();
        for (JsonObject item : items) {
            String petId = Store.str(item, "pet_id");
            JsonObject row = pets.get(petId);
            JsonObject pet = store().kind("pets").get(petId);
            if (row == null) {
                row = pick(pet, "displayname", "petname", "profile_img", "weight_id", "weight_name");
                Services.put(row, "pet_id", petId, "profile_thumb_img", first(Store.str(pet, "profile_thumb_img"), Store.str(pet, "profile_img")));
                JsonObject groomer = user(Store.str(item, "g_id"));
                JsonObject data = new JsonObject();
                data.add("g_detail", obj("g_id", Store.str(item, "g_id"), "fname", Store.str(groomer, "displayname"), "lname", "",
                        "gmr_img", Store.str(groomer, "business_profile"), "gmr_img_thumb", Store.str(groomer, "business_profile")));
                data.add("services", new JsonArray());
                data.add("packages", new JsonArray());
                row.add("data", data);
                pets.put(petId, row);
            }
            JsonObject currency = currency(provider(Store.str(item, "g_id")));
            JsonObject line = obj("gm_id", Store.str(item, "g_id"), "id_cart", Store.str(item, "id_cart"), "currency_symbol", Store.str(currency, "currency_symbol"),
                    "currency_name", Store.str(currency, "currency_name"), "currency_code", Store.str(currency, "currency_code"), "dis_start", "", "dis_ends", "");
            JsonObject g = store().kind("gservices").get(Store.str(item, "id_gm_service"));
            JsonObject p = store().kind("gpackages").get(Store.str(item, "id_gm_pkg"));
            if (g != null) {
                String weight = Store.str(pet, "weight_id");
                for (JsonElement w : g.getAsJsonArray("weights")) {
                    if (weight.isEmpty() || weight.equals(Store.str(w.getAsJsonObject(), "weight_id"))) {
                        Services.put(line, "price", Store.str(w.getAsJsonObject(), "price"), "discount", Store.str(w.getAsJsonObject(), "discount"));
                        break;
                    }
                }
                Services.put(line, "id_gm_service", Store.str(g, "id_gm_service"), "service_name", Store.str(g, "service_name"));
                line.addProperty("isPackage", false);
                row.getAsJsonObject("data").getAsJsonArray("services").add(line);
            } else if (p != null) {
                double price = packagePrice(p, Store.str(pet, "weight_id"));
                String total = String.format(Locale.US, "%.2f", price - price * number(Store.str(p, "pkg_dis")) / 100);
                Services.put(line, "id_gm_pkg", Store.str(p, "id_gm_pkg"), "pkg_name", Store.str(p, "pkg_name"), "pkg_dis", Store.str(p, "pkg_dis"),
                        "total_price", total, "price", total, "service_name", Store.str(p, "pkg_name"));
                JsonArray names = new JsonArray();
                p.getAsJsonArray("services").forEach(s -> names.add(Store.str(s.getAsJsonObject(), "service_name")));
                line.add("pkg_services", names);
                line.addProperty("isPackage", true);
                row.getAsJsonObject("data").getAsJsonArray("packages").add(line);
            }
        }
        JsonArray rows = new JsonArray();
        pets.values().forEach(rows::add);
        return rows;
    }

    /** An order as GroomingBookingDetailData reads it. */
    private static JsonObject order(JsonObject order, String viewer) {
        JsonObject d = pick(order, "discount", "after_discount", "b_datetime", "added_time", "id_groomer", "order_id", "total_amount", "canceled",
                "payment", "canceled_by", "cancel_reason", "request");
        Services.put(d, "b_id", Store.str(order, "order_id"), "tax", "0", "tax_percent", "0", "extra_tax", "0", "refunded", "0");
        JsonElement card = order.get("card_id");
        d.add("card_id", card != null && card.isJsonObject() ? card.deepCopy() : obj("mode", "cash"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array(order, "data")) {
            JsonObject item = e.getAsJsonObject();
            items.add(obj("g_id", Store.str(order, "id_groomer"), "pet_id", Store.str(item, "pet_id"), "id_gm_service", Store.str(item, "service_id"),
                    "id_gm_pkg", Store.str(item, "pkg_id"), "id_cart", ""));
        }
        JsonObject v = new JsonObject();
        v.add("booked_detail", d);
        JsonObject sp = provider(Store.str(order, "id_groomer"));
        JsonObject me = user(viewer);
        v.add("service_userdetails", sp == null ? new JsonObject() : groomer(sp, viewer, number(Store.str(me, "user_lat")), number(Store.str(me, "user_long"))));
        v.add("pet_detail", petItems(items));
        JsonArray reviewed = new JsonArray();
        store().kind("reviews").where(r -> Store.str(order, "order_id").equals(Store.str(r, "order_id"))).forEach(r -> reviewed.add(Bookings.review(r, viewer)));
        v.add("is_reviewed", reviewed);
        return v;
    }
}
