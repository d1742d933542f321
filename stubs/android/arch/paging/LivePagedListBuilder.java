// Stand-in for android.arch.paging.LivePagedListBuilder (Paging 1.x), which no registry here serves.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

/**
 * Builds a LiveData of PagedList: when it first gets an active observer, a data source is made
 * from the factory on the disk IO thread and its first page is loaded; the list is set as the
 * value once that page is in.
 */
public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LiveData<PagedList<Value>> build() {
        return new LiveData<PagedList<Value>>() {
            private boolean started;

            @Override
            protected void onActive() {
                // Only the first activation loads; the library's builder also makes a new list
                // whenever the data source is invalidated.
                if (started) {
                    return;
                }
                started = true;
                ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                    DataSource<Key, Value> dataSource = dataSourceFactory.create();
                    PagedList<Value> list = new PagedList<>(dataSource, config);
                    dataSource.dispatchLoadInitial(list, () -> setValue(list));
                });
            }
        };
    }
}
