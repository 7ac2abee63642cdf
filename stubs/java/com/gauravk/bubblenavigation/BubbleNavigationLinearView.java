// Stand-in for the BubbleNavigation library (not served here): a row whose children are the items.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

/**
 * Marks the active item only through setSelected, and nothing is selected until a tap or
 * setCurrentActiveItem, whereas the library starts with its first item active.
 */
public class BubbleNavigationLinearView extends LinearLayout {

    private BubbleNavigationChangeListener mListener;

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentActiveItem(position);
                    if (mListener != null) mListener.onNavigationChanged(v, position);
                }
            });
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentActiveItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
