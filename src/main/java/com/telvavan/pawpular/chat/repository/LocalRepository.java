/*
 * Local chat data contract that joins the friend, message and recent DAO contracts and adds group,
 * member and message-status operations, so one object serves all chat persistence.
 */
package com.telvavan.pawpular.chat.repository;

import com.telvavan.pawpular.chat.dao.FriendsDao;
import com.telvavan.pawpular.chat.dao.MessagesDao;
import com.telvavan.pawpular.chat.dao.RecentDao;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.entities.Groups;
import com.telvavan.pawpular.chat.entities.MessageStatus;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface LocalRepository extends FriendsDao, MessagesDao, RecentDao {

    Flowable<List<GroupMembers>> getAllGroupMembers(String roomId);

    void insertMembers(List<GroupMembers> groupMembers);

    void deleteMembers(GroupMembers members);

    Flowable<List<Groups>> getAllGroups();

    void insertGroups(List<Groups> group);

    /**
     * Single yields one status record for the message id, while the Flowable reads can emit
     * repeatedly.
     */
    Single<MessageStatus> getMessageInfo(String messageId);

    void insertMessageStatus(List<MessageStatus> messageStatuses);

    void deleteMessageStatus(MessageStatus messageStatus);

    /**
     * Redeclared with the same signature as in RecentDao, so an implementer still writes it once.
     */
    @Override
    void deleteRecentMessage(String roomId, String friendId);

    Flowable<Groups> getGroupDetail(String roomId, String reqCallId);

}
