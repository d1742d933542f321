/*
 * Keeps one shared chat client that joins a Socket.IO connection, REST fetches and
 * group-management requests to the local chat database and to NotificationCenter events. connect()
 * builds the socket once from the stored user details and registers every event listener. Incoming
 * events are parsed off the socket thread on the io scheduler, written through
 * LocalRepositoryImpl, and announced on the UI thread. The REST methods fill the local tables the
 * same way, and the group calls post paired success and failure notifications. nodeId is assigned
 * only in create(), so connect() has to run before any request that sends the user id;
 * setUserWatching() sets the screen state that decides unread counts and typing display.
 */
package com.telvavan.pawpular.chat;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.chat.converter.EnvelopingConverter;
import com.telvavan.pawpular.chat.entities.Friends;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.entities.Groups;
import com.telvavan.pawpular.chat.entities.MessageStatus;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepositoryImpl;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.chat.model.ChatHistoryBean;
import com.telvavan.pawpular.ui.chat.model.FriendIDsBean;
import com.telvavan.pawpular.ui.chat.model.FriendMainBean;
import com.telvavan.pawpular.ui.chat.model.GroupListBean;
import com.telvavan.pawpular.ui.chat.model.MessageAckBean;
import com.telvavan.pawpular.ui.chat.model.MessageBean;
import com.telvavan.pawpular.ui.chat.model.RecentChatFriendBean;
import com.telvavan.pawpular.ui.chat.model.UserDataBean;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used through the static instance. The socket, the lazily built HTTP client and the watching
 * state are shared by every caller.
 */
public class SocketClient {
    /**
     * Created when the class loads, so the listener fields below are initialised before connect()
     * registers them.
     */
    public static SocketClient instance = new SocketClient();
    /**
     * Event name used by sendSpecialEmit().
     */
    private final String SPECIAL_EMIT = "specialemit";
    /**
     * Namespace that create() opens on the shared connection manager; all listeners are attached
     * to this namespaced socket.
     */
    private final String NAME_SPACE = "/pawpular";
    private final String EVENT_CONNECTED = "connected";
    private final String EVENT_REFRESH_ROOM = "refreshroom";
    private final String EVENT_HANDLE_MSG = "handlemessage";
    private final String EVENT_DELIVERY_ACK = "delivery_ack";
    private final String EVENT_READ_ACK = "read_ack";
    private final String EVENT_IS_TYPING = "istyping";
    private final String EVENT_STOP_TYPING = "stoptyping";
    private final String EVENT_SP_MSG = "specialmsg";
    private final String EVENT_EDIT_MSG = "editmsg";
    private final String EVENT_IS_ONLINE = "isonline";
    private final String EVENT_IS_OFFLINE = "isoffline";
    /**
     * Retrofit holders that getApiClient() checks for null before building a new Retrofit
     * instance: one with the enveloping converter, one without.
     */
    private Retrofit retrofitConverter, retrofit;
    private OkHttpClient client;
    /**
     * Null until create() succeeds, and set back to null by disconnect(), so the next connect()
     * rebuilds it and registers the listeners again.
     */
    private Socket mSocket;
    private boolean isUserWatching = false;//this flag will tell you if user is watching chat screen or inbox screen
    /**
     * Trimmed id of the room on screen, set by setUserWatching(). An empty value while watching
     * means a chat whose room does not exist yet.
     */
    private String cRoomId;
    /**
     * Current user's chat id, read from the stored user detail in create(). It goes into the
     * socket query, every REST call and the checks that tell own messages from others.
     */
    private String nodeId;
    private String deviceId;
    private String token;

    private SocketClient() {
    }

