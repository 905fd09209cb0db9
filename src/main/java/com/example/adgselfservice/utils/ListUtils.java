package com.example.adgselfservice.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;

public class ListUtils {

    /**
     * One dot per item under a horizontal list; the dot of the first visible item is highlighted
     * and follows the scroll. Called again after each change of the list, it rebuilds the dots.
     */
    public static void initBottomDots(Context context, int count, RecyclerView recyclerView, LinearLayout dotsLayout) {
        dotsLayout.removeAllViews();
        TextView[] dots = new TextView[count];
        for (int i = 0; i < count; i++) {
            dots[i] = new TextView(context);
            dots[i].setText("•");
            dots[i].setTextSize(24);
            dots[i].setPadding(4, 0, 4, 0);
            dotsLayout.addView(dots[i]);
        }
        selectDot(context, dots, 0);

        RecyclerView.OnScrollListener previous = (RecyclerView.OnScrollListener) recyclerView.getTag(R.id.dots_layout);
        if (previous != null)
            recyclerView.removeOnScrollListener(previous);

        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                if (layoutManager != null)
                    selectDot(context, dots, layoutManager.findFirstVisibleItemPosition());
            }
        };
        recyclerView.addOnScrollListener(listener);
        recyclerView.setTag(R.id.dots_layout, listener);
    }

    private static void selectDot(Context context, TextView[] dots, int selected) {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setTextColor(context.getColor(i == selected ? R.color.yellow_800 : R.color.card_stroke_color));
        }
    }
}
