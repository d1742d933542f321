/*
 * Stand-in for Google's Geocoding and Directions web APIs on maps.googleapis.com (not the real
 * ones). A text looked up (address=) gets coordinates made from it, kept as a place (store kind
 * "places"), and components read from its comma-separated parts (..., street, city, state
 * [postcode], country; the country's ISO code from the JDK's country names). Coordinates looked
 * up (latlng=) answer the place kept nearest to them, among those and the users' own locations;
 * with none within about a kilometre, an address made from the coordinates themselves; a street made
 * from the point is put in a town's or a user's place that has none. Directions
 * answer a route through the origin, waypoints and destination sent: a straight leg between each.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Google {

    private Google() {
    }

    public static void register() {
        StandIns.site("maps.googleapis.com", Google::serve);
    }

    private static String serve(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        // The key parameter is never read, so a request without one is still answered, whereas
        // Geocoding and Directions answer REQUEST_DENIED when the key is missing.
        Map<String, String> query = Backend.fields(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        String label;
        if (path.endsWith("/geocode/json") && (query.containsKey("latlng") || query.containsKey("address"))) {
            // Every address text is found, getting coordinates made from it if need be, so the
            // ZERO_RESULTS status that Geocoding gives for an address it cannot place never comes
            // back here.
            JsonObject place = query.containsKey("latlng") ? at(point(query.get("latlng"))) : named(query.get("address"));
            JsonArray results = new JsonArray();
            results.add(place);
            answer.add("results", results);
            answer.addProperty("status", "OK");
            label = place.get("formatted_address").getAsString();
        } else if (path.endsWith("/directions/json") && query.containsKey("origin") && query.containsKey("destination")) {
            List<double[]> stops = new ArrayList<>();
            stops.add(point(query.get("origin")));
            for (String waypoint : query.getOrDefault("waypoints", "").split("\\|")) {
                if (!waypoint.isEmpty()) {
                    stops.add(point(waypoint));
                }
            }
            stops.add(point(query.get("destination")));
            JsonArray routes = new JsonArray();
            routes.add(route(stops, query.getOrDefault("mode", "driving")));
            answer.add("routes", routes);
            answer.addProperty("status", "OK");
            label = "route of " + stops.size() + " stops";
        } else {
            answer.add("results", new JsonArray());
            answer.add("routes", new JsonArray());
            answer.addProperty("status", "INVALID_REQUEST");
            label = "invalid request";
        }
        StandIns.send(exchange, 200, "application/json; charset=UTF-8", answer.toString());
        return label;
    }

    /** "lat,lng", or a text looked up as an address. */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            JsonObject location = named(text).getAsJsonObject("geometry").getAsJsonObject("location");
            return new double[]{location.get("lat").getAsDouble(), location.get("lng").getAsDouble()};
        }
    }

    /** The place kept for this text, or a new one at coordinates made from the text. */
    static JsonObject named(String text) {
        String address = String.join(", ", parts(text));
        Store.Kind places = StandIns.store.kind("places");
        JsonObject place = places.first(p -> address.equalsIgnoreCase(Store.str(p, "formatted_address")));
        if (place == null) {
            byte[] hash;
            try {
                hash = MessageDigest.getInstance("MD5").digest(address.toLowerCase().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            double lat = -60 + 130 * (((hash[0] & 0xff) << 8 | (hash[1] & 0xff)) / 65536.0);
            double lng = -180 + 360 * (((hash[2] & 0xff) << 8 | (hash[3] & 0xff)) / 65536.0);
            place = place(address, Math.round(lat * 1e6) / 1e6, Math.round(lng * 1e6) / 1e6);
            places.add(place, "place_id");
        }
        return place;
    }

    /** The place kept nearest to the point (or a user's location there), else one made from it. */
    static JsonObject at(double[] point) {
        JsonObject nearest = null;
        double best = 0.01 * 0.01;
        List<JsonObject> known = new ArrayList<>(StandIns.store.kind("places").all());
        for (JsonObject user : StandIns.store.kind("users").all()) {
            try {
                known.add(place(Store.str(user, "location"), Double.parseDouble(Store.str(user, "user_lat")),
                        Double.parseDouble(Store.str(user, "user_long"))));
            } catch (RuntimeException e) {
                // no location of its own
            }
        }
        for (JsonObject place : known) {
            JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
            double dLat = location.get("lat").getAsDouble() - point[0];
            double dLng = location.get("lng").getAsDouble() - point[1];
            if (dLat * dLat + dLng * dLng <= best && !parts(place.get("formatted_address").getAsString()).isEmpty()) {
                best = dLat * dLat + dLng * dLng;
                nearest = place;
            }
        }
        if (nearest != null && parts(nearest.get("formatted_address").getAsString()).size() >= 4) {
            return nearest;
        }
        if (nearest != null) { // a town's place or a user's location: a street made from the point in it
            String street = (int) (Math.abs(point[0]) * 10000 % 1000 + 1) + " Street " + (int) (Math.abs(point[1]) * 1000 % 100 + 1);
            return place(street + ", " + nearest.get("formatted_address").getAsString(), point[0], point[1]);
        }
        String ns = point[0] < 0 ? "S" : "N";
        String ew = point[1] < 0 ? "W" : "E";
        double lat = Math.abs(point[0]);
        double lng = Math.abs(point[1]);
        String address = String.format(Locale.US, "%.4f°%s %.4f°%s, %.2f°%s %.2f°%s, %d°%s %d°%s, %d°%s %d°%s",
                lat, ns, lng, ew, lat, ns, lng, ew, (int) lat, ns, (int) lng, ew, (int) lat / 10 * 10, ns, (int) lng / 10 * 10, ew);
        return place(address, point[0], point[1]);
    }

    /** A geocoding result for the address at the point: its components read from its parts. */
    private static JsonObject place(String address, double lat, double lng) {
        List<String> parts = parts(address);
        int n = parts.size();
        JsonArray components = new JsonArray();
        if (n >= 4) {
            String street = String.join(", ", parts.subList(0, n - 3));
            String[] number = street.split("\\s+", 2);
            if (number.length == 2 && number[0].matches("\\d+\\w*")) {
                components.add(component(number[0], number[0], "street_number"));
                street = number[1];
            }
            components.add(component(street, street, "route"));
        }
        if (n >= 1) {
            String city = parts.get(Math.max(0, n - 3));
            components.add(component(city, city, "locality", "political"));
        }
        if (n >= 2) {
            String state = parts.get(n >= 3 ? n - 2 : 1);
            String[] postcode = state.split("\\s+(?=[A-Za-z0-9-]*\\d[A-Za-z0-9-]*$)");
            state = postcode[0];
            components.add(component(state, initials(state), "administrative_area_level_1", "political"));
            if (postcode.length == 2) {
                components.add(component(postcode[1], postcode[1], "postal_code"));
            }
        }
        if (n >= 3) {
            String country = parts.get(n - 1);
            String code = initials(country);
            for (String iso : Locale.getISOCountries()) {
                Locale locale = new Locale("", iso);
                if (country.equalsIgnoreCase(locale.getDisplayCountry(Locale.ENGLISH)) || country.equalsIgnoreCase(iso)
                        || country.equalsIgnoreCase(locale.getISO3Country())) {
                    code = iso;
                    country = locale.getDisplayCountry(Locale.ENGLISH);
                }
            }
            components.add(component(country, code, "country", "political"));
        }
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        // Every result is marked APPROXIMATE and carries no viewport, whereas Geocoding also gives
        // types such as ROOFTOP and a viewport with each result.
        geometry.addProperty("location_type", "APPROXIMATE");
        JsonObject place = new JsonObject();
        place.add("address_components", components);
        place.addProperty("formatted_address", String.join(", ", parts));
        place.add("geometry", geometry);
        JsonArray types = new JsonArray();
        types.add(n >= 4 ? "street_address" : "locality");
        place.add("types", types);
        return place;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", longName);
        component.addProperty("short_name", shortName);
        JsonArray list = new JsonArray();
        Arrays.stream(types).forEach(list::add);
        component.add("types", list);
        return component;
    }

    private static List<String> parts(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim().replaceAll("\\s+", " "));
            }
        }
        return parts;
    }

    /** "New York" gives "NY"; a name of one word or not all letters stays as it is. */
    private static String initials(String name) {
        if (!name.matches("[A-Za-z]+( [A-Za-z]+)+")) {
            return name;
        }
        StringBuilder out = new StringBuilder();
        for (String word : name.split("\\s+")) {
            out.append(Character.toUpperCase(word.charAt(0)));
        }
        return out.toString();
    }

    /** One route with a straight leg (and step) from each stop to the next. */
    private static JsonObject route(List<double[]> stops, String mode) {
        // Every mode other than walking and bicycling, transit included, moves at the driving
        // speed of 11.1 m/s, whereas Directions plans a transit route from timetables.
        double speed = mode.equals("walking") ? 1.4 : mode.equals("bicycling") ? 4.2 : 11.1;
        JsonArray legs = new JsonArray();
        for (int i = 0; i + 1 < stops.size(); i++) {
            double[] from = stops.get(i);
            double[] to = stops.get(i + 1);
            double a = Math.pow(Math.sin(Math.toRadians(to[0] - from[0]) / 2), 2) + Math.cos(Math.toRadians(from[0]))
                    * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2);
            int meters = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
            int seconds = (int) Math.round(meters / speed);
            JsonObject step = new JsonObject();
            step.add("distance", amount(meters, meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0)));
            // The text is always a whole number of minutes, at least 1, so it reads "1 mins" or
            // "75 mins" where Directions writes "1 min" or "1 hour 15 mins".
            step.add("duration", amount(seconds, Math.max(1, Math.round(seconds / 60.0)) + " mins"));
            step.add("start_location", latLng(from));
            step.add("end_location", latLng(to));
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", encode(Arrays.asList(from, to)));
            step.add("polyline", polyline);
            step.addProperty("travel_mode", mode.toUpperCase(Locale.ROOT));
            JsonObject leg = step.deepCopy();
            leg.remove("polyline");
            leg.remove("travel_mode");
            leg.addProperty("start_address", at(from).get("formatted_address").getAsString());
            leg.addProperty("end_address", at(to).get("formatted_address").getAsString());
            step.addProperty("html_instructions", "Head to " + leg.get("end_address").getAsString());
            JsonArray steps = new JsonArray();
            steps.add(step);
            leg.add("steps", steps);
            legs.add(leg);
        }
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encode(stops));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.addProperty("summary", "");
        route.add("warnings", new JsonArray());
        return route;
    }

    private static JsonObject amount(int value, String text) {
        JsonObject amount = new JsonObject();
        amount.addProperty("text", text);
        amount.addProperty("value", value);
        return amount;
    }

    private static JsonObject latLng(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    /** Google's encoded polyline format. */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }
}
