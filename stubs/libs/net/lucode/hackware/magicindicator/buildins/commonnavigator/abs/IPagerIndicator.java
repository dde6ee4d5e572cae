/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab titles
 * over a pager with a line under the selected one; only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    /**
     * The selected title spans [left, right] within the navigator.
     */
    void onPageSelected(int left, int right);
}
