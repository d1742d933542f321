/*
 * Pages recent conversations for the paging library. Each page is read from the local repository,
 * and when it arrives a remote fetch for the same page is requested. Pages only go forward. Every
 * subscription is added to the CompositeDisposable it is given, so clearing that container cancels
 * pending loads.
 */
package com.telvavan.pawpular.chat.datasource;

import android.arch.paging.PageKeyedDataSource;

import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.chat.repository.LocalRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepository;
import com.telvavan.pawpular.util.FileLog;

import io.reactivex.disposables.CompositeDisposable;

public class RecentDataSource extends PageKeyedDataSource<Integer, RecentMessages> {

    private CompositeDisposable mDisposable;
    private LocalRepository localRepository;
    private RemoteRepository remoteRepository;

    public RecentDataSource(CompositeDisposable disposable, LocalRepository localRepository,
                            RemoteRepository remoteRepository) {
        this.mDisposable = disposable;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, RecentMessages> callback) {
        //Setting the paginationIndex to 0 initially
        mDisposable.add(localRepository.getRecentMessages(0)
                .subscribe(result -> {
                     // The remote call uses page 0 with a fixed size of 25, whatever initial size
                     // the paging library asked for.
                     remoteRepository.getRecentList(0,25);
                     // Previous key -1 is never used because loadBefore does nothing. Next key 1
                     // makes the first loadAfter read the second page.
                     callback.onResult(result, -1, 1);
                }, throwable ->
                       FileLog.e(throwable)));
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, RecentMessages> callback) {
        //Pages are only loaded forward
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, RecentMessages> callback) {
        // The local offset is page key times page size. For example, key 2 with a requested size
        // of 20 starts at row 40.
        mDisposable.add(localRepository.getRecentMessages(params.key * params.requestedLoadSize)
                .subscribe(result -> {
                    // Refreshes the remote list for this page; the server takes the page number.
                    remoteRepository.getRecentList(params.key,params.requestedLoadSize);
                    // Advancing the key by one makes the next call read the following block of
                    // rows.
                    callback.onResult(result, params.key + 1);
                }, throwable -> FileLog.e(throwable)));
    }
}
