/*
 * Builds a Directions API URL from the first, last and middle points, then fetches and parses the
 * answer on a background thread. On the main thread it draws the routes and tells the listener.
 * The colour arrays are read at draw time, so setters affect any answer not yet drawn. A failed
 * request, a bad status or an empty answer draws nothing and calls no listener.
 */
package com.telvavan.pawpular.ui.mapLocation;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the Google Directions API for a route from the first point to the last through the ones
 * between, and draws it on the map: each route as a border line with the path line over it. With
 * alternatives, up to three routes are drawn in their own colours.
 */
public class Navigator {

    public interface OnPathSetListener {
        void onDirectionFinderSuccess(List<Directions> directions);
    }

    private static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json";
    private static final String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    private final GoogleMap map;
    /**
     * Needs at least one point. With one, origin and destination are the same; with none, buildUrl
     * throws on the caller's thread.
     */
    private final List<LatLng> points;
    /**
     * Index i colours route i. There are only three entries, which is why drawRoutes stops at
     * three.
     */
    private final int[] pathColors = {Color.BLUE, Color.GRAY, Color.GRAY};
    private final int[] pathBorderColors = {Color.BLUE, Color.DKGRAY, Color.DKGRAY};
    private OnPathSetListener onPathSetListener;

    public Navigator(GoogleMap map, List<LatLng> points) {
        this.map = map;
        this.points = points;
    }

    /**
     * Colours of the first, second and third route's line.
     */
    public void setPathColor(int firstPath, int secondPath, int thirdPath) {
        pathColors[0] = firstPath;
        pathColors[1] = secondPath;
        pathColors[2] = thirdPath;
    }

    /**
     * Colours of the first, second and third route's border.
     */
    public void setPathBorderColor(int firstPath, int secondPath, int thirdPath) {
        pathBorderColors[0] = firstPath;
        pathBorderColors[1] = secondPath;
        pathBorderColors[2] = thirdPath;
    }

    /**
     * Told once the routes are drawn; it may be set after findDirections, as the answer comes
     * later. Nothing is told when the request or its answer fails.
     */
    public void setOnPathSetListener(OnPathSetListener listener) {
        onPathSetListener = listener;
    }

    /**
     * Requests the route in the background; with findAlternatives the API may answer with more
     * than one.
     */
    public void findDirections(boolean findAlternatives) {
        // Each call starts a new task, and nothing removes lines drawn by an earlier call, so two
        // calls draw both answers.
        new PathCreator().execute(buildUrl(findAlternatives));
    }

    private String buildUrl(boolean findAlternatives) {
        LatLng start = points.get(0);
        LatLng end = points.get(points.size() - 1);
        StringBuilder url = new StringBuilder(DIRECTIONS_URL)
                .append("?origin=").append(start.latitude).append(',').append(start.longitude)
                .append("&destination=").append(end.latitude).append(',').append(end.longitude);
        // Waypoints are every point between the first and last, joined by an encoded "|". Four
        // points give waypoints 1 and 2 with %7C between them.
        if (points.size() > 2) {
            url.append("&waypoints=");
            for (int i = 1; i < points.size() - 1; i++) {
                if (i > 1) {
                    url.append("%7C");
                }
                url.append(points.get(i).latitude).append(',').append(points.get(i).longitude);
            }
        }
        // The boolean is appended as the text true or false.
        url.append("&alternatives=").append(findAlternatives)
                .append("&key=").append(API_KEY);
        return url.toString();
    }

    /**
     * Draws the routes, the last one first so that the first lies on top.
     */
    private void drawRoutes(List<Directions> routes) {
        // Starts at the lower of the route count and three, minus one. Two routes draw index 1
        // then 0; five draw 2, 1, 0, and the rest are dropped.
        for (int i = Math.min(routes.size(), 3) - 1; i >= 0; i--) {
            List<LatLng> path = routes.get(i).points;
            // The border is drawn first and wider, 7 dp against 5, so about 1 dp of it shows on
            // each side of the path line.
            map.addPolyline(new PolylineOptions().addAll(path).color(pathBorderColors[i]).width(AndroidUtilities.dp(7)));
            map.addPolyline(new PolylineOptions().addAll(path).color(pathColors[i]).width(AndroidUtilities.dp(5)));
        }
    }

    /**
     * The routes of a Directions API answer; empty unless its status is OK.
     */
    static List<Directions> parseDirections(String json) throws Exception {
        List<Directions> result = new ArrayList<>();
        JSONObject response = new JSONObject(json);
        // Any status other than OK is logged and yields an empty list, which onPostExecute
        // ignores.
        if (!"OK".equals(response.optString("status"))) {
            FileLog.e("Navigator", "directions status " + response.optString("status"));
            return result;
        }
        JSONArray routes = response.getJSONArray("routes");
        for (int r = 0; r < routes.length(); r++) {
            JSONArray legs = routes.getJSONObject(r).getJSONArray("legs");
            Directions directions = new Directions();
            for (int l = 0; l < legs.length(); l++) {
                JSONObject leg = legs.getJSONObject(l);
                // Summed over legs: legs of 1200 m and 800 m give a distance of 2000.
                directions.distance += leg.getJSONObject("distance").getInt("value");
                directions.duration += leg.getJSONObject("duration").getInt("value");
                // The start address comes from the first leg. The end address is overwritten by
                // each leg, so the last leg's value stays.
                if (l == 0) {
                    directions.startAddress = leg.optString("start_address");
                }
                directions.endAddress = leg.optString("end_address");
                JSONArray steps = leg.getJSONArray("steps");
                for (int s = 0; s < steps.length(); s++) {
                    // A field missing from any leg or step throws. The task catches this and turns
                    // it into no result.
                    directions.points.addAll(decodePolyline(steps.getJSONObject(s).getJSONObject("polyline").getString("points")));
                }
            }
            result.add(directions);
        }
        return result;
    }

    /**
     * Decodes a path in Google's encoded polyline format.
     */
    static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // A string that ends partway through a value throws from charAt, and the caller catches
        // it.
        while (index < encoded.length()) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                // After 63 is subtracted, each character carries 5 data bits. A chunk of 0x20 or
                // more has the continuation bit set, and chunks fill the value from the low bits
                // up.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit marks the sign: result 4 gives +2, and result 3 gives ~1, which is
            // -2. The value is a change from the previous point, so lat accumulates.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            // The integers are degrees times 100000, so 1234567 becomes 12.34567.
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }

    private class PathCreator extends AsyncTask<String, Void, List<Directions>> {

        @Override
        protected List<Directions> doInBackground(String... urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Lines are joined without separators, which the JSON parser does not need.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder json = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    json.append(line);
                }
                reader.close();
                return parseDirections(json.toString());
            } catch (Exception e) {
                FileLog.e(e);
                // onPostExecute ignores both this null and an empty list from parseDirections.
                return null;
            } finally {
                if (connection != null) {
                    // Disconnects whether parsing succeeded or threw.
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(List<Directions> routes) {
            if (routes == null || routes.isEmpty()) {
                return;
            }
            drawRoutes(routes);
            if (onPathSetListener != null) {
                onPathSetListener.onDirectionFinderSuccess(routes);
            }
        }
    }
}
