/*
 * RecyclerView decoration that spaces a fixed-column grid by giving each item a share of the gap
 * that depends on its column. Each column loses the same total width this way. includeEdge chooses
 * whether the outer borders and first-row top also get the full spacing.
 */
package com.module.modulebase.external.recyclelayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局间距设置
 * spanCount 每行网格个数
 *  spacing  网格间隔
 * includeEdge  边框是需要间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Items are assumed to fill columns in adapter order, one span each; a spanCount of zero
        // throws ArithmeticException here.
        int column = position % spanCount; // item column

        if (includeEdge) {
//如果是包含边框，则根据间距*位置来定义左右边距
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // top edge
            //如果是第一行，则头部设置为期间距
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
//如果不是包含边框，则按间距*列数/总跨度来定义左右边距
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get top spacing, so the first row sits flush with the list
            // top.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
