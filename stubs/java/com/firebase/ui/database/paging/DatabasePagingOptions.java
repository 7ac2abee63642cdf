// Stand-in for FirebaseUI database paging 6 (not served here): what FirebaseRecyclerPagingAdapter pages and when.
package com.firebase.ui.database.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import com.google.firebase.database.Query;

/**
 * build hands back the builder's single options object without checking anything, unlike
 * FirebaseUI, whose build throws IllegalStateException when setQuery was never called.
 */
public class DatabasePagingOptions<T> {

    LifecycleOwner owner;
    Query query;
    PagedList.Config config;
    Class<T> modelClass;

    public static class Builder<T> {

        private final DatabasePagingOptions<T> options = new DatabasePagingOptions<>();

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            options.owner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            options.query = query;
            options.config = config;
            options.modelClass = modelClass;
            return this;
        }

        public DatabasePagingOptions<T> build() {
            return options;
        }
    }
}
