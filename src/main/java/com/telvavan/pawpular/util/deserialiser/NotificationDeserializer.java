/*
 * Turns a JSON array of notification objects into an array of NotificationsDataNew by copying
 * known keys one at a time, instead of letting Gson bind the whole object. Scalar fields are read
 * as strings. The nested userBy and data objects are bound by a separate Gson instance to
 * UserByData and NotData. Input that is not an array yields null.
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
import com.telvavan.pawpular.model.NotData;
import com.telvavan.pawpular.model.NotificationsDataNew;
import com.telvavan.pawpular.model.UserByData;

import java.lang.reflect.Type;

public class NotificationDeserializer implements JsonDeserializer<NotificationsDataNew[]> {
    @Override
    public NotificationsDataNew[] deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        if(element.isJsonArray()){
            final JsonArray jsonArray = element.getAsJsonArray();
            NotificationsDataNew[] notifications;

           // This Gson has no custom adapters registered, so the nested objects are bound by
           // reflection and do not pass back through the caller's context.
           Gson g=new GsonBuilder().create();
            // The result has one slot per input element, so indexes follow source order. An empty
            // array gives a zero-length result.
            notifications = new NotificationsDataNew[jsonArray.size()];
            if(jsonArray!=null){
                for (int i = 0; i < jsonArray.size(); i++) {
                    final JsonObject notificationJson = jsonArray.get(i).getAsJsonObject();
                    NotificationsDataNew notification = new NotificationsDataNew();
                    // A missing key leaves its field at whatever the no-argument constructor set.
                    // getAsString also accepts numbers and booleans, so is_read given as true is
                    // stored as "true".
                    if (notificationJson.has("n_id"))
                        notification.setN_id(notificationJson.get("n_id").getAsString());

                    // userBy is bound only when it is a JSON object. A null or string value is
                    // skipped instead of failing.
                    if(notificationJson.has("userBy") && notificationJson.get("userBy").isJsonObject())
                        notification.setUserBy(g.fromJson(notificationJson.get("userBy").getAsJsonObject(), UserByData.class));

                    // data follows the same rule as userBy: it is bound only when it is an object.
                    if(notificationJson.has("data") && notificationJson.get("data").isJsonObject())
                        notification.setData(g.fromJson(notificationJson.get("data").getAsJsonObject(), NotData.class));

                    if (notificationJson.has("message"))
                        notification.setMessage(notificationJson.get("message").getAsString());

                    if (notificationJson.has("post_time"))
                        notification.setPost_time(notificationJson.get("post_time").getAsString());

                    if (notificationJson.has("notify_type"))
                        notification.setNotify_type(notificationJson.get("notify_type").getAsString());

                    if (notificationJson.has("is_read"))
                        notification.setIs_read(notificationJson.get("is_read").getAsString());

                    if (notificationJson.has("notif_for"))
                        notification.setNotif_for(notificationJson.get("notif_for").getAsString());



                    notifications[i] = notification;
                }
            }

            return notifications;
        }else {
            // A non-array payload gives null, not an empty array, so callers must check for null.
            return null;
        }

    }
}
