/*
 * Stand-in for the app's REST backend (not the real one): pets (add, profile, edit, privacy,
 * unlink, owners added, breeds) and the adoption and lost & found listings (post, find near a
 * place, view, contact, manage, delete). Pets are kept in kind "pets" as the PetsData the app
 * reads (owners in "owners", a list of user ids; the birth date in "age" as the app sent it),
 * pet follows in People's "follows", listings in "listings"; a listing's photos (multipart
 * uploadfile[] parts) and a provider's timeline photos are kept here and served from
 * https://pet-media.example/.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class Pets {

    static final int PAGE = 10;
    private static final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    private Pets() {
    }

    /** Keeps a photo that another area's call sent and answers its address on pet-media.example. */
    static String keep(String folder, byte[] photo) {
        String path = "/" + folder + "/" + photos.size() + ".jpg";
        photos.put(path, photo);
        return "https://pet-media.example" + path;
    }

    public static void register(Backend backend) {
        photos.clear();
        StandIns.site("pet-media.example", (exchange, body) -> {
            byte[] photo = photos.get(exchange.getRequestURI().getPath());
            StandIns.send(exchange, photo == null ? 404 : 200, "image/jpeg", photo == null ? new byte[0] : photo);
            return "photo";
        });
        Store store = StandIns.store;
        backend.on("addpet", Pets::addPet);
        backend.on("petlisting", call -> {
            String text = call.str("textsearch").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject pet : store.kind("pets").where(p -> Store.str(p, "petname").toLowerCase().contains(text))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"petname", "displayname", "profile_img", "category_id"}) {
                    row.addProperty(key, Store.str(pet, key));
                }
                row.addProperty("id", Store.str(pet, "petid"));
                row.addProperty("profile_thumb_img", Store.str(pet, "profile_img"));
                found.add(row);
            }
            return result(found.size() > 0 ? "Pets" : "No pets", "result", found);
        });
        backend.on("breed_listing", call -> {
            JsonObject result = new JsonObject();
            JsonObject breeds;
            try (Reader in = new FileReader("stubs/server/breeds.json")) {
                breeds = JsonParser.parseReader(in).getAsJsonObject();
            }
            int id = 1;
            for (Map.Entry<String, JsonElement> category : breeds.entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement name : category.getValue().getAsJsonArray()) {
                    JsonObject breed = new JsonObject();
                    breed.addProperty("breed_id", id++);
                    breed.addProperty("breed_type", Integer.parseInt(category.getKey()));
                    breed.addProperty("breed_name", name.getAsString());
                    list.add(breed);
                }
                result.add(category.getKey(), list);
            }
            return result("Breeds", "result", result);
        });
        backend.on("petProfile", call -> {
            JsonObject pet = store.kind("pets").get(call.str("petid"));
            if (pet == null) {
                return Backend.fail(100, "No such pet");
            }
            JsonObject shown = pet(pet, call.userId());
            shown.add("postdetails", People.array(People.page(posts(pet, call.userId()), call.num("page_no", 1), 20).stream().map(p -> Posts.view(p, call.userId()))));
            return result("Pet profile", "petprofile", shown);
        });
        backend.on("updatePetprofile", call -> {
            JsonObject pet = store.kind("pets").get(call.str("petid"));
            if (pet == null || !owns(pet, call.userId())) {
                return Backend.fail(100, "No such pet");
            }
            String name = call.str("petusername");
            if (store.kind("pets").first(p -> p != pet && name.equalsIgnoreCase(Store.str(p, "petname"))) != null) {
                return Backend.fail(417, "Pet username already exists");
            }
            set(pet, "petname", name);
            set(pet, "username", name);
            set(pet, "displayname", call.str("display_name"));
            set(pet, "aboutpet", call.str("aboutpet"));
            set(pet, "readyforadopt", call.str("readyforadopt"));
            set(pet, "category_id", call.str("categoryId"));
            set(pet, "cat_id", call.str("categoryId"));
            for (String key : new String[]{"color", "breed", "gender", "weight_id", "age"}) {
                set(pet, key, call.str(key));
            }
            set(pet, "weight_name", weightName(pet));
            if (!call.str("profile_img").isEmpty()) {
                photo(pet, call.str("profile_img"));
            }
            return result("Pet profile updated", "petinfo", myPets(call.userId()));
        });
        backend.on("pet_privacy", call -> {
            JsonObject pet = store.kind("pets").get(call.str("petid"));
            if (pet == null || !owns(pet, call.userId())) {
                return Backend.fail(100, "No such pet");
            }
            set(pet, "privacy", call.str("privacy"));
            return Backend.ok("Privacy updated");
        });
        backend.on("unlinkapet", call -> {
            JsonObject pet = store.kind("pets").get(call.str("petid"));
            if (pet == null || !owns(pet, call.userId())) {
                return Backend.fail(100, "No such pet");
            }
            pet.getAsJsonArray("owners").remove(JsonParser.parseString("\"" + call.userId() + "\""));
            return result("Pet unlinked", "petinfo", myPets(call.userId()));
        });
        backend.on("addaowner", call -> {
            JsonObject pet = store.kind("pets").get(call.str("petid"));
            JsonObject user = store.kind("users").first(u -> call.str("username").equalsIgnoreCase(Store.str(u, "username")));
            if (pet == null || !owns(pet, call.userId())) {
                return Backend.fail(100, "No such pet");
            }
            if (user == null) {
                return Backend.fail(417, "No user with that username");
            }
            if (owns(pet, Store.str(user, "id"))) {
                return Backend.fail(417, "Already an owner");
            }
            pet.getAsJsonArray("owners").add(Store.str(user, "id"));
            return Backend.ok("Owner added");
        });
        backend.on("api.example updateawsfileurl", call -> {
            Backend.Handler other = backend.handler("updateawsfileurl");
            return "petprofile".equals(call.str("type")) || other == null ? petPhoto(call) : other.handle(call);
        });
        Listings.register(backend);
    }

    /** addpet: links pets by username (petalredyadded) or adds new ones (addnewpet). */
    private static JsonElement addPet(Call call) {
        Store.Kind pets = StandIns.store.kind("pets");
        JsonObject answer = Backend.ok("Pet added");
        for (JsonElement item : array(call.info, "petalredyadded")) {
            String name = Store.str(item.getAsJsonObject(), "petusername");
            JsonObject pet = pets.first(p -> name.equalsIgnoreCase(Store.str(p, "petname")));
            if (pet == null) {
                return Backend.fail(417, "No pet with that username");
            }
            if (!owns(pet, call.userId())) {
                pet.getAsJsonArray("owners").add(call.userId());
            }
            answer = Backend.ok("Pet linked");
            answer.getAsJsonObject("response").addProperty("id", Integer.parseInt(Store.str(pet, "petid")));
            answer.getAsJsonObject("response").addProperty("enc_id", Store.str(pet, "enc_id"));
        }
        for (JsonElement item : array(call.info, "addnewpet")) {
            JsonObject sent = item.getAsJsonObject();
            String name = Store.str(sent, "petusername");
            if (pets.first(p -> name.equalsIgnoreCase(Store.str(p, "petname"))) != null) {
                return Backend.fail(417, "Pet username already exists");
            }
            JsonObject pet = new JsonObject();
            set(pet, "petname", name);
            set(pet, "username", name);
            set(pet, "displayname", Store.str(sent, "displayname"));
            set(pet, "category_id", Store.str(sent, "categoryid"));
            set(pet, "cat_id", Store.str(sent, "categoryid"));
            for (String key : new String[]{"breed", "color", "age", "gender", "weight_id"}) {
                set(pet, key, Store.str(sent, key));
            }
            set(pet, "weight_name", weightName(pet));
            set(pet, "aboutpet", "");
            set(pet, "privacy", "0");
            photo(pet, "");
            JsonArray owners = new JsonArray();
            owners.add(call.userId());
            pet.add("owners", owners);
            String id = pets.add(pet, "petid");
            set(pet, "id", id);
            set(pet, "pet_id", id);
            set(pet, "enc_id", "p" + id);
            answer.getAsJsonObject("response").addProperty("id", Integer.parseInt(id));
            answer.getAsJsonObject("response").addProperty("enc_id", "p" + id);
        }
        return answer;
    }

    /** The pet's photo URL (updateawsfileurl with type petprofile); other types go to the handler before this one. */
    static JsonElement petPhoto(Call call) {
        JsonObject pet = StandIns.store.kind("pets").get(call.str("id"));
        if (pet == null || !owns(pet, call.userId())) {
            return Backend.fail(100, "No such pet");
        }
        photo(pet, call.str("url"));
        return result("Photo saved", "mypets", myPets(call.userId()));
    }

    private static void photo(JsonObject pet, String url) {
        for (String key : new String[]{"profile_img", "p_profile_img", "profile_thumbimg", "p_profile_thumb_img", "petimg", "petthumbimg", "pet_profile_thumb_img"}) {
            set(pet, key, url);
        }
    }

    /** The user's pets as PetsData (the app keeps them as its "my pets"). */
    static JsonArray myPets(String userId) {
        JsonArray mine = new JsonArray();
        for (JsonObject pet : StandIns.store.kind("pets").where(p -> owns(p, userId))) {
            mine.add(pet(pet, userId));
        }
        return mine;
    }

    /** A pet as PetsData for one viewer: counts, follow state, ownership and owners. */
    static JsonObject pet(JsonObject pet, String viewer) {
        JsonObject shown = pet.deepCopy();
        String id = Store.str(pet, "petid");
        shown.addProperty("followers", String.valueOf(People.followers("P", id).size()));
        shown.addProperty("posts", String.valueOf(posts(pet, viewer).size()));
        shown.addProperty("is_follow", People.follow(viewer, "P", id));
        shown.addProperty("isowner", owns(pet, viewer) ? 1 : 0);
        shown.addProperty("mypet", owns(pet, viewer) ? "1" : "0");
        shown.addProperty("pet_displayname", Store.str(pet, "displayname"));
        shown.addProperty("petdname", Store.str(pet, "displayname"));
        shown.add("postdetails", new JsonArray());
        JsonArray owners = new JsonArray();
        for (JsonElement ownerId : pet.getAsJsonArray("owners")) {
            JsonObject user = StandIns.store.kind("users").get(ownerId.getAsString());
            JsonObject owner = new JsonObject();
            owner.addProperty("ownerid", ownerId.getAsString());
            for (String key : new String[]{"displayname", "username", "profile_thumbimg", "privacy"}) {
                owner.addProperty(key, Store.str(user, key));
            }
            owner.addProperty("profileimg", Store.str(user, "profile_thumbimg"));
            owner.addProperty("aboutme", Store.str(user, "about_me"));
            owner.addProperty("is_follow", "0");
            owners.add(owner);
        }
        shown.add("petowners", owners);
        return shown;
    }

    /** The posts made for a pet that the viewer may see, newest first. */
    static List<JsonObject> posts(JsonObject pet, String viewer) {
        return Posts.posts(p -> "P".equals(Store.str(p, "post_for")) && Store.str(pet, "petid").equals(Store.str(p, "postedbyid")), viewer);
    }

    static boolean owns(JsonObject pet, String userId) {
        return pet.has("owners") && pet.getAsJsonArray("owners").contains(JsonParser.parseString("\"" + userId + "\""));
    }

    static JsonObject user(String userId) {
        return StandIns.store.kind("users").get(userId);
    }

    /** {"response":{"code":200,"message":message, key:value}} */
    static JsonObject result(String message, String key, JsonElement value) {
        JsonObject answer = Backend.ok(message);
        answer.getAsJsonObject("response").add(key, value);
        return answer;
    }

    /** One page (page_no from 1, PAGE rows) under key, or code 100 when it is empty. */
    static JsonObject page(Call call, String key, List<JsonObject> rows) {
        int from = (Math.max(call.num("page_no", 1), 1) - 1) * PAGE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + PAGE); i++) {
            page.add(rows.get(i));
        }
        return page.size() == 0 ? Backend.fail(100, "No records found") : result("Records found", key, page);
    }

    static JsonArray array(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** The weight name of the pet's weight_id, from the services' weight table. */
    static String weightName(JsonObject pet) {
        return Store.str(Services.refItem("weight", "weight_id", Store.str(pet, "weight_id")), "weight_name");
    }

    static void set(JsonObject row, String key, String value) {
        row.addProperty(key, value);
    }

    static double number(String text, double def) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Great-circle distance in miles (haversine). */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * The adoption and lost & found listings: a listing is the requestinfo that addpetonsale,
     * add_lostpet or postifoundpet sent, with its owner and photos (a save answers its share link);
     * searches find them near the place sent, within the radius asked (miles), nearest first.
     */
    static final class Listings {

        private Listings() {
        }

        static void register(Backend backend) {
            Store.Kind listings = StandIns.store.kind("listings");
            backend.on("addpetonsale", call -> save(call, "A", "sale_id"));
            backend.on("add_lostpet", call -> save(call, "L", "lostid"));
            backend.on("postifoundpet", call -> save(call, "F", "ifoundid"));
            backend.on("searchall", call -> search(call, "allresult", l -> true));
            backend.on("searchadoptsale", call -> search(call, "adoptionList", l -> "A".equals(Store.str(l, "is_for"))));
            backend.on("searchlostfoundpet", call -> search(call, "lostlisting",
                    l -> ("1".equals(call.str("status")) ? "F" : "L").equals(Store.str(l, "is_for"))));
            backend.on("manage_list", call -> {
                String kind = "A".equals(call.str("put_for")) ? "A" : "1".equals(call.str("put_for")) ? "F" : "L";
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject listing : listings.where(l -> kind.equals(Store.str(l, "is_for")) && call.userId().equals(Store.str(l, "postedbyid")))) {
                    rows.add(0, shown(listing, Double.NaN, Double.NaN));
                }
                return page(call, "adoptionList", rows);
            });
            backend.on("lostfoundpetbyid", call -> byId(call, "lostlisting"));
            backend.on("adoptsalebyid", call -> byId(call, "mylisting"));
            backend.on("AddtoView", call -> {
                JsonObject listing = listings.get(call.str("postid"));
                if (listing == null) {
                    return Backend.fail(100, "No such listing");
                }
                set(listing, "views", String.valueOf((int) number(Store.str(listing, "views"), 0) + 1));
                return Backend.ok("Viewed");
            });
            backend.on("contact_user", call -> {
                if (user(call.str("postedbyid")) == null) {
                    return Backend.fail(100, "No such user");
                }
                JsonObject message = call.info.deepCopy();
                message.addProperty("fromid", call.userId());
                StandIns.store.kind("contactmessages").add(message, "id");
                return Backend.ok("Your message has been sent");
            });
            backend.on("foundpet", call -> {
                JsonObject listing = listings.get(call.str("lostid"));
                if (listing == null || !call.userId().equals(Store.str(listing, "postedbyid"))) {
                    return Backend.fail(100, "No such listing");
                }
                set(listing, "foundername", call.str("foundername"));
                return Backend.ok("Marked as found");
            });
            backend.on("deleteadoptandsale", call -> delete(call, "A"));
            backend.on("deletelost_post", call -> delete(call, "LF"));
        }

        private static JsonElement save(Call call, String kind, String idKey) {
            Store.Kind listings = StandIns.store.kind("listings");
            JsonObject listing = listings.get(call.str(idKey));
            boolean update = listing != null;
            if (update && !call.userId().equals(Store.str(listing, "postedbyid"))) {
                return Backend.fail(100, "No such listing");
            }
            if (!update) {
                listing = new JsonObject();
                set(listing, "is_for", kind);
                set(listing, "postedbyid", call.userId());
                set(listing, "date", now("yyyy-MM-dd"));
                set(listing, "views", "0");
                listing.add("petpost_img", new JsonArray());
                listings.add(listing, "id");
            }
            for (Map.Entry<String, JsonElement> field : call.info.entrySet()) {
                if (!field.getKey().equals("uploadpics") && !field.getKey().equals(idKey) && !field.getKey().equals("is_for")) {
                    listing.add(field.getKey(), field.getValue());
                }
            }
            String id = Store.str(listing, "id");
            for (Map.Entry<String, byte[]> file : call.files) {
                String path = "/listings/" + id + "/" + listing.getAsJsonArray("petpost_img").size() + ".jpg";
                photos.put(path, file.getValue());
                listing.getAsJsonArray("petpost_img").add("https://pet-media.example" + path);
            }
            JsonObject answer = Backend.ok(update ? "Post updated" : "Post added");
            // the listing's share link, which the adoption post shares to Facebook and Twitter
            answer.getAsJsonObject("response").addProperty("post_url", "https://invite.example/app?listing=" + id);
            return answer;
        }

        private static JsonElement search(Call call, String key, Predicate<JsonObject> kind) {
            double lat = number(call.str("user_lat"), 0);
            double lng = number(call.str("user_long"), 0);
            double radius = number(call.str("radius"), 50);
            JsonElement categories = call.info.get("category_id");
            String text = call.str("search").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject listing : StandIns.store.kind("listings").where(kind)) {
                String category = Store.str(listing, "category_id");
                boolean anyCategory = categories == null || !categories.isJsonArray() || categories.getAsJsonArray().size() == 0;
                if (!anyCategory && !categories.getAsJsonArray().contains(JsonParser.parseString("\"" + category + "\""))
                        && !categories.getAsJsonArray().contains(JsonParser.parseString(category))) {
                    continue;
                }
                if (!text.isEmpty() && !(Store.str(listing, "title") + " " + Store.str(listing, "description")).toLowerCase().contains(text)) {
                    continue;
                }
                JsonObject shown = shown(listing, lat, lng);
                if (shown.get("distance").getAsDouble() <= radius) {
                    rows.add(shown);
                }
            }
            rows.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
            return page(call, key, rows);
        }

        private static JsonElement byId(Call call, String key) {
            JsonObject listing = StandIns.store.kind("listings").get(call.str("id"));
            if (listing == null) {
                return Backend.fail(100, "No such listing");
            }
            return result("Listing found", key, shown(listing, number(call.str("user_lat"), Double.NaN), number(call.str("user_long"), Double.NaN)));
        }

        private static JsonElement delete(Call call, String kinds) {
            Store.Kind listings = StandIns.store.kind("listings");
            JsonObject listing = listings.get(call.str("id"));
            if (listing == null || !call.userId().equals(Store.str(listing, "postedbyid")) || !kinds.contains(Store.str(listing, "is_for"))) {
                return Backend.fail(100, "No such listing");
            }
            listings.remove(call.str("id"));
            return Backend.ok("Post deleted");
        }

        /** A listing as the app's Adoption, with its distance (miles) from the place sent. */
        private static JsonObject shown(JsonObject listing, double lat, double lng) {
            JsonObject shown = new JsonObject();
            for (String key : new String[]{"id", "title", "description", "breed", "color", "gender", "age", "price", "date",
                    "lastseen", "location", "radius", "views", "phone", "email", "foundername", "postedbyid"}) {
                shown.addProperty(key, Store.str(listing, key));
            }
            String kind = Store.str(listing, "is_for");
            shown.addProperty("is_for", "A".equals(kind) ? "Adopt" : "F".equals(kind) ? "Found" : "Lost");
            shown.addProperty("catid", (int) number(Store.str(listing, "category_id"), 0));
            shown.addProperty("phoneno", Store.str(listing, "phone"));
            double latitude = number(Store.str(listing, "latitude"), 0);
            double longitude = number(Store.str(listing, "longitude"), 0);
            shown.addProperty("latitude", latitude);
            shown.addProperty("longitude", longitude);
            double distance = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : miles(lat, lng, latitude, longitude);
            shown.addProperty("distance", String.format(Locale.US, "%.2f", distance));
            shown.add("petpost_img", listing.get("petpost_img").deepCopy());
            shown.add("thumbimg", listing.get("petpost_img").deepCopy());
            shown.addProperty("sharelink", "https://invite.example/app?listing=" + Store.str(listing, "id"));
            JsonObject user = user(Store.str(listing, "postedbyid"));
            shown.addProperty("postedbyname", Store.str(user, "displayname"));
            shown.addProperty("postedbyusername", Store.str(user, "username"));
            shown.addProperty("postedbyimage", Store.str(user, "profile_thumbimg"));
            shown.addProperty("postedbythumbimage", Store.str(user, "profile_thumbimg"));
            shown.addProperty("node_userid", Store.str(user, "node_userid"));
            return shown;
        }
    }
}
