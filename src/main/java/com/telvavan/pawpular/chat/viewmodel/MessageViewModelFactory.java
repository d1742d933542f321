/*
 * Supplies MessageViewModel to the ViewModel provider, passing the repositories and composite
 * disposable captured at construction into each new instance.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.disposables.CompositeDisposable;

public class MessageViewModelFactory implements ViewModelProvider.Factory {

    private LocalRepository localRepository;
    private RemoteRepository remoteRepository;
    private CompositeDisposable compositeDisposable;

    public MessageViewModelFactory(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable compositeDisposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check passes for MessageViewModel itself or any supertype of it, such as ViewModel.
        if (modelClass.isAssignableFrom(MessageViewModel.class)) {
            return (T) new MessageViewModel(localRepository, remoteRepository, compositeDisposable);
        }
        // Every other requested class returns null.
        return null;
    }
}
