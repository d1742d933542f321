// Stand-in for android.arch.paging.PageKeyedDataSource (Paging 1.x), which no registry here serves.
package android.arch.paging;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data source whose pages are found by keys handed back with each page: the initial load gives
 * the key of the next page, each later load gives the key after it. Pages are loaded forward only.
 */
public abstract class PageKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public static class LoadInitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        LoadInitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    /** Takes the first page; may be called from any thread, once. */
    public static class LoadInitialCallback<Key, Value> {
        private final PagedList<Value> list;
        private final Runnable whenLoaded;
        private final AtomicBoolean called = new AtomicBoolean();

        LoadInitialCallback(PagedList<Value> list, Runnable whenLoaded) {
            this.list = list;
            this.whenLoaded = whenLoaded;
        }

        public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
            if (called.getAndSet(true)) {
                throw new IllegalStateException("callback.onResult already called, cannot call again.");
            }
            // previousPageKey is dropped, as this stub never loads backward; the library keeps it
            // to call loadBefore.
            list.deliverPage(data, nextPageKey, whenLoaded);
        }
    }

    /** Takes one later page; may be called from any thread, once. */
    public static class LoadCallback<Key, Value> {
        private final PagedList<Value> list;
        private final AtomicBoolean called = new AtomicBoolean();

        LoadCallback(PagedList<Value> list) {
            this.list = list;
        }

        public void onResult(List<Value> data, Key adjacentPageKey) {
            if (called.getAndSet(true)) {
                throw new IllegalStateException("callback.onResult already called, cannot call again.");
            }
            list.deliverPage(data, adjacentPageKey, null);
        }
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Key, Value> callback);

    /**
     * This stub never calls it, since it pages forward only; the library calls it with the key
     * kept from the initial load when items before the loaded range are read.
     */
    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Key, Value> callback);

    @Override
    void dispatchLoadInitial(PagedList<Value> list, Runnable whenLoaded) {
        PagedList.Config config = list.getConfig();
        loadInitial(new LoadInitialParams<Key>(config.initialLoadSizeHint, config.enablePlaceholders),
                new LoadInitialCallback<Key, Value>(list, whenLoaded));
    }

    @Override
    @SuppressWarnings("unchecked")
    void dispatchLoadAfter(PagedList<Value> list) {
        loadAfter(new LoadParams<>((Key) list.nextKey, list.getConfig().pageSize), new LoadCallback<Key, Value>(list));
    }
}
