// Stand-in for CarouselView (com.synnapps.carouselview), which no registry serves; written for this app.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Image carousel: a horizontally scrollable row of pages, each one ImageView as wide as this view.
 * setPageCount builds the pages and asks the listener (set before it) to fill each one.
 */
public class CarouselView extends FrameLayout {
    private final LinearLayout pages;
    private ImageListener imageListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This gives a free-scrolling row with no paging, auto-slide or indicators, unlike the
        // library's ViewPager-based carousel.
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    /** Replaces the pages with count new ImageViews, each filled through the image listener. */
    public void setPageCount(int count) {
        pages.removeAllViews();
        for (int position = 0; position < count; position++) {
            ImageView page = new ImageView(getContext());
            pages.addView(page, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageListener != null) imageListener.setImageForPosition(position, page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
