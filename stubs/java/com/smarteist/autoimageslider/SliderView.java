// Stand-in for the autoimageslider library (not served here): shows one page at a time, cycling on a timer.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> mAdapter;
    private int mPosition;
    private int mScrollTimeInSec = 2;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            mPosition++;
            render();
            mHandler.postDelayed(this, mScrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.mSliderView = this;
        mPosition = 0;
        render();
    }

    void render() {
        removeAllViews();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mPosition %= mAdapter.getCount();
            addView(mAdapter.page(this, mPosition), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Ignored here, because this stub draws no page indicator at all.
     */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    /**
     * Pages change with no transition animation at all.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /**
     * Direction is ignored; the cycle always moves forward and wraps from the last page to the
     * first.
     */
    public void setAutoCycleDirection(int direction) {
    }

    public void setScrollTimeInSec(int seconds) {
        mScrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        mHandler.removeCallbacks(mCycle);
        mHandler.postDelayed(mCycle, mScrollTimeInSec * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mCycle);
    }
}
