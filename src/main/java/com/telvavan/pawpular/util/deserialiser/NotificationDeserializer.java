package com.telvavan.pawpular.util.deserialiser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.telvavan.pawpular.model.NotData;
import com.telvavan.pawpular.model.NotificationsDataNew;
import com.telvavan.pawpular.model.UserByData;

import java.lang.reflect.Type;

/**
 * Gson adapter that builds each notification by hand from its known keys, so a missing key leaves
 * that field at the model's default.
 */
public class NotificationDeserializer implements JsonDeserializer<NotificationsDataNew[]> {
    @Override
    public NotificationsDataNew[] deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Any non-array input, including a JSON object, yields null rather than an empty array.
        if(element.isJsonArray()){
            final JsonArray jsonArray = element.getAsJsonArray();
            NotificationsDataNew[] chips;

           // A plain Gson without this adapter, so nested userBy and data objects use default
           // reflection.
           Gson g=new GsonBuilder().create();
            chips = new NotificationsDataNew[jsonArray.size()];
            // jsonArray was already used for sizing, so this check never fails here.
            if(jsonArray!=null){
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Every element must be an object; a string or number element throws
                    // IllegalStateException.
                    final JsonObject servicetype = jsonArray.get(i).getAsJsonObject();
                    NotificationsDataNew chip = new NotificationsDataNew();
                    // has() is true for an explicit JSON null too, and getAsString on it throws,
                    // so a present key needs a primitive value.
                    if (servicetype.has("n_id"))
                        chip.setN_id(servicetype.get("n_id").getAsString());

                    // userBy and data are read only when they are objects; null or other shapes
                    // leave them unset.
                    if(servicetype.has("userBy") && servicetype.get("userBy").isJsonObject())
                        chip.setUserBy(g.fromJson(servicetype.get("userBy").getAsJsonObject(), UserByData.class));

                    if(servicetype.has("data") && servicetype.get("data").isJsonObject())
                        chip.setData(g.fromJson(servicetype.get("data").getAsJsonObject(), NotData.class));

                    if (servicetype.has("message"))
                        chip.setMessage(servicetype.get("message").getAsString());

                    if (servicetype.has("post_time"))
                        chip.setPost_time(servicetype.get("post_time").getAsString());

                    if (servicetype.has("notify_type"))
                        chip.setNotify_type(servicetype.get("notify_type").getAsString());

                    if (servicetype.has("is_read"))
                        chip.setIs_read(servicetype.get("is_read").getAsString());

                    if (servicetype.has("notif_for"))
                        chip.setNotif_for(servicetype.get("notif_for").getAsString());



                    // Index i matches the source position, so output order follows the response.
                    chips[i] = chip;
                }
            }

            return chips;
        }else {
            return null;
        }

    }
}
