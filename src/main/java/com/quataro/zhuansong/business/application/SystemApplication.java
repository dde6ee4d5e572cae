/*
 * Application subclass that, on startup, points the HTTP layer at BASE_URL, sets up routing and
 * configures the WebSocket library with the platform's default TLS trust. It then registers itself
 * on EventBus and starts the APK updater and Bugly crash reporting. A socket session is opened
 * only for an authenticated user, either at startup or on a "KEY_START_WEBSOCKET" event, and it is
 * closed on "KEY_USER_LOGOUT" by disposing the stored subscription. Text messages whose cmd is
 * not_pay_close or order_status are turned into two EventBus refresh events, one for the order
 * detail and one for the order list.
 */
package com.quataro.zhuansong.business.application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.websocket.Config;
import com.dhh.websocket.RxWebSocket;
import com.dhh.websocket.WebSocketSubscriber;
import com.module.modulebase.application.AppApplication;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.url.URLBuilder;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.GsonUtils;
import com.quataro.zhuansong.business.BuildConfig;
import com.quataro.zhuansong.business.external.commom.CommomUtils;
import com.quataro.zhuansong.business.external.update.ApkUpdater;
import com.quataro.zhuansong.business.http.model.WebSocketMessageBean;
import com.quataro.zhuansong.business.manager.LocationManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 系统级别保存参数相关
 */

public class SystemApplication extends AppApplication {
    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static AppApplication instance;
    /*首页的定位信息*/
    private static LocationManager locationManager;
    /**
     * With the value false, ARouter's log and debug modes are skipped and only plain
     * initialisation runs.
     */
    private boolean isDebugARouter = false;//路由调试开关
    /**
     * Overwritten with a freshly computed address on every startWebSocket call.
     */
    private String webSockUrl = "";//socket地址
    /**
     * Captured through doOnSubscribe; only the most recent session's subscription is kept, and
     * closeWebSocket disposes it.
     */
    private Disposable webSocketDisposable;//当前会话的订阅


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the router, socket and EventBus setup below, so anything those steps trigger
        // can already reach getInstance.
        instance = this;
        //设置接口地址
        URLBuilder.ins().setHostUrl(BuildConfig.BASE_URL);
        initArouter();
        // EventBus registration comes after this call, so onEvent only sees events posted after
        // socket initialisation has finished.
        initWebSocket();
        //注册eventBus
        EventBus.getDefault().register(this);
        /*安装升级*/
        ApkUpdater.init(this);
        /*腾讯bugly*/
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    private void initArouter() {
        if (isDebugARouter) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        // ARouter's log and debug switches must be turned on before init to take effect, which is
        // why they come first.
        ARouter.init(this); // 初始化路由
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }


    /*初始化socket*/
    private void initWebSocket() {
        //获取全局的参数配置对象
        Config config = null;
        // Any failure while building the TLS setup or the config is caught and printed. In that
        // case no config is installed, but the login check below still runs.
        try {

            //使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted
            // certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            // The first trust manager is cast to X509TrustManager; if the cast fails, the
            // exception is caught below.
            X509TrustManager mTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            TrustManager[] trustManagers = new TrustManager[]{mTrustManager};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered.
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            // A 30-second ping keeps an idle connection alive, and a dropped connection is retried
            // every 2 seconds; the second setShowLog call also sets the log tag.
            config = new Config.Builder()
                    .setShowLog(true)
                    .setClient(new OkHttpClient
                            .Builder()
                            .pingInterval(30, TimeUnit.SECONDS)
                            .build())
                    .setShowLog(true, "WebSocket_TAG")
                    .setReconnectInterval(2, TimeUnit.SECONDS)
                    .setSSLSocketFactory(socketFactory, mTrustManager)//配置
                    .build();
            // Installed globally, so every later RxWebSocket.get call uses this client and TLS
            // setup.
            RxWebSocket.setConfig(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
//初始化动作
        if (UserManager.getInstance().isUserAuth()) {
            // Users who are not logged in get no socket at startup and wait for a
            // "KEY_START_WEBSOCKET" event instead.
            startWebSocket();
        }
    }

    /*开启会话*/
    public void startWebSocket() {
        webSockUrl = CommomUtils.getWebSockUrl();
        SWLog.e(SWLog.TAG, "CommomUtils.getWebSockUrl():" + webSockUrl);
        // doOnSubscribe stores the Disposable before any callback fires, so closeWebSocket can end
        // this session. Each call subscribes anew and replaces the stored reference.
        RxWebSocket.get(webSockUrl).doOnSubscribe(d -> webSocketDisposable = d).subscribe(new WebSocketSubscriber() {
            @Override
            public void onOpen(WebSocket webSocket) {
                super.onOpen(webSocket);
                SWLog.e(SWLog.TAG, "onOpen1:");
            }

            @Override
            public void onMessage(String text) {
                SWLog.e(SWLog.TAG, "onMessage:" + text);
                // Only text frames are parsed; binary frames below are logged and dropped.
                toParseText(text);
            }

            @Override
            public void onMessage(ByteString bytes) {
                SWLog.e(SWLog.TAG, "onMessage:" + bytes);

            }

            @Override
            protected void onReconnect() {
                // Reconnection itself is handled by the library at the 2-second interval set in
                // the config; this callback only logs.
                SWLog.e(SWLog.TAG, "onReconnect:");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SWLog.e(SWLog.TAG, "onError:");
            }

            @Override
            protected void onClose() {
                SWLog.e(SWLog.TAG, "onClose:");
            }
        });
    }

    /*数据解析*/
    private void toParseText(String text) {
        // A null parse result, or any cmd other than the two handled below, leads to no events at
        // all.
        WebSocketMessageBean webSocketMessageBean = GsonUtils.parseJsonWithGson(text, WebSocketMessageBean.class);
        // Both commands post the same pair of events: first the detail-page refresh, then the list
        // refresh.
        if (webSocketMessageBean != null && "not_pay_close".equals(webSocketMessageBean.getCmd())) {
            /*订单取消*/
            /*更新详情页状态*/
            EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_DETAIL_NNEED_REFRESH"));
            /*更新列表*/
            EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_NNEED_REFRESH"));
        } else if (webSocketMessageBean != null && "order_status".equals(webSocketMessageBean.getCmd())) {
            /*订单状态变更*/
            /*更新详情页状态*/
            EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_DETAIL_NNEED_REFRESH"));
            /*更新列表*/
            EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_NNEED_REFRESH"));
        }
    }

    /**
     * 关闭webSocket
     */
    public void closeWebSocket() {
        // Disposes the session's subscription, so the connection closes.
        Disposable disposable = webSocketDisposable;
        // The guard turns repeat calls, and calls made before any session was started, into
        // no-ops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * MAIN thread mode delivers these events on the main thread, so startWebSocket and
     * closeWebSocket run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {
        String tag = eventAction.getMessageTag();
        // The match ignores case, and a null tag matches neither branch.
        if ("KEY_START_WEBSOCKET".equalsIgnoreCase(tag)) {
            // Login is checked again, so a start request from a logged-out user opens nothing.
            if (UserManager.getInstance().isUserAuth()) {
                startWebSocket();
            }
        } else if ("KEY_USER_LOGOUT".equalsIgnoreCase(tag)) {
            closeWebSocket();
        }
    }

    /**
     * 获取 LocationManager
     */
    public static LocationManager getLocationManager() {
        // The first LocationManager.getInstance() result is cached in the static field, and later
        // calls return that cached object.
        if (locationManager == null) {
            locationManager = LocationManager.getInstance();
        }
        return locationManager;
    }
}
