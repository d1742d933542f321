/*
 * Message screen view model: reading a room's messages first sends a remote history request for
 * that page, then returns the local message stream. The remote calls return nothing, so the data
 * handed back comes only from the local store.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MessageViewModel extends ViewModel {

    private final LocalRepository localRepository;
    private final RemoteRepository remoteRepository;
    private final CompositeDisposable compositeDisposable;

    public MessageViewModel(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable compositeDisposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Requests 25 messages for pageNum from the server, then returns the local room query for the
     * same pageNum; the remote request is repeated on every call.
     */
    public Flowable<List<Messages>> getLocalMessagesFromChatRoom(String chatId, int pageNum) {
        getRemoteMessagesFromChatRoom(chatId, pageNum, 25);
        return localRepository.getAllMessagesFromRoom(chatId, pageNum);
    }

    /**
     * Queries by friend using the given call id via getAllMessagesFromFriend; no
     * remote fetch is made.
     */
    public Flowable<List<Messages>> getLocalMessagesFromFriend(String callId, int pageNum) {
        return localRepository.getAllMessagesFromFriend(callId, pageNum);
    }

    /**
     * Sends a history request with the caller's page and limit; nothing is returned.
     */
    public void getRemoteMessagesFromChatRoom(String callId, int page, int limit) {
        remoteRepository.getChatHistory(callId, page, limit);
    }

    public void setMarkAllRead(String roomId) {
        remoteRepository.markAllRead(roomId);
    }

}
