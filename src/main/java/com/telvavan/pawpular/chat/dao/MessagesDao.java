/*
 * Declares the message-table operations: a single insert that returns a long, a batch insert,
 * per-friend and per-room Flowable streams that take an index, updates by entity or by room id,
 * and deletes.
 */
package com.telvavan.pawpular.chat.dao;

import com.telvavan.pawpular.chat.entities.Messages;

import io.reactivex.Flowable;

import java.util.List;

public interface MessagesDao {

    long insertMessage(Messages message);

    void insertMessages(List<Messages> messages);

    Flowable<List<Messages>> getAllMessagesFromFriend(String friendId,int index);

    Flowable<List<Messages>> getAllMessagesFromRoom(String roomId, int index);

    void updateMsg(Messages message);

    void updateMsgs(String roomId);

    void deleteMessages(Messages message);

    void delete();

}
