/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab titles
 * over a pager with a line under the selected one; only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
