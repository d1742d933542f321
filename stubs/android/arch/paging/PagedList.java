// Stand-in for android.arch.paging.PagedList (Paging 1.x), which no registry here serves.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * List that fills itself page by page from a {@link DataSource}. Reading near the end through
 * {@link #loadAround(int)} asks for the next page on the disk IO thread; pages are added on the
 * main thread and reported to the callbacks. Placeholders are not kept: the list holds only
 * loaded items.
 */
public class PagedList<T> extends AbstractList<T> {

    /** How a PagedList loads: page size, and when to ask for the next page. */
    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        private Config(int pageSize, boolean enablePlaceholders) {
            this.pageSize = pageSize;
            this.prefetchDistance = pageSize;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = pageSize * 3;
        }

        public static final class Builder {
            private int pageSize = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Config build() {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                return new Config(pageSize, enablePlaceholders);
            }
        }
    }

    /** Told of items added to the list. */
    public abstract static class Callback {
        /**
         * This stub only ever calls onInserted; the library also calls onChanged when loaded items
         * replace placeholders.
         */
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    private final DataSource<?, T> dataSource;
    private final Config config;
    private final List<T> items = new ArrayList<>();
    private final List<WeakReference<Callback>> callbacks = new ArrayList<>();
    /** Key of the next page, as the data source handed it back; null once there is none. */
    Object nextKey;
    private boolean loading = true;

    PagedList(DataSource<?, T> dataSource, Config config) {
        this.dataSource = dataSource;
        this.config = config;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public Config getConfig() {
        return config;
    }

    /** Says that the item at {@code index} is being shown; near the end this loads the next page. */
    public void loadAround(int index) {
        if (loading || nextKey == null || index < items.size() - config.prefetchDistance) {
            return;
        }
        loading = true;
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> dataSource.dispatchLoadAfter(this));
    }

    /**
     * previousSnapshot is ignored here. The library first tells the callback of items added since
     * that snapshot, but here a callback hears only of pages delivered after it is added.
     */
    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        callbacks.add(new WeakReference<>(callback));
    }

    /** Adds a page on the main thread, keeps the key of the page after it, then runs {@code then}. */
    void deliverPage(List<T> page, Object pageNextKey, Runnable then) {
        ArchTaskExecutor.getInstance().postToMainThread(() -> {
            int start = items.size();
            items.addAll(page);
            nextKey = pageNextKey;
            loading = false;
            if (!page.isEmpty()) {
                for (WeakReference<Callback> ref : new ArrayList<>(callbacks)) {
                    Callback c = ref.get();
                    if (c != null) {
                        c.onInserted(start, page.size());
                    }
                }
            }
            if (then != null) {
                then.run();
            }
        });
    }
}
