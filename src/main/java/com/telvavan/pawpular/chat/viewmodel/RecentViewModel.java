/*
 * Recent conversations view model: the paged read asks the server for a page of 25 and returns the
 * local stream at once, while the other reads and the deletion touch only local storage.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RecentViewModel extends ViewModel {

    private final LocalRepository localRepository;
    private final RemoteRepository remoteRepository;
    private final CompositeDisposable compositeDisposable;

    public RecentViewModel(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable compositeDisposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.compositeDisposable = compositeDisposable;
    }

    public Flowable<List<RecentMessages>> getLocalRecentMessages() {
        return localRepository.getRecentMessages();
    }

    /**
     * Remote page is pageNum / 25 by integer division with a limit of 25, e.g. 50 gives page 2 and
     * 24 gives page 0; the local query still receives pageNum unchanged.
     */
    public Flowable<List<RecentMessages>> getLocalRecentMessages(int pageNum) {
        getRemoteRecentMessages(pageNum / 25, 25);
        return localRepository.getRecentMessages(pageNum);
    }

    /**
     * Synchronous: the local lookup runs on the calling thread.
     */
    public RecentMessages getRoomIdFromFriend(String callId) {
        return localRepository.getRoomFromFriend(callId);
    }

    public void getRemoteRecentMessages(int pageNum, int limit) {
        remoteRepository.getRecentList(pageNum, limit);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null check covers a factory given no disposable; clear disposes everything added to
        // it but leaves the container usable for later additions.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void deleteRecentMessages(RecentMessages recentMessages) {
        localRepository.deleteRecentMessages(recentMessages);
    }

}
