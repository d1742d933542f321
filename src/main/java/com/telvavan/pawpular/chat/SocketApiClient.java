package com.telvavan.pawpular.chat;

import com.telvavan.pawpular.chat.model.Envelope;
import com.telvavan.pawpular.ui.chat.model.ChatHistoryBean;
import com.telvavan.pawpular.ui.chat.model.FriendMainBean;
import com.telvavan.pawpular.ui.chat.model.GroupListBean;
import com.telvavan.pawpular.ui.chat.model.RecentChatFriendBean;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit interface for the chat server. Every path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path segment the base URL has.
 */
public interface SocketApiClient {

    @POST( "/creategroup")
    @Multipart
    @FormUrlEncoded
    Single<Envelope> createGroup(@Body String groupName, @Part MultipartBody.Part file);

    @POST( "/removegroupuser")
    Single<Envelope> removeGroupUser(@Body RequestBody requestBody);

    @POST( "/addgroupuser")
    Single<Envelope> addGroupUser(@Body String body);

    @POST("/addadmin")
    Single<Envelope> addGroupAdmin(@Body String body);

    @POST(  "/leftasadmin")
    Single<Envelope> leaveFromAdmin(@Body String body);

    @POST(  "/updategroup")
    Single<Envelope> updateGroup(@Body String body);

    @POST(  "/usergroups")
    void getGroupList(@Body String body);

    /**
     * page and limit are written into the path as plain integers, so page 2 with limit 20 for node
     * "n1" requests /userchats/n1/2/20.
     */
    @GET(  "/userchats/{nodeId}/{page}/{limit}")
    Observable<List<RecentChatFriendBean>> getRecentList(
            @Path("nodeId") String nodeId,
            @Path("page") int page,
            @Path("limit") int limit
    );

    @POST( "/friendslist")
    Observable<List<FriendMainBean>> getFriendsList(@Body RequestBody parameter);

    @POST( "/usergroups")
    Observable<List<GroupListBean>> getGroupDetail(@Body RequestBody parameter);

    @POST(  "/chatmessages/room/{nodeId}")
    Observable<List<ChatHistoryBean>> getChatHistory(
            @Path("nodeId") String nodeId,
            @Body RequestBody parameter
    );

    /**
     * Retrofit fills path placeholders by name, not by argument order, so roomId is the first URL
     * segment even though nodeId is the first parameter.
     */
    @POST( "/chatmessages/room/{roomId}/{nodeId}")
    Observable<List<ChatHistoryBean>> getChatHistory(
            @Path("nodeId") String nodeId,
            @Path("roomId") String roomId,
            @Body RequestBody parameter
    );

    @GET(  "/chatmessages/room/{roomId}/{nodeId}")
    Observable<List<ChatHistoryBean>> getMsgInfoHistory(
            @Path("nodeId") String nodeId,
            @Path("nodeId") String nodeIdNew,
            @Body String parameter
    );

    /**
     * Path values are URL-encoded by Retrofit, so a slash inside an id stays inside one segment
     * and does not add a new one.
     */
    @POST( "/delmessage/{msgId}/{nodeId}")
    Single<Envelope> deleteMsg(@Path("msgId") String msgId, @Path("nodeId") String nodeId);

    /**
     * Maybe, unlike the Single calls here, may also complete with no value.
     */
    @GET(  "/clearchathistory/{roomId}/{nodeId}")
    Maybe<Envelope> clearChat(@Path("roomId") String roomId, @Path("nodeId") String nodeId);

    @PUT(  "/markallmessageasread/room/{roomId}/{nodeId}")
    Single<Envelope> markAllRead(@Path("roomId") String roomId, @Path("nodeId") String nodeId);

    /**
     * The URL takes nodeId before groupId, which matches the parameter order here.
     */
    @DELETE( "/leftgroup/user/{nodeId}/group/{groupId}")
    Single<Envelope> leaveGroup(@Path("nodeId") String nodeId, @Path("groupId") String groupId);

    @DELETE(  "/delete/user/{nodeId}/group/{groupId}")
    Single<Envelope> deleteGroup(@Path("nodeId") String nodeId, @Path("groupId") String groupId);

    @GET("/unreadcount/user_id/{nodeId}")
    Single<Envelope> getUnreadCount(@Path("nodeId") String nodeId);
}
