// Stand-in for the PosterSlider library (not served here): an image poster loaded with Glide.
package com.asura.library.posters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class RemoteImage extends Poster {

    private final String mUrl;

    public RemoteImage(String url) {
        mUrl = url;
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.DKGRAY);
        Glide.with(context).load(mUrl).into(imageView);
        return imageView;
    }
}
