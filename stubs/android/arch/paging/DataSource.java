// Stand-in for android.arch.paging.DataSource (Paging 1.x), which no registry here serves.
package android.arch.paging;

/**
 * Source of pages for a {@link PagedList}. A new one is made by its {@link Factory} for each
 * list that {@link LivePagedListBuilder} builds.
 */
public abstract class DataSource<Key, Value> {

    /** Makes the data source behind each new PagedList. */
    public abstract static class Factory<Key, Value> {
        /**
         * Runs once per built LiveData here; the library calls it again after each invalidation.
         */
        public abstract DataSource<Key, Value> create();
    }

    /** Asks for the first page of {@code list}; {@code whenLoaded} runs on the main thread once it is in. */
    abstract void dispatchLoadInitial(PagedList<Value> list, Runnable whenLoaded);

    /** Asks for the page after the last one loaded into {@code list}. */
    abstract void dispatchLoadAfter(PagedList<Value> list);
}
