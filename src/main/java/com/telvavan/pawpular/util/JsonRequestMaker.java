/*
 * Builds the JSON request bodies the app sends to its server, one factory method per server
 * action, each filling the same envelope: a "request" object naming the action in "type" (with
 * "devicetype" in most), a "userinfo" object with "userid" and "sessionid", and a "requestinfo"
 * object with the action's own fields. Two JSON libraries are used side by side: org.json builders
 * return JSONObject, Gson builders return JsonObject, and some return the serialized String of
 * either. Session fields come either from caller arguments or from the PreferenceStore singleton
 * through getUserInfoRequest, which reads the store anew on every call. Most org.json builders
 * catch any exception and return the object as filled up to that point, while most Gson builders
 * have no catch and let exceptions reach the caller. Apart from the static APP value no state is
 * shared, so builders may be called in any order.
 */
package com.telvavan.pawpular.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.telvavan.pawpular.kotlin.ui.fragment.DocumentVerification;
import com.telvavan.pawpular.model.BlockedUserData;
import com.telvavan.pawpular.model.DocsData;
import com.telvavan.pawpular.model.HiddenPetsData;
import com.telvavan.pawpular.model.NotificationsDataNew;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageServiceData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingWeightPriceData;
import com.telvavan.pawpular.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static and instance builders are mixed here; the instance methods read no instance fields, so
 * every instance produces identical output and a caller needs one only to reach those methods.
 */
public class JsonRequestMaker {
    /**
     * Sent as "devicetype" by the builders that reference it; many builders write the literal "A"
     * instead, so reassigning this field changes only the requests of the first group.
     */
    public static String APP = "A";

    /**
     * Reads the current user id and session id from PreferenceStore at call time, so a request
     * built while the store holds no session carries whatever the store returns then. Each call
     * returns a new object, which is why createGeneralNotificationJson can add a key to it without
     * that key reaching other requests. Gson builders attach it directly as "userinfo"; org.json
     * builders convert it through its string form first.
     */
    public static JsonObject getUserInfoRequest() {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userid", PreferenceStore.getInstance().getId());
        userInfo.addProperty("sessionid", PreferenceStore.getInstance().getSessionId());
        return userInfo;
    }

    /**
     * Builds only the "request" section, with the literal "A" rather than APP as device type; the
     * Gson builders later in the class that take an action name as their first argument route it
     * through here, so the action name lands in "type".
     */
    public static JsonObject getTypeInfoRequest(String type) {
        JsonObject requestObject = new JsonObject();

        requestObject.addProperty("devicetype", "A");
        requestObject.addProperty("type", type);
        return requestObject;
    }

    /**
     * Password login envelope with no "userinfo" section, unlike most builders. The device token
     * and device id travel inside "requestinfo"; any argument passed as null is dropped from the
     * object, because org.json's put removes a key when it receives a null value.
     */
    public JSONObject loginRequest(String Email, String password, String loginType, String deviceToken, String deviveId) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject type = new JSONObject();
            JSONObject requestinfo = new JSONObject();

            type.put("type", "userlogin");
            type.put("devicetype", APP);

