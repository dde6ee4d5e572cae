/*
 * Finds the tv_version TextView in ActivitySplash's layout and assigns it to the activity's field;
 * unbind clears it again.
 */
package com.quataro.zhuansong.business.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class ActivitySplash_ViewBinding implements Unbinder {
  private ActivitySplash target;

  public ActivitySplash_ViewBinding(ActivitySplash target) {
    // Without an explicit root view, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySplash_ViewBinding(ActivitySplash target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when R.id.tv_version is absent
    // or not a TextView.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySplash target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
  }
}
