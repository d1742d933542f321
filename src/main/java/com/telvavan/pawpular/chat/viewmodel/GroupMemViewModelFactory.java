/*
 * Factory that hands the ViewModel provider GroupMemViewModel instances built from the two
 * repositories and disposable container given to its constructor.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.disposables.CompositeDisposable;

public class GroupMemViewModelFactory implements ViewModelProvider.Factory {

    LocalRepository localRepository;
    RemoteRepository remoteRepository;
    CompositeDisposable compositeDisposable;

    public GroupMemViewModelFactory(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable compositeDisposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is GroupMemViewModel or one of its
        // supertypes, so asking for ViewModel.class also yields one.
        if (modelClass.isAssignableFrom(GroupMemViewModel.class)) {
            return (T) new GroupMemViewModel(localRepository, remoteRepository, compositeDisposable);
        }
        // Any other requested class gives null.
        return null;
    }
}
