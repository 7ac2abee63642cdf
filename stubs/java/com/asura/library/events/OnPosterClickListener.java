// Stand-in for the PosterSlider library (not served here).
package com.asura.library.events;

public interface OnPosterClickListener {
    void onClick(int position);
}
