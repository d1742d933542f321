/*
 * Builds a new RecentDataSource each time the paging library asks for one, reusing the same
 * repositories and CompositeDisposable. It also publishes each new instance through a
 * MutableLiveData.
 */
package com.telvavan.pawpular.chat.datasource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;

import io.reactivex.disposables.CompositeDisposable;

public class RecentDataSourceFactory extends DataSource.Factory<Integer, RecentMessages> {

    private LocalRepository localRepository;
    private RemoteRepository remoteRepository;
    private CompositeDisposable mDisposable;
    /**
     * Holds the most recently created data source; a new value is posted every time create runs.
     */
    private MutableLiveData<RecentDataSource> liveData;

    public RecentDataSourceFactory(LocalRepository localRepository, RemoteRepository remoteRepository, CompositeDisposable disposable) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.mDisposable = disposable;
        liveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, RecentMessages> create() {
        RecentDataSource dataSource = new RecentDataSource(mDisposable, localRepository, remoteRepository);
        // postValue is used because create may run off the main thread, where setValue is not
        // allowed. Delivery is asynchronous, and posts made in quick succession collapse to the
        // last one.
        liveData.postValue(dataSource);
        return dataSource;
    }
}
