/*
 * Stand-in for the chat host https://chat.petapp.example (not the real one): socket.io through
 * netty-socketio (the EIO=3 protocol of the app's socket.io-client 1.0.x) on the namespace that
 * chat/SocketClient joins, users known by the node id of their handshake query (node_userid of
 * their "users" record); and on the same port the REST paths of chat/SocketApiClient and of
 * SocketClient's Volley group calls. Everything is kept in the shared Store: kinds "chatrooms",
 * "chatmessages", "chatgroups" and "chatfiles" (group pictures).
 */
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Chat {

    private static final String HOST = "chat.petapp.example";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final ObjectMapper JACKSON = new ObjectMapper();
    /** Open sockets (session ids) per node id. */
    private static final Map<String, Set<UUID>> online = new ConcurrentHashMap<>();
    private static Store store;
    private static SocketIONamespace space;

    private Chat() {
    }

    /** Starts the chat host on port 443 of its own address; StandIns.stop() stops it. */
    public static void register(Backend backend) throws Exception {
        store = StandIns.store;
        online.clear();
        Configuration config = new Configuration();
        config.setHostname(StandIns.address(HOST));
        config.setPort(443);
        config.getSocketConfig().setReuseAddress(true);
        config.setKeyStoreFormat("PKCS12");
        config.setKeyStore(new ByteArrayInputStream(Files.readAllBytes(Paths.get("target/standin/server.p12"))));
        config.setKeyStorePassword(StandIns.PASSWORD);
        config.setSSLProtocol("TLS");
        config.setAllowCustomRequests(true);
        config.setHttpCompression(false);
        config.setMaxHttpContentLength(32 << 20);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        SocketIOServer server = new SocketIOServer(config);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "rest", new Rest());
            }
        });
        space = server.addNamespace("/pawpular");
        space.addConnectListener(Chat::connected);
        space.addDisconnectListener(Chat::disconnected);
        space.addEventListener("message", JsonNode.class, (client, data, ack) -> {
            JsonObject in = gson(data);
            JsonObject details = object(in, "message_details");
            sent(ack, "message", post(node(client), Store.str(in, "room"), Store.str(in, "user_id"),
                    Store.str(in, "client_msg_id"), Store.str(details, "message_type"), object(details, "message")), "handlemessage");
        });
        space.addEventListener("specialemit", JsonNode.class, (client, data, ack) -> {
            JsonObject in = gson(data);
            JsonObject text = new JsonObject();
            text.addProperty("T", Store.str(in, "msg"));
            sent(ack, "specialemit", post(node(client), Store.str(in, "chat_id"), Store.str(in, "other_user_id"), "", "SP", text), "specialmsg");
        });
        for (String event : new String[] {"typing", "stoptyping"}) {
            space.addEventListener(event, JsonNode.class, (client, data, ack) -> {
                typing(node(client), Store.str(gson(data), "room"), event.equals("typing") ? "istyping" : "stoptyping");
                if (ack.isAckRequested()) {
                    ack.sendAckData();
                }
                log("socket.io", event);
            });
        }
        server.start();
        StandIns.onStop(server::stop);
    }

    // ---- socket.io

    private static String node(SocketIOClient client) {
        return String.valueOf(client.getHandshakeData().getSingleUrlParam("id"));
    }

    private static synchronized void connected(SocketIOClient client) {
        String node = node(client);
        client.joinRoom(node);
        online.computeIfAbsent(node, key -> ConcurrentHashMap.newKeySet()).add(client.getSessionId());
        space.getBroadcastOperations().sendEvent("isonline", client, tree(userId(node)));
        client.sendEvent("connected", tree(userId(node)));
        log("socket.io", "connect " + node);
    }

    private static synchronized void disconnected(SocketIOClient client) {
        String node = node(client);
        Set<UUID> sockets = online.getOrDefault(node, new HashSet<>());
        sockets.remove(client.getSessionId());
        if (sockets.isEmpty() && online.remove(node) != null) {
            space.getBroadcastOperations().sendEvent("isoffline", client, tree(userId(node)));
        }
        log("socket.io", "disconnect " + node);
    }

    private static JsonObject userId(String node) {
        JsonObject out = new JsonObject();
        out.addProperty("user_id", node);
        return out;
    }

    /** Acks the stored message to its sender, then delivers it to the other members online. */
    private static void sent(AckRequest ack, String type, JsonObject message, String event) {
        if (ack.isAckRequested()) {
            ack.sendAckData(tree(live(message)));
        }
        deliver(message, event);
        log("socket.io", type);
    }

    /** Stores a message in its room (a first message between two users makes their room). */
    private static synchronized JsonObject post(String node, String roomId, String to, String clientId, String type, JsonObject content) {
        JsonObject room = roomId.isEmpty() ? null : room(roomId);
        if (room == null) {
            room = direct(node, to);
        }
        String at = now();
        JsonObject message = new JsonObject();
        message.addProperty("room", Store.str(room, "room"));
        message.addProperty("sender", node);
        message.addProperty("client_msg_id", clientId);
        message.addProperty("message_type", type.isEmpty() ? "T" : type);
        message.add("message", content);
        message.addProperty("created_at", at);
        JsonArray status = new JsonArray();
        for (String member : members(room)) {
            if (!member.equals(node)) {
                JsonObject one = new JsonObject();
                one.addProperty("user", member);
                status.add(one);
            }
        }
        message.add("msg_status", status);
        store.kind("chatmessages").add(message, "_id");
        room.addProperty("last_activity_time", at);
        return message;
    }

    private static synchronized void deliver(JsonObject message, String event) {
        JsonNode live = tree(live(message));
        for (JsonElement e : message.getAsJsonArray("msg_status")) {
            JsonObject status = e.getAsJsonObject();
            String member = Store.str(status, "user");
            if (online.containsKey(member)) {
                space.getRoomOperations(member).sendEvent(event, live);
                status.addProperty("delivered_time", now());
                space.getRoomOperations(Store.str(message, "sender")).sendEvent("delivery_ack", tree(receipt(message, status)));
            }
        }
    }

    /** A delivery or read receipt as SocketClient reads it (MessageAckBean). */
    private static JsonObject receipt(JsonObject message, JsonObject status) {
        JsonObject out = new JsonObject();
        out.addProperty("reciever_user_id", Store.str(status, "user"));
        out.addProperty("room_id", Store.str(message, "room"));
        out.add("delivered_time", status.get("delivered_time"));
        out.add("read_time", status.get("read_time"));
        JsonObject id = new JsonObject();
        id.addProperty("msg_id", Store.str(message, "_id"));
        id.addProperty("user_count", "1");
        JsonArray ids = new JsonArray();
        ids.add(id);
        out.add("message_ids", ids);
        return out;
    }

    private static synchronized void typing(String node, String roomId, String event) {
        JsonObject room = room(roomId);
        if (room == null) {
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("room_id", roomId);
        JsonArray users = new JsonArray();
        users.add(user(node));
        out.add("users_details", users);
        for (String member : members(room)) {
            if (!member.equals(node)) {
                space.getRoomOperations(member).sendEvent(event, tree(out));
            }
        }
    }

    // ---- the store

    private static String now() {
        return TIME.format(Instant.now());
    }

    /** A chat user as the app reads it (UserDataBean), from the "users" record with this node id. */
    private static JsonObject user(String node) {
        JsonObject record = store.kind("users").first(u -> node.equals(Store.str(u, "node_userid")));
        String name = Store.str(record, "displayname").isEmpty() ? Store.str(record, "username") : Store.str(record, "displayname");
        name = name.isEmpty() ? node : name;
        int cut = name.indexOf(' ');
        JsonObject out = new JsonObject();
        out.addProperty("_id", node);
        out.addProperty("user_id", node);
        out.addProperty("userId", Store.str(record, "id"));
        out.addProperty("userName", Store.str(record, "username"));
        out.addProperty("firstName", cut < 0 ? name : name.substring(0, cut));
        out.addProperty("lastName", cut < 0 ? "" : name.substring(cut + 1));
        out.addProperty("profileImg", Store.str(record, "profile_thumbimg"));
        out.addProperty("cdn_profile_img", Store.str(record, "profile_thumbimg"));
        out.addProperty("isOnline", online.containsKey(node) ? "1" : "0");
        return out;
    }

    /** The room of this id, or of the group of this id. */
    private static JsonObject room(String id) {
        JsonObject group = store.kind("chatgroups").get(id);
        String room = group == null ? id : Store.str(group, "room");
        return store.kind("chatrooms").first(r -> room.equals(Store.str(r, "room")));
    }

    private static JsonObject newRoom(JsonArray users, String groupId) {
        JsonObject room = new JsonObject();
        room.add("users", users);
        room.addProperty("groupId", groupId);
        room.addProperty("last_activity_time", now());
        room.add("cleared", new JsonObject());
        room.addProperty("room", "room-" + store.kind("chatrooms").add(room, "_id"));
        return room;
    }

    /** The one-to-one room of two users, made at their first message. */
    private static JsonObject direct(String node, String to) {
        JsonObject room = store.kind("chatrooms").first(r -> Store.str(r, "groupId").isEmpty()
                && r.getAsJsonArray("users").contains(new JsonPrimitive(node)) && r.getAsJsonArray("users").contains(new JsonPrimitive(to)));
        if (room == null) {
            JsonArray users = new JsonArray();
            users.add(node);
            users.add(to);
            room = newRoom(users, "");
        }
        return room;
    }

    private static JsonObject group(JsonObject room) {
        return store.kind("chatgroups").get(Store.str(room, "groupId"));
    }

    /** A group's member entry for this node, or null. */
    private static JsonObject entry(JsonObject group, String node) {
        for (JsonElement e : group.getAsJsonArray("gUsers")) {
            if (node.equals(Store.str(e.getAsJsonObject(), "_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean member(JsonObject group, String node) {
        JsonObject entry = entry(group, node);
        return entry != null && Store.str(entry, "left_date").isEmpty();
    }

    private static boolean admin(JsonObject group, String node) {
        return group != null && member(group, node) && "1".equals(Store.str(entry(group, node), "isAdmin"));
    }

    /** Who a room's messages go to: both users, or a group's members who have not left. */
    private static List<String> members(JsonObject room) {
        List<String> nodes = new ArrayList<>();
        JsonObject group = group(room);
        for (JsonElement e : group == null ? room.getAsJsonArray("users") : group.getAsJsonArray("gUsers")) {
            if (group == null) {
                nodes.add(e.getAsString());
            } else if (Store.str(e.getAsJsonObject(), "left_date").isEmpty()) {
                nodes.add(Store.str(e.getAsJsonObject(), "_id"));
            }
        }
        return nodes;
    }

    /** The room's messages that this user has not cleared, oldest first. */
    private static List<JsonObject> messages(JsonObject room, String node) {
        String cleared = Store.str(object(room, "cleared"), node);
        return store.kind("chatmessages").where(m -> Store.str(m, "room").equals(Store.str(room, "room"))
                && Store.str(m, "created_at").compareTo(cleared) > 0);
    }

    private static JsonObject status(JsonObject message, String node) {
        for (JsonElement e : message.getAsJsonArray("msg_status")) {
            if (node.equals(Store.str(e.getAsJsonObject(), "user"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- the shapes the app reads

    /** A message as the ack and handlemessage carry it (MessageBean). */
    private static JsonObject live(JsonObject message) {
        JsonObject out = new JsonObject();
        out.addProperty("message_id", Store.str(message, "_id"));
        out.addProperty("message_type", Store.str(message, "message_type"));
        out.addProperty("time", Store.str(message, "created_at"));
        out.addProperty("room", Store.str(message, "room"));
        out.addProperty("client_msg_id", Store.str(message, "client_msg_id"));
        out.add("message", message.get("message"));
        out.add("userinfo", user(Store.str(message, "sender")));
        JsonObject group = group(room(Store.str(message, "room")));
        if (group != null) {
            out.add("groupId", group);
        }
        return out;
    }

    /** A message as the history reads it (ChatHistoryBean). */
    private static JsonObject history(JsonObject message, JsonObject room) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"_id", "client_msg_id", "message_type", "created_at"}) {
            out.addProperty(key, Store.str(message, key));
        }
        out.add("message", message.get("message"));
        out.add("user_id", user(Store.str(message, "sender")));
        JsonArray statuses = new JsonArray();
        for (JsonElement e : message.getAsJsonArray("msg_status")) {
            JsonObject status = e.getAsJsonObject();
            JsonObject one = new JsonObject();
            JsonObject who = new JsonObject();
            who.addProperty("_id", Store.str(status, "user"));
            one.add("userId", who);
            one.add("delivered_time", status.get("delivered_time"));
            one.add("read_time", status.get("read_time"));
            one.addProperty("delivered_status", status.has("delivered_time") ? 1 : 0);
            one.addProperty("read_status", status.has("read_time") ? 1 : 0);
            statuses.add(one);
        }
        out.add("msg_status", statuses);
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", Store.str(room, "_id"));
        chat.addProperty("room", Store.str(room, "room"));
        chat.addProperty("groupId", Store.str(room, "groupId"));
        out.add("chat_id", chat);
        return out;
    }

    /** A room in a user's chat list (RecentChatFriendBean). */
    private static JsonObject recent(JsonObject room, String node) {
        JsonObject out = new JsonObject();
        out.addProperty("_id", Store.str(room, "_id"));
        out.addProperty("room", Store.str(room, "room"));
        out.addProperty("last_activity_time", Store.str(room, "last_activity_time"));
        JsonObject group = group(room);
        JsonArray users = new JsonArray();
        for (JsonElement e : group == null ? room.getAsJsonArray("users") : group.getAsJsonArray("gUsers")) {
            users.add(user(e.isJsonObject() ? Store.str(e.getAsJsonObject(), "_id") : e.getAsString()));
        }
        out.add("user_Ids", users);
        List<JsonObject> messages = messages(room, node);
        int unread = 0;
        for (JsonObject message : messages) {
            JsonObject status = status(message, node);
            unread += status != null && !status.has("read_time") ? 1 : 0;
        }
        JsonObject last = messages.isEmpty() ? new JsonObject() : messages.get(messages.size() - 1);
        JsonObject lastMessage = new JsonObject();
        lastMessage.addProperty("T", Store.str(object(last, "message"), "T"));
        lastMessage.addProperty("last_message_type", Store.str(last, "message_type"));
        JsonObject details = new JsonObject();
        details.addProperty("total_unread", String.valueOf(unread));
        details.add("last_message", lastMessage);
        out.add("room_details", details);
        if (group != null) {
            out.add("groupId", group);
        }
        return out;
    }

    /** A group as the group detail reads it (GroupListBean): members and inviters as users. */
    private static JsonObject groupDetail(JsonObject group) {
        JsonObject out = group.deepCopy();
        JsonArray users = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("gUsers")) {
            JsonObject one = e.getAsJsonObject().deepCopy();
            one.add("_id", user(Store.str(one, "_id")));
            String inviter = Store.str(one, "invitedBy");
            one.remove("invitedBy");
            if (!inviter.isEmpty()) {
                one.add("invitedBy", user(inviter));
            }
            users.add(one);
        }
        out.add("gUsers", users);
        return out;
    }

    // ---- REST

    /** Answers one REST call: path parts after the first "/", its body as JSON, a multipart file. */
    private static synchronized JsonObject rest(String[] p, JsonObject body, byte[] file) {
        JsonObject result = null;
        int code = 200;
        switch (p[0]) {
            case "userchats": {
                String node = p[1];
                int page = Integer.parseInt(p[2]);
                int limit = Integer.parseInt(p[3]);
                List<JsonObject> rooms = store.kind("chatrooms").where(r -> members(r).contains(node)
                        && !"1".equals(Store.str(group(r), "is_delete"))
                        && Store.str(r, "last_activity_time").compareTo(Store.str(object(r, "cleared"), node)) > 0);
                rooms.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "last_activity_time")).reversed());
                JsonArray list = new JsonArray();
                for (JsonObject room : rooms.subList(Math.min(rooms.size(), page * limit), Math.min(rooms.size(), page * limit + limit))) {
                    list.add(recent(room, node));
                }
                return answer(code, list);
            }
            case "chatmessages": {
                JsonObject room = room(p[2]);
                JsonArray list = new JsonArray();
                if (room != null && p.length > 3) {
                    List<JsonObject> messages = messages(room, p[3]);
                    int size = Math.max(1, (int) Double.parseDouble(Store.str(body, "pagesize").isEmpty() ? "25" : Store.str(body, "pagesize")));
                    int from = messages.size() - (int) Double.parseDouble(Store.str(body, "pageindex").isEmpty() ? "0" : Store.str(body, "pageindex")) * size;
                    for (int i = from - 1; i >= Math.max(0, from - size); i--) {
                        list.add(history(messages.get(i), room));
                    }
                }
                return answer(code, list);
            }
            case "markallmessageasread": {
                JsonObject room = room(p[2]);
                if (room != null) {
                    for (JsonObject message : messages(room, p[3])) {
                        JsonObject status = status(message, p[3]);
                        if (status != null && !status.has("read_time")) {
                            status.addProperty("read_time", now());
                            if (!status.has("delivered_time")) {
                                status.addProperty("delivered_time", now());
                            }
                            space.getRoomOperations(Store.str(message, "sender")).sendEvent("read_ack", tree(receipt(message, status)));
                        }
                    }
                }
                break;
            }
            case "clearchathistory": {
                JsonObject room = room(p[1]);
                if (room != null) {
                    object(room, "cleared").addProperty(p[2], now());
                }
                break;
            }
            case "usergroups": {
                String node = Store.str(body, "user_id");
                String id = Store.str(body, "group_id");
                JsonArray list = new JsonArray();
                for (JsonObject group : store.kind("chatgroups").where(g -> id.isEmpty() ? member(g, node) : id.equals(Store.str(g, "_id")))) {
                    list.add(groupDetail(group));
                }
                return answer(code, list);
            }
            case "creategroup": {
                String at = now();
                JsonObject group = new JsonObject();
                for (String key : new String[] {"gName", "custom", "created_by"}) {
                    group.addProperty(key, Store.str(body, key));
                }
                group.addProperty("is_delete", "0");
                group.addProperty("createdOn", at);
                group.addProperty("gLogo", file == null ? "" : save(file));
                group.addProperty("gLogo_aws", Store.str(group, "gLogo"));
                JsonArray members = body.has("gUsers") ? body.getAsJsonArray("gUsers") : new JsonArray();
                for (JsonElement e : members) {
                    e.getAsJsonObject().addProperty("join_date", at);
                }
                group.add("gUsers", members);
                String id = store.kind("chatgroups").add(group, "_id");
                group.addProperty("room", Store.str(newRoom(new JsonArray(), id), "room"));
                result = group;
                break;
            }
            case "updategroup": {
                JsonObject group = store.kind("chatgroups").get(Store.str(body, "group_id"));
                if (group == null || !member(group, Store.str(body, "user_id"))) {
                    code = 100;
                } else {
                    if (!Store.str(body, "gName").isEmpty()) {
                        group.addProperty("gName", Store.str(body, "gName"));
                    }
                    if (file != null) {
                        group.addProperty("gLogo", save(file));
                        group.addProperty("gLogo_aws", Store.str(group, "gLogo"));
                    }
                    result = group;
                }
                break;
            }
            case "addgroupuser": {
                JsonObject group = store.kind("chatgroups").get(Store.str(body, "groupId"));
                String by = Store.str(body, "user_id");
                if (!admin(group, by)) {
                    code = 100;
                    break;
                }
                for (JsonElement e : body.has("gUsers") ? body.getAsJsonArray("gUsers") : new JsonArray()) {
                    String node = Store.str(e.getAsJsonObject(), "_id");
                    JsonObject entry = entry(group, node);
                    if (entry == null) {
                        entry = new JsonObject();
                        entry.addProperty("_id", node);
                        group.getAsJsonArray("gUsers").add(entry);
                    }
                    entry.remove("left_date");
                    entry.addProperty("invitedBy", by);
                    entry.addProperty("join_date", now());
                }
                break;
            }
            case "removegroupuser":
            case "leftgroup": {
                // removegroupuser {group_id, user_id, admin_id}; leftgroup/user/{node}/group/{groupId}
                boolean left = p[0].equals("leftgroup");
                JsonObject group = store.kind("chatgroups").get(left ? p[4] : Store.str(body, "group_id"));
                String node = left ? p[2] : Store.str(body, "user_id");
                if (group == null || !member(group, node) || !left && !admin(group, Store.str(body, "admin_id"))) {
                    code = 100;
                } else {
                    entry(group, node).addProperty("left_date", now());
                }
                break;
            }
            case "deletegroup": {
                JsonObject group = store.kind("chatgroups").get(p[4]);
                if (!admin(group, p[2])) {
                    code = 100;
                } else {
                    group.addProperty("is_delete", "1");
                }
                break;
            }
            default:
                code = 404;
        }
        return answer(code, result == null ? new JsonObject() : result);
    }

    /** {code, message, result}: the envelope that the Retrofit calls and the Volley group calls read. */
    private static JsonObject answer(int code, JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", code == 200 ? "success" : code == 404 ? "no such path" : "not allowed");
        out.add("result", result);
        return out;
    }

    /** Keeps an uploaded group picture and returns the address the chat host serves it at. */
    private static String save(byte[] file) {
        JsonObject row = new JsonObject();
        row.addProperty("data", Base64.getEncoder().encodeToString(file));
        return "https://" + HOST + "/files/" + store.kind("chatfiles").add(row, "id");
    }

    /** Answers the REST paths (all that is not socket.io's) on socket.io's port. */
    private static final class Rest extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            String path = new QueryStringDecoder(request.uri()).path();
            String[] p = path.replaceFirst("^/+", "").split("/");
            boolean keepAlive = HttpUtil.isKeepAlive(request);
            FullHttpResponse response;
            try {
                byte[] bytes = ByteBufUtil.getBytes(request.content());
                if (p[0].equals("files")) {
                    JsonObject row = store.kind("chatfiles").get(p[1]);
                    byte[] data = row == null ? new byte[0] : Base64.getDecoder().decode(Store.str(row, "data"));
                    String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
                    response = response(row == null ? 404 : 200, type == null ? "application/octet-stream" : type, data);
                } else {
                    String type = String.valueOf(request.headers().get(HttpHeaderNames.CONTENT_TYPE));
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    byte[] file = null;
                    if (type.startsWith("multipart/")) {
                        text = "";
                        for (Map.Entry<String, byte[]> part : Multipart.parse(type, bytes)) {
                            if (part.getKey().equals("data")) {
                                text = new String(part.getValue(), StandardCharsets.UTF_8);
                            } else if (part.getKey().equals("file")) {
                                file = part.getValue();
                            }
                        }
                    }
                    JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                    response = response(200, "application/json", rest(p, body, file).toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                e.printStackTrace();
                response = response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                request.release();
            }
            HttpUtil.setKeepAlive(response, keepAlive);
            ctx.writeAndFlush(response).addListener(keepAlive ? ChannelFutureListener.CLOSE_ON_FAILURE : ChannelFutureListener.CLOSE);
            log(path, p[0]);
        }

        private static FullHttpResponse response(int status, String type, byte[] body) {
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status), Unpooled.wrappedBuffer(body));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
            HttpUtil.setContentLength(response, body.length);
            return response;
        }
    }

    // ---- JSON between Gson (the store) and Jackson (netty-socketio)

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent == null ? null : parent.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject gson(JsonNode node) {
        return JsonParser.parseString(node.toString()).getAsJsonObject();
    }

    private static JsonNode tree(JsonElement json) {
        try {
            return JACKSON.readTree(json.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void log(String path, String type) {
        StandIns.log.add(HOST + " " + path + " " + type);
    }
}
