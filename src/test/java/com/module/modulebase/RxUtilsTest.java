/*
 * Robolectric tests of how the network layer judges server envelopes. They check which code counts
 * as success, which toast text each code produces, how an HTTP error's body reaches onNext, and
 * that a login-expired code signs the user out. Envelopes are built from literal JSON through
 * Gson, and toasts are read back through ShadowToast. Each check therefore feeds a literal
 * response in and compares what the app displays.
 */
package com.module.modulebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.module.modulebase.external.retrofit.MyErrorHandleSubscriber;
import com.module.modulebase.http.engine.APIService;
import com.module.modulebase.http.engine.RxJava2RetrofitClient;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The server-response policy: success test, toast text per code, error bodies, login-expired logout.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {

    /**
     * Builds the envelope as the network layer would receive it, so JSON fields left out keep
     * Gson's defaults.
     */
    private static BaseResponse response(String json) {
        return new Gson().fromJson(json, BaseResponse.class);
    }

    /**
     * Resets the toast shadow first, so a case that shows nothing returns null instead of the
     * previous case's text.
     */
    private static String toastFor(String json, boolean showToast, String msg) {
        ShadowToast.reset();
        RxUtils.showErrorToast(response(json), showToast, msg);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void onlyCode10000IsSuccess() {
        assertTrue(RxUtils.isResponseSuccess(response("{\"code\":10000}")));
        assertFalse(RxUtils.isResponseSuccess(response("{\"code\":20000}")));
        // A null envelope counts as a failure rather than throwing.
        assertFalse(RxUtils.isResponseSuccess(null));
    }

    @Test
    public void toastTextFollowsCodeServerTextAndCallerText() {
        // Each row pins one case. On success the caller's text replaces the default. For 20000 the
        // text comes from the server's error or msg field, with a fixed fallback when both are
        // absent. Codes 20001 and 50002 have fixed texts. For 500 the caller's text replaces the
        // network default. With showToast false no toast appears at all.
        assertEquals("请求成功", toastFor("{\"code\":10000}", true, null));
        assertEquals("已保存", toastFor("{\"code\":10000,\"msg\":\"ok\"}", true, "已保存"));
        assertEquals("余额不足", toastFor("{\"code\":20000,\"error\":\"余额不足\",\"msg\":\"x\"}", true, "caller"));
        assertEquals("手机号错误", toastFor("{\"code\":20000,\"error\":\"参数无效\",\"msg\":\"手机号错误\"}", true, null));
        assertEquals("操作失败，请稍后再试", toastFor("{\"code\":20000}", true, null));
        assertEquals("登录失效，请重新登录", toastFor("{\"code\":20001}", true, null));
        assertEquals("尝试次数过多，您的账号已被锁定，请稍后再试", toastFor("{\"code\":50002}", true, null));
        assertEquals("网络开小差，请稍后再试", toastFor("{\"code\":500}", true, null));
        assertEquals("提交失败", toastFor("{\"code\":500}", true, "提交失败"));
        assertNull(toastFor("{\"code\":20000,\"error\":\"余额不足\"}", false, "caller"));
    }

    @Test
    public void anHttpErrorPassesOnItsEnvelopeAndNothingElse() {
        List<BaseResponse> passed = new ArrayList<>();
        MyErrorHandleSubscriber<BaseResponse> subscriber = new MyErrorHandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                passed.add(response);
            }
        };
        // A 400 carrying a JSON envelope is parsed and delivered to onNext. A 502 with an HTML
        // page delivers nothing, which the size check of one proves.
        subscriber.onError(new HttpException(Response.error(400, ResponseBody.create(null, "{\"code\":20000}"))));
        subscriber.onError(new HttpException(Response.error(502, ResponseBody.create(null, "<html>Bad Gateway</html>"))));
        assertEquals(1, passed.size());
        assertEquals(20000, passed.get(0).getCode());
    }

    @Test
    public void theSampleServiceGetsACallAdapterFromTheClient() {
        // The call is only created, never subscribed, so this checks that the client can adapt the
        // service's return type without sending a request.
        assertNotNull(RxJava2RetrofitClient.getInstance().getClient().create(APIService.class).requestListSample("1"));
    }

    @Test
    public void loginExpiredLogsTheUserOut() {
        // A saved token makes the user authenticated, so the logout effect of 20001 can be seen,
        // while 20000 must leave the session untouched.
        UserManager.getInstance().saveToken("Bearer t1");
        assertFalse(RxUtils.isLoginOuter(response("{\"code\":20000}")));
        assertTrue(UserManager.getInstance().isUserAuth());

        assertTrue(RxUtils.isLoginOuter(response("{\"code\":20001}")));
        assertFalse(UserManager.getInstance().isUserAuth());
    }
}
