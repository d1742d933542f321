/*
 * Paged recent list view model: it owns a new CompositeDisposable, builds a
 * RecentDataSourceFactory over the shared local repository and a fresh remote repository, and
 * exposes LiveData of PagedList pages built from that factory.
 */
package com.telvavan.pawpular.chat.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.telvavan.pawpular.chat.datasource.RecentDataSourceFactory;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepositoryImpl;
import com.telvavan.pawpular.chat.repository.RemoteRepositoryImpl;

import io.reactivex.disposables.CompositeDisposable;

public class ViewModelRecent extends ViewModel {
    public LiveData<PagedList<RecentMessages>> mLiveData;
    private RecentDataSourceFactory sourceFactory;
    private CompositeDisposable mDisposable;

    public ViewModelRecent() {
        mDisposable = new CompositeDisposable();
        sourceFactory = new RecentDataSourceFactory(LocalRepositoryImpl.newInstance(), RemoteRepositoryImpl.newInstance(), mDisposable);
        // Pages of 25 without placeholders, so the list holds only loaded items and grows as pages
        // arrive.
        PagedList.Config pagedListConfig = (new PagedList.Config.Builder())
                .setPageSize(25)
                .setEnablePlaceholders(false)
                .build();
        mLiveData = new LivePagedListBuilder<>(sourceFactory, pagedListConfig).build();
    }
}
