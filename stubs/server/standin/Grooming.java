/*
 * Stand-in for the app's REST backend (not the real one): grooming (the literal
 * .../api/v3/grooming/getResponse hosts and Service_URL): a groomer's priced services and
 * packages, the search for groomers near a place, a customer's cart, orders, their cancelling and
 * reviews. A groomer is a provider of the services area: its profile in kind "providers" (business
 * id = the owner's user id; team members in "team"), business hours in "timeslots", off days in
 * "holidays", follows in "follows" (kind "B"), coupons in "coupons"; grooming reviews go to kind
 * "reviews" beside the services area's, with order_id in place of booking_id. Kept here:
 * "gmservices" (one row a service, pet type and weight, id_gm_service; the rows of one service
 * share id_gservice), "gmpackages" (services listed by id_gservice), "gmcart" (a customer's cart
 * lines) and "gmorders". Weight names and currencies come from the services area's
 * stubs/server/services.json. Payments stay as the app sends them (cash).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Grooming {

    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static JsonObject ref;

    private Grooming() {
    }

    public static void register(Backend backend) {
        Store store = StandIns.store;
        Store.Kind rows = store.kind("gmservices");
        Store.Kind packages = store.kind("gmpackages");
        Store.Kind cart = store.kind("gmcart");
        Store.Kind orders = store.kind("gmorders");
        ref = null;

        // ---- the groomer's services and packages
        backend.on("myallservices", call -> {
            JsonObject result = new JsonObject();
            for (JsonObject r : services(business(call.userId()), call.str("cat_id"), "")) {
                if (!result.has(str(r, "service_name"))) {
                    result.add(str(r, "service_name"), new JsonArray());
                }
                JsonObject row = pick(r, "id_gm_service", "price", "discount", "dis_start", "dis_ends", "id_gservice", "service_name");
                put(row, "id_gsv", str(r, "weight_id"), "gsv_name", weightName(str(r, "weight_id")), "id", str(r, "id_gm_service"), "category", str(r, "category_id"));
                result.getAsJsonArray(str(r, "service_name")).add(row);
            }
            return result.size() == 0 ? Backend.fail(201, "You have no grooming services yet") : ok("Your services", "result", result);
        });
        backend.on("addgmrservices", call -> saveServices(call, call.str("pet_type")));
        backend.on("updateserviceprice", call -> saveServices(call, null));
        backend.on("removeservice", call -> {
            JsonObject r = rows.get(call.str("id_gm_service"));
            if (r == null || !str(r, "user_id").equals(business(call.userId()))) {
                return Backend.fail(201, "No such service");
            }
            List<String> weights = strings(call.info.get("weight_ids"));
            weights.remove("");
            for (JsonObject same : group(r)) {
                if (weights.isEmpty() || weights.contains(str(same, "weight_id"))) {
                    rows.remove(str(same, "id_gm_service"));
                }
            }
            return Backend.ok(weights.isEmpty() ? "The service is removed" : "The price is removed");
        });
        backend.on("viewpkgsrvclist", call -> {
            JsonArray result = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject r : services(business(call.userId()), call.str("category_id"), "")) {
                if (!seen.contains(str(r, "id_gservice"))) {
                    seen.add(str(r, "id_gservice"));
                    result.add(pick(r, "id_gservice", "service_name"));
                }
            }
            return result.size() == 0 ? Backend.fail(201, "Add grooming services first") : ok("Services", "result", result);
        });
        backend.on("addpackage", call -> savePackage(call, null));
        backend.on("updatepackage", call -> {
            JsonObject p = packages.get(call.str("id_gm_pkg"));
            return p == null || !str(p, "user_id").equals(business(call.userId())) ? Backend.fail(201, "No such package") : savePackage(call, p);
        });

        // ---- customers: groomers near a place, a groomer's page
        backend.on("getAllGroomers", call -> {
            List<String> weights = strings(call.info.get("w_id"));
            List<String> pets = strings(call.info.get("cat_id"));
            double lat = number(call.str("user_lat")), lng = number(call.str("user_long"));
            double radius = call.str("radius").isEmpty() ? Double.MAX_VALUE : number(call.str("radius"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject sp : store.kind("providers").all()) {
                String id = str(sp, "user_id");
                if (!id.equals(call.userId()) && miles(lat, lng, sp) <= radius && rows.first(r -> id.equals(str(r, "user_id"))
                        && (weights.isEmpty() || weights.contains(str(r, "weight_id"))) && (pets.isEmpty() || pets.contains(str(r, "category_id")))) != null) {
                    found.add(sp);
                }
            }
            found.sort(Comparator.comparingDouble(sp -> miles(lat, lng, sp)));
            int page = Math.max(1, call.num("page_no", 1));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
                result.add(groomer(found.get(i), call));
            }
            return result.size() == 0 ? Backend.fail(201, "No groomers found near you") : ok("Groomers", "result", result);
        });
        backend.on("groomerById", call -> {
            String id = call.str("g_id");
            JsonObject sp = provider(id);
            if (sp == null) {
                return Backend.fail(201, "No such groomer");
            }
            JsonObject result = new JsonObject();
            result.add("grm_detail", groomer(sp, call));
            JsonArray off = new JsonArray();
            store.kind("holidays").where(h -> id.equals(str(h, "user_id")))
                    .forEach(h -> off.add(obj("date_start_off", str(h, "off_date"), "date_end_off", str(h, "off_date"))));
            result.add("offdays", off);
            JsonObject details = new JsonObject();
            JsonArray services = new JsonArray();
            for (JsonObject r : services(id, call.str("cat_id"), call.str("w_id"))) {
                JsonObject row = pick(r, "id_gm_service", "price", "discount", "dis_start", "dis_ends", "service_name", "weight_id", "category_id", "id_gservice");
                put(row, "weight_name", weightName(str(r, "weight_id")), "category_name", "2".equals(str(r, "category_id")) ? "Cat" : "Dog");
                services.add(row);
            }
            details.add("services", services);
            JsonArray pkgs = new JsonArray();
            packages.where(p -> id.equals(str(p, "user_id")) && (call.str("cat_id").isEmpty() || call.str("cat_id").equals(str(p, "category_id"))))
                    .forEach(p -> pkgs.add(pkg(p, call.str("w_id"))));
            details.add("packages", pkgs);
            result.add("details", details);
            result.add("timing", timing(id));
            return ok("Groomer", "result", result);
        });

        // ---- the cart
        backend.on("addCart", call -> {
            JsonObject line = obj("user_id", call.userId(), "pet_id", call.str("pet_id"));
            JsonObject item = "0".equals(call.str("pkg_id")) ? rows.get(call.str("service_id")) : packages.get(call.str("pkg_id"));
            if (item == null || call.str("pet_id").isEmpty()) {
                return Backend.fail(201, "No such service");
            }
            line.addProperty(item.has("id_gm_pkg") ? "id_gm_pkg" : "id_gm_service", str(item, item.has("id_gm_pkg") ? "id_gm_pkg" : "id_gm_service"));
            line.addProperty("g_id", str(item, "user_id"));
            List<JsonObject> mine = cart.where(c -> call.userId().equals(str(c, "user_id")));
            if (mine.stream().anyMatch(c -> !str(c, "g_id").equals(str(line, "g_id")))) {
                return Backend.fail(201, "Your cart holds another groomer's services: book or remove them first");
            }
            if (mine.stream().anyMatch(c -> str(c, "pet_id").equals(str(line, "pet_id")) && str(c, "id_gm_service").equals(str(line, "id_gm_service"))
                    && str(c, "id_gm_pkg").equals(str(line, "id_gm_pkg")))) {
                return Backend.fail(201, "This is in your cart already");
            }
            cart.add(line, "id_cart");
            return ok("Added", "result", "Added to your cart");
        });
        backend.on("deleteCart", call -> {
            List<JsonObject> gone = cart.where(c -> call.userId().equals(str(c, "user_id"))
                    && ("0".equals(call.str("cart_id")) || call.str("cart_id").equals(str(c, "id_cart"))));
            gone.forEach(c -> cart.remove(str(c, "id_cart")));
            return gone.isEmpty() ? Backend.fail(201, "No such cart item") : ok("Removed", "result", "Removed from your cart");
        });
        backend.on("viewCart", call -> {
            JsonObject mine = cart(cart.where(c -> call.userId().equals(str(c, "user_id"))));
            JsonObject answer = Backend.ok(mine.getAsJsonArray("result").size() == 0 ? "Your cart is empty" : "Your cart");
            mine.keySet().forEach(key -> answer.getAsJsonObject("response").add(key, mine.get(key)));
            return answer;
        });
        backend.on("applycoupon", call -> {
            JsonObject line = cart.first(c -> call.userId().equals(str(c, "user_id")));
            String now = utc(new Date());
            JsonObject c = store.kind("coupons").first(o -> call.str("code").equalsIgnoreCase(str(o, "promo_code")) && !"0".equals(str(o, "c_status"))
                    && (line == null || str(line, "g_id").equals(str(o, "user_id"))));
            if (c == null || !str(c, "start_date").isEmpty() && now.compareTo(str(c, "start_date")) < 0
                    || !str(c, "end_date").isEmpty() && now.compareTo(str(c, "end_date")) > 0) {
                return Backend.fail(201, "This code is not valid");
            }
            JsonObject coupon = pick(c, "p_c_id", "amount", "promo_code", "c_type", "start_date", "end_date", "service_ids", "c_limit", "c_status",
                    "createdBy", "created_on", "downtime", "promo_desc", "notify_date", "notify_new_users", "number_of_user");
            put(coupon, "is_for", str(c, "notify_new_users"), "user_ids", "");
            return ok("The code is applied", "result", coupon);
        });

        // ---- orders
        backend.on("addOrder", call -> {
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : array(call.info, "data")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject line = obj("pet_id", str(d, "pet_id"), "g_id", call.str("g_id"));
                line.addProperty(d.has("pkg_id") ? "id_gm_pkg" : "id_gm_service", str(d, d.has("pkg_id") ? "pkg_id" : "service_id"));
                lines.add(line);
            }
            JsonObject booked = cart(lines);
            if (provider(call.str("g_id")) == null || booked.getAsJsonArray("result").size() == 0 || call.str("b_datetime").isEmpty()) {
                return Backend.fail(201, "Choose a groomer's services, a day and a time");
            }
            double total = number(str(booked.getAsJsonObject("amt_taxes"), "total_amount"));
            JsonObject coupon = store.kind("coupons").get(call.str("coupon_id"));
            double off = coupon == null || !call.str("g_id").equals(str(coupon, "user_id")) ? 0
                    : "P".equals(str(coupon, "c_type")) ? total * number(str(coupon, "amount")) / 100 : Math.min(total, number(str(coupon, "amount")));
            JsonObject card = call.info.has("card_id") && call.info.get("card_id").isJsonObject() ? call.info.getAsJsonObject("card_id") : new JsonObject();
            JsonObject o = obj("user_id", call.userId(), "id_groomer", call.str("g_id"), "b_datetime", serverTime(call.str("b_datetime"), call.str("timezone")),
                    "added_time", utc(new Date()), "total_amount", money(total), "discount", money(off), "after_discount", money(total - off),
                    "coupon_id", coupon == null ? "" : call.str("coupon_id"), "payment", str(card, "mode"), "request", "P", "canceled", "0",
                    "canceled_by", "", "cancel_reason", "", "refunded", "0", "tax", "0.00", "tax_percent", "0", "extra_tax", "0.00", "timezone", call.str("timezone"));
            o.add("card_id", card);
            o.add("pet_detail", booked.get("result"));
            String id = orders.add(o, "order_id");
            o.addProperty("b_id", "GR" + (1000 + Integer.parseInt(id)));
            JsonObject answer = Backend.ok("Your grooming is booked: order " + str(o, "b_id"));
            answer.getAsJsonObject("response").addProperty("booking_id", id);
            return answer;
        });
        backend.on("newgetbookingbyId", call -> {
            JsonObject o = orders.get(call.str("booking_id"));
            if (o == null || !call.userId().equals(str(o, "user_id")) && !str(o, "id_groomer").equals(business(call.userId()))) {
                return Backend.fail(201, "No such booking");
            }
            JsonObject result = new JsonObject();
            JsonObject order = o.deepCopy();
            order.remove("pet_detail");
            result.add("booked_detail", order);
            result.add("service_userdetails", groomer(provider(str(o, "id_groomer")), call));
            result.add("pet_detail", o.get("pet_detail").deepCopy());
            JsonArray reviewed = new JsonArray();
            store.kind("reviews").where(r -> str(o, "order_id").equals(str(r, "order_id"))).forEach(r -> reviewed.add(review(r, call.userId())));
            result.add("is_reviewed", reviewed);
            return ok("Booking", "result", result);
        });
        backend.on("cancelBooking", call -> {
            JsonObject o = orders.get(call.str("order_id"));
            if (o == null || !call.userId().equals(str(o, "user_id")) && !str(o, "id_groomer").equals(business(call.userId()))) {
                return Backend.fail(201, "No such booking");
            }
            if (!"0".equals(str(o, "canceled")) || !List.of("P", "UC").contains(str(o, "request"))) {
                return Backend.fail(201, "This booking can't be cancelled");
            }
            put(o, "canceled", "1", "canceled_by", call.userId(), "cancel_reason", call.str("reason"));
            return Backend.ok("Your booking is cancelled");
        });

        // ---- reviews
        backend.on("addReview", call -> {
            JsonObject o = orders.get(call.str("order_id"));
            if (o == null || !call.userId().equals(str(o, "user_id"))) {
                return Backend.fail(201, "No such booking");
            }
            if (store.kind("reviews").first(r -> str(o, "order_id").equals(str(r, "order_id"))) != null) {
                return Backend.fail(201, "You have reviewed this booking");
            }
            if (number(call.str("rating")) <= 0) {
                return Backend.fail(201, "Give a rating");
            }
            store.kind("reviews").add(obj("user_id", str(o, "id_groomer"), "userid", call.userId(), "order_id", str(o, "order_id"), "booking_id", "",
                    "rating", call.str("rating"), "review", call.str("review"), "added_date", utc(new Date()), "reply_text", "", "reply_by_id", ""), "r_r_id");
            return Backend.ok("Thank you for your review");
        });
        backend.on("editReview", call -> {
            JsonObject r = store.kind("reviews").get(call.str("review_id"));
            if (r == null || !call.userId().equals(str(r, "userid"))) {
                return Backend.fail(201, "No such review");
            }
            put(r, "rating", call.str("rating"), "review", call.str("review"));
            return Backend.ok("Your review is updated");
        });
        backend.on("viewRewviewRating", call -> {
            List<JsonObject> found = store.kind("reviews").where(r -> call.str("g_id").equals(str(r, "user_id")));
            JsonArray result = new JsonArray();
            for (int i = found.size() - 1; i >= 0; i--) {
                result.add(review(found.get(i), call.userId()));
            }
            return result.size() == 0 ? Backend.fail(201, "No reviews yet") : ok("Reviews", "result", result);
        });
    }

    // ---- services and packages

    /** addgmrservices (petType sent) and updateserviceprice (rows by their id, or new rows with pet_type). */
    private static JsonObject saveServices(Call call, String petType) {
        String biz = business(call.userId());
        if (provider(biz) == null) {
            return Backend.fail(100, "You are not a service provider yet");
        }
        Store.Kind rows = StandIns.store.kind("gmservices");
        int saved = 0;
        for (JsonElement e : array(call.info, "services")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = rows.get(str(s, "id_gm_service"));
            if (row == null) {
                String pet = petType != null ? petType : str(s, "pet_type");
                String groupId = str(s, "id_gservice").equals("0") ? "" : str(s, "id_gservice");
                String name = first(str(s, "gservice_name"), str(s, "gm_service_name")).trim();
                JsonObject same = rows.first(r -> biz.equals(str(r, "user_id")) && pet.equals(str(r, "category_id"))
                        && (groupId.isEmpty() ? name.equalsIgnoreCase(str(r, "service_name")) : groupId.equals(str(r, "id_gservice"))));
                if (same == null && name.isEmpty() || str(s, "w_id").isEmpty()) {
                    continue;
                }
                row = rows.first(r -> same != null && str(same, "id_gservice").equals(str(r, "id_gservice")) && str(s, "w_id").equals(str(r, "weight_id")));
                if (row == null) {
                    row = obj("user_id", biz, "category_id", pet, "weight_id", str(s, "w_id"), "dis_start", "", "dis_ends", "");
                    String id = rows.add(row, "id_gm_service");
                    put(row, "id_gservice", same == null ? id : str(same, "id_gservice"), "service_name", same == null ? name : str(same, "service_name"));
                }
            } else if (!biz.equals(str(row, "user_id"))) {
                continue;
            }
            put(row, "price", money(number(str(s, "price"))), "discount", first(str(s, "discount"), "0"));
            saved++;
        }
        return saved == 0 ? Backend.fail(100, "Give the service a name and a price") : Backend.ok(petType != null ? "Your service is added" : "Your prices are saved");
    }

    /** A business's service rows of the pet type and weight asked ("" for all). */
    private static List<JsonObject> services(String biz, String pet, String weight) {
        return StandIns.store.kind("gmservices").where(r -> biz.equals(str(r, "user_id")) && (pet.isEmpty() || pet.equals(str(r, "category_id")))
                && (weight.isEmpty() || weight.equals(str(r, "weight_id"))));
    }

    /** The rows of the same service (its weights). */
    private static List<JsonObject> group(JsonObject row) {
        return StandIns.store.kind("gmservices").where(r -> str(row, "user_id").equals(str(r, "user_id")) && str(row, "id_gservice").equals(str(r, "id_gservice")));
    }

    private static JsonObject savePackage(Call call, JsonObject edited) {
        String biz = business(call.userId());
        if (provider(biz) == null) {
            return Backend.fail(100, "You are not a service provider yet");
        }
        List<String> ids = edited == null ? new ArrayList<>() : strings(edited.get("services"));
        List<String> gone = strings(call.info.get("delete_service"));
        ids.removeIf(id -> gone.contains(str(serviceRow(biz, id, ""), "service_name")));
        for (JsonElement e : array(call.info, edited == null ? "services" : "add_service")) {
            JsonObject r = serviceRow(biz, str(e.getAsJsonObject(), "id_gservice"), str(e.getAsJsonObject(), "service_name"));
            if (r != null && !ids.contains(str(r, "id_gservice"))) {
                ids.add(str(r, "id_gservice"));
            }
        }
        if (call.str("pkg_name").trim().isEmpty() || ids.isEmpty()) {
            return Backend.fail(100, "Give the package a name and its services");
        }
        JsonObject p = edited;
        if (p == null) {
            p = obj("user_id", biz);
            StandIns.store.kind("gmpackages").add(p, "id_gm_pkg");
        }
        put(p, "pkg_name", call.str("pkg_name").trim(), "pkg_dis", money(number(call.str("pkg_dis"))).replaceAll("\\.00$", ""), "pkg_desc", call.str("pkg_desc"),
                "category_id", str(serviceRow(biz, ids.get(0), ""), "category_id"));
        p.add("services", strings(ids));
        return Backend.ok(edited == null ? "Your package is added" : "Your package is updated");
    }

    /** A row of the business's service with this id_gservice, or else this name. */
    private static JsonObject serviceRow(String biz, String groupId, String name) {
        return StandIns.store.kind("gmservices").first(r -> biz.equals(str(r, "user_id"))
                && (!groupId.isEmpty() && !"0".equals(groupId) ? groupId.equals(str(r, "id_gservice")) : name.equalsIgnoreCase(str(r, "service_name"))));
    }

    /** A package as GroomerPackageData reads it, priced as the sum of its services for the weight (or their lowest price). */
    private static JsonObject pkg(JsonObject p, String weight) {
        JsonObject row = pick(p, "id_gm_pkg", "pkg_name", "pkg_dis", "pkg_desc");
        JsonArray names = new JsonArray();
        JsonArray ids = new JsonArray();
        double price = 0;
        for (String id : strings(p.get("services"))) {
            JsonObject cheapest = null;
            for (JsonObject r : StandIns.store.kind("gmservices").where(r -> str(p, "user_id").equals(str(r, "user_id")) && id.equals(str(r, "id_gservice")))) {
                if (weight.equals(str(r, "weight_id")) || cheapest == null
                        || !weight.equals(str(cheapest, "weight_id")) && number(str(r, "price")) < number(str(cheapest, "price"))) {
                    cheapest = r;
                }
            }
            if (cheapest != null) {
                names.add(str(cheapest, "service_name"));
                ids.add(id);
                price += number(str(cheapest, "price"));
            }
        }
        put(row, "price", money(price), "total_price", money(price));
        row.add("services", names);
        row.add("pkg_services", ids);
        return row;
    }

    // ---- the cart as CartDetailData reads it

    /** {result: one CartData a pet, amt_taxes, currency_detail} for cart lines (or an order's). */
    private static JsonObject cart(List<JsonObject> lines) {
        Map<String, JsonObject> byPet = new LinkedHashMap<>();
        double total = 0, discount = 0;
        JsonObject currency = null;
        for (JsonObject line : lines) {
            JsonObject sp = provider(str(line, "g_id"));
            JsonObject pet = StandIns.store.kind("pets").get(str(line, "pet_id"));
            JsonObject item;
            boolean isPackage = line.has("id_gm_pkg");
            JsonObject stored = isPackage ? StandIns.store.kind("gmpackages").get(str(line, "id_gm_pkg"))
                    : StandIns.store.kind("gmservices").get(str(line, "id_gm_service"));
            if (sp == null || stored == null || !str(stored, "user_id").equals(str(line, "g_id"))) {
                continue;
            }
            currency = currency(sp);
            double price, off;
            if (isPackage) {
                item = pkg(stored, first(str(pet, "weight_id"), str(pet, "pet_weight_id")));
                item.add("pkg_services", item.remove("services"));
                price = number(str(item, "total_price"));
                off = price * number(str(item, "pkg_dis")) / 100;
            } else {
                item = pick(stored, "id_gm_service", "price", "discount", "dis_start", "dis_ends", "service_name");
                price = number(str(item, "price"));
                off = price * number(str(item, "discount")) / 100;
            }
            put(item, "id_cart", str(line, "id_cart"), "gm_id", str(line, "g_id"));
            for (String key : new String[]{"currency_symbol", "currency_name", "currency_code"}) {
                item.addProperty(key, str(currency, key));
            }
            total += price - off;
            discount += off;
            JsonObject entry = byPet.get(str(line, "pet_id"));
            if (entry == null) {
                entry = obj("pet_id", str(line, "pet_id"), "petname", str(pet, "petname"), "displayname", str(pet, "displayname"),
                        "profile_img", str(pet, "profile_img"), "profile_thumb_img", first(str(pet, "petthumbimg"), str(pet, "profile_img")),
                        "weight_id", first(str(pet, "weight_id"), str(pet, "pet_weight_id")), "weight_name", first(str(pet, "weight_name"), str(pet, "pet_weight_name")));
                JsonObject u = StandIns.store.kind("users").get(str(line, "g_id"));
                String[] name = str(u, "displayname").split(" ", 2);
                JsonObject data = new JsonObject();
                data.add("g_detail", obj("g_id", str(line, "g_id"), "fname", name[0], "lname", name.length > 1 ? name[1] : "",
                        "gmr_img", image(sp), "gmr_img_thumb", image(sp)));
                data.add("services", new JsonArray());
                data.add("packages", new JsonArray());
                entry.add("data", data);
                byPet.put(str(line, "pet_id"), entry);
            }
            entry.getAsJsonObject("data").getAsJsonArray(isPackage ? "packages" : "services").add(item);
        }
        JsonArray result = new JsonArray();
        byPet.values().forEach(result::add);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        answer.add("amt_taxes", obj("tax", "0.00", "afterTax", money(total), "tax_percent", "0", "extra_tax", "0.00", "total_amount", money(total),
                "discount_amount", money(discount)));
        answer.add("currency_detail", currency == null ? currency(null) : currency);
        return answer;
    }

    // ---- groomers

    /** The groomer as GroomersData reads it, seen by the caller from the place it sent. */
    private static JsonObject groomer(JsonObject sp, Call call) {
        String id = str(sp, "user_id");
        JsonObject u = StandIns.store.kind("users").get(id);
        boolean business = "B".equals(str(sp, "type"));
        List<JsonObject> reviews = StandIns.store.kind("reviews").where(r -> id.equals(str(r, "user_id")));
        double sum = 0;
        for (JsonObject r : reviews) {
            sum += number(str(r, "rating"));
        }
        String rating = String.format(Locale.US, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size());
        double lat = number(first(call.str("user_lat"), str(call.user(), "user_lat"))), lng = number(first(call.str("user_long"), str(call.user(), "user_long")));
        JsonObject g = obj("id_groomer", id, "user_id", id, "is_business", business ? "1" : "0", "business_name", business ? str(sp, "b_name") : str(u, "displayname"),
                "business_desc", str(sp, "b_desc"), "business_profile", image(sp), "displayname", str(u, "displayname"),
                "profile_thumb_img", str(u, "profile_thumbimg"), "gmr_img_thumb", image(sp), "location", first(str(sp, "location"), str(sp, "full_address")),
                "distance", String.format(Locale.US, "%.2f", miles(lat, lng, sp)), "currency_symbol", str(currency(sp), "currency_symbol"),
                "g_rating", rating, "g_review", String.valueOf(reviews.size()), "total_rating", rating);
        g.addProperty("business_follow", StandIns.store.kind("follows").first(f -> call.userId().equals(str(f, "from")) && "B".equals(str(f, "kind"))
                && id.equals(str(f, "to")) && "1".equals(str(f, "status"))) != null ? 1 : 0);
        g.add("g_timeline", sp.has("timeline") ? sp.get("timeline").deepCopy() : new JsonArray());
        return g;
    }

    /** The open times of each day ("HH:mm", hourly) from the business hours (kind "timeslots", times as "hh:mm a"). */
    private static JsonObject timing(String biz) {
        JsonObject timing = new JsonObject();
        for (String day : DAYS) {
            timing.add(day, new JsonArray());
        }
        SimpleDateFormat in = new SimpleDateFormat("hh:mm a", Locale.US), out = new SimpleDateFormat("HH:mm", Locale.US);
        for (JsonObject row : StandIns.store.kind("timeslots").where(t -> biz.equals(str(t, "business_id")))) {
            String day = str(row, "day");
            if (!timing.has(day) || !List.of("true", "1").contains(str(row, "day_status"))) {
                continue;
            }
            for (JsonElement e : array(row, day)) {
                try {
                    Calendar at = Calendar.getInstance();
                    at.setTime(in.parse(str(e.getAsJsonObject(), "Startdate")));
                    Date end = in.parse(str(e.getAsJsonObject(), "Enddate"));
                    for (; at.getTime().before(end); at.add(Calendar.HOUR_OF_DAY, 1)) {
                        timing.getAsJsonArray(day).add(out.format(at.getTime()));
                    }
                } catch (Exception ignored) {
                    // a time the app did not send as "hh:mm a" gives no slots
                }
            }
        }
        return timing;
    }

    /** A review as ReviewData reads it, with the groomer's keys and its reply. */
    private static JsonObject review(JsonObject r, String viewer) {
        JsonObject by = StandIns.store.kind("users").get(str(r, "userid"));
        JsonObject replier = StandIns.store.kind("users").get(str(r, "reply_by_id"));
        String id = str(r, "r_r_id");
        boolean replied = !str(r, "reply_text").isEmpty();
        JsonObject row = pick(r, "rating", "review", "added_date");
        put(row, "gmr_rating", str(r, "rating"), "gmr_review", str(r, "review"), "id_review", id, "r_r_id", id, "user_id", str(r, "userid"),
                "by_u", str(r, "userid"), "username", str(by, "username"), "displayname", str(by, "displayname"), "profile_thumb_img", str(by, "profile_thumbimg"),
                "profile_img", str(by, "profile_thumbimg"), "login_type", "U", "by_you", viewer.equals(str(r, "userid")) ? "1" : "0", "is_guest", "0",
                "reply_id", replied ? id : "", "reply_text", str(r, "reply_text"), "reply_by_id", str(r, "reply_by_id"),
                "reply_by_name", replied ? first(str(StandIns.store.kind("users").get(str(r, "user_id")), "business_name"), str(replier, "displayname")) : "",
                "r_addon", str(r, "added_date"));
        return row;
    }

    // ---- the services area's records

    private static JsonObject provider(String userId) {
        return userId == null || userId.isEmpty() ? null : StandIns.store.kind("providers").first(p -> userId.equals(str(p, "user_id")));
    }

    /** The business a user works for: their own when a provider, else the team they joined. */
    private static String business(String userId) {
        if (provider(userId) != null) {
            return userId;
        }
        JsonObject t = StandIns.store.kind("team").first(r -> userId.equals(str(r, "user_id")) && "A".equals(str(r, "request")));
        return t == null ? "" : str(t, "business_id");
    }

    private static String image(JsonObject sp) {
        return first(str(sp, "b_img"), str(StandIns.store.kind("users").get(str(sp, "user_id")), "profile_thumbimg"));
    }

    /** The provider's currency (services.json "currencies" by currency_id), US dollars when none. */
    private static JsonObject currency(JsonObject sp) {
        for (JsonElement c : ref("currencies")) {
            if (str(c.getAsJsonObject(), "currency_id").equals(first(str(sp, "currency_id"), "1"))) {
                return c.getAsJsonObject().deepCopy();
            }
        }
        return obj("currency_id", "1", "currency_name", "US Dollar", "currency_code", "USD", "currency_symbol", "$");
    }

    private static String weightName(String weightId) {
        for (JsonElement w : ref("weight")) {
            if (weightId.equals(str(w.getAsJsonObject(), "weight_id"))) {
                return str(w.getAsJsonObject(), "weight_name");
            }
        }
        return "";
    }

    /** A list of the services area's reference data (stubs/server/services.json), [] without it. */
    private static synchronized JsonArray ref(String key) {
        if (ref == null) {
            ref = new JsonObject();
            File file = new File("stubs/server/services.json");
            if (file.exists()) {
                try (Reader in = new FileReader(file)) {
                    ref = JsonParser.parseReader(in).getAsJsonObject();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return ref.has(key) ? ref.getAsJsonArray(key) : new JsonArray();
    }

    private static double miles(double lat, double lng, JsonObject sp) {
        double lat2 = number(str(sp, "latitude")), lng2 = number(str(sp, "longitude"));
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- helpers

    private static String str(JsonObject row, String key) {
        return Store.str(row, key);
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject answer = Backend.ok(message);
        answer.getAsJsonObject("response").add(key, value);
        return answer;
    }

    private static JsonObject ok(String message, String key, String value) {
        JsonObject answer = Backend.ok(message);
        answer.getAsJsonObject("response").addProperty(key, value);
        return answer;
    }

    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        put(o, pairs);
        return o;
    }

    private static void put(JsonObject o, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, str(from, key));
        }
        return o;
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A member the app sends as an array or as a JSON array in a string; [] when absent. */
    private static JsonArray array(JsonObject from, String key) {
        JsonElement e = from.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(v -> list.add(v.getAsString()));
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String utc(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    /** The day and time the app sends ("yyyy-MM-dd HH:mm" in the zone it names first) as the server keeps it, in UTC. */
    private static String serverTime(String sent, String zone) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone(zone.replaceAll(" .*", "")));
            return utc(f.parse(sent));
        } catch (Exception e) {
            return sent;
        }
    }
}