    /**
     * Returns the eagerly created instance. The null branch only matters if the public static
     * field has been set to null from outside.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * Does nothing once a socket exists. If no user detail is stored, the three identity fields
     * keep their previous values, which are null on first use. Any exception, such as a malformed
     * URL, is logged and leaves mSocket null.
     */
    private void create() {

        if (mSocket == null) {
            try {

                String json = PreferenceStore.getInstance().getUserDetail();
                if (json != null) {
                    // The stored detail is a JSON string that is turned back into UserDetailData
                    // to reach the node user id.
                    UserDetailData user = new GsonBuilder().create().fromJson(json, UserDetailData.class);
                    if (user != null) {
                        nodeId = user.getNode_userid();
                        deviceId = AndroidUtilities.getDviceId(ApplicationLoader.applicationContext);
                        token = PreferenceStore.getInstance().getGCMToken();
                    }
                }

                IO.Options options = new IO.Options();
                // forceNew gives a fresh connection manager instead of a cached one, and
                // reconnection lets that manager retry on its own after drops.
                options.forceNew = true;
                options.reconnection = true;
                // Query sent with the handshake. Java string concatenation writes any null field
                // as the text null.
                options.query = "id=" + nodeId + "&deviceType=A&deviceToken=" + token + "&deviceId=" + deviceId;
                // The root socket is built only to get its manager (io()). The chat socket below
                // shares that manager but is bound to NAME_SPACE.
                Socket globalSocket = IO.socket("https://chat.petapp.example", options);
                mSocket = new Socket(globalSocket.io(), NAME_SPACE, options);
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    public String getUserId() {
        return nodeId;
    }

    /**
     * Listeners are registered only when the socket is freshly created, which prevents duplicate
     * handlers on repeat calls. A later call on an existing socket just calls connect() on it
     * again.
     */
    public void connect() {
        if (mSocket == null) {
            create();
            addSocketEmitters();
        }
        mSocket.connect();
    }

    /**
     * Maps each server and lifecycle event to its listener field. Connect error and connect
     * timeout share one handler.
     */
    private void addSocketEmitters() {
        mSocket.on(EVENT_CONNECTED, onConnected);
        mSocket.on(Socket.EVENT_CONNECTING, onConnecting);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT, onConnectedHandler);
        mSocket.on(Socket.EVENT_RECONNECT, onReconnect);
        mSocket.on(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt);
        mSocket.on(Socket.EVENT_RECONNECT_ERROR, onReconnectError);
        mSocket.on(Socket.EVENT_RECONNECT_FAILED, onReconnectFailed);
        mSocket.on(Socket.EVENT_RECONNECTING, onReconnecting);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_ERROR, onError);
        mSocket.on(EVENT_REFRESH_ROOM, onRefreshRoom);
        mSocket.on(EVENT_HANDLE_MSG, onHandlerMessage);
        mSocket.on(EVENT_DELIVERY_ACK, onDelivered);
        mSocket.on(EVENT_READ_ACK, onRead);
        mSocket.on(EVENT_IS_TYPING, startTyping);
        mSocket.on(EVENT_STOP_TYPING, stopTyping);
        mSocket.on(EVENT_SP_MSG, onSPMSGRecieved);
        mSocket.on(EVENT_EDIT_MSG, onEditMsg);
        mSocket.on(EVENT_IS_ONLINE, isOnline);
        mSocket.on(EVENT_IS_OFFLINE, isOffline);

    }

    /**
     * False when no socket has been created, so callers such as sendMessage() reconnect in that
     * case.
     */
    public boolean isConnected() {
        if (mSocket != null) {
            return mSocket.connected();
        }
        return false;
    }

    /**
     * Clearing the reference forces the next connect() to build a new socket with a new query.
     * This picks up any change in user id or token.
     */
    public void disconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
        mSocket = null;
    }

