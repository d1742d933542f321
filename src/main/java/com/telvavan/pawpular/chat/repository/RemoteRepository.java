/*
 * Contract for outbound chat server requests; every method is void, so no result comes back
 * through this interface.
 */
package com.telvavan.pawpular.chat.repository;

public interface RemoteRepository {

    void getFriendsList(int page, int limit);

    void getRecentList(int page, int limit);

    void getGroupDetail(String userId);

    void getChatHistory(String userId, int page, int limit);

    void addGroup(String groupName, String description);

    void updateGroup(String roomId, String eventName);

    /**
     * blockUser travels with the leave request for the given call id.
     */
    void leaveGroup(boolean blockUser, String callId);

    void addUserInGroup(String placeId);

    void removeFromGroup(String placeId);

    void markAllRead(String userId);

    void deleteRecent(String userId);

}
