/*
 * Small replacement for XBanner (com.stx.xhb.xbanner, not served): an image carousel that shows one
 * model at a time through the app's adapter and moves to the next every three seconds while playing.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one ImageView is shown, and its picture is replaced in place, so pages cannot be swiped,
 * unlike the library, which pages through a ViewPager.
 */
public class XBanner extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ImageView page;
    private List<?> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!data.isEmpty()) {
                current = (current + 1) % data.size();
                show();
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBannerData(List<?> models) {
        data = models == null ? new ArrayList<>() : models;
        current = 0;
        show();
    }

    private void show() {
        if (adapter != null && !data.isEmpty()) {
            adapter.loadBanner(this, data.get(current), page, current);
        }
    }

    public void startAutoPlay() {
        stopAutoPlay();
        postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoPlay() {
        removeCallbacks(next);
    }
}
