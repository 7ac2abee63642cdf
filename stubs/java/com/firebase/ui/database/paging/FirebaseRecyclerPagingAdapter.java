// Stand-in for FirebaseUI database paging 6 (not served here): reads the query's children once when its owner starts, then shows them page by page.
package com.firebase.ui.database.paging;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerPagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DatabasePagingOptions<T> options;
    private final List<T> items = new ArrayList<>();
    private int shown;
    private boolean started, paging;

    public FirebaseRecyclerPagingAdapter(DatabasePagingOptions<T> options) {
        this.options = options;
        options.owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START && !started) {
                    started = true;
                    load();
                }
            }
        });
    }

    /**
     * Reads all children in one single-value read and only reveals them page by page, whereas
     * FirebaseUI fetches each page from the database as the list scrolls.
     */
    private void load() {
        options.query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                items.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    items.add(child.getValue(options.modelClass));
                }
                shown = Math.min(items.size(), options.config.initialLoadSizeHint);
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("PAGING", error.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, items.get(position));
        if (!paging && shown < items.size() && position >= shown - options.config.prefetchDistance) {
            paging = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int from = shown;
                    shown = Math.min(items.size(), shown + options.config.pageSize);
                    paging = false;
                    notifyItemRangeInserted(from, shown - from);
                }
            });
        }
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
