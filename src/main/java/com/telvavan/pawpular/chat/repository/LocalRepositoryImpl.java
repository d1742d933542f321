/*
 * Local chat storage facade: a lazily created singleton that takes one DAO per table from the
 * application's chat database when built and forwards calls to the matching DAO unchanged. Reads
 * come back as the DAO's Flowable or Single, except getRoomFromFriend and getRecentMsgFromRoom,
 * which return plain entities on the calling thread. No mapping, caching or thread switching is
 * added here.
 */
package com.telvavan.pawpular.chat.repository;

import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.chat.dao.FriendsDao;
import com.telvavan.pawpular.chat.dao.GroupMembersDao;
import com.telvavan.pawpular.chat.dao.GroupsDao;
import com.telvavan.pawpular.chat.dao.MessageStatusDao;
import com.telvavan.pawpular.chat.dao.MessagesDao;
import com.telvavan.pawpular.chat.dao.RecentDao;
import com.telvavan.pawpular.chat.entities.Friends;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.entities.Groups;
import com.telvavan.pawpular.chat.entities.MessageStatus;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.entities.RecentMessages;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class LocalRepositoryImpl implements LocalRepository {

    /**
     * Shared instance handed out by newInstance; null until the first call, then every caller gets
     * this same object.
     */
    private static LocalRepository repository;
    /**
     * The DAO fields are filled while the single instance is constructed, so the application's
     * chat database must already be obtainable on the first newInstance call; each DAO is fetched
     * once and reused afterwards.
     */
    private FriendsDao friendsDao = ApplicationLoader.getChatDb().getFriendsDao();
    private GroupsDao groupsDao = ApplicationLoader.getChatDb().getGroupsDao();
    private GroupMembersDao groupMembersDao = ApplicationLoader.getChatDb().getGroupMembersDao();
    private MessageStatusDao messageStatusDao = ApplicationLoader.getChatDb().getMessageStatusDao();
    private MessagesDao messagesDao = ApplicationLoader.getChatDb().getMessagesDao();
    private RecentDao recentDao = ApplicationLoader.getChatDb().getRecentDao();

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call, typed as the LocalRepository interface.
     */
    public static LocalRepository newInstance() {
        if (repository == null) {
            repository = new LocalRepositoryImpl();
        }
        return repository;
    }

    /**
     * Private, so instances come only from newInstance, keeping the DAO lookups to one object.
     */
    private LocalRepositoryImpl() {
    }

    /**
     * Hands back the DAO's Flowable as is, so subscription, threading and disposal are up to the
     * caller.
     */
    @Override
    public Flowable<List<Friends>> getAllFriends() {
        return friendsDao.getAllFriends();
    }

    /**
     * Single: one lookup result for the call id rather than an ongoing stream.
     */
    @Override
    public Single<Friends> getFriendsAt(String callId) {
        return friendsDao.getFriendsAt(callId);
    }

    /**
     * Answered by the recent-messages DAO, not the friends DAO, and returned as a plain object, so
     * the query runs synchronously on whatever thread calls it.
     */
    @Override
    public RecentMessages getRoomFromFriend(String friendId) {
        return recentDao.getRoomFromFriend(friendId);
    }

    @Override
    public void insertFriends(List<Friends> friends) {
        friendsDao.insertFriends(friends);
    }

    @Override
    public void updateFriends(Friends data) {
        friendsDao.updateFriends(data);
    }

    @Override
    public void deleteFriend(Friends friends) {
        friendsDao.deleteFriend(friends);
    }

    @Override
    public Flowable<List<GroupMembers>> getAllGroupMembers(String roomId) {
        return groupMembersDao.getAllGroupMembers(roomId);
    }

    @Override
    public void insertMembers(List<GroupMembers> groupMembers) {
        groupMembersDao.insertMembers(groupMembers);
    }

    @Override
    public void deleteMembers(GroupMembers members) {
        groupMembersDao.deleteMembers(members);
    }

    @Override
    public Flowable<List<Groups>> getAllGroups() {
        return groupsDao.getAllGroups();
    }

    @Override
    public void insertGroups(List<Groups> group) {
        groupsDao.insertGroups(group);
    }

    /**
     * pageNum goes to the DAO as given; how it maps to rows is decided there.
     */
    @Override
    public Flowable<List<Messages>> getAllMessagesFromRoom(String roomId, int pageNum) {
        return messagesDao.getAllMessagesFromRoom(roomId, pageNum);
    }

    @Override
    public Flowable<List<Messages>> getAllMessagesFromFriend(String callId, int pageNum) {
        return messagesDao.getAllMessagesFromFriend(callId, pageNum);
    }

    @Override
    public void insertMessages(List<Messages> messages) {
        messagesDao.insertMessages(messages);
    }

    /**
     * The long comes straight from the DAO's single-message insert; the list variant above returns
     * nothing.
     */
    @Override
    public long insertMessage(Messages messages) {
        return messagesDao.insertMessage(messages);
    }

    @Override
    public void updateMsgs(String roomId) {
    }

    @Override
    public void updateMsg(Messages messages) {
        messagesDao.updateMsg(messages);
    }

    @Override
    public void deleteMessages(Messages messages) {
        messagesDao.deleteMessages(messages);
    }

    @Override
    public void delete() {

    }

    @Override
    public int deleteAll() {
        return 0;
    }

    @Override
    public Single<MessageStatus> getMessageInfo(String messageId) {
        return messageStatusDao.getMessageInfo(messageId);
    }

    @Override
    public void insertMessageStatus(List<MessageStatus> messageStatuses) {
        messageStatusDao.insertMessageStatus(messageStatuses);
    }

    @Override
    public void deleteMessageStatus(MessageStatus messageStatus) {
        messageStatusDao.deleteMessageStatus(messageStatus);
    }

    /**
     * Removes by room and friend id together, unlike deleteRecentMessages, which takes the entity
     * itself.
     */
    @Override
    public void deleteRecentMessage(String roomId, String friendId) {
        recentDao.deleteRecentMessage(roomId, friendId);
    }

    @Override
    public Flowable<List<RecentMessages>> getRecentMessages() {
        return recentDao.getRecentMessages();
    }

    @Override
    public Flowable<List<RecentMessages>> getRecentMessages(int pageNum) {
        return recentDao.getRecentMessages(pageNum);
    }

    @Override
    public void insertRecentMessages(List<RecentMessages> recentMessages) {
        recentDao.insertRecentMessages(recentMessages);
    }

    @Override
    public void insertRecentMessage(RecentMessages recentMessages) {
        recentDao.insertRecentMessage(recentMessages);
    }

    @Override
    public void deleteRecentMessages(RecentMessages recentMessages) {
        recentDao.deleteRecentMessages(recentMessages);
    }

    /**
     * One of two updateRecentMsg overloads: this one passes only a string to the DAO, the other a
     * whole RecentMessages entity.
     */
    @Override
    public void updateRecentMsg(String recentMsg) {
        recentDao.updateRecentMsg(recentMsg);
    }

    @Override
    public void updateRecentOnline(String recentOnline, String callId) {
        recentDao.updateRecentOnline(recentOnline, callId);
    }

    @Override
    public void updateRecentMsg(RecentMessages recentMessages) {
        recentDao.updateRecentMsg(recentMessages);
    }

    @Override
    public RecentMessages getRecentMsgFromRoom(String roomId) {
        return recentDao.getRecentMsgFromRoom(roomId);
    }

    @Override
    public Flowable<Integer> getTotalUnreadCount() {
        return recentDao.getTotalUnreadCount();
    }

    /**
     * Backs getGroupDetail with the groups DAO's getGroup, passing room id then requesting call id
     * in that order.
     */
    @Override
    public Flowable<Groups> getGroupDetail(String roomId, String reqCallId) {
        return groupsDao.getGroup(roomId, reqCallId);
    }
}
