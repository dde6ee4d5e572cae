/*
 * Title view for a pager indicator that adds scaling and bolding to the inherited colour
 * transition. As the pager scrolls, the title grows from mMinScale to full size and turns
 * fake-bold while entering. While leaving, it shrinks back and loses the bold. Both callbacks map
 * leavePercent linearly, so the two titles meet at matching scales.
 */
package com.module.modulebase.external.magicindicator;

import android.content.Context;
import android.text.TextPaint;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.58f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onEnter(index, totalCount, leavePercent, leftToRight);
        // With the default 0.58, leavePercent 0.5 gives 0.58 + 0.42 * 0.5 = 0.79, and leavePercent
        // 1 gives full size 1.0.
        setScaleX(mMinScale + (1.0f - mMinScale) * leavePercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * leavePercent);
        //设置字体加粗
        TextPaint paint = this.getPaint();
        paint.setFakeBoldText(true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: leavePercent 0 keeps 1.0 and leavePercent 1 shrinks to mMinScale,
        // so with 0.58 the midpoint is again 0.79.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
        //取消字体加粗
        TextPaint paint = this.getPaint();
        paint.setFakeBoldText(false);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // No range check is made, and the new value only shows on the next onEnter or onLeave
        // call.
        mMinScale = minScale;
    }
}
