/*
 * Tests the settings and account-security screens against the backend store: the version line, the
 * agreement, logging out, changing the login password and the phone number, binding WeChat, and
 * setting the login and pay passwords. Each test signs a user in and moves from screen to screen
 * by opening the intent the last screen started. It then checks the store's user fields. Steps
 * that send a phone code first go through passCaptcha(), then read the code back from
 * backend.store.smsCode with the type "4".
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.code.CheckVCodeActivity;
import com.quataro.zhuansong.business.ui.activity.code.PhoneActivity;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;
import com.quataro.zhuansong.business.ui.activity.setting.AccountSecuryActivity;
import com.quataro.zhuansong.business.ui.activity.setting.ActivityPreSetPayPassword;
import com.quataro.zhuansong.business.ui.activity.setting.ActivitySetPayPwd;
import com.quataro.zhuansong.business.ui.activity.setting.BindActivity;
import com.quataro.zhuansong.business.ui.activity.setting.ChangePWDActivity;
import com.quataro.zhuansong.business.ui.activity.setting.ChangePhoneActivity_1;
import com.quataro.zhuansong.business.ui.activity.setting.ChangePhoneActivity_2;
import com.quataro.zhuansong.business.ui.activity.setting.SettingActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserCenterActivity;
import com.quataro.zhuansong.business.ui.activity.web.UserAgreementActivity;
import com.quataro.zhuansong.business.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Settings and account security.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsShowTheAgreementAndLogOut() {
        Store.User user = signedIn("13900001301", 1);
        // Only the id is filled in, enough for the user info the centre and logout steps use.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":" + user.id + "}", UserInfo.class));
        // The store must report the user as listening before logout, so the wait at the end shows
        // that logging out stopped it.
        waitFor(() -> backend.store.listening(user));
        UserCenterActivity centre = launch(UserCenterActivity.class);
        RecyclerView menu = centre.findViewById(R.id.recyclerview);
        // More than 7 children makes sure index 7, the settings row, exists before it is clicked.
        waitFor(() -> menu.getChildCount() > 7);
        click(menu.getChildAt(7).findViewById(R.id.ll_menu_item));
        SettingActivity settings = open(nextStarted(centre));
        assertEquals("V" + BuildConfig.VERSION_NAME, ((TextView) settings.findViewById(R.id.tv_vertion_name)).getText().toString());

        click(settings.findViewById(R.id.tv_user_aggrement));
        UserAgreementActivity agreement = open(nextStarted(settings));
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());

        // In this logout confirmation, btn_cancel is the button that logs out: it starts
        // ActivityLogin and clears the sign-in.
        click(settings.findViewById(R.id.btn_confirm));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认退出登录?", ((TextView) confirm.findViewById(R.id.txt_content)).getText().toString());
        click(confirm.findViewById(R.id.btn_cancel));
        assertEquals(ActivityLogin.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(UserManager.getInstance().isUserAuth());
        waitFor(() -> !backend.store.listening(user));
    }

    @Test
    public void theLoginPasswordIsChangedFromAccountSecurity() {
        Store.User user = signedIn("13900001302", 1);
        AccountSecuryActivity security = launch(AccountSecuryActivity.class);
        RecyclerView rows = security.findViewById(R.id.recyclerview);
        // Four rows. When a login password is set, row 0 changes it; row 1 sets the pay password,
        // row 2 changes the phone and row 3 binds accounts.
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals("修改登录密码", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("设置支付密码", text(rows.getChildAt(1), R.id.tv_title));
        click(rows.getChildAt(0).findViewById(R.id.ll_secury_item));
        ChangePWDActivity change = open(nextStarted(security));

        // A wrong old password is refused with "原密码错误" and the screen stays open.
        type(change, R.id.et_password_1, "wrong12345");
        type(change, R.id.et_password_2, "new12345");
        click(change.findViewById(R.id.btn_confirm));
        waitFor(() -> "原密码错误".equals(toast()));
        // Only the old password is typed again; the new one from before is still in place and is
        // what the store saves.
        type(change, R.id.et_password_1, "abc12345");
        click(change.findViewById(R.id.btn_confirm));
        assertEquals(MainActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertEquals("修改成功", toast());
        assertEquals("new12345", user.password);
    }

    @Test
    public void thePhoneIsChangedInTwoStepsToAFreeNumber() {
        Store.User user = signedIn("13900001303", 1);
        // A second account holds 13900001399, so the new-number step must refuse it.
        backend.store.addUser("13900001399", "abc12345");
        AccountSecuryActivity security = launch(AccountSecuryActivity.class);
        RecyclerView rows = security.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 4);
        click(rows.getChildAt(2).findViewById(R.id.ll_secury_item));
        ChangePhoneActivity_1 oldNumber = open(nextStarted(security));
        // The first step shows the account's current number already filled in.
        assertEquals("13900001303", text(oldNumber.getWindow().getDecorView(), R.id.et_phone));
        click(oldNumber.findViewById(R.id.tv_code));
        passCaptcha();
        waitFor(() -> backend.store.smsCode("13900001303", "4") != null);
        type(oldNumber, R.id.et_code, backend.store.smsCode("13900001303", "4"));
        click(oldNumber.findViewById(R.id.btn_confirm));
        ChangePhoneActivity_2 newNumber = open(nextStarted(oldNumber));

        type(newNumber, R.id.et_phone, "13900001399");
        // The code 123456 is never checked, because the number is refused first with "该手机号已注册".
        type(newNumber, R.id.et_code, "123456");
        click(newNumber.findViewById(R.id.btn_confirm));
        waitFor(() -> "该手机号已注册".equals(toast()));
        // A free number needs its own code, so one is asked for again and read from the store.
        type(newNumber, R.id.et_phone, "13900001388");
        click(newNumber.findViewById(R.id.tv_code));
        passCaptcha();
        waitFor(() -> backend.store.smsCode("13900001388", "4") != null);
        type(newNumber, R.id.et_code, backend.store.smsCode("13900001388", "4"));
        click(newNumber.findViewById(R.id.btn_confirm));
        assertEquals(MainActivity.class.getName(), nextStarted(newNumber).getComponent().getClassName());
        // Success returns to MainActivity, and the store now holds the new number.
        assertEquals("13900001388", user.phone);
    }

    @Test
    public void weChatIsBoundAndUnbound() throws Exception {
        Store.User user = signedIn("13900001304", 1);
        AccountSecuryActivity security = launch(AccountSecuryActivity.class);
        RecyclerView rows = security.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 4);
        // Row 3 opens account binding, with a single row that shows "去绑定" while nothing is bound.
        click(rows.getChildAt(3).findViewById(R.id.ll_secury_item));
        BindActivity bind = open(nextStarted(security));
        RecyclerView accounts = bind.findViewById(R.id.recyclerview);
        waitFor(() -> accounts.getChildCount() == 1 && "去绑定".equals(text(accounts.getChildAt(0), R.id.tv_sec_title)));
        click(accounts.getChildAt(0).findViewById(R.id.ll_item));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // wechatAuthorize gives a code linked to openid-1304. Delivering it through
        // WXEntryActivity binds that openid to the user.
        resp.code = backend.store.wechatAuthorize("openid-1304");
        launch(WXEntryActivity.class, fromWechat(resp, "YOUR_WECHAT_APP_ID"));
        waitFor(() -> "去解绑".equals(text(accounts.getChildAt(0), R.id.tv_sec_title)));
        assertEquals("绑定成功", toast());
        assertEquals("openid-1304", user.wechatOpenId);

        // Tapping the bound row asks for confirmation, and confirming clears the openid in the
        // store.
        click(accounts.getChildAt(0).findViewById(R.id.ll_item));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> "去绑定".equals(text(accounts.getChildAt(0), R.id.tv_sec_title)));
        assertEquals(null, user.wechatOpenId);
    }

    @Test
    public void aLoginPasswordIsSetThroughTheAccountsPhoneCode() {
        Store.User user = signedIn("13900001305", 1);
        // With no login password, row 0 reads "设置登录密码" and goes through the phone code instead of
        // asking for the old password.
        user.password = null;
        AccountSecuryActivity security = launch(AccountSecuryActivity.class);
        RecyclerView rows = security.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 4 && "设置登录密码".equals(text(rows.getChildAt(0), R.id.tv_title)));
        click(rows.getChildAt(0).findViewById(R.id.ll_secury_item));
        PhoneActivity phone = open(nextStarted(security));
        assertEquals("13900001305", text(phone.getWindow().getDecorView(), R.id.et_phone));
        // Confirming the prefilled number sends a code once the captcha is passed.
        click(phone.findViewById(R.id.btn_confirm));
        passCaptcha();
        CheckVCodeActivity code = open(nextStarted(phone));
        ((VerificationCodeView) code.findViewById(R.id.et_code_view)).setText(backend.store.smsCode("13900001305", "4"));
        ChangePWDActivity password = open(nextStarted(code));
        type(password, R.id.et_password_1, "set12345");
        type(password, R.id.et_password_2, "set12345");
        click(password.findViewById(R.id.btn_confirm));
        assertEquals(MainActivity.class.getName(), nextStarted(password).getComponent().getClassName());
        // Success returns to MainActivity, and the store saves the new login password.
        assertEquals("set12345", user.password);
    }

    @Test
    public void thePayPasswordIsSetThroughThePhoneCodeWithItsChecks() {
        Store.User user = signedIn("13900001306", 1);
        AccountSecuryActivity security = launch(AccountSecuryActivity.class);
        RecyclerView rows = security.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 4);
        click(rows.getChildAt(1).findViewById(R.id.ll_secury_item));
        ActivityPreSetPayPassword phone = open(nextStarted(security));
        assertEquals("13900001306", text(phone, R.id.et_phone));
        click(phone.findViewById(R.id.btn_confirm));
        passCaptcha();
        CheckVCodeActivity code = open(nextStarted(phone));
        ((VerificationCodeView) code.findViewById(R.id.et_code_view)).setText(backend.store.smsCode("13900001306", "4"));
        ActivitySetPayPwd password = open(nextStarted(code));

        // The checks run in this order: a mismatch gives "两次输入的密码不一致", and matching text with a
        // letter in it gives "支付密码只能输入数字". Only six matching digits are saved.
        type(password, R.id.et_password, "123456");
        type(password, R.id.et_re_password, "123457");
        click(password.findViewById(R.id.btn_confirm));
        assertEquals("两次输入的密码不一致", toast());
        type(password, R.id.et_password, "12a456");
        type(password, R.id.et_re_password, "12a456");
        click(password.findViewById(R.id.btn_confirm));
        assertEquals("支付密码只能输入数字", toast());
        type(password, R.id.et_password, "123456");
        type(password, R.id.et_re_password, "123456");
        click(password.findViewById(R.id.btn_confirm));
        assertEquals(MainActivity.class.getName(), nextStarted(password).getComponent().getClassName());
        assertEquals("修改成功", toast());
        assertEquals("123456", user.payPassword);
    }
}
