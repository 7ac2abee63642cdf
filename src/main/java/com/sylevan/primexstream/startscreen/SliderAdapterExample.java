/*
 * Supplies SliderView pages from a list of SliderItem. Each page shows the item's title, its
 * description and an image that Glide loads. The page count is the list size. The list is kept by
 * reference, not copied, so renewItems, addItem and deleteItem act on the caller's list. Each of
 * them calls notifyDataSetChanged so the slider redraws.
 */
package com.sylevan.primexstream.startscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevan.primexstream.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
    //adapter for the sliding poster images shown in the SliderView
    private Context context;
    /**
     * This empty list is replaced by the constructor, so the field holds whatever list the caller
     * passed, including null.
     */
    private List<SliderItem> mSliderItems = new ArrayList<>();


    public SliderAdapterExample(Context context, List<SliderItem> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;
    }

    /**
     * Swaps in a new list reference, and the slider rebinds all pages from it.
     */
    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * The position must be between 0 and getCount()-1, or List.remove throws
     * IndexOutOfBoundsException. The list must also be mutable.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        // Inflated with a null parent, so the slider sizes the page rather than the layout's
        // parent params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider,null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        // Positions come from the slider within 0..getCount()-1.
        SliderItem sliderItem = mSliderItems.get(position);
        viewHolder.textViewTitle.setText(sliderItem.getTitle());
        viewHolder.textViewDescription.setText(sliderItem.getDescription());

        // Glide binds the request to itemView's lifecycle and loads getImage() asynchronously,
        // scaling it with fitCenter so it fits whole.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImage())
                .fitCenter()
                .into(viewHolder.imageViewBackground);

    }

    @Override
    public int getCount() {
        // With three items the slider cycles through positions 0, 1 and 2.
        return mSliderItems.size();
    }


    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        TextView textViewTitle;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView){
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.imageView);
            textViewTitle = itemView.findViewById(R.id.textView);
            textViewDescription =itemView.findViewById(R.id.textView2);
            this.itemView = itemView;


        }
    }



}
