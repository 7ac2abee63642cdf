/*
 * Binds paged ItemModel entries from a Firebase Realtime Database query into a RecyclerView and
 * loads each item's image with Glide when the row layout has an image view. A tap stores the
 * item's url and name in static Constants fields, then starts TaskWebViewActivty, so those fields
 * are set before that screen opens. The row layout is chosen per instance, which lets
 * ItemTextAdapter reuse all of this.
 */
package com.sylevan.primexstream.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.paging.DatabasePagingOptions;
import com.firebase.ui.database.paging.FirebaseRecyclerPagingAdapter;
import com.sylevan.primexstream.Constants;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.TaskWebViewActivty;
import com.sylevan.primexstream.models.ItemModel;

public class ItemAdapter extends FirebaseRecyclerPagingAdapter<ItemModel, ItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Layout resource inflated for every row; fixed once by the constructors.
     */
    private int layout;

    public ItemAdapter(Context context, DatabasePagingOptions<ItemModel> options) {
        this(context, options, R.layout.item_website);
    }

    // ItemTextAdapter shows the same entries in a layout without the image
    protected ItemAdapter(Context context, DatabasePagingOptions<ItemModel> options, int layout) {
        super(options);
        this.context = context;
        this.layout = layout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // only layout parameters.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull final ItemModel model) {
        holder.name.setText(model.getName());
        // findViewById gives null when the chosen layout has no website_image view, and this check
        // lets the text-only layout share the binder.
        if (holder.image != null) {
            Glide.with(context).load(model.getImage()).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before startActivity so the next screen reads this item's values. Being
                // static, they hold whichever item was tapped last.
                Constants.SELECTED_WEBSITE = model.getUrl();
                Constants.SELECTED_WEBSITE_NAME = model.getName();
                context.startActivity(new Intent(context, TaskWebViewActivty.class));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Null for layouts without this id; onBindViewHolder then skips the image.
            image = itemView.findViewById(R.id.website_image);
            name = itemView.findViewById(R.id.website_name);
        }
    }
}
