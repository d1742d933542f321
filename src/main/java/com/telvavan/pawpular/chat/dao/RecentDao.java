/*
 * Declares storage operations for recent conversations. They cover inserts, unpaged and paged
 * Flowable lists, updates by entity, friend or user online status, an observable unread total, and
 * deletes. The two lookups that return RecentMessages directly run on the caller's thread instead
 * of being streamed.
 */
package com.telvavan.pawpular.chat.dao;

import com.telvavan.pawpular.chat.entities.RecentMessages;

import io.reactivex.Flowable;

import java.util.List;

public interface RecentDao {

    void insertRecentMessage(RecentMessages message);

    Flowable<List<RecentMessages>> getRecentMessages();

    Flowable<List<RecentMessages>> getRecentMessages(int paginationIndex);

    void insertRecentMessages(List<RecentMessages> messages);

    void updateRecentMsg(RecentMessages message);

    void updateRecentMsg(String friendId);

    void updateRecentOnline(String userId, String status);

    Flowable<Integer> getTotalUnreadCount();

    void deleteRecentMessages(RecentMessages message);

    void deleteRecentMessage(String friendId, String senderId);

    RecentMessages getRoomFromFriend(String friendId);

    RecentMessages getRecentMsgFromRoom(String friendId);

    int deleteAll();

}
