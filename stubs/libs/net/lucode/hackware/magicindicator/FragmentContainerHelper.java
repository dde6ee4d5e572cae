/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab titles
 * over a pager with a line under the selected one; only the members the app calls.
 */
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private final MagicIndicator indicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Ignored here; the library animates the switch with it.
     */
    public void setInterpolator(Interpolator interpolator) {
    }

    public void setDuration(int duration) {
    }

    public void handlePageSelected(int position) {
        indicator.onPageSelected(position);
    }
}
