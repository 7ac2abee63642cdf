// Stand-in for the PosterSlider library (not served here): a poster makes its own view.
package com.asura.library.posters;

import android.content.Context;
import android.view.View;

public abstract class Poster {

    public abstract View createView(Context context);
}
