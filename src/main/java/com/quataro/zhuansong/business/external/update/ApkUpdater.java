/*
 * Runs an in-app update flow. init stores the application context and tracks the resumed activity
 * through lifecycle callbacks. check compares the server's version code with the installed one and
 * either reports that there is no update or shows a non-cancelable prompt on the resumed activity.
 * Confirming downloads the package on an IO thread with OkHttp into the app's external downloads
 * folder. Back on the main thread, it starts the system installer through a FileProvider URI, and
 * outcomes go to the IUpdateCallback supplied to the Builder.
 */
package com.quataro.zhuansong.business.external.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.quataro.zhuansong.business.external.update.callback.IUpdateCallback;
import com.quataro.zhuansong.business.external.update.exception.IllegalCallException;
import com.quataro.zhuansong.business.external.update.exception.UninitializedException;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 版本更新：比较版本号，有新版本时提示，确认后下载安装包并交给系统安装
 */
public class ApkUpdater {
    /**
     * Static, so a single init serves all updaters. It stays null until init runs.
     */
    private static Context appContext;
    /*当前显示的页面，提示框显示在它上面*/
    private static Activity resumedActivity;

    private final IUpdateCallback callback;
    private final boolean checkWiFiState;

    private ApkUpdater(Builder builder) {
        this.callback = builder.callback;
        this.checkWiFiState = builder.checkWiFiState;
    }

    /**
     * Must run before check. The application context is cast to Application to register the
     * callbacks.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared only when the pausing activity is the tracked one, so a late pause from
                // another activity does not wipe the current one.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * @param info        服务器返回的最新版本
     * @param isAutoCheck 是否为自动检查
     */
    public void check(final UpdateInfo info, boolean isAutoCheck) {
        if (appContext == null) {
            throw new UninitializedException();
        }
        // The version code arrives as a string, and text that is not an int throws
        // NumberFormatException. A code not above the installed one reports onSuccess with
        // isDownload false and returns before any activity is needed.
        if (Integer.parseInt(info.getVersionCode()) <= UpdateHelper.getCurrentVersionCode(appContext)) {
            callback.onSuccess(false, false, null, false);
            return;
        }
        // Throws only when an update exists but no activity is resumed to host the prompt.
        if (resumedActivity == null) {
            throw new IllegalCallException("ApkUpdater.check needs a screen in front to show its prompt");
        }
        final boolean force = info.isForceUpdate();
        // String.valueOf turns a null message into the text "null" instead of throwing.
        String message = String.valueOf(info.getUpdateMessage());
        if (checkWiFiState && !isWiFi()) {
            message += "\n\n当前为非WiFi网络，下载将使用移动数据";
        }
        // Not cancelable, so back presses and outside taps leave the prompt up until a button is
        // chosen.
        AlertDialog.Builder prompt = new AlertDialog.Builder(resumedActivity)
                .setTitle("发现新版本 V" + info.getVersionName())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> download(info, force));
        // A forced update gets no decline button.
        if (!force) {
            // Declining reports onFiled with isCancel true and error code 0.
            prompt.setNegativeButton("以后再说", (dialog, which) -> callback.onFiled(false, true, false, "", 0, false));
        }
        prompt.show();
    }

    private boolean isWiFi() {
        NetworkInfo network = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void download(final UpdateInfo info, final boolean force) {
        // Saved under the app-specific external Downloads directory with the server-given name,
        // and any existing file with that name is overwritten.
        final File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.getApkName());
        Observable.fromCallable(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(info.getDownLoadsUrl()).build()).execute()) {
                // A non-2xx status becomes an IOException and reaches the error consumer below,
                // just like a network failure.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    // try-with-resources closes both the sink and the response even when the copy
                    // fails.
                    sink.writeAll(response.body().source());
                }
            }
            return apk;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // Runs on the main thread because of observeOn. onCompleted fires once the
                    // installer intent is sent, not when installation finishes.
                    install(file);
                    callback.onCompleted();
                }, e -> callback.onFiled(true, false, true, e.getMessage(), -1, force));
    }

    private void install(File apk) {
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority covers this folder.
        Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        appContext.startActivity(intent);
    }

    public static class Builder {
        private IUpdateCallback callback;
        private boolean checkWiFiState;

        public Builder setCallback(IUpdateCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 下载前提示非 WiFi 网络
         */
        public Builder setCheckWiFiState(boolean checkWiFiState) {
            this.checkWiFiState = checkWiFiState;
            return this;
        }

        /**
         * check calls the callback directly, so set it before building.
         */
        public ApkUpdater builder() {
            return new ApkUpdater(this);
        }
    }
}