    /**
     * A true argument puts the EnvelopingConverter ahead of the Gson converter. Retrofit tries
     * converter factories in the order they were added, so the enveloping one gets the first
     * chance at each response. The OkHttpClient is built once and shared by both variants.
     */
    private SocketApiClient getApiClient(boolean converterFactory) {
        SocketApiClient apiService;
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .build();
        }
        if (converterFactory) {
            apiService = (retrofitConverter == null ?
                    new Retrofit.Builder()
                            .baseUrl("https://chat.petapp.example")
                            .addConverterFactory(new EnvelopingConverter())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build() : retrofitConverter).create(SocketApiClient.class);
        } else {
            apiService = (retrofit == null ?
                    new Retrofit.Builder()
                            .baseUrl("https://chat.petapp.example")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build() : retrofit).create(SocketApiClient.class);
        }
        return apiService;
    }

    /**
     * The request body is plain text holding the JSON from ChatJsonMaker for this user, page and
     * page size. The response arrives as a list of FriendMainBean.
     */
    public void getFriendsList(int page, int maxResult) {

        getApiClient(true).getFriendsList(RequestBody.create(MediaType.parse("text/plain"), ChatJsonMaker.getFriendListJson(nodeId, page, maxResult)))
                .subscribeOn(Schedulers.io())
                .subscribe(friendMainBeans -> {
                    // Flattens the result: each FriendMainBean carries a list of friend entries,
                    // and each entry becomes one Friends row tagged with the logged-in user's id.
                    // For example, two beans with 3 and 2 friends give 5 rows.
                    List<Friends> friendsList = new ArrayList<>();
                    for (FriendMainBean friendMainBean : friendMainBeans) {
                        List<FriendIDsBean> friendIDs = friendMainBean.getFriendId();
                        for (FriendIDsBean friendIDsBean : friendIDs) {
                            UserDataBean userId = friendIDsBean.getUserId();
                            Friends friends = new Friends(userId);
                            friends.setLoginUserId(nodeId);
                            friendsList.add(friends);
                        }
                    }

                    // An empty result skips the database write. Failures are only logged, and no
                    // notification is posted.
                    if (!friendsList.isEmpty()) {
                        LocalRepositoryImpl.newInstance().insertFriends(friendsList);
                    }

                }, throwable -> {
                    FileLog.e(throwable);
                });

    }

    /**
     * Splits the recent-chat list into group rooms and direct rooms. It writes up to four tables:
     * recent messages, groups, group members and friends.
     */
    public void getRecentList(int page, int maxResult) {
        getApiClient(true).getRecentList(nodeId, page, maxResult)
                .subscribeOn(Schedulers.io())
                .subscribe(recentChatFriendBeans -> {
                    List<RecentMessages> recentMessages = new ArrayList<>();
                    List<Groups> groupsList = new ArrayList<>();
                    List<GroupMembers> membersList = new ArrayList<>();
                    List<Friends> friendsList = new ArrayList<>();
                    for (RecentChatFriendBean chatFriendBean : recentChatFriendBeans) {
                        // A bean with a group section and group id is a group room. It adds one
                        // recent row, one group row and that group's member rows.
                        if (chatFriendBean.getGroupIdSection() != null && chatFriendBean.getGroupIdSection().getGroupId() != null) {
                            recentMessages.add(RecentMessages.from(chatFriendBean));
                            groupsList.add(Groups.from(chatFriendBean.getGroupIdSection(), chatFriendBean.getRoom()));
                            membersList.addAll(GroupMembers.from(chatFriendBean.getGroupIdSection(), chatFriendBean.getUserIds()));
                        } else if (chatFriendBean.getUserIds() != null && !chatFriendBean.getUserIds().isEmpty()) {
                            UserDataBean friend = null;
                            if (!nodeId.equals(chatFriendBean.getUserIds().get(0).getId())) {
                                friend = chatFriendBean.getUserIds().get(0);
                            }
                            if (!nodeId.equals(chatFriendBean.getUserIds().get(1).getId())) {
                                friend = chatFriendBean.getUserIds().get(1);
                            }
                            if (friend != null) {
                                recentMessages.add(RecentMessages.from(chatFriendBean, friend));

                                // Only the room id and friend id are stored here, linking the
                                // friend to the direct room.
                                Friends friends = new Friends();
                                friends.setRoomId(chatFriendBean.getRoom());
                                friends.setFriendNodeId(friend.getId());

                                friendsList.add(friends);
                            }
                        }
                    }

                    // Each table is written only when its list is non-empty, so an empty server
                    // reply leaves the local data untouched.
                    if (!recentMessages.isEmpty()) {
                        ApplicationLoader.getChatDb().getRecentDao().insertRecentMessages(recentMessages);
                    }

                    if (!groupsList.isEmpty()) {
                        ApplicationLoader.getChatDb().getGroupsDao().insertGroups(groupsList);
                    }

                    if (!membersList.isEmpty()) {
                        ApplicationLoader.getChatDb().getGroupMembersDao().insertMembers(membersList);
                    }

                    if (!friendsList.isEmpty()) {
                        ApplicationLoader.getChatDb().getFriendsDao().insertFriends(friendsList);
                    }

                }, throwable -> {
                    throwable.printStackTrace();

                    // Any failure, including a parse or index error in the success handler, is
                    // reported to the UI as no_record_found.
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.no_record_found);
                    });
                });
    }

    /**
     * An empty or null roomId picks the API overload without a room id. Otherwise the room is
     * added to the request. Both send the same paging JSON as plain text.
     */
    public void getChatHistory(String roomId, int page, int maxResult) {
        (TextUtils.isEmpty(roomId)
                ? getApiClient(true).getChatHistory(nodeId, RequestBody.create(MediaType.parse("text/plain"), ChatJsonMaker.getChatHistoryJson(page, maxResult)))
                : getApiClient(true).getChatHistory(nodeId, roomId, RequestBody.create(MediaType.parse("text/plain"), ChatJsonMaker.getChatHistoryJson(page, maxResult))))
                .subscribeOn(Schedulers.io())
                .subscribe(chatHistoryBeans -> {
                    List<Messages> messagesList = new ArrayList<>();
                    List<MessageStatus> statusList = new ArrayList<>();
                    // Each history entry gives one message row and one status row, both built
                    // relative to nodeId, so every message row has a matching status row.
                    for (ChatHistoryBean bean : chatHistoryBeans) {
                        messagesList.add(Messages.from(bean, nodeId));
                        statusList.add(MessageStatus.from(bean, nodeId));
                    }

                    if (!messagesList.isEmpty()) {
                        ApplicationLoader.getChatDb().getMessagesDao().insertMessages(messagesList);
                    }

                    if (!statusList.isEmpty()) {
                        ApplicationLoader.getChatDb().getMessageStatusDao().insertMessageStatus(statusList);
                    }

                    // refreshMessageIfNot is posted after the writes so the screen reloads from
                    // the database. It is posted on failure as well, together with
                    // no_record_found, so the screen finishes loading either way.
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshMessageIfNot);
                    });

                }, throwable -> {
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.no_record_found);
                    });
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshMessageIfNot);
                    });
                });

    }

    /**
     * Unlike the other fetches, the body is sent as application/json.
     */
    public void getGroupdetail(String groupId) {
        getApiClient(true).getGroupDetail(RequestBody.create(MediaType.parse("application/json"), ChatJsonMaker.getGroupDetailJson(nodeId, groupId))).subscribeOn(Schedulers.io())
                .subscribe(groupListBeans -> {
                    List<Groups> groupsList = new ArrayList<>();
                    List<List<GroupMembers>> groupMembersList = new ArrayList<>();

                    for (GroupListBean groupsListBean : groupListBeans) {
                        // Groups.from may return null for an entry, which is skipped. That entry's
                        // member list is still collected.
                        Groups groups = Groups.from(groupsListBean);
                        if (groups != null) {
                            groupsList.add(groups);
                        }

                        groupMembersList.add(GroupMembers.from(groupsListBean));
                    }

                    if (!groupsList.isEmpty()) {
                        LocalRepositoryImpl.newInstance().insertGroups(groupsList);
                    }

                    // Member lists are inserted one group at a time, so there is one insert call
                    // per returned group.
                    for (List<GroupMembers> members : groupMembersList) {
                        LocalRepositoryImpl.newInstance().insertMembers(members);
                    }

                }, throwable -> {
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.no_record_found);
                    });
                });
    }

    /**
     * The local recent row and the messages for the room are marked read in both the success and
     * the error branch. The local read state changes whether or not the server call succeeds.
     */
    public void markAllRead(String roomId) {
        getApiClient(false).markAllRead(roomId, nodeId)
                .subscribeOn(Schedulers.io())
                .subscribe(reply -> {
                    LocalRepositoryImpl.newInstance().updateRecentMsg(roomId);
                    LocalRepositoryImpl.newInstance().updateMsgs(roomId);
                }, throwable -> {
                    LocalRepositoryImpl.newInstance().updateRecentMsg(roomId);
                    LocalRepositoryImpl.newInstance().updateMsgs(roomId);
                });
    }

    /**
     * Asks the server to clear the room for this user. Both result branches are empty, so nothing
     * local changes and no notification is posted.
     */
    public void deleteRecent(String room_id) {

        getApiClient(false).clearChat(room_id, nodeId)
                .subscribeOn(Schedulers.io())
                .subscribe(reply -> {
                }, throwable -> {
                });
    }

    //region Chat Communication

    private Emitter.Listener onConnecting = args -> FileLog.e("connecting");

    /**
     * These lifecycle listeners only log. None of them changes fields or reconnects; retrying is
     * left to the reconnection option set in create().
     */
    private Emitter.Listener onConnected = args -> FileLog.e("connected");

    private Emitter.Listener onConnectError = args -> FileLog.e("Scoket Connection Error");

    private Emitter.Listener onConnectedHandler = args -> FileLog.e("Chat Socket Connected ");

    private Emitter.Listener onReconnect = args -> FileLog.e("Chat Socket Connected ");

    private Emitter.Listener onReconnectAttempt = args -> FileLog.e("reconnecting");

    private Emitter.Listener onReconnectError = args -> FileLog.e("Socket connectio error");

    private Emitter.Listener onReconnectFailed = args -> FileLog.e("Socket connectio error");

    private Emitter.Listener onReconnecting = args -> FileLog.e("reconnecting");

    private Emitter.Listener onDisconnect = args -> FileLog.e("Socket disconnected");

    private Emitter.Listener onError = args -> FileLog.e("Socket connectio error");

    /**
     * Prints the argument array itself, not its contents. The refresh event is not acted on.
     */
    private Emitter.Listener onRefreshRoom = args -> System.out.println(args);

    /**
     * Socket listeners run on the socket's own thread. Only the first argument, as a string, is
     * passed on, and the handler moves the work to the io scheduler.
     */
    private Emitter.Listener onHandlerMessage = args -> {
        if (args != null && args.length > 0) {
            onMessageHandler(args[0].toString());
        }
    };

    /**
     * Stores an incoming message and updates its recent-chat row. The unread count and the
     * notifications depend on whether the user is watching this room. Any exception in parsing or
     * database work is logged, and the remaining steps are skipped.
     */
    private void onMessageHandler(final String payload) {
        Maybe.just(payload).subscribeOn(Schedulers.io()).subscribe(fileProcessor -> {
            try {
                Gson gson = new Gson();
                MessageBean response = gson.fromJson(payload, MessageBean.class);
                Messages messages = Messages.from(response, nodeId);

                // While watching a chat that has no room yet, the first incoming message carries
                // the new room id. roomCreated hands the room id and friend id to the screen.
                if (TextUtils.isEmpty(cRoomId) && isUserWatching) {
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.roomCreated, messages.getRoomId(), messages.getFriendId());
                    });
                }

                LocalRepositoryImpl.newInstance().insertMessage(messages);

                // The existing recent row is reused so its unread count and other fields carry
                // over. A new row is built from the message only when the room has none.
                RecentMessages recent = LocalRepositoryImpl.newInstance().getRecentMsgFromRoom(messages.getRoomId());
                if (recent == null) {
                    recent = RecentMessages.from(messages);
                }

                recent.setRoomId(messages.getRoomId());
                recent.setLastMessage(messages.getMessageT());
                recent.setLastMessageType(messages.getMessageType());
                recent.setLastActivityTime(messages.getTime());

                // The count resets to 0 when the user is watching and either the message belongs
                // to the open room or its friend id is the current user. Otherwise it goes up by
                // one. For example, a row at 3 unread becomes 4 while the user sits in another
                // room.
                if ((isUserWatching && (recent.getRoomId().equals(cRoomId) || messages.getFriendId().equals(nodeId)))) {
                    recent.setUnReadCount(0);
                } else {
                    recent.setUnReadCount(recent.getUnReadCount() + 1);
                }
                LocalRepositoryImpl.newInstance().insertRecentMessage(recent);

                AndroidUtilities.runOnUIThread(() -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshMessage);
                });

                // messageReceived carries the raw payload and is posted only when the message's
                // friend id is not the current user. Messages whose friend id is the current user
                // only refresh the lists.
                if (!messages.getFriendId().equals(nodeId)) {
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.messageReceived, payload);
                    });
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /**
     * Delivery and read acknowledgements both end in the same status update. They differ only in
     * which listener receives them.
     */
    private Emitter.Listener onDelivered = args -> {
        if (args != null && args.length > 0) {
            handleMsgDelivered(args[0].toString());
        }
    };

    private Emitter.Listener onRead = args -> {
        if (args != null && args.length > 0) {
            handleMsgRead(args[0].toString());
        }
    };

    private Emitter.Listener startTyping = args -> {
        if (args != null && args.length > 0) {
            handleTyping(args[0].toString(), true);
        }
    };

    private Emitter.Listener stopTyping = args -> {
        if (args != null && args.length > 0) {
            handleTyping(args[0].toString(), false);
        }
    };

    /**
     * The payload is handed on, but the handler ignores it and only triggers a message refresh.
     */
    private Emitter.Listener onSPMSGRecieved = args -> {
        if (args != null && args.length > 0) {
            System.out.println(args);
            handleSPMsgRecieved(args[0].toString());
        }
    };

    private void handleMsgEdit(final String response) {
        // Edited messages are not processed.
    }

    /**
     * Edit events reach handleMsgEdit, which does nothing, so edited messages change nothing
     * locally.
     */
    private Emitter.Listener onEditMsg = args -> {
        if (args != null && args.length > 0) {
            System.out.println(args);
            handleMsgEdit(args[0].toString());
        }
    };

    private Emitter.Listener isOnline = args -> {
        System.out.println("args = " + "Online");
        if (args != null && args.length > 0) {
            handleIsOnline(args[0].toString(), true);
        }
    };

    private Emitter.Listener isOffline = args -> {
        System.out.println("args = " + "offline");
        if (args != null && args.length > 0) {
            handleIsOnline(args[0].toString(), false);
        }
    };

    /**
     * Marks the recent-chat rows of user_id as online ("1") or offline ("0"), stored as a string.
     * Payloads without user_id are ignored.
     */
    private void handleIsOnline(final String response, final boolean online) {
        try {
            Maybe.just(response).subscribeOn(Schedulers.io()).subscribe(fileProcessor -> {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                if (jsonObject.has("user_id")) {
                    String uId = jsonObject.get("user_id").getAsString();
                    LocalRepositoryImpl.newInstance().updateRecentOnline(uId, String.valueOf(online ? 1 : 0));
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * The payload is not parsed; the event only makes the open screens reload messages via
     * refreshMessage.
     */
    private void handleSPMsgRecieved(final String response) {
        try {
            Maybe.just(response).subscribeOn(Schedulers.io()).subscribe(fileProcessor -> {
                AndroidUtilities.runOnUIThread(() -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshMessage);
                });
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Typing events are shown only for the open room. For any other room, or when users_details is
     * missing, only a stop event is forwarded, with empty friend id and name, so the indicator can
     * be cleared. A start event for another room is dropped.
     */
    private void handleTyping(final String response, final boolean status) {
        try {
            Maybe.just(response).subscribeOn(Schedulers.io()).subscribe(fileProcessor -> {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                if (jsonObject.has("room_id")) {
                    String room_id = jsonObject.get("room_id").getAsString().trim();
                    if (!room_id.equals(cRoomId) || !jsonObject.has("users_details")) {
                        if (!status) {
                            AndroidUtilities.runOnUIThread(() -> {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.isTyping, status, room_id, "", "");
                            });
                        }
                        return;
                    }
                    // Only the first entry of users_details is used. An empty array ends handling
                    // without a notification.
                    JsonArray jsonArray = jsonObject.get("users_details").getAsJsonArray();
                    if (jsonArray.size() == 0) {
                        return;
                    }
                    JsonObject jObj = jsonArray.get(0).getAsJsonObject();
                    String friendId = jObj.get("user_id").getAsString();
                    String name = jObj.get("firstName").getAsString();

                    // The current user's own typing echo is not shown.
                    if (!friendId.equals(nodeId)) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.isTyping, status, room_id, friendId, name);
                        });
                    }
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Builds a partial message holding only the id of the first messageInfos entry and two flags.
     * Each flag is 1 when its time field is non-empty, otherwise 0. For example, a delivered time
     * with no read time gives delivered 1 and read 0.
     */
    private void handleMsgDelivered(final String response) {
        try {
            Maybe.just(response).subscribeOn(Schedulers.io()).subscribe(fileProcessor -> {
                Gson gson = new Gson();
                MessageAckBean ack = gson.fromJson(response, MessageAckBean.class);
                Messages msgs = new Messages.Builder().deliveredStatus(!TextUtils.isEmpty(ack.getDelivered_time()) ? 1 : 0)
                        .readStatus(!TextUtils.isEmpty(ack.getRead_time()) ? 1 : 0).messageid(ack.getMessageInfos().get(0).getMsg_id()).build();
                LocalRepositoryImpl.newInstance().updateMsg(msgs);
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Same conversion as handleMsgDelivered: the read flag is again derived from whether read_time
     * is non-empty, not from which event arrived.
     */
    private void handleMsgRead(final String response) {
        Maybe.just(response).subscribeOn(Schedulers.io()).subscribe(fileProcessor -> {
            Gson gson = new Gson();
            MessageAckBean ack = gson.fromJson(response, MessageAckBean.class);
            Messages msgs = new Messages.Builder().deliveredStatus(!TextUtils.isEmpty(ack.getDelivered_time()) ? 1 : 0)
                    .readStatus(!TextUtils.isEmpty(ack.getRead_time()) ? 1 : 0).messageid(ack.getMessageInfos().get(0).getMsg_id()).build();
            LocalRepositoryImpl.newInstance().updateMsg(msgs);
        });
    }

    /**
     * A null or empty roomId is stored unchanged; any other value is trimmed so it compares equal
     * to the trimmed room ids from typing events. On leaving a screen, the typing handler is also
     * run with status false and the room id as its input.
     */
    public void setUserWatching(String roomId, final boolean watching) {
        this.isUserWatching = watching;
        cRoomId = TextUtils.isEmpty(roomId) ? roomId : roomId.trim();
        if (!this.isUserWatching) {
            handleTyping(roomId, watching);
        }
    }

    public void sendMessage(final Messages messages) {
        // Reconnects first if no socket exists or it is not connected, so a send after
        // disconnect() rebuilds the socket.
        if (!isConnected()) {
            connect();
        }
        try {
            JSONObject jMsg = messages.toMsgJson(messages, nodeId);
            // A null JSON from toMsgJson means nothing is emitted and no local change happens.
            if (jMsg == null) {
                return;
            }

            // The server's ack carries the saved message as JSON. The local copy is written only
            // from that reply, so a message that is never acked is not stored by this method.
            mSocket.emit("message", jMsg, (Ack) args -> {
                FileLog.e(args[0].toString());
                String friendId = messages.getFriendId();

                Gson gson = new Gson();
                MessageBean response = gson.fromJson(args[0].toString(), MessageBean.class);
                Messages msg = Messages.from(response, nodeId);
                LocalRepositoryImpl.newInstance().insertMessage(msg);

                RecentMessages recent;
                // Without a room id, the recent row is looked up by friend. This is the case of a
                // first message to someone.
                if (TextUtils.isEmpty(messages.getRoomId())) {
                    recent = LocalRepositoryImpl.newInstance().getRoomFromFriend(messages.getFriendId());
                } else {
                    recent = LocalRepositoryImpl.newInstance().getRecentMsgFromRoom(messages.getRoomId());
                }
                // When no recent row exists, one is built from the acked message's room and images
                // plus the outgoing message's friend and names.
                if (recent == null) {
                    recent = new RecentMessages();
                    recent.setRoomId(msg.getRoomId());
                    recent.setFriendId(messages.getFriendId());
                    recent.setProfileImg(msg.getProfileImg());
                    recent.setCdnProfileImg(msg.getCdnProfileImg());
                    recent.setUcdn(msg.getUcdn());
                    recent.setFirstName(messages.getFirstName());
                    recent.setLastName(messages.getLastName());
                }

                recent.setLastActivityTime(msg.getTime());
                recent.setLastMessage(msg.getMessageT());
                recent.setLastMessageType(msg.getMessageType());
                LocalRepositoryImpl.newInstance().insertRecentMessage(recent);

                // A first message sent with a friend but no room gets roomCreated with the new
                // room id from the ack. Every other send gets refreshMessage with the room and
                // friend ids.
                if(TextUtils.isEmpty(messages.getRoomId()) && !TextUtils.isEmpty(messages.getFriendId())) {
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.roomCreated, msg.getRoomId(), messages.getFriendId());
                    });
                } else {
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshMessage, msg.getRoomId(), messages.getFriendId());
                    });

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null roomId is sent as an empty chat_id. mSocket is used directly, so connect() must
     * already have created it.
     */
    public void sendSpecialEmit(String roomId, String friendId, String type) {
        JSONObject jFriends = new JSONObject();
        try {
            jFriends.put("chat_id", (roomId == null) ? "" : roomId);
            jFriends.put("other_user_id", friendId);
            jFriends.put("msg", type);

            mSocket.emit(SPECIAL_EMIT, jFriends, (Ack) args -> FileLog.e(args[0].toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller picks the event name and the body. As with sendSpecialEmit, the socket must
     * already exist.
     */
    public void sendTypingStatus(String eventType, JSONObject object) {
        mSocket.emit(eventType, object, (Ack) args -> {
            FileLog.e("typing");
        });
    }

    /**
     * A null json sends nothing. A null filePath is replaced by a File with an empty path, so
     * sendChatRequest always receives a file object.
     */
    public void addGroup(String json, String filePath) {
        if (json == null) {
            return;
        }
        String url = "https://chat.petapp.example/creategroup";
        File file;
        if (filePath == null) {
            file = new File("");
        } else {
            file = new File(filePath);
        }
        RequestUtil chatrequest = new RequestUtil();
        RequestUtil.RequestVars vars = chatrequest.builder();
        vars.setUrl(url);
        vars.setDataString(json);
        chatrequest.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonObject obj = gson.fromJson(response, JsonObject.class);
                    // Only a code field equal to 200 counts as success. Any other code, or a
                    // missing code, posts createGroupFailed.
                    if (obj.has("code") && obj.get("code").getAsInt() == 200) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.createGroupSuccessfull);
                        });
                    } else {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.createGroupFailed);
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                AndroidUtilities.runOnUIThread(() -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.createGroupFailed);
                });
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                AndroidUtilities.runOnUIThread(() -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.createGroupFailed);
                });
            }
        });
        chatrequest.sendChatRequest(null, null, file);
    }

    /**
     * Same flow as addGroup against the update endpoint, posting the update notifications instead.
     */
    public void updateGroup(String json, String filePath) {
        if (json == null) {
            return;
        }
        File file;
        if (filePath == null) {
            file = new File("");
        } else {
            file = new File(filePath);
        }
        String url = "https://chat.petapp.example/updategroup";
        RequestUtil chatrequest = new RequestUtil();
        RequestUtil.RequestVars vars = chatrequest.builder();
        vars.setUrl(url);
        vars.setDataString(json);
        chatrequest.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonObject obj = gson.fromJson(response, JsonObject.class);
                    if (obj.has("code") && obj.get("code").getAsInt() == 200) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateGroupSuccessfull);
                        });
                    } else {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateGroupFailed);
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                AndroidUtilities.runOnUIThread(() -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateGroupFailed);
                });
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                AndroidUtilities.runOnUIThread(() -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateGroupFailed);
                });
            }
        });
        chatrequest.sendChatRequest(null, null, file);
    }

    /**
     * The flag picks both the endpoint and the notification pair: true leaves the group, false
     * deletes it. Both requests are POSTs with an empty body and carry the user and room in the
     * path.
     */
    public void leaveGroup(final boolean isLeaveGroup, String roomId) {
        String url;
        if (isLeaveGroup) {
            url = "https://chat.petapp.example/leftgroup/user/" + getUserId() + "/group/" + roomId;
        } else {
            url = "https://chat.petapp.example/deletegroup/user/" + getUserId() + "/group/" + roomId;
        }

        FileLog.e("url", url);
        String dataString = "";
        try {
            RequestUtil authRequest = new RequestUtil();
            Gson gson;
            gson = new GsonBuilder().create();
            RequestUtil.RequestVars vars = authRequest.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(url);
            vars.setDataString(dataString);

            authRequest.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject object = gson.fromJson(response, JsonObject.class);
                        // A code of 200 posts the success for the chosen mode. Anything else posts
                        // its failure. A response without a code field throws and is only printed.
                        if (object != null && object.get("code").getAsInt() == 200) {
                            AndroidUtilities.runOnUIThread(() -> {
                                if (!isLeaveGroup) {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.deleteGroupSuccessfull);
                                } else {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.leaveGroupSuccessfull);
                                }
                            });
                        } else {
                            AndroidUtilities.runOnUIThread(() -> {
                                if (!isLeaveGroup) {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.deleteGroupFailed);
                                } else {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.leaveGroupFailed);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed request posts its own mode's failure, as a failing code does. This one
                // is not moved to the UI thread.
                @Override
                public void onRequestFailed(VolleyError error) {
                    if (!isLeaveGroup) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.deleteGroupFailed);
                    } else {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.leaveGroupFailed);
                    }
                }
            });

            authRequest.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null body sends nothing. The result is read from the code field: 100 posts the failure and
     * 200 posts the success. Any other code posts nothing.
     */
    public void addUserInGroup(String dataString) {
        if (dataString == null) {
            return;
        }
        String url = "https://chat.petapp.example/addgroupuser";
        try {
            RequestUtil authRequest = new RequestUtil();
            Gson gson;
            gson = new GsonBuilder().create();
            RequestUtil.RequestVars vars = authRequest.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(url);
            vars.setDataString(dataString);

            authRequest.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    JsonObject object = gson.fromJson(response, JsonObject.class);
                    if (object != null && object.get("code").getAsInt() == 100) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.memberAddedInGroupFsailed);
                        });
                    } else if (object != null && object.get("code").getAsInt() == 200) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.memberAddedInGroupSuccessfull);
                        });
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.memberAddedInGroupFsailed);
                    });
                }
            });

            authRequest.sendRequestChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same code handling as addUserInGroup: 100 posts removeGroupUserFailed, 200 posts
     * removeGroupUserSuccessFull, and other codes post nothing.
     */
    public void removeFromGroup(String dataString) {
        if (dataString == null) {
            return;
        }
        String url = "https://chat.petapp.example/removegroupuser";
        try {
            RequestUtil authRequest = new RequestUtil();
            Gson gson;
            gson = new GsonBuilder().create();
            RequestUtil.RequestVars vars = authRequest.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(url);
            vars.setDataString(dataString);

            authRequest.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    JsonObject object = gson.fromJson(response, JsonObject.class);
                    if (object != null && object.get("code").getAsInt() == 100) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.removeGroupUserFailed);
                        });
                    } else if (object != null && object.get("code").getAsInt() == 200) {
                        AndroidUtilities.runOnUIThread(() -> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.removeGroupUserSuccessFull);
                        });
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    // A transport failure posts the same failure notification as a code of 100.
                    super.onRequestFailed(error);
                    AndroidUtilities.runOnUIThread(() -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.removeGroupUserFailed);
                    });
                }
            });

            authRequest.sendRequestChat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion
}
