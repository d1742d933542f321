/*
 * Builds an OffDaysData from an object that holds two optional two-level maps, off_days and
 * booked_days. In off_days, each outer key maps to an object whose inner keys hold arrays of day
 * entries, each array wrapped in a DaysList. In booked_days, each inner key holds a single
 * BookedDaysData. The nesting is walked by hand into HashMaps keyed by the JSON keys, and only the
 * leaf objects are bound by a plain Gson instance. A section that is absent or not an object
 * leaves its field unset.
 */
package com.telvavan.pawpular.util.deserialiser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.telvavan.pawpular.model.servicemodels.BookedDaysData;
import com.telvavan.pawpular.model.servicemodels.DayData;
import com.telvavan.pawpular.model.servicemodels.DaysList;
import com.telvavan.pawpular.model.servicemodels.OffDaysData;
import com.telvavan.pawpular.util.RequestUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OffDaysDeserializer implements JsonDeserializer<OffDaysData> {
    @Override
    public OffDaysData deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        OffDaysData data = new OffDaysData();
        Gson g=new GsonBuilder().create();
        // The top-level element must be a JSON object; getAsJsonObject throws
        // IllegalStateException otherwise.
        final JsonObject jo = element.getAsJsonObject();
        RequestUtil util=new RequestUtil();

        if(jo.has("off_days") && jo.get("off_days").isJsonObject()){
            final HashMap<String,HashMap<String,DaysList>>map=new HashMap<>();
            final JsonObject offset=jo.get("off_days").getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> sets=offset.entrySet();
            for(Map.Entry<String, JsonElement> sof:sets){
                // Only the top-level sections are type-checked. Here every outer value must be an
                // object, and every inner value must be an array.
                final JsonObject ob=sof.getValue().getAsJsonObject();
                final HashMap<String,DaysList>innerMap=new HashMap<>();
                Set<Map.Entry<String, JsonElement>> stringJsonElementEntry=ob.entrySet();
                for(Map.Entry<String, JsonElement> jh:stringJsonElementEntry){
                    final JsonArray dayarray=jh.getValue().getAsJsonArray();
                    ArrayList<DayData> dayData = new ArrayList<>();
                    for (JsonElement daydata : dayarray) {
                        // Each element is written back to JSON text and parsed again into DayData.
                        // An array of two objects becomes a two-item list in source order.
                        DayData dayEntry = g.fromJson(daydata.toString(), DayData.class);
                        dayData.add(dayEntry);
                    }
                    DaysList data1 = new DaysList();
                    data1.setDayData(dayData);

                    // Example: {"a":{"b":[x,y]}} yields a → {b → DaysList holding two DayData}.
                    innerMap.put(jh.getKey(),data1);

                }
                map.put(sof.getKey(),innerMap);

            }
            data.setOff_days(map);

        }
        if(jo.has("booked_days") && jo.get("booked_days").isJsonObject()){
            final JsonObject bookday=jo.get("booked_days").getAsJsonObject();
            final HashMap<String,HashMap<String,BookedDaysData>>map=new HashMap<>();
            Set<Map.Entry<String, JsonElement>> bodies=bookday.entrySet();
            for(Map.Entry<String, JsonElement> bookdaysset:bodies){
                final JsonObject daypart=bookdaysset.getValue().getAsJsonObject();
                final HashMap<String,BookedDaysData>mp=new HashMap<>();
                Set<Map.Entry<String, JsonElement>> sofset=daypart.entrySet();
                for(Map.Entry<String, JsonElement> keyVal:sofset){

                        // Booked entries are bound directly from the JsonElement. Each inner key
                        // holds one object, not an array.
                        BookedDaysData data1 = g.fromJson(keyVal.getValue(),BookedDaysData.class);
                    mp.put(keyVal.getKey(),data1);

                }
                map.put(bookdaysset.getKey(),mp);
            }
            data.setBooked_days(map);
        }
        // A new OffDaysData is returned even when neither section is present.
        return data;
    }
}
