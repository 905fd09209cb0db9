// Stand-in for CarouselView (com.synnapps.carouselview), which no registry serves; written for this app.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the ImageView of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
