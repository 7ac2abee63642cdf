// Stand-in for the PosterSlider library (not served here): its posters side by side, each tappable.
package com.asura.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.asura.library.events.OnPosterClickListener;
import com.asura.library.posters.Poster;

import java.util.List;

/**
 * Puts every poster side by side in one row of equal width, unlike the library's slider, which
 * shows posters as swipeable pages.
 */
public class PosterSlider extends LinearLayout {

    private OnPosterClickListener mListener;

    public PosterSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosters(List<Poster> posters) {
        removeAllViews();
        for (int i = 0; i < posters.size(); i++) {
            final int index = i;
            View view = posters.get(i).createView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onClick(index);
                }
            });
            LayoutParams params = new LayoutParams(0, -1, 1);
            params.setMargins(4, 4, 4, 4);
            addView(view, params);
        }
    }

    public void setOnPosterClickListener(OnPosterClickListener listener) {
        mListener = listener;
    }
}