            requestinfo.put("username", Email);
            requestinfo.put("password", password);
            requestinfo.put("login_type", loginType);
            requestinfo.put("device_token", deviceToken);
            requestinfo.put("device_id", deviveId);
            jsonobj.put("request", type);
            jsonobj.put("requestinfo", requestinfo);

        } catch (Exception e) {

        }

        return jsonobj;
    }


    /**
     * @param data         This isthe prefrence store instance
     * @param number       is it for for_adopt or for sale
     * @param user_lat     user_lat
     * @param user_long    user_long
     * @param pageNo       pageno for pagination
     */
    public static JSONObject adoptionList(PreferenceStore data, String number, double user_lat, double user_long, int pageNo) {
        // The three sections are built separately and attached to the outer object only at the
        // end, so an exception in any earlier put leaves the returned object with no sections at
        // all, just "{}".
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject userobj = new JSONObject();
            JSONObject useriinfoobj = new JSONObject();
            JSONObject requestinfo = new JSONObject();
            userobj.put("type", "searchadoptsale");
            userobj.put("devicetype", APP);
            useriinfoobj.put("userid", data.getId());
            useriinfoobj.put("sessionid", data.getSessionId());
            requestinfo.put("pet_for", number);
            requestinfo.put("radius", data.getAradius());
            // The stored adoption category list collapses to the single string "0" whenever it
            // contains "0", e.g. ["0","3"] sends "0"; otherwise the ids go as an array, e.g.
            // ["2","3"] sends ["2","3"], and an empty list sends [].
            if (data.getAcategories().contains("0")) {
                requestinfo.put("category_id", "0");
            } else {
                requestinfo.put("category_id", new JSONArray(data.getAcategories()));
            }
            // org.json rejects NaN and infinite doubles with a JSONException, so a NaN coordinate
            // ends construction here and the catch returns the outer object before any section was
            // attached.
            requestinfo.put("user_lat", user_lat);
            requestinfo.put("user_long", user_long);
            requestinfo.put("page_no", pageNo);
            requestinfo.put("pet_for", "for_adoption");
            requestinfo.put("search", "");
            jsonobj.put("request", userobj);
            jsonobj.put("userinfo", useriinfoobj);
            jsonobj.put("requestinfo", requestinfo);

        } catch (Exception e) {

        }
        return jsonobj;
    }

    /**
     * @param data       the preference store
     * @param petFor     whether the pet is lost or found
     * @param status     status filter
     * @param petSearch  search text
     */
    public static JSONObject findpetList(PreferenceStore data, String petFor, double user_lat, double user_long, int pageno, String status, String petSearch) {
        // Built from the find-screen settings in PreferenceStore (getFradius and getFcategories),
        // not from the adoption ones adoptionList reads.
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject userobj = new JSONObject();
            JSONObject userinfo = new JSONObject();
            JSONObject reQuestinfo = new JSONObject();
            userobj.put("type", "searchlostfoundpet");
            userobj.put("devicetype", APP);
            userinfo.put("userid", data.getId());
            userinfo.put("sessionid", data.getSessionId());
            // TextUtils.isEmpty treats null and "" alike, so both leave "pet_for" out; any other
            // value is sent as given.
            if (!TextUtils.isEmpty(petFor)) {
                reQuestinfo.put("pet_for", petFor);
            }
            reQuestinfo.put("radius", data.getFradius());
            // Unlike adoptionList, an empty stored list also collapses to "0" here, so the array
            // form is sent only for a non-empty list without a "0" entry, e.g. ["4"] sends ["4"]
            // and [] sends "0".
            if (data.getFcategories().contains("0") || data.getFcategories().size() == 0) {
                reQuestinfo.put("category_id", "0");
            } else {
                reQuestinfo.put("category_id", new JSONArray(data.getFcategories()));
            }
            reQuestinfo.put("user_lat", user_lat);
            reQuestinfo.put("user_long", user_long);
            reQuestinfo.put("page_no", pageno);
            // search and status are put as given; a null value drops the key rather than sending a
            // JSON null.
            reQuestinfo.put("search", petSearch);
            reQuestinfo.put("status", status);
            jsonobj.put("request", userobj);
            jsonobj.put("userinfo", userinfo);
            jsonobj.put("requestinfo", reQuestinfo);

        } catch (Exception e) {

        }

        return jsonobj;
    }

    /**
     * Shares the find-screen radius and category list with findpetList and always sends an empty
     * search string; the caller's search_type goes out under "pet_for".
     */
    public static JSONObject findAllList(PreferenceStore data, String search_type, double user_lat, double user_long, int pageNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();
            requestObject.put("type", "searchall");
            requestObject.put("devicetype", APP);
            userinfoObject.put("userid", data.getId());
            userinfoObject.put("sessionid", data.getSessionId());
            reQuestinfoObject.put("pet_for", search_type);
            reQuestinfoObject.put("radius", data.getFradius());
            // Same collapse rule as findpetList: "0" for an empty list or one containing "0",
            // otherwise the stored ids as an array.
            if (data.getFcategories().contains("0") || data.getFcategories().isEmpty()) {
                reQuestinfoObject.put("category_id", "0");
            } else {
                reQuestinfoObject.put("category_id", new JSONArray(data.getFcategories()));
            }
            reQuestinfoObject.put("user_lat", user_lat);
            reQuestinfoObject.put("user_long", user_long);
            reQuestinfoObject.put("page_no", pageNo);
            reQuestinfoObject.put("search", "");
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Registration envelope without "userinfo"; "dob" is always sent as an empty string and the
     * uploaded image url goes out as "profile_img".
     */
    public static JSONObject createSignUpRequest(String userName, String email, String paasword, String mobile, String gender, String displayName, String deviceToken, String mobileSeprator, String url) {

        JSONObject mainRequest = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("type", "registration");
            request.put("devicetype", APP);

            JSONObject requestinfo = new JSONObject();
            requestinfo.put("device_token", deviceToken);
            requestinfo.put("display_name", displayName);
            requestinfo.put("dob", "");
            requestinfo.put("email", email);
            requestinfo.put("gender", gender);
            requestinfo.put("mobile", mobile);
            requestinfo.put("password", paasword);
            requestinfo.put("username", userName);
            requestinfo.put("profile_img", url);
            mainRequest.put("request", request);
            mainRequest.put("requestinfo", requestinfo);

        } catch (Exception mException) {

        }
        return mainRequest;
    }

    /**
     * The email argument is sent under "username", the same key the login request uses for it.
     */
    public static JSONObject createForgotPasswordRequest(String email) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject type = new JSONObject();
            type.put("type", "newforgotpassword");
            type.put("devicetype", APP);
            JSONObject requestinfo = new JSONObject();
            requestinfo.put("username", email);
            jsonobj.put("request", type);
            jsonobj.put("requestinfo", requestinfo);

        } catch (Exception e) {

        }
        return jsonobj;
    }

    /**
     * Only a "request" section is built, with no "devicetype" and no session; the caller's value
     * selects the content through "contenttype".
     */
    public static JSONObject createTermasPolicyRequest(String number) {
        JSONObject mainRequest = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("type", "content");
            request.put("contenttype", number);
            mainRequest.put("request", request);
        } catch (Exception mException) {

        }
        return mainRequest;
    }

    /**
     * Social login through the same "userlogin" action as loginRequest, marked with login_by "F".
     * The social account id travels in the "password" slot, and the single image url is sent both
     * as "social_image" and as "social_image_thumb".
     */
    public JSONObject createFacebookLoginJson(String cOde, String loginType,
                                              String email, String fb_id, String displayName, String deviveToken, String deviceId, String url) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject type = new JSONObject();
            JSONObject requestinfo = new JSONObject();

            type.put("type", "userlogin");
            type.put("devicetype", APP);

            requestinfo.put("username", email);
            requestinfo.put("password", fb_id);
            requestinfo.put("login_type", loginType);
            requestinfo.put("s_code", cOde);
            requestinfo.put("login_by", "F");
            requestinfo.put("display_name", displayName);
            requestinfo.put("device_token", deviveToken);
            requestinfo.put("device_id", deviceId);
            requestinfo.put("social_image", url);
            requestinfo.put("social_image_thumb", url);
            jsonobj.put("request", type);
            jsonobj.put("requestinfo", requestinfo);

        } catch (Exception e) {

        }

        return jsonobj;
    }

    /**
     * Identical to createFacebookLoginJson except that login_by is "G"; a change to any shared
     * field has to be made in both methods to keep the two logins alike.
     */
    public JSONObject createGoogleLoginJson(String cOde, String loginType,
                                            String email, String fb_id, String displayName, String deviveToken, String deviceId, String url) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject type = new JSONObject();
            JSONObject requestinfo = new JSONObject();

            type.put("type", "userlogin");
            type.put("devicetype", APP);

            requestinfo.put("username", email);
            requestinfo.put("password", fb_id);
            requestinfo.put("login_type", loginType);
            requestinfo.put("s_code", cOde);
            requestinfo.put("login_by", "G");
            requestinfo.put("display_name", displayName);
            requestinfo.put("device_token", deviveToken);
            requestinfo.put("device_id", deviceId);
            requestinfo.put("social_image", url);
            requestinfo.put("social_image_thumb", url);
            jsonobj.put("request", type);
            jsonobj.put("requestinfo", requestinfo);

        } catch (Exception e) {

        }

        return jsonobj;
    }

    /**
     * The device id is placed inside "userinfo" next to the session rather than in a "requestinfo"
     * section, and no "requestinfo" is built.
     */
    public static JSONObject createLogoutRequest(String userid, String sessionId, String deviceId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userInfoObject = new JSONObject();
            requestObject.put("type", "userLogout");
            requestObject.put("devicetype", APP);
            userInfoObject.put("userid", userid);
            userInfoObject.put("sessionid", sessionId);
            userInfoObject.put("device_id", deviceId);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userInfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * @param data    data detail
     * @param pg_no   page no
     * @param user_id user_id
     * @return json
     */
    public static JSONObject createGetProfileDataRequest(String data, int pg_no, String user_id) {
        // The caller's value becomes the action "type", so one builder serves several profile
        // actions that share the page and id fields.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject reQuestInfoObject = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);
            reQuestInfoObject.put("page_no", pg_no);
            // A null user_id leaves "id" out; a non-null one is sent as given next to the numeric
            // "page_no".
            if (user_id != null) {
                reQuestInfoObject.put("id", user_id);
            }
            jsonObject.put("request", requestObject);
            // Session fields come from PreferenceStore through getUserInfoRequest rather than from
            // arguments, converted into an org.json object through their string form as
            // businessType does.
            jsonObject.put("userinfo", new JSONObject(getUserInfoRequest().toString()));
            jsonObject.put("requestinfo", reQuestInfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The caller supplies the session; "petid" and a numeric "page_no" go in "requestinfo", and
     * the caller's value names the action.
     */
    public static JSONObject createPetProfileRequest(String data, String userid, String sessionid, String petid, int pageno) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);
            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);
            reQuestinfoObject.put("petid", petid);
            reQuestinfoObject.put("page_no", pageno);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The boolean becomes a string flag under "is_like": true sends "1", false sends "0".
     */
    public static JSONObject createLikeJson(String data, String userid, String sessionid, String postid, boolean type) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject user = new JSONObject();
            JSONObject requestobj = new JSONObject();
            req.put("type", data);
            req.put("devicetype", APP);
            user.put("userid", userid);
            user.put("sessionid", sessionid);
            requestobj.put("postid", postid);
            if (type) {
                requestobj.put("is_like", "1");
            } else {
                requestobj.put("is_like", "0");
            }

            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", requestobj);
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Unlike most paged builders, page_no is sent as a string here, e.g. page 2 becomes "2".
     */
    public static JSONObject createLikeShareListRequest(String data, String userid, String sessionid, String postid, int pageno) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject user = new JSONObject();
            JSONObject requestobj = new JSONObject();
            req.put("type", data);
            req.put("devicetype", APP);
            user.put("userid", userid);
            user.put("sessionid", sessionid);
            requestobj.put("postid", postid);
            requestobj.put("page_no", String.valueOf(pageno));
            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", requestobj);
        } catch (Exception e) {

        }
        return json;

    }

    /**
     * Fixed action "AddtoView" carrying only the post id next to the caller's session.
     */
    public static JSONObject countAdoptionView(String userid, String sessionid, String postid) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject user = new JSONObject();
            JSONObject requestobj = new JSONObject();
            req.put("type", "AddtoView");
            req.put("devicetype", APP);

            user.put("userid", userid);
            user.put("sessionid", sessionid);

            requestobj.put("postid", postid);

            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", requestobj);

        } catch (Exception e) {

        }

        return json;
    }

    /**
     * Sends a title and message addressed to the poster id given in "postedbyid", with the sender
     * taken from the userinfo arguments.
     */
    public static JSONObject contactuser(String userid, String sessionid, String postedbyid, String title, String message) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject user = new JSONObject();
            JSONObject requestobj = new JSONObject();
            req.put("type", "contact_user");
            req.put("devicetype", APP);

            user.put("userid", userid);
            user.put("sessionid", sessionid);

            requestobj.put("postedbyid", postedbyid);
            requestobj.put("title", title);
            requestobj.put("message", message);

            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", requestobj);
        } catch (Exception e) {

        }

        return json;
    }

    /**
     * Coordinates go out as JSON numbers and the radius as the caller's string; "radius_by" is
     * fixed to "miles", and own_place is sent as the integer "prefencetype". A NaN coordinate
     * throws in put and the object returns without sections.
     */
    public static JSONObject savedpreference(String userid, String sessionid, double latitude, double longitude, String mile, String location, int own_place) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject user = new JSONObject();
            JSONObject requestobj = new JSONObject();
            req.put("type", "set_preferences");
            req.put("devicetype", APP);

            user.put("userid", userid);
            user.put("sessionid", sessionid);

            requestobj.put("latitude", latitude);
            requestobj.put("longitude", longitude);
            requestobj.put("search_radius", mile);
            requestobj.put("radius_by", "miles");
            requestobj.put("location", location);
            requestobj.put("prefencetype", own_place);

            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", requestobj);
        } catch (Exception e) {

        }

        return json;
    }

    /**
     * Only the "request" section is built; no session and no parameters are sent.
     */
    public static JSONObject breedListing() {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "breed_listing");
            req.put("devicetype", APP);
            json.put("request", req);
        } catch (Exception e) {

        }

        return json;
    }

    /**
     * Business type request. The userinfo value is built as a Gson JsonObject and parsed into an
     * org.json object, so it is nested as an object when printed.
     */
    public static JSONObject businessType() {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "businesstype");
            req.put("devicetype", APP);
            json.put("request", req);
            JsonObject userInfoObject = getUserInfoRequest();
            json.put("userinfo", new JSONObject(userInfoObject.toString()));
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * Home feed request built with Gson; nothing here is wrapped in a catch, so an exception from
     * PreferenceStore reaches the caller.
     */
    public static JsonObject getHomePageRequest(int categeoryId, int pageNo) {
        JsonObject jsonObject = new JsonObject();
        PreferenceStore preferenceStore = PreferenceStore.getInstance();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", "get_homepage_post");
        requestObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        // page_no is stringified, e.g. 3 becomes "3".
        infoObject.addProperty("page_no", String.valueOf(pageNo));
        // Category 0 means no filter and leaves the key out, while 7 is sent as "7".
        if (categeoryId != 0) {
            infoObject.addProperty("category_id", String.valueOf(categeoryId));
        }
        // Location keys are added only when the store has a last known location. Longitude
        // additionally requires the stored getlng() string to be non-empty even though the value
        // written comes from the location object, so a location with an empty stored lng sends
        // user_lat without user_long.
        if (preferenceStore.getLastKnownLocation() != null) {
            infoObject.addProperty("user_lat", preferenceStore.getLastKnownLocation().getLatitude());
            if (!TextUtils.isEmpty(preferenceStore.getlng())) {
                infoObject.addProperty("user_long", preferenceStore.getLastKnownLocation().getLongitude());
            }
            // The "location" text is checked only inside the same branch, so a stored place name
            // is not sent when there is no last known location.
            if (!TextUtils.isEmpty(preferenceStore.getLocation())) {
                infoObject.addProperty("location", preferenceStore.getLocation());

            }
        }
        jsonObject.add("request", requestObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());

        return jsonObject;
    }

    /**
     * Adoption or sale post in which "price" is always an empty string and category_id goes as a
     * number; put_for and is_for are passed through from the caller.
     */
    public static JSONObject addAdoptionPost(String userid, String sessionid, int category_id, String title, String desc, String location, String latitude, String longitude, String breed, String color, String age, String email, String contact, String gender, ArrayList<String> uplodphoto, String saleId, String putFor, String isFor) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "addpetonsale");
            requestObject.put("devicetype", APP);
            JSONObject userinfoObject = new JSONObject();
            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);
            JSONObject requestinfoObject = new JSONObject();
            requestinfoObject.put("category_id", category_id);
            requestinfoObject.put("title", title);
            requestinfoObject.put("description", desc);
            requestinfoObject.put("price", "");
            requestinfoObject.put("location", location);
            requestinfoObject.put("latitude", latitude);
            requestinfoObject.put("longitude", longitude);
            requestinfoObject.put("put_for", putFor);
            requestinfoObject.put("breed", breed);
            requestinfoObject.put("color", color);
            requestinfoObject.put("age", age);
            requestinfoObject.put("gender", gender);
            requestinfoObject.put("phone", contact);
            requestinfoObject.put("email", email);
            requestinfoObject.put("is_for", isFor);
            // Photo urls are copied into a JSON array in list order, e.g. two uploads give a
            // two-element array; an empty list sends [].
            JSONArray jsonArray = new JSONArray(uplodphoto);
            requestinfoObject.put("uploadpics", jsonArray);
            // A null saleId leaves "sale_id" out; any other value, including "", is sent.
            if (saleId != null) {
                requestinfoObject.put("sale_id", saleId);
            }

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * Gson builder whose "requestinfo" carries user_id, a stringified page and search text; the
     * session comes from PreferenceStore, not from arguments.
     */
    public static JsonObject createTagBusinessRequest(int page_no, String type, String userId, String search) {
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        request.addProperty("devicetype", APP);
        JsonObject requestInfo = new JsonObject();


        requestInfo.addProperty("user_id", userId);
        // e.g. page 1 is sent as "1".
        requestInfo.addProperty("page_no", String.valueOf(page_no));
        requestInfo.addProperty("search", search);


        JsonObject json = new JsonObject();
        json.add("request", request);
        json.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        json.add("requestinfo", requestInfo);
        return json;
    }

    public static JSONObject createFollowersFollwingsRequest(String data, String useridto, String textSearch, int pg_no) {

        // The session in "userinfo" comes from PreferenceStore, while the target user id goes in
        // "requestinfo" under "userid", the same key name "userinfo" uses, so the two must not be
        // confused when editing.
        PreferenceStore store = PreferenceStore.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();
            JSONObject userInfoObj = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);
            userInfoObj.put("userid", store.getId());
            userInfoObj.put("sessionid", store.getSessionId());
            reQuestinfoObject.put("userid", useridto);
            reQuestinfoObject.put("textsearch", textSearch);
            reQuestinfoObject.put("page_no", pg_no);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userInfoObj);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * "textsearch" is always an empty string here, and the page goes out as a number.
     */
    public static JSONObject createPetFollowersListRequest(String data, String userid, String sessionid, int pg_no, String petid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();


            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            reQuestinfoObject.put("petid", petid);
            reQuestinfoObject.put("textsearch", "");
            reQuestinfoObject.put("page_no", pg_no);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * The caller's post value is sent as "put_for" with a numeric page.
     */
    public static JSONObject mangelist(String userId, String sessionId, String post, int pageNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "manage_list");
            requestObject.put("devicetype", APP);
            JSONObject userinfoObject = new JSONObject();
            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionId);
            JSONObject reQuestinfoObject = new JSONObject();
            reQuestinfoObject.put("put_for", post);
            reQuestinfoObject.put("page_no", pageNo);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * Deletes by the generic "id" key; deletefounandLost builds the same shape under the action
     * "deletelost_post".
     */
    public static JSONObject deleteAdoption(String userId, String sessionId, String petid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "deleteadoptandsale");
            requestObject.put("devicetype", APP);
            JSONObject userinfoObject = new JSONObject();
            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionId);
            JSONObject reQuestinfoObject = new JSONObject();
            reQuestinfoObject.put("id", petid);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Same shape as deleteAdoption, so a change to one envelope should be mirrored in the other.
     */
    public static JSONObject deletefounandLost(String userId, String sessionId, String petid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "deletelost_post");
            requestObject.put("devicetype", APP);
            JSONObject userinfoObject = new JSONObject();
            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionId);
            JSONObject reQuestinfoObject = new JSONObject();
            reQuestinfoObject.put("id", petid);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * isFollow picks the key for the target id: "petid" when true, "followerid" when false. follow
     * is sent as a number in both cases, e.g. (true, 1) gives {"petid":…, "follow":1}.
     */
    public static JSONObject createFollowUnFollowRequest(String data, String from_user_id, String sesssionID, String petid, int follow, boolean isFollow) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", from_user_id);
            userinfoObject.put("sessionid", sesssionID);
            if (isFollow) {
                reQuestinfoObject.put("petid", petid);
            } else {
                reQuestinfoObject.put("followerid", petid);
            }

            reQuestinfoObject.put("follow", follow);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The viewing user's session goes in "userinfo" and the user being looked at in requestinfo
     * "user_id".
     */
    public static JSONObject getAllPetsOfUserJson(String data, String useredId, String sesssionID, String userwhomDetail) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", useredId);
            userinfoObject.put("sessionid", sesssionID);

            reQuestinfoObject.put("user_id", userwhomDetail);


            jsonobj.put("request", requestObject);
            jsonobj.put("userinfo", userinfoObject);
            jsonobj.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonobj;
    }

    /**
     * Same shape as getAllPetsOfUserJson with the pet id under "pet_id" instead of a user id.
     */
    public static JSONObject getAllUsersOfPetJson(String data, String useredId, String sesssionID, String petId) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", useredId);
            userinfoObject.put("sessionid", sesssionID);

            reQuestinfoObject.put("pet_id", petId);

            jsonobj.put("request", requestObject);
            jsonobj.put("userinfo", userinfoObject);
            jsonobj.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonobj;
    }

    /**
     * Profile update that flattens the blocked-user and hidden-pet lists into arrays of ids; a
     * null list sends an empty array rather than leaving the key out.
     */
    public static JSONObject createUpdateUserProfileRequest(String data, String username, String userid, String sessionid, String phone, String gender, String display_name, String about_me, ArrayList<BlockedUserData> blockUserList, ArrayList<HiddenPetsData> hideee, String dob, String mobileSeprator, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            reQuestinfoObject.put("username", username);
            reQuestinfoObject.put("display_name", display_name);
            reQuestinfoObject.put("aboutme", about_me);
            reQuestinfoObject.put("mobile", phone);
            reQuestinfoObject.put("sex", gender);
            // A null or empty dob is normalized to "", so "dob" is always present.
            reQuestinfoObject.put("dob", TextUtils.isEmpty(dob) ? "" : dob);
            reQuestinfoObject.put("profile_img", url);
            JSONArray blockArray = new JSONArray();
            if (blockUserList != null) {
                // Ids are appended in list order, each as getUserid returns it, e.g. two blocked
                // users give a two-element "block_user" array.
                for (BlockedUserData item : blockUserList) {
                    blockArray.put(item.getUserid());
                }
            }
            reQuestinfoObject.put("block_user", blockArray);
            JSONArray hideeArray = new JSONArray();
            if (hideee != null) {
                // Same flattening for hidden pets, one getPetid value per element.
                for (HiddenPetsData item : hideee) {
                    hideeArray.put(item.getPetid());
                }
            }
            reQuestinfoObject.put("hide_pet", hideeArray);


            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Sends only "request" and "userinfo"; the account is identified entirely by the session
     * fields.
     */
    public static JSONObject createDeactivateAccount(String userId, String sessionid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userObject = new JSONObject();

            requestObject.put("type", "deactivate");
            requestObject.put("devicetype", APP);

            userObject.put("userid", userId);
            userObject.put("sessionid", sessionid);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The userName argument is sent under "email" next to the verification code; no session is
     * attached.
     */
    public JSONObject createVerificationRequest(String userName, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", "codeverify");
            requestObject.put("devicetype", APP);

            requestinfoObject.put("email", userName);
            requestinfoObject.put("code", code);

            jsonObject.put("request", requestObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * Resend action "resendmail"; the finished object is written to the debug log under tag
     * "check" before returning.
     */
    public JSONObject cretaeResendCodeRequest(String email) {
        JSONObject mMainObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", "resendmail");
            requestObject.put("devicetype", APP);

            requestinfoObject.put("email", email);

            mMainObject.put("request", requestObject);
            mMainObject.put("requestinfo", requestinfoObject);
            Log.d("check", mMainObject.toString());
        } catch (Exception mException) {

        }
        return mMainObject;
    }

    /**
     * Pet registration with two arrays of which exactly one gets an element: isNewPet true puts an
     * object holding only "petusername" into "petalredyadded", and false puts the full pet
     * description into "addnewpet". The other array is sent empty, e.g. false sends addnewpet
     * [{…}] and petalredyadded [].
     */
    public static JSONObject createNewPetRegisterRequest(boolean isNewPet, String petName, String displayName, int category_id, String age, String breed, String color, String gender, String url, String userId, String sessionID, String weightName, int weightId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestinfoObject = new JSONObject();

            requestObject.put("type", "addpet");
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionID);
            JSONArray addNewPet = new JSONArray();
            JSONArray alreayAdded = new JSONArray();
            if (isNewPet) {
                JSONObject obj = new JSONObject();
                obj.put("petusername", petName);
                alreayAdded.put(obj);
            } else {
                JSONObject obj = new JSONObject();
                obj.put("petusername", petName);
                obj.put("displayname", displayName);
                // Category and weight id go out as numbers; the other descriptive fields are the
                // caller's strings.
                obj.put("categoryid", category_id);
                obj.put("img_name", url);
                obj.put("breed", breed);
                obj.put("color", color);
                obj.put("age", age);
                obj.put("gender", gender);
                obj.put("weight_name", weightName);
                obj.put("weight_id", weightId);
                addNewPet.put(obj);
            }
            reQuestinfoObject.put("addnewpet", addNewPet);
            reQuestinfoObject.put("petalredyadded", alreayAdded);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * The new owner is identified by username rather than id, together with the pet id.
     */
    public static JSONObject createAddOwnerRequest(String userName, String userId, String sessionID, String petId) {

        JSONObject requestObj = new JSONObject();

        try {
            JSONObject mainObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            JSONObject userInfoObj = new JSONObject();
            mainObject.put("type", "addaowner");
            mainObject.put("devicetype", APP);
            userInfoObj.put("userid", userId);
            userInfoObj.put("sessionid", sessionID);
            requestinfoObject.put("petid", petId);
            requestinfoObject.put("username", userName);
            requestObj.put("request", mainObject);
            requestObj.put("userinfo", userInfoObj);
            requestObj.put("requestinfo", requestinfoObject);


        } catch (Exception e) {

        }

        return requestObj;
    }

    /**
     * User search request. The page is always "1".
     */
    public JSONObject createSearchUserRequest(String userId, String sessionId, String search) {
        JSONObject mainjsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            JSONObject userinfoObj = new JSONObject();
            requestObject.put("type", "searchuserfollowers");
            requestObject.put("devicetype", APP);
            userinfoObj.put("userid", userId);
            userinfoObj.put("sessionid", sessionId);
            requestinfoObject.put("search", search);
            // userId is sent twice, once as the session owner and once as the search's own
            // "userid".
            requestinfoObject.put("userid", userId);
            requestinfoObject.put("page_no", "1");
            mainjsonObject.put("request", requestObject);
            mainjsonObject.put("userinfo", userinfoObj);
            mainjsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception e) {

        }
        return mainjsonObject;
    }


    /**
     * isChecked becomes the string flag "is_funny": "1" when true, "0" when false.
     */
    public static JSONObject cretaemakeFunnyRequest(String data, String fromuserid, String sessionId, String postId, boolean isChecked) {
        JSONObject mMainObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);
            userinfoObject.put("userid", fromuserid);
            userinfoObject.put("sessionid", sessionId);
            requestinfoObject.put("postid", postId);
            if (isChecked) {
                requestinfoObject.put("is_funny", "1");
            } else {
                requestinfoObject.put("is_funny", "0");
            }

            mMainObject.put("request", requestObject);
            mMainObject.put("userinfo", userinfoObject);
            mMainObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return mMainObject;
    }

    /**
     * Sends a single "name" value under the caller's action name.
     */
    public static JSONObject createSearchUserDetailRequest(String data, String userId, String sessionId, String name) {
        JSONObject mMainObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);
            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionId);
            requestinfoObject.put("name", name);
            mMainObject.put("request", requestObject);
            mMainObject.put("userinfo", userinfoObject);
            mMainObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return mMainObject;
    }

    /**
     * Lost-pet post: "put_for" is fixed to "0" (postfoundpet sends "1"), and it adds "lastseen"
     * and a numeric "radius" to the fields addAdoptionPost sends.
     */
    public static JSONObject postlostpet(String userid, String sessionid, int category_id, String title, String desc, String location, String latitude, String longitude, String breed, String color, String age, String email, String contact, String gender, ArrayList<String> uplodphoto, String lastSeen, String price, int radius, String lostId, String isFor) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "add_lostpet");
            requestObject.put("devicetype", APP);
            JSONObject userinfoObject = new JSONObject();
            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);
            JSONObject requestinfoObject = new JSONObject();
            requestinfoObject.put("category_id", category_id);
            requestinfoObject.put("title", title);
            requestinfoObject.put("description", desc);
            requestinfoObject.put("price", price);
            requestinfoObject.put("location", location);
            requestinfoObject.put("latitude", latitude);
            requestinfoObject.put("longitude", longitude);
            requestinfoObject.put("put_for", "0");
            requestinfoObject.put("breed", breed);
            requestinfoObject.put("color", color);
            requestinfoObject.put("age", age);
            requestinfoObject.put("gender", gender);
            requestinfoObject.put("phone", contact);
            requestinfoObject.put("email", email);
            JSONArray jsonArray = new JSONArray(uplodphoto);
            requestinfoObject.put("uploadpics", jsonArray);
            requestinfoObject.put("lastseen", lastSeen);
            requestinfoObject.put("radius", radius);
            requestinfoObject.put("is_for", isFor);
            // lostid is left out only when null; an empty string is still sent, whereas
            // postfoundpet also drops an empty id.
            if (lostId != null) {
                requestinfoObject.put("lostid", lostId);
            }

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * Found-pet counterpart of postlostpet with "put_for" fixed to "1" and no "lastseen".
     */
    public static JSONObject postfoundpet(String userid, String sessionid, int category_id, String title, String desc, String location, String latitude, String longitude, String breed, String color, String age, String email, String contact, String gender, ArrayList<String> uplodphoto, String price, int radius, String foundId, String isFor) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "postifoundpet");
            requestObject.put("devicetype", APP);
            JSONObject userinfoObject = new JSONObject();
            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);
            JSONObject requestinfoObject = new JSONObject();
            requestinfoObject.put("category_id", category_id);
            requestinfoObject.put("title", title);
            requestinfoObject.put("description", desc);
            requestinfoObject.put("price", price);
            requestinfoObject.put("location", location);
            requestinfoObject.put("latitude", latitude);
            requestinfoObject.put("longitude", longitude);
            requestinfoObject.put("put_for", "1");
            requestinfoObject.put("breed", breed);
            requestinfoObject.put("color", color);
            requestinfoObject.put("age", age);
            requestinfoObject.put("gender", gender);
            requestinfoObject.put("phone", contact);
            requestinfoObject.put("email", email);
            JSONArray jsonArray = new JSONArray(uplodphoto);
            requestinfoObject.put("uploadpics", jsonArray);
            requestinfoObject.put("radius", radius);
            requestinfoObject.put("is_for", isFor);
            // The found id is sent only when non-null and non-empty, e.g. "" leaves "ifoundid"
            // out.
            if (foundId != null && !foundId.isEmpty()) {
                requestinfoObject.put("ifoundid", foundId);
            }
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * The "comment" field is always the literal "petfound"; the finder's name and lost id come
     * from the caller.
     */
    public static JSONObject foundpet(String userId, String sessionID, String founderName, String lostId) {

        JSONObject requestObj = new JSONObject();

        try {
            JSONObject mainObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            JSONObject userInfoobj = new JSONObject();
            mainObject.put("type", "foundpet");
            mainObject.put("devicetype", APP);
            userInfoobj.put("userid", userId);
            userInfoobj.put("sessionid", sessionID);
            requestinfoObject.put("lostid", lostId);
            requestinfoObject.put("foundername", founderName);
            requestinfoObject.put("comment", "petfound");
            requestObj.put("request", mainObject);
            requestObj.put("userinfo", userInfoobj);
            requestObj.put("requestinfo", requestinfoObject);

        } catch (Exception e) {

        }

        return requestObj;
    }


    /**
     * The page key here is "pageno" without an underscore, unlike most builders.
     */
    public static JSONObject createGetAllCommentRequest(String data, String userid, String sessionid, String petId, boolean isPetOrPOst, int pg_no) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();


            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestinfoObject.put("id", petId);
            requestinfoObject.put("pageno", pg_no);
            // isPetOrPOst picks "commenttype": "pet" when true, "post" when false.
            if (isPetOrPOst) {
                requestinfoObject.put("commenttype", "pet");
            } else {
                requestinfoObject.put("commenttype", "post");
            }

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * user_id, pet_id and post_id are all put; any of them passed as null is dropped by org.json,
     * so only the non-null ids reach the server.
     */
    public static JSONObject createAddCommentRequest(String data, String userid, String sessionid, String mUserId, String petId, String postId, String addComment) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestinfoObject.put("user_id", mUserId);
            requestinfoObject.put("pet_id", petId);
            requestinfoObject.put("post_id", postId);
            requestinfoObject.put("comment", addComment);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * Identifies the comment by "commentid" alone under the caller's action name.
     */
    public static JSONObject createDeleteCommentRequest(String data, String userid, String sessionid, String commentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestinfoObject.put("commentid", commentId);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * Sends only "request" and "userinfo"; there is no "requestinfo" section.
     */
    public static JSONObject createGetAllUsernameFromServer(String data, String userid, String sessionid) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * The post is identified by "post_id"; the caller's action name decides what is done with it.
     */
    public static JSONObject createFlagOrDeletePostRequest(String data, String userid, String sessionid, String postId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestinfoObject.put("post_id", postId);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    /**
     * Pet profile update; the category goes out as a number under "categoryId" in camel case,
     * while other builders here use "categoryid" or "category_id".
     */
    public static JSONObject createUpdatePetProfileRequest(String data, String petId, String userId, String sessionID, String petName, String displayName, int categoryId, String colour, String gender, String breed, String dob, String aboutMe, String readyToAdopt, String age, String[] blockUserList, String imgName, String weightname, String weightId, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionID);

            requestinfoObject.put("petid", petId);
            requestinfoObject.put("petusername", petName);
            requestinfoObject.put("display_name", displayName);
            requestinfoObject.put("aboutpet", aboutMe);
            requestinfoObject.put("readyforadopt", readyToAdopt);
            requestinfoObject.put("categoryId", categoryId);
            requestinfoObject.put("img_name", imgName);
            requestinfoObject.put("color", colour);
            requestinfoObject.put("breed", breed);
            requestinfoObject.put("gender", gender);
            requestinfoObject.put("weight_id", weightId);
            requestinfoObject.put("weight_name", weightname);
            // A null or empty age is sent as "", so "age" is always present.
            requestinfoObject.put("age", TextUtils.isEmpty(age) ? "" : age);
            requestinfoObject.put("profile_img", url);
            // The JSONArray constructor that takes an array exists only from API level 19, so
            // older devices wrap the array in a list first; both branches send the same ids in the
            // same order.
            if (Build.VERSION.SDK_INT < 19) {
                requestinfoObject.put("block_user", new JSONArray(Arrays.asList(blockUserList)));
            } else {
                JSONArray blockArray = new JSONArray(blockUserList);
                requestinfoObject.put("block_user", blockArray);
            }

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Blocked-user lookup keyed by "pet_id".
     */
    public static JSONObject createGetBlockedUserRequest(String data, String userid, String sessionid, String petId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestinfoObject.put("pet_id", petId);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }


    public static JSONObject createAllSearchRequest(String data, String userid, String sessionid, String rquest_type, int pageNo, String search, String forTeam) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject reQuestInfoObject = new JSONObject();
            requestObject.put("type", data);
            requestObject.put("devicetype", APP);
            // userinfo values are read from PreferenceStore, not from the userid and sessionid
            // arguments.
            userinfoObject.put("userid", PreferenceStore.getInstance().getId());
            userinfoObject.put("sessionid", PreferenceStore.getInstance().getSessionId());
            // requestinfo carries a second "type" for the search, separate from the action name in
            // "request".
            reQuestInfoObject.put("type", rquest_type);
            reQuestInfoObject.put("page_no", pageNo);
            reQuestInfoObject.put("textsearch", search);
            reQuestInfoObject.put("forteam", forTeam);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", reQuestInfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The post is identified by "post_id"; the session comes from the arguments.
     */
    public static JSONObject createPostDetailRequestById(String data, String userid, String sessionid, String postId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestInfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestInfoObject.put("post_id", postId);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestInfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Sends only "request" and "userinfo".
     */
    public static JSONObject createGetHiddenPets(String data, String useredId, String sesssionID) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", useredId);
            userinfoObject.put("sessionid", sesssionID);

            jsonobj.put("request", requestObject);
            jsonobj.put("userinfo", userinfoObject);
        } catch (Exception e) {

        }
        return jsonobj;
    }

    /**
     * Sends "selectsearch" and "textsearch" with a numeric "page_no" under the caller's action
     * name.
     */
    public static JSONObject createSearchByTextRequest(String type, String userId, String sessionId, String selectSearch, String textSearch, int pageNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userInfoObject = new JSONObject();
            JSONObject requestInfoObject = new JSONObject();

            requestObject.put("type", type);
            requestObject.put("devicetype", APP);

            userInfoObject.put("userid", userId);
            userInfoObject.put("sessionid", sessionId);

            requestInfoObject.put("page_no", pageNo);
            requestInfoObject.put("selectsearch", selectSearch);
            requestInfoObject.put("textsearch", textSearch);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userInfoObject);
            jsonObject.put("requestinfo", requestInfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The pet is identified by "petid"; the caller's action name decides the operation.
     */
    public static JSONObject cretaeUnLinkRequest(String type, String useredId, String sessionID, String petId) {

        JSONObject requestObj = new JSONObject();

        try {
            JSONObject mainObject = new JSONObject();
            JSONObject userInfoobj = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            mainObject.put("type", type);
            mainObject.put("devicetype", APP);
            userInfoobj.put("userid", useredId);
            userInfoobj.put("sessionid", sessionID);
            requestinfoObject.put("petid", petId);
            requestObj.put("request", mainObject);
            requestObj.put("userinfo", userInfoobj);
            requestObj.put("requestinfo", requestinfoObject);
        } catch (Exception e) {

        }

        return requestObj;
    }

    /**
     * Sends the block flag as the caller's string and a single id under "block_user", whereas
     * createUpdateUserProfileRequest sends "block_user" as an array.
     */
    public static JSONObject createBlockUnblockRequest(String type, String useredId, String sessionID, String isBlocked, String blockUserId) {

        JSONObject requestObj = new JSONObject();

        try {
            JSONObject mainObject = new JSONObject();
            JSONObject userInfoobj = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            mainObject.put("type", type);
            mainObject.put("devicetype", APP);
            userInfoobj.put("userid", useredId);
            userInfoobj.put("sessionid", sessionID);
            requestinfoObject.put("block", isBlocked);
            requestinfoObject.put("block_user", blockUserId);
            requestObj.put("request", mainObject);
            requestObj.put("userinfo", userInfoobj);
            requestObj.put("requestinfo", requestinfoObject);
        } catch (Exception e) {

        }

        return requestObj;
    }

    /**
     * Gson envelope returned already serialized; the catch prints any exception and still returns
     * the string of whatever was attached.
     */
    public static String createReportRequestRequest(String type, String userId) {

        JsonObject requestObj = new JsonObject();

        try {
            JsonObject newMainObject = new JsonObject();
            JsonObject newRequestinfoObject = new JsonObject();

            newMainObject.addProperty("type", type);
            newMainObject.addProperty("devicetype", APP);
            newRequestinfoObject.addProperty("user_id", userId);
            requestObj.add("request", newMainObject);
            requestObj.add("userinfo", getUserInfoRequest());
            requestObj.add("requestinfo", newRequestinfoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestObj.toString();
    }

    /**
     * The "userinfo" userid is relateduserid, and "is_hide" is the caller's string flag next to
     * the pet id.
     */
    public static JSONObject cretaeHideUnhideRequest(String data, String relateduserid, String sessionID, String isHide, String petId) {

        JSONObject requestObj = new JSONObject();

        try {
            JSONObject mainObject = new JSONObject();
            JSONObject useridobj = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            mainObject.put("type", data);
            mainObject.put("devicetype", APP);
            useridobj.put("userid", relateduserid);
            useridobj.put("sessionid", sessionID);
            requestinfoObject.put("petid", petId);
            requestinfoObject.put("is_hide", isHide);
            requestObj.put("request", mainObject);
            requestObj.put("userinfo", useridobj);
            requestObj.put("requestinfo", requestinfoObject);

        } catch (Exception e) {

        }
        return requestObj;
    }

    /**
     * @param pg_no  page no
     * @param search search text
     * @return json
     */
    public static JsonObject getAllFollowersFollowings(int pg_no, String search) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject infoObject = new JsonObject();

        requestObject.addProperty("type", "getff");
        requestObject.addProperty("devicetype", APP);
        infoObject.addProperty("page_no", String.valueOf(pg_no));
        // "walk_id" is always empty here; viewInvite sends the same "getff" action with a real
        // walk id and caller-supplied session.
        infoObject.addProperty("walk_id", "");
        infoObject.addProperty("search", search);

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", infoObject);
        return jsonObject;
    }

    /**
     * Only "request" and "userinfo" are built; the outer object's local name does not reflect its
     * content.
     */
    public static JsonObject getPostto() {
        JsonObject userInfoObj = new JsonObject();
        JsonObject requestobject = new JsonObject();
        requestobject.addProperty("type", "postto");
        requestobject.addProperty("devicetype", APP);
        userInfoObj.add("request", requestobject);
        userInfoObj.add("userinfo", getUserInfoRequest());
        return userInfoObj;
    }


    /**
     * The parameters put the session id before the user id, the reverse of most builders in this
     * class.
     */
    public static JSONObject createGetNotificationFromServer(String data, String sessionid, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();

            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userId);
            userinfoObject.put("sessionid", sessionid);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Adds "appVersion" "4.0" to the userinfo object rather than to "requestinfo", sends a numeric
     * page, and logs the request under tag "request".
     */
    public static JsonObject createGeneralNotificationJson(String data, int pageNo) {
        JsonObject jsonObject = new JsonObject();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", data);
        requestObject.addProperty("devicetype", APP);
        JsonObject reQuestinfoObject = new JsonObject();
        reQuestinfoObject.addProperty("page_no", pageNo);
        JsonObject userInfoObj = getUserInfoRequest();
        userInfoObj.addProperty("appVersion", "4.0");
        jsonObject.add("userinfo", userInfoObj);
        jsonObject.add("request", requestObject);
        jsonObject.add("requestinfo", reQuestinfoObject);
        jsonObject.add("userinfo", userInfoObj);
        Log.d("request", jsonObject.toString());

        return jsonObject;
    }

    /**
     * Generic paged request: the caller's action name plus a numeric page and the stored session.
     */
    public static JsonObject createAllRequestJson(String data, int pageNo) {
        JsonObject jsonObject = new JsonObject();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", data);
        requestObject.addProperty("devicetype", APP);
        JsonObject reQuestInfoObject = new JsonObject();
        reQuestInfoObject.addProperty("page_no", pageNo);


        jsonObject.add("request", requestObject);
        jsonObject.add("requestinfo", reQuestInfoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject;
    }


    /**
     * search_text and sessionId are never used. The coordinates are sent as strings.
     */
    public static JsonObject createLostFoundPetRequest(String data, String search_text, String sessionId, String postId, double latitude, double longitude) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("type", data);
        secondObject.addProperty("devicetype", APP);
        thirdObject.addProperty("id", postId);
        thirdObject.addProperty("user_lat", String.valueOf(latitude));
        thirdObject.addProperty("user_long", String.valueOf(longitude));


        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("userinfo", getUserInfoRequest());
        mobj.add("requestinfo", thirdObject);
        return mobj;
    }

    /**
     * @return json object, or null if it could not be built
     */

    public static JSONObject get_category(int pageNo) {
        try {
            JSONObject userobj = new JSONObject();
            JSONObject jsonobj = new JSONObject();
            JSONObject requestinfo = new JSONObject();

            userobj.put("type", "get_category");
            requestinfo.put("page_no", pageNo);


            jsonobj.put("request", userobj);
            jsonobj.put("requestinfo", requestinfo);
            return jsonobj;

        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Passes the notification id, what it is for and the chosen status through unchanged.
     */
    public static JsonObject createAccepetOrDeclineRequestJson(String data, String notifId, String notifFor, String status) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject reQuestInfoObject = new JsonObject();

        requestObject.addProperty("type", data);
        requestObject.addProperty("devicetype", APP);
        reQuestInfoObject.addProperty("notifid", notifId);
        reQuestInfoObject.addProperty("notif_for", notifFor);
        reQuestInfoObject.addProperty("status", status);

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());

        jsonObject.add("requestinfo", reQuestInfoObject);

        return jsonObject;
    }

    /**
     * Instance method; the device id is taken from AndroidUtilities.deviceId() and sent with the
     * token under the stored session.
     */
    public JsonObject registerTokenOnServer(String data, String token) {


        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject reQuestInfoObject = new JsonObject();

        requestObject.addProperty("type", data);
        requestObject.addProperty("devicetype", APP);
        reQuestInfoObject.addProperty("device_token", token);
        reQuestInfoObject.addProperty("device_id", AndroidUtilities.deviceId());

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());

        jsonObject.add("requestinfo", reQuestInfoObject);
        return jsonObject;
    }

    public static JsonObject createPrivacyRequest(String type, String petId, String privacyType, boolean isFor) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject requestinfoObject = new JsonObject();

        requestObject.addProperty("type", type);
        requestObject.addProperty("devicetype", APP);
        // "petid" is added only when isFor is true; "privacy" is always sent.
        if (isFor) {
            requestinfoObject.addProperty("petid", petId);
        }
        requestinfoObject.addProperty("privacy", privacyType);

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", requestinfoObject);
        return jsonObject;
    }


    /**
     * The category goes out as the number "categoryid" with a numeric page.
     */
    public static JSONObject createAllCatSearchRequest(String data, String userid, String sessionid, int category_id, int pg_no) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();


            requestObject.put("type", data);
            requestObject.put("devicetype", APP);

            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);

            requestinfoObject.put("categoryid", category_id);
            requestinfoObject.put("page_no", pg_no);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    public static JSONObject contactus(String userid, String sessionid, String subject, String feedback, boolean flag) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject userinfoObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();
            // flag false sends action "feedback" with "subject" and "feedback"; true sends
            // "reportissue" with the feedback text under "question" and no subject.
            if (!flag) {
                requestObject.put("type", "feedback");
            } else {
                requestObject.put("type", "reportissue");
            }
            requestObject.put("devicetype", APP);
            userinfoObject.put("userid", userid);
            userinfoObject.put("sessionid", sessionid);
            if (!flag) {
                requestinfoObject.put("subject", subject);
                requestinfoObject.put("feedback", feedback);
            } else {
                requestinfoObject.put("question", feedback);
            }

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userinfoObject);
            jsonObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return jsonObject;
    }

    public static JSONObject appsettings(String userid, String sessionid, String setting_for, int value) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject user = new JSONObject();
            JSONObject requestobj = new JSONObject();
            req.put("type", "newappsetting");
            req.put("devicetype", APP);

            user.put("userid", userid);
            user.put("sessionid", sessionid);

            // The caller's setting name becomes the key itself, e.g. ("push", 1) sends
            // {"push":"1"}; a null name makes put throw and the object returns without sections.
            requestobj.put(setting_for, String.valueOf(value));

            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", requestobj);

        } catch (Exception e) {

        }

        return json;
    }

    /**
     * Sends the new text as "title" with the post id; the session comes from PreferenceStore.
     */
    public static JsonObject createEditPostRequest(String text, String postId) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject reQuestInfoObject = new JsonObject();

        requestObject.addProperty("type", "editPost");
        requestObject.addProperty("devicetype", APP);

        reQuestInfoObject.addProperty("title", text);
        reQuestInfoObject.addProperty("postid", postId);

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());

        jsonObject.add("requestinfo", reQuestInfoObject);
        return jsonObject;
    }

    /**
     * Sends both passwords as given under the stored session; no comparison is made here.
     */
    public static JsonObject createResetPasswordRequest(String newpass, String confirmpass) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject reQuestInfoObject = new JsonObject();

        requestObject.addProperty("type", "resetPassword");
        requestObject.addProperty("devicetype", APP);

        reQuestInfoObject.addProperty("newpass", newpass);
        reQuestInfoObject.addProperty("confirmpass", confirmpass);

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());

        jsonObject.add("requestinfo", reQuestInfoObject);
        return jsonObject;
    }

    public static JsonObject createGetTaggedPost(String data, int pg_no, String id, boolean isPet) {
        JsonObject object = new JsonObject();
        JsonObject requestobject = new JsonObject();
        JsonObject infoobject = new JsonObject();
        requestobject.addProperty("type", data);
        requestobject.addProperty("devicetype", APP);
        infoobject.addProperty("page_no", pg_no);
        // isPet decides the key for the same id: "petid" when true, "userid" when false.
        if (isPet) {
            infoobject.addProperty("petid", id);
        } else {
            infoobject.addProperty("userid", id);
        }

        object.add("request", requestobject);
        object.add("userinfo", getUserInfoRequest());
        object.add("requestinfo", infoobject);

        return object;
    }

    /**
     * Uses action "forgot_resendmail", distinct from the "resendmail" of cretaeResendCodeRequest.
     */
    public JSONObject cretaeResendforgetCodeRequest(String email) {
        JSONObject mMainObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject requestinfoObject = new JSONObject();

            requestObject.put("type", "forgot_resendmail");
            requestObject.put("devicetype", APP);

            requestinfoObject.put("email", email);

            mMainObject.put("request", requestObject);
            mMainObject.put("requestinfo", requestinfoObject);
        } catch (Exception mException) {

        }
        return mMainObject;
    }

    /**
     * Has no "userinfo" section; the confirmation goes out as "c_password" with the emailed code.
     */
    public static JsonObject createupdateResetPasswordRequest(String passowrd, String confirmPass, String email, String code) {
        JsonObject requestObject = new JsonObject();
        JsonObject type = new JsonObject();
        type.addProperty("type", "restforgotpassword");
        type.addProperty("devicetype", APP);

        JsonObject requestinfo = new JsonObject();
        requestinfo.addProperty("password", passowrd);
        requestinfo.addProperty("c_password", confirmPass);
        requestinfo.addProperty("code", code);
        requestinfo.addProperty("email", email);
        requestObject.add("request", type);
        requestObject.add("requestinfo", requestinfo);

        return requestObject;
    }

    /**
     * The device token is sent inside "requestinfo" next to the chosen username.
     */
    public static JSONObject chooseusername(String userid, String sessionid, String username, String devicetoken) {
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject requestobj = new JSONObject();
            requestobj.put("type", "checkusername");
            requestobj.put("devicetype", APP);
            JSONObject userobj = new JSONObject();
            userobj.put("userid", userid);
            userobj.put("sessionid", sessionid);
            JSONObject reQuestobj = new JSONObject();
            reQuestobj.put("username", username);
            reQuestobj.put("device_token", devicetoken);
            jsonobj.put("request", requestobj);
            jsonobj.put("userinfo", userobj);
            jsonobj.put("requestinfo", reQuestobj);
        } catch (Exception e) {

        }
        return jsonobj;
    }

    /**
     * Coordinates are sent as the strings passed in, with the pet id under "id".
     */
    public static JsonObject getPetDetailById(String data, String petId, String latitude, String longitude) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", data);
        thirdObject.addProperty("id", petId);
        thirdObject.addProperty("user_lat", latitude);
        thirdObject.addProperty("user_long", longitude);


        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("requestinfo", thirdObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Search text goes under "textsearch", while getAllSearchUserData uses "search"; pages are
     * stringified.
     */
    public static JsonObject getAllSearchPetData(int pgNo, String data, String search) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", data);
        requestObject.addProperty("devicetype", APP);
        JsonObject reQuestInfoObject = new JsonObject();
        reQuestInfoObject.addProperty("page_no", String.valueOf(pgNo));
        reQuestInfoObject.addProperty("textsearch", search);
        JsonObject mObject = new JsonObject();
        mObject.add("request", requestObject);
        mObject.add("userinfo", getUserInfoRequest());
        mObject.add("requestinfo", reQuestInfoObject);
        return mObject;
    }


    /**
     * Same envelope as getAllSearchPetData except for the "search" key.
     */
    public static JsonObject getAllSearchUserData(int pgNo, String data, String search) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", data);
        requestObject.addProperty("devicetype", APP);
        JsonObject reQuestInfoObject = new JsonObject();
        reQuestInfoObject.addProperty("page_no", String.valueOf(pgNo));
        reQuestInfoObject.addProperty("search", search);
        JsonObject mObject = new JsonObject();
        mObject.add("request", requestObject);
        mObject.add("userinfo", getUserInfoRequest());
        mObject.add("requestinfo", reQuestInfoObject);
        return mObject;
    }

    /**
     * isCheck goes out as "is_walk"; coordinates are the caller's strings and the page a number.
     */
    public static JSONObject manageUpcoming(String userId, String sessionId, String isCheck, int pageNo, String latitude, String longitude) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "mywalks");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("is_walk", isCheck);
            infoObject.put("page_no", pageNo);
            infoObject.put("user_lat", latitude);
            infoObject.put("user_long", longitude);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The user being looked up goes in requestinfo "user_id", separate from the session owner.
     */
    public static JSONObject viewReview(String userId, String sessionId, int pageNo, String walkId, String userIdToSend) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "viewreview");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("user_id", userIdToSend);
            infoObject.put("walk_id", walkId);
            infoObject.put("page_no", pageNo);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Identifies the walk by "walk_id" alone.
     */
    public static JSONObject deleteWalk(String userId, String sessionId, String walkId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "delete_walk");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("walk_id", walkId);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Action "joined_people" with walk id and numeric page.
     */
    public static JSONObject viewJoinedPet(String userId, String sessionId, int pageNo, String walkId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "joined_people");
            requestObject.put("devicetype", APP);
            JSONObject userInfoObject = new JSONObject();
            userInfoObject.put("userid", userId);
            userInfoObject.put("sessionid", sessionId);
            JSONObject infoObject = new JSONObject();
            infoObject.put("walk_id", walkId);
            infoObject.put("page_no", pageNo);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userInfoObject);
            jsonObject.put("requestinfo", infoObject);
        } catch (Exception e) {

        }
        return jsonObject;

    }

    /**
     * Action "invitation_request_by_owner"; compare viewNewInvitationRequest, which sends
     * "invitation_request" with the same fields.
     */
    public static JSONObject viewInviteRequest(String userId, String sessionId, String walkId, int pageNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "invitation_request_by_owner");
            req.put("devicetype", APP);

            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);

            JSONObject reqinfo = new JSONObject();
            reqinfo.put("walk_id", walkId);
            reqinfo.put("page_no", pageNo);

            jsonObject.put("request", req);
            jsonObject.put("userinfo", userobj);
            jsonObject.put("requestinfo", reqinfo);
        } catch (Exception e) {

        }

        return jsonObject;

    }

    /**
     * Same "getff" action as getAllFollowersFollowings, but built with org.json, a caller-supplied
     * session and a real walk id.
     */
    public static JSONObject viewInvite(String userId, String sessionId, int page_no, String search, String walkId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "getff");
            req.put("devicetype", APP);

            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);
            JSONObject reqobj = new JSONObject();
            reqobj.put("walk_id", walkId);
            reqobj.put("page_no", page_no);
            reqobj.put("search", search);
            jsonObject.put("request", req);
            jsonObject.put("userinfo", userobj);
            jsonObject.put("requestinfo", reqobj);

        } catch (Exception e) {

        }
        return jsonObject;


    }

    /**
     * Action "user_invitation_request" with coordinates as strings and a numeric page.
     */
    public static JSONObject viewInvitationRequest(String userId, String sessionId, int pageNo, String latitude, String longitude) {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "user_invitation_request");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("user_lat", latitude);
            infoObject.put("user_long", longitude);
            infoObject.put("page_no", pageNo);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;


    }

    public static JSONObject viewWalks(String userId, String sessionId, int pageNo, String latitude, String longitude) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject ob = new JSONObject();
            ob.put("type", "viewalks");
            ob.put("devicetype", APP);
            JSONObject userinfo = new JSONObject();
            userinfo.put("userid", userId);
            userinfo.put("sessionid", sessionId);
            JSONObject requestinfo = new JSONObject();

            requestinfo.put("user_lat", latitude);
            requestinfo.put("user_long", longitude);
            // page_no is added only when positive, so 0 or a negative page leaves it out.
            if (pageNo > 0) {
                requestinfo.put("page_no", pageNo);
            }
            jsonObject.put("request", ob);
            jsonObject.put("userinfo", userinfo);
            jsonObject.put("requestinfo", requestinfo);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * "pet_id" is always an empty array here; any exception is printed and the object returned as
     * filled so far.
     */
    public static JSONObject declineRequest(String userId, String sessionId, String status, String inviteId, String walkId) {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestobject = new JSONObject();
            requestobject.put("type", "accept_decline_by_invitation");
            requestobject.put("devicetype", APP);
            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);
            JSONObject requestinfo = new JSONObject();
            requestinfo.put("status", status);
            requestinfo.put("invite_id", inviteId);
            requestinfo.put("walk_id", walkId);
            requestinfo.put("pet_id", new JSONArray());
            jsonObject.put("request", requestobject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", requestinfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;


    }

    /**
     * Action name is "edit_review", whereas editReviewForBooking and edit_review send
     * "editreview".
     */
    public static JSONObject editReview(String userId, String sessionId, String reivewId, String reivew, String rating) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestobject = new JSONObject();
            requestobject.put("type", "edit_review");
            requestobject.put("devicetype", APP);
            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);
            JSONObject requestinfo = new JSONObject();
            requestinfo.put("review_id", reivewId);
            requestinfo.put("review", reivew);
            requestinfo.put("rating", rating);
            jsonObject.put("request", requestobject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", requestinfo);
        } catch (Exception e) {

        }
        return jsonObject;

    }

    public static JSONObject inviteUserRequest(String userId, String sessionId, String walkId, String type, ArrayList<String> userList) {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject mainObject = new JSONObject();
            mainObject.put("type", "invite_friends");
            mainObject.put("devicetype", APP);
            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);
            JSONObject infoObject = new JSONObject();
            infoObject.put("walk_id", walkId);
            infoObject.put("type", type);
            // Invited user ids are copied into the "invites" array in list order.
            JSONArray jsonArray = new JSONArray(userList);
            infoObject.put("invites", jsonArray);

            jsonObject.put("request", mainObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);
        } catch (Exception e) {

        }

        return jsonObject;
    }

    /**
     * Walk lookup with coordinates as the caller's strings.
     */
    public static JSONObject walkById(String userId, String sessionId, String walkId, String lat, String longt) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("type", "walk_by_id");
            request.put("devicetype", APP);

            JSONObject useobj = new JSONObject();
            useobj.put("userid", userId);
            useobj.put("sessionid", sessionId);

            JSONObject infoobj = new JSONObject();
            infoobj.put("user_lat", lat);
            infoobj.put("user_long", longt);
            infoobj.put("walk_id", walkId);
            jsonObject.put("request", request);
            jsonObject.put("userinfo", useobj);
            jsonObject.put("requestinfo", infoobj);
        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * "toshare" is always "1".
     */
    public static JSONObject shareUser(String userId, String sessionId, String postId) {
        JSONObject json = new JSONObject();

        try {
            JSONObject request = new JSONObject();
            request.put("type", "share_A_user");
            request.put("devicetype", APP);
            JSONObject userinfo = new JSONObject();
            userinfo.put("userid", userId);
            userinfo.put("sessionid", sessionId);
            JSONObject infoobject = new JSONObject();
            infoobject.put("toshare", "1");
            infoobject.put("postid", postId);

            json.put("request", request);
            json.put("userinfo", userinfo);
            json.put("requestinfo", infoobject);
        } catch (Exception e) {

        }
        return json;
    }


    /**
     * Like getHomePageRequest without a category filter; the request section is held in the
     * variable named jsonObject and the outer one in mainObject.
     */
    public static JsonObject createTrendingListRequest(int pageNo, String type) {
        JsonObject jsonObject = new JsonObject();
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("devicetype", APP);
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("page_no", String.valueOf(pageNo));
        if (preferenceStore.getLastKnownLocation() != null) {
            infoObject.addProperty("user_lat", preferenceStore.getLastKnownLocation().getLatitude());
            // The same getlng() guard as getHomePageRequest decides whether user_long is sent.
            if (!TextUtils.isEmpty(preferenceStore.getlng())) {
                infoObject.addProperty("user_long", preferenceStore.getLastKnownLocation().getLongitude());
            }
            if (!TextUtils.isEmpty(preferenceStore.getLocation())) {
                infoObject.addProperty("location", preferenceStore.getLocation());

            }
        }

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", jsonObject);
        mainObject.add("userinfo", getUserInfoRequest());
        mainObject.add("requestinfo", infoObject);
        return mainObject;
    }

    /**
     *
     * @param type type
     * @param petIdList pet or user ids
     * @param isPet whether the ids are pet ids
     */
    public static JsonObject createFollowAllPetsRequest(String type, List<String> petIdList, boolean isPet) {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", type);
        requestObject.addProperty("devicetype", APP);

        JsonObject reQuestInfoObject = new JsonObject();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        if (isPet) {
            // One list is sent under a key chosen by isPet; Gson turns it into an array of
            // strings, e.g. ["3","8"].
            reQuestInfoObject.add("pet_ids", gson.toJsonTree(petIdList));
        } else {
            reQuestInfoObject.add("user_ids", gson.toJsonTree(petIdList));
        }


        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", reQuestInfoObject);
        return jsonObject;
    }

    /**
     * Action "invitation_request" with walk id and numeric page.
     */
    public static JSONObject viewNewInvitationRequest(String userId, String sessionId, int pageNo, String walkId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject request = new JSONObject();
            request.put("type", "invitation_request");
            request.put("devicetype", APP);
            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);
            JSONObject walkobject = new JSONObject();
            walkobject.put("walk_id", walkId);
            walkobject.put("page_no", pageNo);

            jsonObject.put("request", request);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", walkobject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Action "accept_decline"; exceptions are printed and the partial object returned.
     */
    public static JSONObject acceptDeclineRequest(String userId, String sessionId, String inviteId, String status) {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject request = new JSONObject();
            request.put("type", "accept_decline");
            request.put("devicetype", APP);

            JSONObject userobject = new JSONObject();
            userobject.put("userid", userId);
            userobject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("invite_id", inviteId);
            infoObject.put("status", status);

            jsonObject.put("request", request);
            jsonObject.put("userinfo", userobject);
            jsonObject.put("requestinfo", infoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns the serialized string with a stringified page, e.g. 2 becomes "2".
     */
    public static String createJsonForSuggestion(int pageNo) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("type", "followsuggestion");
        requestObject.addProperty("devicetype", APP);
        JsonObject reQuestInfoObject = new JsonObject();
        reQuestInfoObject.addProperty("page_no", String.valueOf(pageNo));

        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", reQuestInfoObject);
        return jsonObject.toString();

    }

    /**
     * requestinfo carries the second type argument under "type", separate from the action name,
     * plus a numeric page.
     */
    public static JsonObject getBookingRequestJson(String data, String type, String serviceId, int pageNo, String dateTime) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("devicetype", APP);
        requestObject.addProperty("type", data);

        JsonObject reQuestInfoObject = new JsonObject();
        reQuestInfoObject.addProperty("service_id", serviceId);
        reQuestInfoObject.addProperty("page_no", pageNo);
        reQuestInfoObject.addProperty("type", type);
        reQuestInfoObject.addProperty("date_time", dateTime);


        jsonObject.add("request", requestObject);
        jsonObject.add("requestinfo", reQuestInfoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject;
    }


    /**
     * Sends "date" and "on_date" with a numeric page under action "mybookings".
     */
    public static JSONObject manageMyBooking(String userId, String sessionId, String value, int pageNo, String date, String onDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "mybookings");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("page_no", pageNo);
            infoObject.put("date", date);
            infoObject.put("on_date", onDate);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }


    /**
     * whereFrom is sent as "is_login" next to the business and role ids.
     */
    public static JSONObject viewServicebydate(String userId, String sessionId, String businessId, String whereFrom, String date, String brd_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject obje = new JSONObject();
            obje.put("type", "viewservicebydate");
            obje.put("devicetype", APP);
            JSONObject userobject = new JSONObject();

            userobject.put("userid", userId);
            userobject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("date", date);
            infoObject.put("business_id", businessId);
            infoObject.put("is_login", whereFrom);
            infoObject.put("brd_id", brd_id);
            jsonObject.put("request", obje);
            jsonObject.put("userinfo", userobject);
            jsonObject.put("requestinfo", infoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The page is a string here because the parameter is a String.
     */
    public static JSONObject searchService(String userId, String sessionId, String serviceId, String latitude, String longitude, String pageNo) {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "searchforservices");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("service_id", serviceId);
            infoObject.put("user_lat", latitude);
            infoObject.put("user_long", longitude);
            infoObject.put("page_no", pageNo);
            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The caller's type names the action; the page goes out as the given string.
     */
    public static JSONObject serviceNotification(String type, String userId, String sessionId, String pageNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", type);
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("page_no", pageNo);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * userId is sent twice, as the session owner and as the profile to fetch.
     */
    public static JSONObject serviceUserProfileById(String userId, String sessionId) {
        JSONObject mainObject = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "serviceuserprofilebyId");
            req.put("devicetype", APP);
            JSONObject user = new JSONObject();
            user.put("userid", userId);
            user.put("sessionid", sessionId);

            JSONObject reqobj = new JSONObject();
            reqobj.put("user_id", userId);
            mainObject.put("request", req);
            mainObject.put("userinfo", user);
            mainObject.put("requestinfo", reqobj);
            Log.d("jsonRequest", mainObject.toString());
        } catch (Exception e) {

        }
        return mainObject;
    }

    /**
     * Sends the mobile number with its country code under "cc" and the stored session.
     */
    public static JsonObject getSendOtpRequest(String type, String country_code, String mobileNumber) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", type);
        thirdObject.addProperty("mobile", mobileNumber);
        thirdObject.addProperty("cc", country_code);


        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("requestinfo", thirdObject);

        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Sends only the entered code under "otp".
     */
    public static JsonObject createVerifyMobileRequest(String type, String otp) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", type);
        thirdObject.addProperty("otp", otp);


        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("requestinfo", thirdObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * The profile owner goes in "user_id" with a numeric page; the built object is logged.
     */
    public static JSONObject viewReviewForService(String userId, String sessionId, int pageNo, String userIdTosend) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "viewreviewByuserId");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("user_id", userIdTosend);
            infoObject.put("page_no", pageNo);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

            Log.d("jsonObject==", jsonObject.toString());
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Cancellation carries "booking_id" and "reason" under the caller's action name.
     */
    public static JSONObject cancelBookingByService(String type, String userId, String sessionId, String bookingId, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", type);
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("booking_id", bookingId);
            infoObject.put("reason", reason);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The booking id is sent twice, as "booking_id" and as "booking_linked_key".
     */
    public static JSONObject viewBookingById(String userId, String sessionId, String bookingId, String forService, Boolean forEditBooking) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "getbookingbyId");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("booking_id", bookingId);
            infoObject.put("is_for", forService);
            infoObject.put("booking_linked_key", bookingId);
            // forEditBooking is a Boolean, so null throws on unboxing here and the object returns
            // without sections; true adds "for_edit_booking" 1, false leaves it out.
            if (forEditBooking)
                infoObject.put("for_edit_booking", 1);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);
            Log.d("jsonRequest", jsonObject.toString());
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Action "newgetbookingbyId" with only booking id and "is_for".
     */
    public static JSONObject newgetbookingbyId(String userId, String sessionId, String bookingId, String forService) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "newgetbookingbyId");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("booking_id", bookingId);
            infoObject.put("is_for", forService);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * The id argument is sent as "user_id"; review text and rating pass through as strings.
     */
    public static JSONObject addReviewForBooking(String userId, String sessionis, String bookingId, String serviceId,
                                                 String id, String Review, String Rating) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "addbookingreview");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionis);

            JSONObject infoObject = new JSONObject();
            infoObject.put("booking_id", bookingId);
            infoObject.put("service_id", serviceId);
            infoObject.put("user_id", id);
            infoObject.put("review", Review);
            infoObject.put("rating", Rating);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Action "editreview", the same name edit_review uses.
     */
    public static JSONObject editReviewForBooking(String userId, String sessionId, String reviewId, String Review, String Rating) {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "editreview");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("review_id", reviewId);
            infoObject.put("review", Review);
            infoObject.put("rating", Rating);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    public static JSONObject bookingaService(String userid, String sessionid, String serviceId, List<String> timeIds, String totalAmount, ArrayList<String> bookingDate, String cardId, String exp_month, String exp_year, String last4, String brand, String latitude, String longitude, String instruction, String location, String paymentId, String timeZone, String week_ids, List<String> petsIds, List<String> weight_ids, String additional_services, String etime, String stime, boolean has_coupon, double after_discount, double discount, String coupon_id, String edit_booking, String booking_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "bookaservice");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userid);
            userObject.put("sessionid", sessionid);

            JSONObject infoObject = new JSONObject();
            infoObject.put("service_user_id", serviceId);
            // Time slot ids and booking dates are copied into arrays in list order.
            JSONArray jsonArray = new JSONArray(timeIds);
            infoObject.put("time_ids", jsonArray);
            infoObject.put("total_amount", totalAmount);
            JSONArray jsonArrayDate = new JSONArray(bookingDate);
            infoObject.put("booking_dates", jsonArrayDate);

            // Card details are nested as an object under "card_id", and "mode" is always "cash".
            JSONObject jsonObjectCard = new JSONObject();

            jsonObjectCard.put("card_id", cardId);
            jsonObjectCard.put("exp_year", exp_year);
            jsonObjectCard.put("last4", last4);
            jsonObjectCard.put("brand", brand);
            jsonObjectCard.put("exp_month", exp_month);
            jsonObjectCard.put("mode", "cash");
            infoObject.put("card_id", jsonObjectCard);

            infoObject.put("latitude", latitude);
            infoObject.put("longitude", longitude);
            infoObject.put("instruction", instruction);
            infoObject.put("location", location);
            infoObject.put("payment_id", paymentId);
            infoObject.put("timezone", timeZone);
            // week_ids is sent under "service_id", while serviceId goes under "service_user_id".
            infoObject.put("service_id", week_ids);
            infoObject.put("pet_ids", new JSONArray(petsIds));
            infoObject.put("weight_ids", new JSONArray(weight_ids));
            infoObject.put("additional_services", additional_services);
            infoObject.put("edit_booking", edit_booking);
            infoObject.put("s_b_id", booking_id);

            // With a coupon, coupon_id and numeric after_discount and discount are sent, e.g. 32.0
            // and 8.0; without one, after_discount is the totalAmount string, e.g. "40.00", and no
            // discount key is sent.
            if (has_coupon) {
                infoObject.put("coupon_id", coupon_id);
                infoObject.put("after_discount", after_discount);
                infoObject.put("discount", discount);
            } else {
                infoObject.put("after_discount", totalAmount);
            }

            // Start and end times are upper-cased and converted by
            // AndroidUtilities.convertTimeIn24HoursUtcFormat, and are sent only when non-empty.
            if (!TextUtils.isEmpty(etime)) {
                infoObject.put("end_time", AndroidUtilities.convertTimeIn24HoursUtcFormat(etime.toUpperCase()));
            }
            if (!TextUtils.isEmpty(stime)) {
                infoObject.put("start_time", AndroidUtilities.convertTimeIn24HoursUtcFormat(stime.toUpperCase()));
            }

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

            // The finished request is logged under tag "request"; exceptions are printed.
            Log.d("request", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject searchServiceUsingFilter(String userid, String sessionid, ArrayList<String> service_id, String business_name, String service_for, String active_map, String user_lat, String user_long, int page_no, String radius, String start_price, String end_price, String sort_by, String by, ArrayList<String> category_ids, ArrayList<String> weight_ids) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "searchforservices");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userid);
            userObject.put("sessionid", sessionid);

            JSONObject infoObject = new JSONObject();
            // A first element of "0" sends an empty "service_id"; otherwise the whole list goes as
            // an array. The list must hold at least one element, since get(0) on an empty list
            // throws and the object returns without sections.
            if (service_id.get(0).equals("0")) {
                infoObject.put("service_id", "");
            } else {
                JSONArray jsonArray = new JSONArray(service_id);
                infoObject.put("service_id", jsonArray);
            }
            // Maps the display labels to codes: "All" to "A", "Individual" to "I", "Business" to
            // "B"; other values pass unchanged, and null makes the switch throw before any section
            // is attached.
            switch (service_for) {
                case "All":
                    service_for = "A";
                    break;
                case "Individual":
                    service_for = "I";
                    break;
                case "Business":
                    service_for = "B";
                    break;

            }

            infoObject.put("business_name", business_name);
            infoObject.put("service_for", service_for);
            infoObject.put("active_map", active_map);
            infoObject.put("user_lat", user_lat);
            infoObject.put("user_long", user_long);
            infoObject.put("page_no", page_no);
            infoObject.put("radius", radius);
            // Category and weight id lists become arrays in list order.
            JSONArray jsonArray1 = new JSONArray(category_ids);
            infoObject.put("category_id", jsonArray1);

            JSONArray jsonArray2 = new JSONArray(weight_ids);
            infoObject.put("weight_id", jsonArray2);
            infoObject.put("start_price", start_price);
            infoObject.put("end_price", end_price);

            infoObject.put("sort_by", sort_by);
            infoObject.put("by", by);

            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);

            Log.d("request", jsonObject.toString());


        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Sends only "request" and "userinfo" with the literal device type "A".
     */
    public static JsonObject getOffDaysByUserJson() {
        JsonObject jsonObject = new JsonObject();
        JsonObject request = new JsonObject();
        request.addProperty("type", "offdaysbyId");
        request.addProperty("devicetype", "A");
        jsonObject.add("request", request);
        jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());

        return jsonObject;
    }

    /**
     * is_for is sent as "is_login" and the date under "yearMonth".
     */
    public static JsonObject getJobsOnCalender(String date, String business_id, String is_for, String brd_id) {
        JsonObject jsonObject = new JsonObject();
        JsonObject request = new JsonObject();
        request.addProperty("type", "jobslistcalender");
        request.addProperty("devicetype", "A");

        JsonObject mobj = new JsonObject();
        mobj.addProperty("yearMonth", date);
        mobj.addProperty("business_id", business_id);
        mobj.addProperty("is_login", is_for);
        mobj.addProperty("brd_id", brd_id);

        jsonObject.add("request", request);
        jsonObject.add("requestinfo", mobj);
        jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return jsonObject;
    }

    public static JsonObject getAddOffDayJson(Date date, List<TimeData> offTimings) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", "addholiday");
        // The date is formatted by AndroidUtilities.convertDateIntoString.
        thirdObject.addProperty("date", AndroidUtilities.convertDateIntoString(date));
        List<String> idList = new ArrayList<>();
        // Timing ids are collected in list order; an empty list sends []. There is no catch, so a
        // null list throws to the caller.
        for (TimeData item : offTimings) {
            idList.add(item.getTiming_id());
        }
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        thirdObject.add("off_timing_id", gson.toJsonTree(idList));

        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("requestinfo", thirdObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Sends "holiday_id" and the rebuilt "off_timing_id" array.
     */
    public static JsonObject getUpdateOffDayJson(String hoildayId, Date date, List<TimeData> offTimings) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", "updateholiday");
        String dateStr = AndroidUtilities.convertDateIntoString(date);
        thirdObject.addProperty("holiday_id", hoildayId);
        List<String> idList = new ArrayList<>();
        for (TimeData item : offTimings) {
            idList.add(item.getTiming_id());
        }
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        thirdObject.add("off_timing_id", gson.toJsonTree(idList));

        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("requestinfo", thirdObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Sends only "holiday_id" in "requestinfo".
     */
    public static JsonObject getdeleteOffDayJson(String hoildayId, Date date, List<TimeData> offTimings) {
        JsonObject secondObject = new JsonObject();
        JsonObject thirdObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", "deleteholiday");
        String dateStr = AndroidUtilities.convertDateIntoString(date);
        thirdObject.addProperty("holiday_id", hoildayId);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);
        mobj.add("requestinfo", thirdObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Sends only "request" and "userinfo".
     */
    public static JsonObject getDeauthorizedJson() {
        JsonObject secondObject = new JsonObject();
        secondObject.addProperty("devicetype", APP);
        secondObject.addProperty("type", "stripe_deauthorized");

        JsonObject mobj = new JsonObject();
        mobj.add("request", secondObject);

        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * walkId is sent as "booking_id" with the date.
     */
    public static JSONObject viewWalkFullRoute(String userId, String sessionId, String walkId, String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "view_walkroute");
            req.put("devicetype", APP);

            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);

            JSONObject reqinfo = new JSONObject();
            reqinfo.put("booking_id", walkId);
            reqinfo.put("date", date);
            jsonObject.put("request", req);
            jsonObject.put("userinfo", userobj);
            jsonObject.put("requestinfo", reqinfo);

        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * Each time id is wrapped as a JSON string, e.g. {"2","5"} gives ["2","5"]; the serialized
     * string is returned.
     */
    public static String getBookedNOffDates(String user_id, String date, String[] time, String sb_id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "offdays");
        jsonObject.addProperty("devicetype", APP);
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", user_id);
        infoObject.addProperty("date", date);
        infoObject.addProperty("sb_id", sb_id);
        JsonArray jsonArray = new JsonArray();
        for (String timeId : time) {
            jsonArray.add(new JsonPrimitive(timeId));
        }

        infoObject.add("timing", jsonArray);
        JsonObject object = new JsonObject();
        object.add("request", jsonObject);
        object.add("userinfo", getUserInfoRequest());
        object.add("requestinfo", infoObject);
        return object.toString();
    }

    /**
     * Both the page and isFor are stringified, e.g. (1, 0) gives "1" and "0".
     */
    public static JsonObject getMyEarningJson(int pgNo, int isFor) {
        JsonObject mainObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "myearning");
        jsonObject.addProperty("devicetype", APP);
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("page_no", String.valueOf(pgNo));
        infoObject.addProperty("is_for", String.valueOf(isFor));

        mainObject.add("request", jsonObject);
        mainObject.add("userinfo", getUserInfoRequest());
        mainObject.add("requestinfo", infoObject);
        return mainObject;
    }

    /**
     * isCount picks the action: "totalnotificationcount" when true, "total_request_count" when
     * false.
     */
    public static String createNotiJson(boolean isCount) {
        JsonObject mainObject = new JsonObject();
        JsonObject jsonObject = new JsonObject();
        try {
            if (isCount)
                jsonObject.addProperty("type", "totalnotificationcount");
            else
                jsonObject.addProperty("type", "total_request_count");
            jsonObject.addProperty("devicetype", "A");


            mainObject.add("request", jsonObject);
            mainObject.add("userinfo", getUserInfoRequest());

        } catch (Exception mException) {
            mException.printStackTrace();
        }
        return mainObject.toString();
    }

    /**
     * Start-of-walk flags are fixed: start "1", end "0", is_pause "0", empty pause comment; the
     * time comes from AndroidUtilities.getCurrentTime().
     */
    public static JsonObject createStartWalkJson(String latitude, String longitude, String walkId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "start_pet_walk");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("booking_id", walkId);
        infoObject.addProperty("latitude", latitude);
        infoObject.addProperty("longitude", longitude);
        infoObject.addProperty("start", "1");
        infoObject.addProperty("end", "0");
        infoObject.addProperty("is_pause", "0");
        infoObject.addProperty("pause_comment", "");
        infoObject.addProperty("date_time", AndroidUtilities.getCurrentTime());

        JsonObject mainJson = new JsonObject();
        mainJson.add("request", jsonObject);
        mainJson.add("requestinfo", infoObject);
        mainJson.add("userinfo", getUserInfoRequest());
        return mainJson;
    }

    /**
     * Sends the current time from AndroidUtilities under "date".
     */
    public static JsonObject getCheckIdJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "checkservices");


        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("date", AndroidUtilities.getCurrentTime());


        JsonObject mainJson = new JsonObject();
        mainJson.add("request", jsonObject);
        mainJson.add("requestinfo", infoObject);
        mainJson.add("userinfo", getUserInfoRequest());
        return mainJson;
    }

    /**
     * Time and weight ids become arrays in list order; exceptions are printed.
     */
    public static JSONObject checkWeightAndTiming(String userId, String sessionId, String serviceUserId, List<String> time, String serviceId, List<String> weightId) {
        JSONObject mobj = new JSONObject();
        try {
            JSONObject requestobj = new JSONObject();
            requestobj.put("type", "checkweightiming");
            requestobj.put("devicetype", APP);
            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);
            JSONObject infoobj = new JSONObject();
            infoobj.put("service_user_id", serviceUserId);
            JSONArray tobj = new JSONArray(time);
            infoobj.put("time_ids", tobj);
            infoobj.put("service_id", serviceId);
            JSONArray wobj = new JSONArray(weightId);

            infoobj.put("weight_ids", wobj);

            mobj.put("request", requestobj);
            mobj.put("userinfo", userobj);
            mobj.put("requestinfo", infoobj);

            Log.d("request", mobj.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobj;
    }


    /**
     * Same action "getbookingbyId" as viewBookingById, but with "service_id" instead of booking
     * fields.
     */
    public static String getServiceByIdJson(String service_id) {
        JsonObject request = new JsonObject();
        request.addProperty("devicetype", "A");
        request.addProperty("type", "getbookingbyId");

        JsonObject requestinfo = new JsonObject();
        requestinfo.addProperty("service_id", service_id);


        JsonObject mainObject = new JsonObject();
        mainObject.add("request", request);
        mainObject.add("requestinfo", requestinfo);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Sends only "request" and "userinfo".
     */
    public static String getCountJson() {
        JsonObject request = new JsonObject();
        request.addProperty("devicetype", "A");
        request.addProperty("type", "unreadbadgecount");


        JsonObject mainObject = new JsonObject();
        mainObject.add("request", request);

        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * amount is a double, so NaN or infinity throws in put and the object returns without
     * sections.
     */
    public static JSONObject saveSubscriptionToServer(String userId, String sessionId, String stripeToken, String startDate, String endDate, String action, double amount) {
        JSONObject mobj = new JSONObject();
        try {
            JSONObject requestobj = new JSONObject();
            requestobj.put("type", "subscription");
            requestobj.put("devicetype", APP);
            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);
            JSONObject infoobj = new JSONObject();
            infoobj.put("transfer_detail", stripeToken);
            infoobj.put("start_date", startDate);
            infoobj.put("end_date", endDate);
            infoobj.put("onoff", action);
            infoobj.put("amount", amount);

            mobj.put("request", requestobj);
            mobj.put("userinfo", userobj);
            mobj.put("requestinfo", infoobj);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return mobj;
    }

    /**
     * Same "subscription" action as saveSubscriptionToServer, carrying only "onoff".
     */
    public static JSONObject saveCancelSubscriptionToServer(String userId, String sessionId, String action) {
        JSONObject mobj = new JSONObject();
        try {
            JSONObject requestobj = new JSONObject();
            requestobj.put("type", "subscription");
            requestobj.put("devicetype", APP);
            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);
            JSONObject infoobj = new JSONObject();
            infoobj.put("onoff", action);

            mobj.put("request", requestobj);
            mobj.put("userinfo", userobj);
            mobj.put("requestinfo", infoobj);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return mobj;
    }

    /**
     * The requestType argument is sent as "trans_id".
     */
    public static JSONObject saveBackgroundCheckToServer(String userId, String sessionId, String requestType, String amount) {
        JSONObject mobj = new JSONObject();
        try {
            JSONObject requestobj = new JSONObject();
            requestobj.put("type", "background_request");
            requestobj.put("devicetype", APP);
            JSONObject userobj = new JSONObject();
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);
            JSONObject infoobj = new JSONObject();
            infoobj.put("trans_id", requestType);
            infoobj.put("amount", amount);

            mobj.put("request", requestobj);
            mobj.put("userinfo", userobj);
            mobj.put("requestinfo", infoobj);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return mobj;
    }

    public static JsonObject getOverrideLogindata() {
        JsonObject jsonObject = new JsonObject();
        JsonObject request = new JsonObject();
        request.addProperty("type", "overridelogindata");
        request.addProperty("devicetype", APP);
        jsonObject.add("request", request);
        jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());

        return jsonObject;
    }

    /**
     * Sends no "requestinfo".
     */
    public static JSONObject getSubscriptionPlan(String userId, String sessionId) {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("type", "getSubscriptionPlan");
            requestObj.put("devicetype", APP);

            JSONObject userinfoObj = new JSONObject();
            userinfoObj.put("userid", userId);
            userinfoObj.put("sessionid", sessionId);

            mainObj.put("request", requestObj);
            mainObj.put("userinfo", userinfoObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    /**
     * Only the "request" section is built; there is no session.
     */
    public static JSONObject getBgData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject requestObj = new JSONObject();
            requestObj.put("type", "bgprices");
            requestObj.put("devicetype", APP);

            jsonObject.put("request", requestObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     *
     * @return return jsonObject
     */
    public static JSONObject getExtraThing() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the stored business id when non-empty and falls back to the user id, e.g. ""
            // makes the user id the "business_id".
            String businessId = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
            JSONObject mainObject = new JSONObject();
            mainObject.put("type", "getextrathings");
            mainObject.put("devicetype", APP);
            jsonObject.put("request", mainObject);


            JSONObject reQuestInfoObject = new JSONObject();
            reQuestInfoObject.put("business_id", businessId);
            jsonObject.put("requestinfo", reQuestInfoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Always sends the stored user id as "business_id", without the fallback getExtraThing
     * applies.
     */
    public static JSONObject getExtralist() {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject mainObject = new JSONObject();
            mainObject.put("type", "getextrathings");
            mainObject.put("devicetype", APP);
            jsonObject.put("request", mainObject);


            JSONObject reQuestInfoObject = new JSONObject();
            reQuestInfoObject.put("business_id", PreferenceStore.getInstance().getId());
            jsonObject.put("requestinfo", reQuestInfoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getSelectedLanguage() {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject mainObject = new JSONObject();
            mainObject.put("type", "getspextradetails");
            mainObject.put("devicetype", APP);
            jsonObject.put("request", mainObject);

            JsonObject jsonObject1 = getUserInfoRequest();
            // userinfo is converted from getUserInfoRequest, and "user_id" in "requestinfo" is
            // also the stored user id.
            jsonObject.put("userinfo", new JSONObject(jsonObject1.toString()));
            JSONObject reQuestInfoObject = new JSONObject();
            reQuestInfoObject.put("user_id", PreferenceStore.getInstance().getId());
            jsonObject.put("requestinfo", reQuestInfoObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * There is no catch, so a null notificationModel, getUserBy() or getData() throws to the
     * caller; "notifid" comes from getUserBy().getId().
     */
    public static JsonObject acceptDeclinePetNotification(String type, NotificationsDataNew notificationModel, String status) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", type);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("notifid", notificationModel.getUserBy().getId());
        infoObject.addProperty("notif_for", notificationModel.getData().getNotif_for());
        infoObject.addProperty("status", status);


        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * The user id is read from notificationsModel.getUserBy(), which must be non-null.
     */
    public static JsonObject createAcceptRequest(String type, NotificationsDataNew notificationsModel, String action) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", type);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", notificationsModel.getUserBy().getId());
        infoObject.addProperty("action", action);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * The action goes under a "request" key inside "requestinfo", which is separate from the
     * top-level "request" section.
     */
    public static JsonObject getAcceptDeclineJson(String bookingId, String action, String bookingLinkedKey) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "accept_decline_service");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("booking_id", bookingId);
        infoObject.addProperty("request", action);
        infoObject.addProperty("booking_linked_key", bookingLinkedKey);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Sends the booking id and the booked date as "b_date".
     */
    public static JsonObject getChekIfAreadyHasBookingJson(String bookingId, String booked_date) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "check_request");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("booking_id", bookingId);
        infoObject.addProperty("b_date", booked_date);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj;
    }

    /**
     * Action "is_user_bookings" with the date under "date_time".
     */
    public static JSONObject createJson(String userId, String sessionId, String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("type", "is_user_bookings");
            requestObj.put("devicetype", APP);

            JSONObject userinfoObj = new JSONObject();
            userinfoObj.put("userid", userId);
            userinfoObj.put("sessionid", sessionId);

            JSONObject reQuestinfoObject = new JSONObject();
            reQuestinfoObject.put("date_time", date);

            jsonObject.put("request", requestObj);
            jsonObject.put("userinfo", userinfoObj);
            jsonObject.put("requestinfo", reQuestinfoObject);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    /**
     * "app_version" "2.4.4" is placed inside the "request" section; "update_docs" is always an
     * empty array here.
     */
    public static String createUploadDocjSON(ArrayList<DocumentVerification.UploadData> uploadData) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "service_doc");
        jsonObject.addProperty("app_version", "2.4.4");

        JsonObject reQuestinfoObject = new JsonObject();
        JsonArray docEducationArray = new JsonArray();
        for (DocumentVerification.UploadData item : uploadData) {
            JsonObject respArray = new JsonObject();
            respArray.addProperty("doc_url", item.getAwsUrl());
            respArray.addProperty("doc_name", item.getDocType());
            // pdfType "1" labels the document "PDF"; any other value, including null, labels it
            // "JPG".
            if ("1".equals(item.getPdfType())) {
                respArray.addProperty("doc_type", "PDF");
            } else {
                respArray.addProperty("doc_type", "JPG");
            }
            docEducationArray.add(respArray);
        }
        reQuestinfoObject.add("docs", docEducationArray);
        reQuestinfoObject.add("update_docs", new JsonArray());

        JsonObject MainObject = new JsonObject();
        MainObject.add("request", jsonObject);
        MainObject.add("requestinfo", reQuestinfoObject);
        MainObject.add("userinfo", getUserInfoRequest());
        return MainObject.toString();
    }

    public static String updateDocJSON(ArrayList<DocsData> list) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "service_doc");
        jsonObject.addProperty("app_version", "2.4.4");

        JsonObject reQuestinfoObject = new JsonObject();
        JsonArray docEducationArray = new JsonArray();
        JsonArray add_docEducationArray = new JsonArray();
        for (DocsData item : list) {
            // Documents with a non-empty sp_doc_id go to "update_docs" with that id; the rest go
            // to "docs" without one.
            if (!TextUtils.isEmpty(item.getSp_doc_id())) {
                JsonObject respArray = new JsonObject();
                respArray.addProperty("sp_doc_id", item.getSp_doc_id());
                respArray.addProperty("doc_url", item.getAwsUrl());
                respArray.addProperty("doc_name", item.getDoc_name());
                respArray.addProperty("doc_type", item.getDoc_type());
                docEducationArray.add(respArray);
            } else {
                JsonObject respArray = new JsonObject();
                respArray.addProperty("doc_url", item.getAwsUrl());
                respArray.addProperty("doc_name", item.getDoc_name());
                respArray.addProperty("doc_type", item.getDoc_type());
                add_docEducationArray.add(respArray);
            }

        }
        reQuestinfoObject.add("update_docs", docEducationArray);
        reQuestinfoObject.add("docs", add_docEducationArray);
        JsonObject MainObject = new JsonObject();
        MainObject.add("request", jsonObject);
        MainObject.add("requestinfo", reQuestinfoObject);
        MainObject.add("userinfo", getUserInfoRequest());
        return MainObject.toString();
    }

    /**
     * Sends the coupon code under "code" with the stored session.
     */
    public static String createApplyCodeJson(String codeStr) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "applycoupon");


        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("code", codeStr);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }

    /**
     * Sends the three profile links as given.
     */
    public static String saveUrlRequest(String url1, String url2, String url3) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "updatesociallinks");


        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("social_profile_1", url1);
        infoObject.addProperty("social_profile_2", url2);
        infoObject.addProperty("social_profile_3", url3);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }

    /**
     * @return jsonobject content
     */

    public JSONObject getAppBanner() {
        // Instance method with only a "request" section; exceptions are printed.
        JSONObject mainObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "getbanner");
            requestObject.put("devicetype", APP);
            mainObject.put("request", requestObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject;
    }

    /**
     * serviceforId is sent as "myfollowing".
     */
    public static String createSuggestionRequest(String userId, String serviceId, String serviceforId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "servicesusedbyusers");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", userId);
        infoObject.addProperty("service_id", serviceId);
        infoObject.addProperty("myfollowing", serviceforId);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }

    /**
     * Sends only "request" and "userinfo".
     */
    public static JsonObject getSubscriptionHistory() {
        JsonObject mainObject = new JsonObject();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "subshistory");
        jsonObject.addProperty("devicetype", APP);
        mainObject.add("request", jsonObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject;
    }

    public static String getAllGroomers(String latitude, String longitude, String radius, ArrayList<String> weightId, ArrayList<String> cat_id, int pg_id, String sort_by, String by) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "getAllGroomers");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_lat", latitude);
        infoObject.addProperty("user_long", longitude);
        infoObject.addProperty("radius", radius);
        infoObject.addProperty("page_no", pg_id);
        infoObject.addProperty("sort_by", sort_by);
        infoObject.addProperty("by", by);
        // Weight and category lists become arrays of strings through Gson; the page goes out as a
        // number.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        infoObject.add("w_id", gson.toJsonTree(weightId));

        infoObject.add("cat_id", gson.toJsonTree(cat_id));

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }


    /**
     * Weight and category ids are single strings here, not arrays as in getAllGroomers.
     */
    public static String getGroomerDetail(String latitude, String longitude, String id, String wId, String catId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("devicetype", "A");
        jsonObject.addProperty("type", "groomerById");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_lat", latitude);
        infoObject.addProperty("user_long", longitude);
        infoObject.addProperty("g_id", id);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        infoObject.addProperty("w_id", wId);
        infoObject.addProperty("cat_id", catId);

        JsonObject mobj = new JsonObject();
        mobj.add("request", jsonObject);
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }

    /**
     * The devicetype parameter is passed to getTypeInfoRequest as the action name; petType goes
     * out as "search".
     */
    public static String getDefaultGrromingServicesJson(String devicetype, String petType) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("search", petType);
        JsonObject mobj = new JsonObject();
        mobj.add("request", getTypeInfoRequest(devicetype));
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }

    /**
     * spid is sent as "pet_id", wid as "service_id" and amountId as "pkg_id".
     */
    public static String addToCart(String devicetype, String spid, String wid, String amountId) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("pet_id", spid);
        infoObject.addProperty("service_id", wid);
        infoObject.addProperty("pkg_id", amountId);

        JsonObject mobj = new JsonObject();
        mobj.add("request", getTypeInfoRequest(devicetype));
        mobj.add("requestinfo", infoObject);
        mobj.add("userinfo", getUserInfoRequest());
        return mobj.toString();
    }

    /**
     * Sends only "request" and "userinfo", with the argument as action name.
     */
    public static String viewCartRequest(String type) {
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Removes by "cart_id" under the caller's action name.
     */
    public static String removeItemFromCart(String type, String cart_id) {

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("cart_id", cart_id);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * cartIdsString is sent as "order_id".
     */
    public static String createGrromingDetailByIdJson(String devicetype, String cartIdsString) {

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("order_id", cartIdsString);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(devicetype));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Groomer id and numeric page under the caller's action name.
     */
    public static String getGroomersReview(String type, String gid, int pageNo) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("g_id", gid);
        infoObject.addProperty("page_no", pageNo);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * cartId goes out as "order_id" next to the groomer id and rating.
     */
    public static String addReviewGroomer(String type, String rervie, String rating, String cartId, String gId) {

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("g_id", gId);
        infoObject.addProperty("rating", rating);
        infoObject.addProperty("review", rervie);
        infoObject.addProperty("order_id", cartId);


        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Identifies the entry by "review_id".
     */
    public static String editReviewGroomer(String type, String review, String reatinf, String reviewId) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("review_id", reviewId);
        infoObject.addProperty("rating", reatinf);
        infoObject.addProperty("review", review);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * cartId goes out as "order_id" with the reason text.
     */
    public static String cancelGrromingOrder(String type, String cartId, String reason) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("order_id", cartId);
        infoObject.addProperty("reason", reason);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Sends only "request" and "userinfo".
     */
    public static String viewedByJson(String type) {
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * requestinfo has its own "type", type2, distinct from the action name.
     */
    public static String couponListJson(String type, int pageNo, String type2) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("page_no", pageNo);
        infoObject.addProperty("type", type2);


        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * The coupon is identified by "p_c_id".
     */
    public static String deleteCoupon(String type, String id) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("p_c_id", id);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    public static String getAddCouponJson(String type, String couponName, String amountString, String descString, String promotion_type, ArrayList<String> serviceIdList, int limit, String startDate, String endDate, String downtime, String nofidateArra, String newuser, String new_user_number) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("coupon_name", couponName);
        infoObject.addProperty("amount", amountString);
        infoObject.addProperty("promo_desc", descString);
        infoObject.addProperty("downtime", downtime);
        infoObject.addProperty("type", promotion_type);
        infoObject.addProperty("start_date", startDate);
        infoObject.addProperty("end_date", endDate);
        infoObject.addProperty("limit", limit);
        infoObject.addProperty("notify_date", nofidateArra);
        infoObject.addProperty("number_of_user", new_user_number);
        infoObject.addProperty("notify_new_users", newuser);
        // Ids are joined with ", ", e.g. ["4","9","12"] gives "4, 9, 12" and an empty list gives
        // "". An empty first id keeps the accumulator empty, so ["","7"] gives "7".
        String idsstring = "";
        for (String id : serviceIdList) {
            if (TextUtils.isEmpty(idsstring)) {
                idsstring += id;
            } else {
                idsstring += ", " + id;
            }
        }
        infoObject.addProperty("service_ids", idsstring);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Same fields as getAddCouponJson plus "p_c_id"; note that the last two parameters come in the
     * opposite order.
     */
    public static String updateCoupon(String type, String couponName, String amountString, String descString, String promotion_type, ArrayList<String> serviceIdList, int limit, String startDate, String endDate, String downtime, String couponid, String nofidateArra, String new_user_number, String newuser) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("p_c_id", couponid);
        infoObject.addProperty("coupon_name", couponName);
        infoObject.addProperty("amount", amountString);
        infoObject.addProperty("promo_desc", descString);
        infoObject.addProperty("downtime", downtime);
        infoObject.addProperty("type", promotion_type);
        infoObject.addProperty("start_date", startDate);
        infoObject.addProperty("end_date", endDate);
        infoObject.addProperty("limit", limit);
        infoObject.addProperty("notify_date", nofidateArra);
        infoObject.addProperty("number_of_user", new_user_number);
        infoObject.addProperty("notify_new_users", newuser);
        // Same ", " join as getAddCouponJson.
        String idsstring = "";
        for (String id : serviceIdList) {
            if (TextUtils.isEmpty(idsstring)) {
                idsstring += id;
            } else {
                idsstring += ", " + id;
            }
        }
        infoObject.addProperty("service_ids", idsstring);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    public static String makeAddGroomerServiceJson(String catId, String serviceName, String petType, ArrayList<GroomingWeightPriceData> dataList) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("pet_type", petType);
        JsonArray servicesArray = new JsonArray();
        for (GroomingWeightPriceData item : dataList) {
            // Rows with an empty price are skipped, so only priced weights are sent.
            if (!TextUtils.isEmpty(item.getPrice())) {
                JsonObject objNew = new JsonObject();
                objNew.addProperty("w_id", item.getWeightId());
                objNew.addProperty("price", item.getPrice());
                objNew.addProperty("id_gservice", catId);
                objNew.addProperty("discount", item.getDiscountedPrice());
                // A non-empty catId other than "0" sends an empty "gservice_name"; "0" or empty
                // sends serviceName, e.g. catId "5" gives "" and "0" gives the typed name.
                if ((!TextUtils.isEmpty(catId) && !"0".equals(catId))) {
                    objNew.addProperty("gservice_name", "");
                } else {
                    objNew.addProperty("gservice_name", serviceName);
                }

                servicesArray.add(objNew);
            }
        }
        infoObject.add("services", servicesArray);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest("addgmrservices"));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    public static String makeUpdateGroomerServiceJson(String catId, String petType, ArrayList<GroomingWeightPriceData> dataList) {
        JsonObject infoObject = new JsonObject();

        JsonArray servicesArray = new JsonArray();
        for (GroomingWeightPriceData item : dataList) {
            // Rows with an empty price are skipped before either shape is built.
            if (!TextUtils.isEmpty(item.getPrice())) {
                JsonObject objNew = new JsonObject();
                // Already-stored rows send "id_gm_service" with price and discount, defaulting to
                // "0.00"; new rows send the weight, pet type, category and a name chosen by the
                // same catId rule as makeAddGroomerServiceJson.
                if (item.isAlreadyUpdated()) {
                    objNew.addProperty("id_gm_service", item.getId_gm_service());
                    objNew.addProperty("price", TextUtils.isEmpty(item.getPrice())?"0.00":item.getPrice());
                    objNew.addProperty("discount", TextUtils.isEmpty(item.getDiscountedPrice())?"0.00":item.getDiscountedPrice());
                } else {
                    objNew.addProperty("w_id", item.getWeightId());
                    objNew.addProperty("price", item.getPrice());
                    objNew.addProperty("pet_type", item.getCategory_id());
                    objNew.addProperty("id_gservice", TextUtils.isEmpty(catId)?"":catId);
                    if ((!TextUtils.isEmpty(catId) && !"0".equals(catId))) {
                        objNew.addProperty("gm_service_name", "");
                    } else {
                        objNew.addProperty("gm_service_name", petType);
                    }
                    objNew.addProperty("discount", item.getDiscountedPrice());
                }


                servicesArray.add(objNew);
            }
        }
        infoObject.add("services", servicesArray);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest("updateserviceprice"));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Sends "cat_id" under the caller's action name.
     */
    public static String myAllServicesJson(String demo, String id) {
        JsonObject mainObject = new JsonObject();
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("cat_id", id);
        mainObject.add("request", getTypeInfoRequest(demo));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Weight ids are copied into an array in list order next to "id_gm_service".
     */
    public static String deleteBusinessService(String deleteservice, String spid, ArrayList<String> dataList) {
        JsonObject infoObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        infoObject.addProperty("id_gm_service", spid);
        for (String listData : dataList) {
            jsonArray.add(listData);
        }
        infoObject.add("weight_ids", jsonArray);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(deleteservice));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Sends the category under "category_id".
     */
    public static String getServicesForPackage(String typeString, String catType) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("category_id", catType);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(typeString));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    public static String getAddPackageJson(String type, String pkgName, String petType, String discount, ArrayList<GroomerPackageServiceData> serviceList, String desc) {
        JsonObject infoObject = new JsonObject();
        JsonArray servicesArrray = new JsonArray();
        infoObject.addProperty("pkg_name", pkgName);
        infoObject.addProperty("pkg_dis", discount);
        infoObject.addProperty("pkg_desc", TextUtils.isEmpty(desc) ? "" : desc);

        // Each service contributes its id and name as one object, in list order.
        for (GroomerPackageServiceData item : serviceList) {
            JsonObject data = new JsonObject();
            data.addProperty("id_gservice", item.getId_gservice());
            data.addProperty("service_name", item.getService_name());
            servicesArrray.add(data);
        }
        infoObject.add("services", servicesArrray);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    public static String getUpdatePackageJson(String type, String pkgName, String pacakgeId, String petType, String discount, ArrayList<GroomerPackageServiceData> list, ArrayList<String> deleteServiceList, String desc) {
        JsonObject infoObject = new JsonObject();
        JsonArray servicesArrray = new JsonArray();
        infoObject.addProperty("id_gm_pkg", pacakgeId);
        infoObject.addProperty("pkg_name", pkgName);
        infoObject.addProperty("pkg_dis", discount);
        infoObject.addProperty("pkg_desc", TextUtils.isEmpty(desc) ? "" : desc);

        JsonArray deleteArray = new JsonArray();
        for (GroomerPackageServiceData item : list) {
            JsonObject data = new JsonObject();
            // An id of "0" marks a new service, sent by name; any other id is sent without a name.
            if ("0".equals(item.getId_gservice())) {
                data.addProperty("service_name", item.getService_name());
            } else {
                data.addProperty("id_gservice", item.getId_gservice());
            }

            servicesArrray.add(data);
        }
        // Ids to remove are copied in order into "delete_service".
        for (String item : deleteServiceList) {
            deleteArray.add(item);
        }
        infoObject.add("delete_service", deleteArray);
        infoObject.add("add_service", servicesArrray);
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * User, business and numeric page under the caller's action name.
     */
    public static String getTeamMembersJson(String type, String userId, String businessId, int pageNo) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", userId);
        infoObject.addProperty("business_id", businessId);
        infoObject.addProperty("page_no", pageNo);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Sends "user_id", "textsearch" and a numeric page.
     */
    public static String createBusinessFollowingList(String type, String userIds, String searchText, int pageno) {
        JsonObject mobj = new JsonObject();
        JsonObject infoobj = new JsonObject();
        infoobj.addProperty("user_id", userIds);
        infoobj.addProperty("textsearch", searchText);
        infoobj.addProperty("page_no", pageno);

        mobj.add("request", JsonRequestMaker.getTypeInfoRequest(type));
        mobj.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        mobj.add("requestinfo", infoobj);
        return mobj.toString();
    }

    /**
     * userId is sent as "business_id".
     */
    public static String createBusinessLikeList(String type, String userId) {
        JsonObject mobj = new JsonObject();
        JsonObject infoobj = new JsonObject();
        infoobj.addProperty("business_id", userId);


        mobj.add("request", JsonRequestMaker.getTypeInfoRequest(type));
        mobj.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        mobj.add("requestinfo", infoobj);
        return mobj.toString();
    }

    /**
     * changeAccess is sent as "action".
     */
    public static String removeTeamMembersJson(String type, String userId, String mBusinessId, String changeAccess) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", userId);
        infoObject.addProperty("business_id", mBusinessId);
        infoObject.addProperty("action", changeAccess);

        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(type));
        mainObject.add("requestinfo", infoObject);
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();
    }

    /**
     * Returns the serialized string; follow is sent as a number and userId appears in both
     * sections.
     */
    public static String follow_business(String userid, String sessionid, String businessid, int isFollowing) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "follow_business");
            req.put("devicetype", APP);

            JSONObject user = new JSONObject();
            user.put("userid", userid);
            user.put("sessionid", sessionid);

            JSONObject reqobj = new JSONObject();
            reqobj.put("id_business", businessid);
            reqobj.put("user_id", userid);
            reqobj.put("follow", isFollowing);

            json.put("request", req);
            json.put("userinfo", user);
            json.put("requestinfo", reqobj);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Same shape as follow_business with "like" and action "likebusiness".
     */
    public static String like_business(String userid, String sessionid, String businessid, int isLike) {

        JSONObject json = new JSONObject();

        try {
            JSONObject request = new JSONObject();
            request.put("type", "likebusiness");
            request.put("devicetype", APP);
            JSONObject userinfo = new JSONObject();
            userinfo.put("userid", userid);
            userinfo.put("sessionid", sessionid);
            JSONObject infoobject = new JSONObject();
            infoobject.put("business_id", businessid);
            infoobject.put("like", isLike);
            infoobject.put("user_id", userid);
            json.put("request", request);
            json.put("userinfo", userinfo);
            json.put("requestinfo", infoobject);


        } catch (Exception e) {
            e.printStackTrace();
        }


        return json.toString();
    }

    public static JSONObject viewCoupon(int page_no, String userId, String promoType) {
        JSONObject json = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            JSONObject info = new JSONObject();
            req.put("type", "viewcoupon");
            req.put("devicetype", APP);
            info.put("page_no", page_no);
            // "user_id" is added only when non-null; the session comes from PreferenceStore.
            if (userId != null) {
                info.put("user_id", userId);
            }
            info.put("type", promoType);

            json.put("request", req);
            json.put("userinfo", new JSONObject(JsonRequestMaker.getUserInfoRequest().toString()));
            json.put("requestinfo", info);
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * The argument becomes the action name; no "requestinfo" is sent.
     */
    public static String getCurrencyData(String getCurrency_code) {
        JsonObject mainObject = new JsonObject();
        mainObject.add("request", getTypeInfoRequest(getCurrency_code));
        mainObject.add("userinfo", getUserInfoRequest());
        return mainObject.toString();

    }

    /**
     * Business id and session user id are read from PreferenceStore, and "service_id" is always
     * "0".
     */
    public static String add_review(String rating, String review, String userId) {
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("devicetype", "A");
        mainObject.addProperty("type", "addbookingreview");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", userId);
        infoObject.addProperty("business_id", PreferenceStore.getInstance().getBusinessId());
        infoObject.addProperty("userid", PreferenceStore.getInstance().getId());
        infoObject.addProperty("service_id", "0");
        infoObject.addProperty("rating", rating);
        infoObject.addProperty("review", review);


        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject.toString();
    }

    /**
     * Action "editreview" with id, rating and text.
     */
    public static String edit_review(String reviewId, String rating, String reivew) {
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("devicetype", "A");
        mainObject.addProperty("type", "editreview");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("review_id", reviewId);
        infoObject.addProperty("rating", rating);
        infoObject.addProperty("review", reivew);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject.toString();
    }

    /**
     * Sends only "review_id".
     */
    public static String delete_review(String reviewId) {
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("devicetype", "A");
        mainObject.addProperty("type", "deletereview");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("review_id", reviewId);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject.toString();
    }

    /**
     * The business id is read from PreferenceStore.
     */
    public static String reply_review(String reply, String rrId) {

        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("devicetype", "A");
        mainObject.addProperty("type", "replyonreview");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("r_r_id", rrId);
        infoObject.addProperty("reply", reply);
        infoObject.addProperty("business_id", PreferenceStore.getInstance().getBusinessId());

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject.toString();
    }

    /**
     * Action "actiononreviewreply" with "action" "E"; delete_review_reply sends "D".
     */
    public static String edit_review_reply(String rrId, String reply) {
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("devicetype", "A");
        mainObject.addProperty("type", "actiononreviewreply");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("reply_id", rrId);
        infoObject.addProperty("action", "E");
        infoObject.addProperty("reply", reply);
        infoObject.addProperty("business_id", PreferenceStore.getInstance().getBusinessId());

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("jsonObject++", jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Same action as edit_review_reply, with "action" "D" and no reply text.
     */
    public static String delete_review_reply(String rrId) {
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("devicetype", "A");
        mainObject.addProperty("type", "actiononreviewreply");

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("reply_id", rrId);
        infoObject.addProperty("action", "D");
        infoObject.addProperty("business_id", PreferenceStore.getInstance().getBusinessId());

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("jsonObject++", jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Sends "user_id", a numeric page and "textsearch".
     */
    public static String businessFollowers(String type, String userId, int pageNo, String search) {
        JsonObject mobj = new JsonObject();
        JsonObject infoobj = new JsonObject();
        infoobj.addProperty("user_id", userId);
        infoobj.addProperty("page_no", pageNo);
        infoobj.addProperty("textsearch", search);


        mobj.add("request", JsonRequestMaker.getTypeInfoRequest(type));
        mobj.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        mobj.add("requestinfo", infoobj);
        return mobj.toString();
    }

    /**
     * The session owner and the profile id are separate arguments.
     */
    public static JSONObject spUserProfileById(String userId, String sessionId, String user_id) {
        JSONObject mainObject = new JSONObject();
        try {
            JSONObject req = new JSONObject();
            req.put("type", "serviceprofileById");
            req.put("devicetype", APP);
            JSONObject user = new JSONObject();
            user.put("userid", userId);
            user.put("sessionid", sessionId);
            JSONObject reqobj = new JSONObject();
            reqobj.put("user_id", user_id);
            mainObject.put("request", req);
            mainObject.put("userinfo", user);
            mainObject.put("requestinfo", reqobj);
            Log.d("check++", mainObject.toString());
        } catch (Exception e) {

        }
        return mainObject;
    }

    /**
     * Sends user, business and role ids.
     */
    public static String addTeamMember(String type, String userId, String brdId, String businessId) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", userId);
        infoObject.addProperty("business_id", businessId);
        infoObject.addProperty("brd_id", brdId);
        JsonObject mainObejct = new JsonObject();
        mainObejct.add("request", getTypeInfoRequest(type));
        mainObejct.add("requestinfo", infoObject);
        mainObejct.add("userinfo", getUserInfoRequest());
        return mainObejct.toString();
    }

    /**
     * Sends user and role ids only.
     */
    public static String assignRole(String type, String userId, String brdId) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("user_id", userId);
        infoObject.addProperty("brd_id", brdId);
        JsonObject mainObejct = new JsonObject();
        mainObejct.add("request", getTypeInfoRequest(type));
        mainObejct.add("requestinfo", infoObject);
        mainObejct.add("userinfo", getUserInfoRequest());
        return mainObejct.toString();
    }

    /**
     * id is sent as "brd_id".
     */
    public static String changeRole(String type, String action, String id, String business_id, String user_id) {
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("action", action);
        infoObject.addProperty("brd_id", id);
        infoObject.addProperty("business_id", business_id);
        infoObject.addProperty("user_id", user_id);
        JsonObject mainObejct = new JsonObject();
        mainObejct.add("request", getTypeInfoRequest(type));
        mainObejct.add("requestinfo", infoObject);
        mainObejct.add("userinfo", getUserInfoRequest());
        return mainObejct.toString();
    }

    /**
     * Sends only "request" and "userinfo".
     */
    public static String getRoleJson(String type) {
        JsonObject mainObejct = new JsonObject();
        mainObejct.add("request", getTypeInfoRequest(type));

        mainObejct.add("userinfo", getUserInfoRequest());
        return mainObejct.toString();
    }

    public static JSONObject renotifyTeam(String userId, String business_user_id, String sessionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mainObjet = new JSONObject();
            JSONObject reqobj = new JSONObject();
            JSONObject mobj = new JSONObject();
            mainObjet.put("devicetype", APP);
            mainObjet.put("type", "renotifyteamaccept");
            reqobj.put("user_id", userId);
            reqobj.put("business_id", business_user_id);
            // The "userinfo" userid is business_user_id, not userId; userId goes in requestinfo
            // "user_id".
            mobj.put("userid", business_user_id);
            mobj.put("sessionid", sessionId);
            jsonObject.put("request", mainObjet);
            jsonObject.put("requestinfo", reqobj);
            jsonObject.put("userinfo", mobj);
            Log.d("json", jsonObject.toString());
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public static JSONObject manangeJobList(String date, String businessId, String isFor, String brdId, String sessionId, String buissnesuser_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mobj = new JSONObject();
            JSONObject reQObj = new JSONObject();
            JSONObject mobj1 = new JSONObject();
            mobj.put("devicetype", APP);
            mobj.put("type", "viewjobbydate");
            reQObj.put("date", date);
            reQObj.put("business_id", businessId);
            reQObj.put("is_login", isFor);
            reQObj.put("brd_id", brdId);
            // The "userinfo" userid is buissnesuser_id; isFor goes out as "is_login".
            mobj1.put("userid", buissnesuser_id);
            mobj1.put("sessionid", sessionId);
            jsonObject.put("request", mobj);
            jsonObject.put("requestinfo", reQObj);
            jsonObject.put("userinfo", mobj1);
            Log.d("json", jsonObject.toString());
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public static JSONObject statusJob(String userId, String job_id, String status, String session_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mobj = new JSONObject();
            JSONObject reQObj = new JSONObject();
            JSONObject mobj1 = new JSONObject();
            mobj.put("devicetype", APP);
            mobj.put("type", "accept_decline_service");
            reQObj.put("booking_id", job_id);
            // The status goes under a "request" key inside "requestinfo", as in
            // getAcceptDeclineJson.
            reQObj.put("request", status);
            mobj1.put("userid", userId);
            mobj1.put("sessionid", session_id);
            jsonObject.put("request", mobj);
            jsonObject.put("requestinfo", reQObj);
            jsonObject.put("userinfo", mobj1);
            Log.d("json", jsonObject.toString());
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public static JSONObject getBusinessTimeSlot(String businessId, String userId, String sessionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mainobj = new JSONObject();
            JSONObject reqobj = new JSONObject();
            JSONObject userobj = new JSONObject();
            mainobj.put("devicetype", APP);
            mainobj.put("type", "getbusinesstimeslot");
            // business_id is taken from PreferenceStore with the user-id fallback, not from the
            // businessId argument.
            String business_id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
            reqobj.put("business_id", business_id);
            userobj.put("userid", userId);
            userobj.put("sessionid", sessionId);
            jsonObject.put("request", mainobj);
            jsonObject.put("requestinfo", reqobj);
            jsonObject.put("userinfo", userobj);
            Log.d("json", jsonObject.toString());
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public static JSONObject viewJobById(String userId, String sessionId, String bookingId, String is_login, String isTeam) {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("type", "getbookingbyId");
            requestObject.put("devicetype", APP);

            JSONObject userObject = new JSONObject();
            userObject.put("userid", userId);
            userObject.put("sessionid", sessionId);

            JSONObject infoObject = new JSONObject();
            infoObject.put("booking_id", bookingId);
            infoObject.put("is_for", is_login);
            // isTeam is sent as "with_team".
            infoObject.put("with_team", isTeam);


            jsonObject.put("request", requestObject);
            jsonObject.put("userinfo", userObject);
            jsonObject.put("requestinfo", infoObject);
            Log.d("jsonRequest", jsonObject.toString());
        } catch (Exception mException) {

        }
        return jsonObject;

    }

    public static JSONObject assignJob(String assignTo, String sbId) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mainobj = new JSONObject();
            JSONObject reqobj = new JSONObject();
            JSONObject userobj = new JSONObject();
            mainobj.put("type", "jobassignto");
            mainobj.put("devicetype", APP);
            // The session is read from PreferenceStore.
            userobj.put("userid", PreferenceStore.getInstance().getId());
            userobj.put("sessionid", PreferenceStore.getInstance().getSessionId());
            reqobj.put("assign_to", assignTo);
            reqobj.put("s_b_id", sbId);
            jsonObject.put("request", mainobj);
            jsonObject.put("userinfo", userobj);
            jsonObject.put("requestinfo", reqobj);
            Log.d("jsonRequest", jsonObject.toString());

        } catch (Exception e) {

        }
        return jsonObject;
    }

    public static JSONObject editBusinessDetails(String userId, String sessionId, String businessname, String businessDescription, String business_id, String image) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject mobj = new JSONObject();
            mobj.put("type", "editbusinessdetails");
            mobj.put("devicetype", APP);
            JSONObject reqobj = new JSONObject();
            // The object named reqobj holds the session and becomes "userinfo".
            reqobj.put("userid", userId);
            reqobj.put("sessionid", sessionId);
            JSONObject reQobj = new JSONObject();

            reQobj.put("b_name", businessname);
            reQobj.put("b_desc", businessDescription);
            reQobj.put("b_img", image);
            reQobj.put("business_id", business_id);
            jsonObject.put("request", mobj);
            jsonObject.put("userinfo", reqobj);
            jsonObject.put("requestinfo", reQobj);

            Log.d("jsonRequest", jsonObject.toString());

        } catch (Exception e) {

        }
        return jsonObject;

    }

    /**
     * Sends the month under "yearMonth".
     */
    public static JsonObject getServiceOnCalender(String date) {
        JsonObject jsonObject = new JsonObject();
        JsonObject request = new JsonObject();
        request.addProperty("type", "servicelistcalender");
        request.addProperty("devicetype", "A");

        JsonObject mobj = new JsonObject();
        mobj.addProperty("yearMonth", date);

        jsonObject.add("request", request);
        jsonObject.add("requestinfo", mobj);
        jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return jsonObject;
    }

    public static String addAnotherSkill(String action, String anotherSkill) {
        // Uses the stored business id, or the user id when it is empty; skills use "et_type" "S".
        String Business_Id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("type", "extrathingsproperty");
        mainObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("business_id", Business_Id);
        infoObject.addProperty("action", action);
        infoObject.addProperty("et_type", "S");
        infoObject.addProperty("et_name", anotherSkill);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject.toString();
    }

    public static String updateSkill(String action, String skill, String et_id) {
        // Same fallback and "S" type, plus "et_id".
        String Business_Id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("type", "extrathingsproperty");
        mainObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("business_id", Business_Id);
        infoObject.addProperty("action", action);
        infoObject.addProperty("et_type", "S");
        infoObject.addProperty("et_name", skill);
        infoObject.addProperty("et_id", et_id);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("object==", jsonObject.toString());
        return jsonObject.toString();
    }

    public static String deleteSkill(String action, String et_id) {
        // Sends "et_id" with no name.
        String Business_Id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("type", "extrathingsproperty");
        mainObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("business_id", Business_Id);
        infoObject.addProperty("action", action);
        infoObject.addProperty("et_type", "S");
        infoObject.addProperty("et_id", et_id);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("object==", jsonObject.toString());
        return jsonObject.toString();
    }

    public static String addAnotherLanguage(String action, String anotherLanguage) {
        // Languages use "et_type" "L" with the same fallback.
        String Business_Id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("type", "extrathingsproperty");
        mainObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("business_id", Business_Id);
        infoObject.addProperty("action", action);
        infoObject.addProperty("et_type", "L");
        infoObject.addProperty("et_name", anotherLanguage);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        return jsonObject.toString();
    }

    public static String updateLanguage(String action, String anotherLanguage, String lang_id) {
        // Same as updateSkill with "L".
        String Business_Id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("type", "extrathingsproperty");
        mainObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("business_id", Business_Id);
        infoObject.addProperty("action", action);
        infoObject.addProperty("et_type", "L");
        infoObject.addProperty("et_name", anotherLanguage);
        infoObject.addProperty("et_id", lang_id);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("object==", jsonObject.toString());
        return jsonObject.toString();
    }

    public static String deleteLanguage(String action, String et_id) {
        // Same as deleteSkill with "L".
        String Business_Id = !PreferenceStore.getInstance().getBusinessId().isEmpty() ? PreferenceStore.getInstance().getBusinessId() : PreferenceStore.getInstance().getId();
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("type", "extrathingsproperty");
        mainObject.addProperty("devicetype", APP);

        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("business_id", Business_Id);
        infoObject.addProperty("action", action);
        infoObject.addProperty("et_type", "L");
        infoObject.addProperty("et_id", et_id);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObject);
        jsonObject.add("requestinfo", infoObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("object==", jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * The type argument is the search text under "textsearch".
     */
    public static String searchPet(String type) {
        JsonObject mainObejct = new JsonObject();
        mainObejct.addProperty("type", "petlisting");
        mainObejct.addProperty("devicetype", APP);


        JsonObject requestobject = new JsonObject();
        requestobject.addProperty("textsearch", type);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("request", mainObejct);
        jsonObject.add("requestinfo", requestobject);
        jsonObject.add("userinfo", getUserInfoRequest());
        Log.d("object==", jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * The business is identified by "business_id".
     */
    public static JSONObject getProfilePreview(String userid, String sessionid, String business_id) {
        JSONObject mainobject = new JSONObject();
        try {
            JSONObject reqobject = new JSONObject();
            reqobject.put("type", "previewspinfo");
            reqobject.put("devicetype", APP);

            JSONObject objuser = new JSONObject();
            objuser.put("userid", userid);
            objuser.put("sessionid", sessionid);

            JSONObject reqobj = new JSONObject();
            reqobj.put("business_id", business_id);
            mainobject.put("request", reqobject);
            mainobject.put("userinfo", objuser);
            mainobject.put("requestinfo", reqobj);
            Log.d("check++", mainobject.toString());
        } catch (Exception e) {

        }

        return mainobject;
    }

    /**
     * userid is read from PreferenceStore; getpetallfollowings builds the same body.
     */
    public static JsonObject getuserallfollowings(int pageNo, String type, String search) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject infoObject = new JsonObject();

        requestObject.addProperty("type", type);
        requestObject.addProperty("devicetype", APP);
        infoObject.addProperty("page_no", String.valueOf(pageNo));
        infoObject.addProperty("search", search);
        infoObject.addProperty("userid", PreferenceStore.getInstance().getId());


        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", infoObject);
        return jsonObject;
    }

    /**
     * Identical body to getuserallfollowings, so the two differ only in the action name the caller
     * passes.
     */
    public static JsonObject getpetallfollowings(int pageNo, String type, String search) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject infoObject = new JsonObject();

        requestObject.addProperty("type", type);
        requestObject.addProperty("devicetype", APP);
        infoObject.addProperty("page_no", String.valueOf(pageNo));
        infoObject.addProperty("search", search);
        infoObject.addProperty("userid", PreferenceStore.getInstance().getId());


        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", infoObject);
        return jsonObject;
    }

    public static JsonObject saveawsUrltoServer(String type, String awsurl, String organizationid, String imageType, String thumbUrl) {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestObject = new JsonObject();
        JsonObject infoObject = new JsonObject();

        // requestinfo carries its own "type", imageType, distinct from the action name.
        requestObject.addProperty("type", type);
        requestObject.addProperty("devicetype", APP);
        infoObject.addProperty("url", awsurl);
        infoObject.addProperty("id", organizationid);
        infoObject.addProperty("type", imageType);
        infoObject.addProperty("url_thumbimg", thumbUrl);
        infoObject.addProperty("userid", PreferenceStore.getInstance().getId());


        jsonObject.add("request", requestObject);
        jsonObject.add("userinfo", getUserInfoRequest());
        jsonObject.add("requestinfo", infoObject);

        return jsonObject;
    }


}
