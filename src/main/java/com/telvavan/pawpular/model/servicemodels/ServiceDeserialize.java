/*
 * Turns a JSON object whose keys are integer strings and whose values are arrays of records into a
 * SearchServiceData, which holds a map from each parsed integer to a list of SearchService
 * objects. For each record, optional keys are copied onto a new SearchService one at a time. Plain
 * values go to a fresh Gson, while the nested maps under "services", "off_days" and "booked_days"
 * are walked by hand so each level keeps its string keys. When a key is absent its setter is never
 * called, so that property keeps whatever a new SearchService starts with.
 */
package com.telvavan.pawpular.model.servicemodels;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.model.PetsData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceDeserialize implements JsonDeserializer<SearchServiceData> {

    @Override
    public SearchServiceData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException {

        SearchServiceData searchServiceData = new SearchServiceData();


        // Keyed by the parsed top-level key. Because this is a HashMap, keys such as "3" and "03"
        // both become 3 and the later group replaces the earlier one, and the groups lose their
        // JSON order.
        HashMap<Integer, ArrayList<SearchService>> result = new HashMap<>();

        // A plain Gson with no custom adapters, and the context argument is never used, so nested
        // types are read by field reflection and ignore adapters registered on the calling Gson.
        Gson gson = new GsonBuilder().create();

        // The input must be a JSON object, or getAsJsonObject throws IllegalStateException; an
        // empty object yields an empty result map.
        JsonElement root = json.getAsJsonObject();

        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()){

            ArrayList<SearchService> searchServices = new ArrayList<>();

            // Each top-level value must be a JSON array, otherwise getAsJsonArray throws and the
            // whole parse fails.
            JsonArray jsonResult = entry.getValue().getAsJsonArray();
            SearchService searchService;

            // One SearchService per array element, in array order; each element must be a JSON
            // object.
            for (int i = 0; i < jsonResult.size(); i++) {

                searchService = new SearchService();
                JsonObject jsonObject = jsonResult.get(i).getAsJsonObject();

                // This key, "reviewdetail" and "timelineImages" are read without a type check, so
                // their values must be an array, an object and an array respectively.
                if(jsonObject.has("mypets")) {
                    PetsData[] pets = gson.fromJson(jsonObject.get("mypets"), PetsData[].class);
                    // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size view
                    // that cannot grow or shrink.
                    searchService.setMypets(new ArrayList<>(Arrays.asList(pets)));
                }
                if (jsonObject.has("reviewdetail")){
                    searchService.setReviewsDetailData(gson.fromJson(jsonObject.get("reviewdetail"),ReviewsDetailData.class));
                }

                if (jsonObject.has("timelineImages")){

                    TimeLineImage[] timelineImages = gson.fromJson(jsonObject.get("timelineImages"), TimeLineImage[].class);
                    searchService.setTimelineImages(new ArrayList<>(Arrays.asList(timelineImages)));
                }


                // The isJsonObject guard skips a null, array or string value here instead of
                // throwing; "user_detals", "off_days" and "booked_days" use the same guard.
                if(jsonObject.has("services") && jsonObject.get("services").isJsonObject() ) {

                    HashMap<String, ServiceList> services = new HashMap<>();
                    JsonObject mJsonObject = jsonObject.get("services").getAsJsonObject();

                    // Each service keeps its JSON key, so {"2": {...}, "5": {...}} gives a map
                    // whose keys "2" and "5" each point to a ServiceList.
                    for ( Map.Entry<String, JsonElement> entry1 : mJsonObject.entrySet()) {

                        ServiceList serviceList = gson.fromJson(entry1.getValue(),ServiceList.class);
                        services.put(entry1.getKey(),serviceList);
                    }

                    searchService.setServices(services);

                }

                if(jsonObject.has("user_detals") && jsonObject.get("user_detals").isJsonObject()) {
                    searchService.setUser_detals(gson.fromJson(jsonObject.get("user_detals"),UserDetailService.class));
                }

                // Builds a two-level map from outer key to inner key to a list of DayData. Inner
                // values must be objects holding arrays, or getAsJsonObject or the list parse
                // throws.
                if(jsonObject.has("off_days") && jsonObject.get("off_days").isJsonObject()) {
                    HashMap<String, HashMap<String, List<DayData>>> offDays = new HashMap<>();
                    JsonObject offDayJson = jsonObject.get("off_days").getAsJsonObject();

                    for ( Map.Entry<String, JsonElement> entry1 : offDayJson.entrySet()) {

                        HashMap<String, List<DayData>> offmap = new HashMap<>();
                        JsonObject entryJson = entry1.getValue().getAsJsonObject();

                        for ( Map.Entry<String, JsonElement> entry2 : entryJson.entrySet()) {

                            // The TypeToken carries the generic List<DayData> type, which a class
                            // literal would lose to erasure, so Gson builds DayData elements
                            // rather than raw maps.
                            List<DayData> dayDataList = gson.fromJson(entry2.getValue(), new TypeToken<List<DayData>>(){}.getType());
                            offmap.put(entry2.getKey(), dayDataList);

                        }
                        offDays.put(entry1.getKey(), offmap);

                    }

                    searchService.setOff_days(offDays);
                }

                // Same two-level walk as off_days, but each inner value is a single BookedDaysData
                // object rather than a list.
                if(jsonObject.has("booked_days") && jsonObject.get("booked_days").isJsonObject()) {

                    HashMap<String, HashMap<String, BookedDaysData>> bookedDays = new HashMap<>();
                    JsonObject bookedDayJson = jsonObject.get("booked_days").getAsJsonObject();

                    for ( Map.Entry<String, JsonElement> entry1 : bookedDayJson.entrySet()) {

                        HashMap<String, BookedDaysData> bookedMap = new HashMap<>();
                        JsonObject entryJson = entry1.getValue().getAsJsonObject();

                        for ( Map.Entry<String, JsonElement> entry2 : entryJson.entrySet()) {

                            BookedDaysData bookedDaysData = gson.fromJson(entry2.getValue(), BookedDaysData.class);
                            bookedMap.put(entry2.getKey(), bookedDaysData);
                        }

                        bookedDays.put(entry1.getKey(), bookedMap);
                    }

                    searchService.setBooked_days(bookedDays);
                }

                searchServices.add(searchService);
            }

            // parseInt turns "12" into 12 but throws NumberFormatException for a key such as "abc"
            // or one beyond int range, which aborts the whole call.
            result.put(Integer.parseInt(entry.getKey()),searchServices);
            System.out.println(entry.getKey());

        }

        searchServiceData.setResult(result);

        return searchServiceData;
    }
}
