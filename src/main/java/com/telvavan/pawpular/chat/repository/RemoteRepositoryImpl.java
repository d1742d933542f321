/*
 * Thin adapter that forwards each RemoteRepository call, arguments in the same order, to the
 * shared SocketClient; it holds no state and adds no checks of its own.
 */
package com.telvavan.pawpular.chat.repository;

import com.telvavan.pawpular.chat.SocketClient;

public class RemoteRepositoryImpl implements RemoteRepository {

    /**
     * Unlike the local repository, builds a new object on every call; since it holds no fields,
     * separate instances behave the same.
     */
    public static RemoteRepository newInstance() {
        return new RemoteRepositoryImpl();
    }

    private RemoteRepositoryImpl() {
    }

    @Override
    public void getFriendsList(int pageNum, int limit) {
        // SocketClient.instance is read at call time, so it must be set before any request is made
        // here or the call throws a NullPointerException.
        SocketClient.instance.getFriendsList(pageNum, limit);
    }

    @Override
    public void getRecentList(int pageNum, int limit) {
        SocketClient.instance.getRecentList(pageNum, limit);
    }

    @Override
    public void getGroupDetail(String callId) {
        SocketClient.instance.getGroupdetail(callId);
    }

    @Override
    public void getChatHistory(String roomId, int pageNum, int limit) {
        SocketClient.instance.getChatHistory(roomId, pageNum, limit);
    }

    @Override
    public void addGroup(String groupName, String description) {
        SocketClient.instance.addGroup(groupName, description);
    }

    @Override
    public void updateGroup(String roomId, String eventName) {
        SocketClient.instance.updateGroup(roomId, eventName);
    }

    @Override
    public void leaveGroup(boolean blockUser, String callId) {
        SocketClient.instance.leaveGroup(blockUser, callId);
    }

    @Override
    public void addUserInGroup(String placeId) {
        SocketClient.instance.addUserInGroup(placeId);
    }

    @Override
    public void removeFromGroup(String placeId) {
        // This method reaches the client through SocketClient.getInstance() rather than the
        // instance field.
        SocketClient.getInstance().removeFromGroup(placeId);
    }

    @Override
    public void markAllRead(String roomId) {
        SocketClient.instance.markAllRead(roomId);
    }

    @Override
    public void deleteRecent(String callId) {
        SocketClient.instance.deleteRecent(callId);
    }

}
