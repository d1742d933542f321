/*
 * Builds RecentViewModel for the ViewModel provider; every view model it creates receives the same
 * disposable object, which RecentViewModel clears in onCleared.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.disposables.CompositeDisposable;

public class RecentViewModelFactory implements ViewModelProvider.Factory {

    LocalRepository localRepository;
    RemoteRepository remoteRepository;
    CompositeDisposable compositeDisposable;

    public RecentViewModelFactory(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable compositeDisposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Matches RecentViewModel or any of its supertypes.
        if (modelClass.isAssignableFrom(RecentViewModel.class)) {
            return (T) new RecentViewModel(localRepository, remoteRepository, compositeDisposable);
        }
        // Null for every other requested class.
        return null;
    }
}
