/*
 * Drives the login screen end to end under Robolectric against the in-process backend store. Each
 * test seeds users in the store, types into the real views and clicks, then follows the intents
 * each screen starts on to the next screen. A screen change is checked by the class name of the
 * next started intent. Sign-in is checked by the user manager's auth flag and by what the backend
 * store holds afterwards. Flows that send an SMS code pass the captcha after the click and then
 * type the code the backend issued, so the type string given to enterCode must match the one that
 * flow requested.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.SPHelper;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.code.CheckVCodeActivity;
import com.quataro.zhuansong.business.ui.activity.code.PhoneActivity;
import com.quataro.zhuansong.business.ui.activity.code.WXLoginBindPhoneActivity;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;
import com.quataro.zhuansong.business.ui.activity.setting.ChangePWDActivity;
import com.quataro.zhuansong.business.ui.activity.web.WebDetailActivity;
import com.quataro.zhuansong.business.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import backend.Store;
import okhttp3.OkHttpClient;

/**
 * Sign-in from the login screen: password, SMS code, WeChat, register, forgot password.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    private ActivityLogin loginScreen() {
        return launch(ActivityLogin.class);
    }

    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Types the SMS code the backend sent into the code screen.
     */
    private void enterCode(CheckVCodeActivity screen, String phone, String type) {
        ((VerificationCodeView) screen.findViewById(R.id.et_code_view)).setText(backend.store.smsCode(phone, type));
    }

    @Test
    public void passwordLoginOpensHomeOfAnApprovedStore() {
        Store.User user = backend.store.addUser("13900000101", "abc12345");
        // Store status 1 is the state the splash tests route to the home screen, so a successful
        // login here must open MainActivity.
        backend.store.setStore(user, 1);
        // A thread-safe list, because the log handler may publish from a thread other than the
        // test thread that reads it.
        List<String> httpLog = new CopyOnWriteArrayList<>();
        Handler logged = new Handler() {
            @Override
            public void publish(LogRecord record) {
                httpLog.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Attached before the login screen is launched, so every request the login makes reaches
        // this handler through the logger named after OkHttpClient.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(logged);
        ActivityLogin login = loginScreen();
        type(login, R.id.et_phone, "13900000101");
        type(login, R.id.et_password, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.btn_confirm));

        assertEquals(MainActivity.class.getName(), component(nextStarted(login)));
        // Removed only after the home screen was started, so the captured lines cover the whole
        // login round trip.
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(logged);
        assertTrue(UserManager.getInstance().isUserAuth());
        assertEquals("13900000101", SPHelper.getInstance().getString("KEY_LATEST_LOGIN_PHONE", ""));
        // the request log shows that a token was sent, not the token
        assertTrue(httpLog.contains("Authorization: \u2588\u2588"));
        // The token is read after login, so this compares the one actually issued against every
        // captured line.
        assertTrue(httpLog.stream().noneMatch(line -> line.contains(UserManager.getInstance().getToken())));
    }

    @Test
    public void passwordLoginRefusesBadInput() {
        // The account exists, so the last attempt gets past local checks and reaches the backend.
        backend.store.addUser("13900000102", "abc12345");
        ActivityLogin login = loginScreen();
        CheckBox agreement = login.findViewById(R.id.cb_agreement);
        // Ten digits, so the phone number is refused before the password is looked at.
        type(login, R.id.et_phone, "1390000010");
        click(login.findViewById(R.id.btn_confirm));
        // Each click leaves exactly one rule broken, in the order the screen checks them. These
        // first four toasts are asserted straight after the click.
        assertEquals("请输入正确的手机号码", toast());

        type(login, R.id.et_phone, "13900000102");
        click(login.findViewById(R.id.btn_confirm));
        assertEquals("请输入密码", toast());

        // Seven characters, one short of the minimum of eight named in the message.
        type(login, R.id.et_password, "abc1234");
        click(login.findViewById(R.id.btn_confirm));
        assertEquals("密码最短为8位，请检查您的密码是否正确", toast());

        // Eight characters but not the stored password, so it passes the length rule and is only
        // refused once the agreement is accepted.
        type(login, R.id.et_password, "abc12346");
        click(login.findViewById(R.id.btn_confirm));
        assertEquals("请阅读并同意专送服务协议", toast());

        agreement.setChecked(true);
        click(login.findViewById(R.id.btn_confirm));
        // Waits instead of asserting at once, because this message only comes back after the
        // backend answers.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertTrue(!UserManager.getInstance().isUserAuth());
    }

    @Test
    public void smsCodeLoginChecksTheCode() {
        Store.User user = backend.store.addUser("13900000103", "abc12345");
        backend.store.setStore(user, 1);
        ActivityLogin login = loginScreen();
        // The toolbar's right button switches to the code view. Its fields are looked up inside
        // v_verify_view because the password view uses the same ids.
        click(login.findViewById(R.id.fl_toolbar_right));
        EditText phone = login.findViewById(R.id.v_verify_view).findViewById(R.id.et_phone);
        phone.setText("13900000103");
        ((CheckBox) login.findViewById(R.id.v_verify_view).findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.v_verify_view).findViewById(R.id.btn_confirm));
        passCaptcha();
        Intent toCode = nextStarted(login);
        assertEquals(CheckVCodeActivity.class.getName(), component(toCode));

        CheckVCodeActivity code = open(toCode);
        // Picks a code that cannot be the real one: if the backend issued "000000" the test types
        // "111111", otherwise it types "000000".
        String wrong = "000000".equals(backend.store.smsCode("13900000103", "3")) ? "111111" : "000000";
        ((VerificationCodeView) code.findViewById(R.id.et_code_view)).setText(wrong);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // After the refusal the loading dialog must be closed, or the screen would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Type "3" is the code type this login flow asks the backend for.
        enterCode(code, "13900000103", "3");
        assertEquals(MainActivity.class.getName(), component(nextStarted(code)));
        assertTrue(UserManager.getInstance().isUserAuth());
    }

    @Test
    public void wechatLoginBindsAPhoneToTheNewAccount() throws Exception {
        ActivityLogin login = loginScreen();
        // The click only starts the WeChat request. The answer is fed in by launching
        // WXEntryActivity with a response carrying errCode 0 and a code the backend store maps to
        // openid-104.
        click(login.findViewById(R.id.v_login_view).findViewById(R.id.ib_wechat_login));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = backend.store.wechatAuthorize("openid-104");
        launch(WXEntryActivity.class, fromWechat(resp, "YOUR_WECHAT_APP_ID"));
        Intent toBind = nextStarted(login);
        // The bind-phone screen comes next because no account holds openid-104 yet.
        assertEquals(WXLoginBindPhoneActivity.class.getName(), component(toBind));

        WXLoginBindPhoneActivity bind = open(toBind);
        type(bind, R.id.et_phone, "13900000104");
        click(bind.findViewById(R.id.btn_confirm));
        passCaptcha();
        CheckVCodeActivity code = open(nextStarted(bind));
        enterCode(code, "13900000104", "3");
        waitFor(() -> UserManager.getInstance().isUserAuth());
        // Binding attaches the open id to the account that now owns the typed phone.
        assertEquals("openid-104", backend.store.user("13900000104").wechatOpenId);
    }

    /**
     * From the login screen through the phone, code and password screens.
     */
    private ChangePWDActivity toPasswordScreen(int link, String phone, String smsType) {
        // link picks the flow, register or forgot password. Both go from the phone screen through
        // the captcha to the code screen and then to the password screen, and smsType must match
        // the code that flow asked for.
        ActivityLogin login = loginScreen();
        click(login.findViewById(R.id.v_login_view).findViewById(link));
        PhoneActivity phoneScreen = open(nextStarted(login));
        type(phoneScreen, R.id.et_phone, phone);
        ((CheckBox) phoneScreen.findViewById(R.id.cb_agreement)).setChecked(true);
        click(phoneScreen.findViewById(R.id.btn_confirm));
        passCaptcha();
        CheckVCodeActivity code = open(nextStarted(phoneScreen));
        enterCode(code, phone, smsType);
        return open(nextStarted(code));
    }

    private static void setPassword(ChangePWDActivity screen, String password) {
        // Both fields get the same value so the match check passes and only the password rules
        // apply.
        type(screen, R.id.et_password_1, password);
        type(screen, R.id.et_password_2, password);
        click(screen.findViewById(R.id.btn_confirm));
    }

    @Test
    public void registerCreatesTheAccountAndSignsIn() {
        // Registration asks for code type "2".
        ChangePWDActivity password = toPasswordScreen(R.id.tv_goto_register, "13900000105", "2");
        assertEquals("设置登录密码", ((TextView) password.findViewById(R.id.tv_title)).getText().toString());
        setPassword(password, "pass1234");
        waitFor(() -> UserManager.getInstance().isUserAuth());
        // The backend store keeps the password exactly as typed, so it can be compared directly.
        assertEquals("pass1234", backend.store.user("13900000105").password);
    }

    @Test
    public void registeringAnExistingPhoneIsRefused() {
        // The phone already has an account, so the check refuses it before any code screen opens.
        backend.store.addUser("13900000106", "abc12345");
        ActivityLogin login = loginScreen();
        click(login.findViewById(R.id.v_login_view).findViewById(R.id.tv_goto_register));
        PhoneActivity phoneScreen = open(nextStarted(login));
        type(phoneScreen, R.id.et_phone, "13900000106");
        ((CheckBox) phoneScreen.findViewById(R.id.cb_agreement)).setChecked(true);
        click(phoneScreen.findViewById(R.id.btn_confirm));
        passCaptcha();
        waitFor(() -> "该手机号已注册".equals(toast()));
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        backend.store.addUser("13900000107", "old12345");
        // A reset asks for code type "1".
        ChangePWDActivity password = toPasswordScreen(R.id.tv_forgot_pwd, "13900000107", "1");
        setPassword(password, "new12345");
        // Unlike registration, a reset returns to the login screen instead of signing in.
        assertEquals(ActivityLogin.class.getName(), component(nextStarted(password)));
        assertEquals("new12345", backend.store.user("13900000107").password);
    }

    @Test
    public void theAgreementOpensInTheWebScreen() {
        ActivityLogin login = loginScreen();
        click(login.findViewById(R.id.v_login_view).findViewById(R.id.tv_pro_service_agreemennt));
        WebDetailActivity web = open(nextStarted(login));
        assertEquals("专送服务协议", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        // The web view must have loaded the service-agreement page, not just shown its title.
        assertEquals("https://res.delivery-app.example/h5/rule_service.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
