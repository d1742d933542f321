/*
 * Builds the JSON request bodies for chat calls as strings: paging, group detail, group creation,
 * rename, adding members and removing a member. Most methods fill a Gson JsonObject, while two use
 * org.json JSONObject. Every method catches exceptions, either ignoring or printing them, and
 * still returns whatever was built so far. Three methods read the acting user's id from the
 * SocketClient singleton, so that id must be set before they are called.
 */
package com.telvavan.pawpular.chat;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.model.FollowersData;

import java.util.List;

import org.json.JSONObject;

public class ChatJsonMaker {
    /**
     * Paging values are sent as strings, so pageIndex 2 and pageSize 20 become "pageindex":"2" and
     * "pagesize":"20".
     */
    public static String getFriendListJson(String user_id,int pageIndex,int pageSize) {
        JsonObject dataObject = new JsonObject();
        try {

            dataObject.addProperty("user_id",user_id);
            dataObject.addProperty("pageindex", String.valueOf(pageIndex));
            dataObject.addProperty("pagesize", String.valueOf(pageSize));

        } catch (Exception e) {
        }
        return dataObject.toString();
    }

    /**
     * Uses org.json, whose put can throw JSONException; a failure is ignored and the keys set so
     * far are returned.
     */
    public static String getChatHistoryJson(int pageIndex,int pageSize) {
        JSONObject data = new JSONObject();
        try {
            data.put("pageindex", String.valueOf(pageIndex));
            data.put("pagesize", String.valueOf(pageSize));
        } catch (Exception e) {
        }
        return data.toString();
    }

    public static String getGroupDetailJson(String user_id,String group_id) {
        JSONObject data = new JSONObject();
        try {
            data.put("user_id",  user_id);
            data.put("group_id", group_id);
        } catch (Exception e) {
        }
        return data.toString();
    }

    public static String getJsonObjectToCreateGroup(List<FollowersData> users, String groupName) {
        // Returns null rather than a JSON string when no user id is known yet, so callers must
        // check for null.
        String user_id = SocketClient.getInstance().getUserId();
        if (user_id == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        JsonArray user = new JsonArray();
        try {
            data.addProperty("gName", groupName);
            data.addProperty("created_by",user_id);
            data.addProperty("custom", "1");
            // The creator always goes first in gUsers, marked as admin and creator; an empty users
            // list yields a group holding only the creator.
            JsonObject userObj1 = new JsonObject();
            userObj1.addProperty("_id",user_id);
            userObj1.addProperty("isAdmin",1);
            userObj1.addProperty("createdBy",1);
            user.add(userObj1);
            // A null users list throws here; the catch prints it and the returned JSON lacks
            // gUsers.
            for (FollowersData follower : users) {
                JsonObject userObj = new JsonObject();
                userObj.addProperty("_id",follower.getNodeId());
                userObj.addProperty("invitedBy",user_id);
                user.add(userObj);
            }
            data.add("gUsers",user);
            Log.e("json",""+data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    public static String createUpdateGroupJson(String groupId, String groupName,String user_id) {
        // Unlike group creation, the caller supplies the user id here; a null id gives a null
        // result.
        if (user_id == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        try {
            data.addProperty("group_id", groupId);
            data.addProperty("gName", groupName);
            data.addProperty("user_id", user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    public static String getJsonAddMore(List<FollowersData> users,  String groupId) {
        // There is no null check here: if no user id is set, Gson writes user_id as JSON null.
        String user = SocketClient.getInstance().getUserId();
        JsonObject data = new JsonObject();
        JsonArray userArray = new JsonArray();
        try {
            data.addProperty("groupId", groupId);
            data.addProperty("user_id",user);

                for (FollowersData pet : users) {
                    JsonObject userObj = new JsonObject();
                    // Added members carry only their node id, with no invitedBy field as in group
                    // creation.
                    userObj.addProperty("_id",pet.getNodeId());
                    userArray.add(userObj);
                }
                data.add("gUsers",userArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }
    public static String createRemoveUserJson(String userId, String groupId) {
        JsonObject data = new JsonObject();
        try {
            data.addProperty("group_id", groupId);
            data.addProperty("user_id", userId);
            // admin_id is the current socket user, who acts on the membership of userId.
            data.addProperty("admin_id", SocketClient.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
