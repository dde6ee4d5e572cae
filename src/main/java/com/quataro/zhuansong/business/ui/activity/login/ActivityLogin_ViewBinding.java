/*
 * Binds ActivityLogin's three view fields by finding required views of the expected types in a
 * source view, which is the window's decor view by default. unbind clears those fields again.
 */
package com.quataro.zhuansong.business.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.PasswordLoginView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.ui.view.VerifyLoginView;

public class ActivityLogin_ViewBinding implements Unbinder {
    private ActivityLogin target;

    public ActivityLogin_ViewBinding(ActivityLogin target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or its view has
        // another type.
        target.passwordLoginView = Utils.findRequiredViewAsType(source, R.id.v_login_view, "field 'passwordLoginView'", PasswordLoginView.class);
        target.verifyLoginView = Utils.findRequiredViewAsType(source, R.id.v_verify_view, "field 'verifyLoginView'", VerifyLoginView.class);
        target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    }

    @Override
    public void unbind() {
        ActivityLogin target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordLoginView = null;
        target.verifyLoginView = null;
        target.tool_bar_view = null;
    }
}
