/*
 * A ViewModel that outlives configuration changes and forwards member queries to the local
 * repository. Its collaborators are passed in through the constructor.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Members of a chat group, read from the local database.
 */
public class GroupMemViewModel extends ViewModel {

    private final LocalRepository localRepository;
    private final RemoteRepository remoteRepository;
    private final CompositeDisposable compositeDisposable;

    /**
     * Without a no-argument constructor, a ViewModel factory has to supply all three collaborators
     * when the ViewModel is created.
     */
    public GroupMemViewModel(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable compositeDisposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Returns the repository's Flowable as is; nothing subscribes here, so the caller subscribes
     * and must dispose of its own subscription.
     */
    public Flowable<List<GroupMembers>> getGroupMembers(String groupId) {
        return localRepository.getAllGroupMembers(groupId);
    }
}
