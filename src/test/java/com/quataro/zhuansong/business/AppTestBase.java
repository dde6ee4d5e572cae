package com.quataro.zhuansong.business;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.http.engine.RxJava2RetrofitClient;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ButtonUtils;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import backend.Store;

/**
 * Runs the app against the backend stand-in. Robolectric keeps one sandbox for many tests, so the
 * statics the app keeps for its whole process (ARouter, EventBus, the session) are reset after each.
 */
public abstract class AppTestBase {
    /**
     * A new backend for every test, started before the test body runs.
     */
    protected Backend backend;
    /**
     * Every screen the test launched, in launch order, so teardown can destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
    }

    @After
    public void resetProcessState() throws Exception {
        // The finally block resets the process statics even if destroying a screen throws, so a
        // failed teardown cannot pass a session or a bus on to the next test.
        try {
            // Newest screens go first, as a back stack unwinds. Screens the test already destroyed
            // are skipped so none is destroyed twice.
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (!screens.get(i).get().isDestroyed()) {
                    screens.get(i).pause().stop().destroy();
                }
            }
        } finally {
            // The Retrofit client is one instance for the whole process, so its OkHttp client can
            // still hold calls and sockets aimed at this test's backend.
            OkHttpClient http = (OkHttpClient) RxJava2RetrofitClient.getInstance().getClient().callFactory();
            // In-flight calls and pooled connections are dropped before the server stops, so the
            // next test never reuses a socket to a dead port.
            http.dispatcher().cancelAll();
            http.connectionPool().evictAll();
            backend.stop();
            // the app's own onTerminate destroys ARouter, which ARouter allows only in debug mode
            ARouter.openDebug();
            UserManager.getInstance().deleteUserInfo();
            com.quataro.zhuansong.business.manager.LocationManager.getInstance().updateLocation(null);
            // The next EventBus.getDefault() builds a new bus, so subscribers left by this test's
            // screens get no events from the next test.
            setStatic(EventBus.class, "defaultInstance", null);
            // Zero, so the next test's first tap is not taken as a double click.
            setStatic(ButtonUtils.class, "lastClickTime", 0L);
            // ButterKnife re-enables clicks by posting to the clicked view, which never runs once
            // the view has left the screen
            setStatic(DebouncingOnClickListener.class, "enabled", true);
        }
    }

    /**
     * Reflection on a private static; a renamed field fails here with NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A registered merchant, signed in as a login would leave it; storeStatus null for no store.
     */
    protected Store.User signedIn(String phone, Integer storeStatus) {
        Store.User user = backend.store.addUser(phone, "abc12345");
        if (storeStatus != null) {
            backend.store.setStore(user, storeStatus);
        }
        UserManager.getInstance().saveToken(backend.store.login(user));
        return user;
    }

    /**
     * A signed-in merchant whose approved store stands at the given point; the app keeps the user
     * from an earlier visit.
     */
    protected Store.User merchant(String phone) {
        Store.User user = signedIn(phone, 1);
        // Only id and phone are stored, the fields the app keeps from the earlier visit.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":" + user.id + ",\"phone\":\"" + phone + "\"}", UserInfo.class));
        // The fields are written onto the store object the backend serves. Its lat/lng is the map
        // centre HomeTest expects.
        Store.Shop shop = user.store;
        shop.address_name = "汉街旗舰店";
        shop.address_detail = "湖北省武汉市武昌区楚河汉街";
        shop.contacts_name = "王店长";
        shop.contacts_phone = phone;
        shop.lat = "30.5550";
        shop.lng = "114.3450";
        return user;
    }

    /**
     * The backend does the next calls of that name, but their answers are lost on the way back
     * (a gateway error), as many times as given.
     */
    protected void loseAnswers(String call, int times) throws Exception {
        Field field = Backend.class.getDeclaredField("server");
        field.setAccessible(true);
        AtomicInteger left = new AtomicInteger(times);
        ((MockWebServer) field.get(backend)).setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The backend handles the call first, so its state changes even when the answer is
                // lost.
                MockResponse answer = backend.dispatch(request);
                // getPath() includes any query string, so a call made with parameters will not
                // match. A count of 2 loses the next two matching answers; 0 or less loses none.
                return request.getPath().endsWith("/" + call) && left.getAndDecrement() > 0
                        ? new MockResponse().setResponseCode(502) : answer;
            }
        });
    }

    protected MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        // The store name shows only after the merchant's data has loaded.
        waitFor(() -> "汉街旗舰店".equals(text(main, R.id.tv_send_name)));
        return main;
    }

    /**
     * Runs the main looper while the io threads and the backend work, until done (10 s at most).
     */
    protected static void waitFor(BooleanSupplier done) {
        // Wall-clock time, because Robolectric's SystemClock moves only when the test moves it.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Results from the io threads reach the screens as posts to the main looper, which run
            // only when it idles.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The next screen the activity opens.
     */
    protected static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued; get then takes it, so the next call sees the following
        // screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts a screen; it is destroyed after the test, which ends the streams it still runs.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /**
     * Opens the screen an intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; an implicit one has none and throws here.
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's tap: a moment after the last one, so the double-click guard lets it through.
     */
    protected static void click(View view) {
        // In Robolectric this advances the main looper's clock by 600 ms without real waiting.
        SystemClock.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        // performClick is false when no click listener ran.
        assertTrue("not clickable: " + view, view.performClick());
        // Runs the work the click posted, such as starting a screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes the captcha dialog the screen shows.
     */
    protected static void passCaptcha() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The intent WeChat sends back to the app's wxapi activities with its answer.
     */
    protected static Intent fromWechat(BaseResp resp, String appId) throws Exception {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum is taken over this content, the SDK version and the package, the same
        // values the extras carry; keep them in step.
        String content = "weixin://sendresp?appid=" + appId;
        return new Intent()
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
    }
}
