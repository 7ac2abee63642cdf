/*
 * Reuses ItemAdapter's paging, binding and click handling with the item_website_text row layout.
 */
package com.sylevan.primexstream.adapters;

import android.content.Context;

import com.firebase.ui.database.paging.DatabasePagingOptions;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.models.ItemModel;

public class ItemTextAdapter extends ItemAdapter {

    public ItemTextAdapter(Context context, DatabasePagingOptions<ItemModel> options) {
        super(context, options, R.layout.item_website_text);
    }
}
