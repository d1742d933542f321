/*
 * A Gson deserializer that builds a SearchService from a JSON object by picking out known
 * top-level keys and binding each one with a plain Gson instance. The input must be a JSON object,
 * since getAsJsonObject throws otherwise. A key is used only when it is present and of the
 * expected kind, object or array; otherwise that property keeps whatever the new SearchService
 * holds.
 */
package com.telvavan.pawpular.util;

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
import com.telvavan.pawpular.model.servicemodels.ReviewsDetailData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceListing;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//para deserialize nested json object map
public class ServiceProviderDeserializer implements JsonDeserializer<SearchService> {

    Type typeOfHashMap = new TypeToken<HashMap<String, HashMap<String, List<ServiceListing>>>>() {
    }.getType();

    @Override
    public SearchService deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Starts empty, so keys that are absent or of the wrong kind leave their properties at the
        // model's defaults.
        SearchService searchService = new SearchService();
        // A fresh Gson is used rather than the context, so type adapters registered on the
        // caller's Gson, including this one, are not applied to nested values.
        Gson gson = new GsonBuilder().create();

        //Code to deserialize profile data
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("profile")) {
            // has() is true even for a JSON null, so this kind check is what makes input such as
            // "profile": null or "profile": "x" be skipped instead of throwing.
            if (jsonObject.get("profile").isJsonObject()) {
                JsonObject jsonObject1 = jsonObject.getAsJsonObject().get("profile").getAsJsonObject();
                UserDetailService profile = gson.fromJson(jsonObject1, UserDetailService.class);
                searchService.setProfile(profile);
            }
        }

        //Code to deserialize mypets data
        if (jsonObject.has("mypets")) {
            if (jsonObject.get("mypets").isJsonArray()) {
                JsonArray jsonObject1 = jsonObject.getAsJsonObject().get("mypets").getAsJsonArray();
                PetsData[] myPets = gson.fromJson(jsonObject1, PetsData[].class);
                // The array is copied into an ArrayList so the stored list can grow or shrink;
                // Arrays.asList alone is fixed-size.
                searchService.setMypets(new ArrayList<>(Arrays.asList(myPets)));
            }
        }

        //Code to deserialize reviewdetail data
        if (jsonObject.has("reviewdetail")) {
            if (jsonObject.get("reviewdetail").isJsonObject()) {
                JsonObject jsonObject1 = jsonObject.getAsJsonObject().get("reviewdetail").getAsJsonObject();
                ReviewsDetailData reviewsDetailData = gson.fromJson(jsonObject1, ReviewsDetailData.class);
                searchService.setReviewsDetailData(reviewsDetailData);
            }
        }

        //Code to deserialize timeLineImages
        if (jsonObject.has("timelineImages")) {
            // The kind check skips null or non-array values, the same way as for mypets.
            if (jsonObject.get("timelineImages").isJsonArray()) {
                JsonArray jsonArray = jsonObject.getAsJsonObject().get("timelineImages").getAsJsonArray();
                TimeLineImage[] timeLines = gson.fromJson(jsonArray, TimeLineImage[].class);
                searchService.setTimelineImages(new ArrayList<TimeLineImage>(Arrays.asList(timeLines)));
            }
        }

        //Code to services listing list
        if (jsonObject.has("services")) {
            if (jsonObject.get("services").isJsonObject()) {
                JsonObject servicesModel = jsonObject.getAsJsonObject().get("services").getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entries = servicesModel.entrySet();
                for (Map.Entry<String, JsonElement> entry : entries) {
                }
            }
        }
        // Returns a non-null result even when no known key matched.
        return searchService;
    }
}
