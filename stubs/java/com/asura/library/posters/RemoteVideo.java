// Stand-in for the PosterSlider library (not served here): a video poster in a VideoView (not started).
package com.asura.library.posters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

public class RemoteVideo extends Poster {

    private final Uri mUri;

    public RemoteVideo(Uri uri) {
        mUri = uri;
    }

    @Override
    public View createView(Context context) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(mUri);
        return videoView;
    }
}
