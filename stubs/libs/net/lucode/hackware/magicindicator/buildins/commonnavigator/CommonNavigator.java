/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab titles
 * over a pager with a line under the selected one; only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Titles sit in a plain LinearLayout that never scrolls, unlike the library's navigator, which
 * scrolls overflowing titles when adjust mode is off. Nothing here calls onLeave or onEnter, so
 * titles switch colour at once instead of fading between pages.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Empty here, so the setting has no effect, since no page-scroll callbacks ever reach the
     * titles.
     */
    public void setSkimOver(boolean skimOver) {
    }

    public void setLeftPadding(int padding) {
        titleContainer.setPadding(padding, 0, titleContainer.getPaddingRight(), 0);
    }

    public void setRightPadding(int padding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), 0, padding, 0);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }
        if (indicator != null) {
            removeView((View) indicator);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, adapter.getCount());
            } else {
                title.onDeselected(i, adapter.getCount());
            }
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null && selected < titleContainer.getChildCount()) {
            View title = titleContainer.getChildAt(selected);
            indicator.onPageSelected(titleContainer.getLeft() + title.getLeft(), titleContainer.getLeft() + title.getRight());
        }
    }
}
