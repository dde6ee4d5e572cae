package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;
import com.quataro.zhuansong.business.ui.activity.setting.SettingActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserCenterActivity;
import com.quataro.zhuansong.business.ui.activity.web.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Settings: the version, the user agreement and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsShowTheAgreementAndLogOut() {
        Store.User user = signedIn("13900001301", 1);
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":" + user.id + "}", UserInfo.class));
        waitFor(() -> backend.store.listening(user));
        UserCenterActivity centre = launch(UserCenterActivity.class);
        RecyclerView menu = centre.findViewById(R.id.recyclerview);
        waitFor(() -> menu.getChildCount() > 7);
        click(menu.getChildAt(7).findViewById(R.id.ll_menu_item));
        SettingActivity settings = open(nextStarted(centre));
        assertEquals("V" + BuildConfig.VERSION_NAME, ((TextView) settings.findViewById(R.id.tv_vertion_name)).getText().toString());

        click(settings.findViewById(R.id.tv_user_aggrement));
        UserAgreementActivity agreement = open(nextStarted(settings));
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());

        click(settings.findViewById(R.id.btn_confirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录?", ((TextView) confirm.findViewById(R.id.txt_content)).getText().toString());
        click(confirm.findViewById(R.id.btn_cancel));
        assertEquals(ActivityLogin.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(UserManager.getInstance().isUserAuth());
        waitFor(() -> !backend.store.listening(user));
    }
}
