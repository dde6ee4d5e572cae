/*
 * Static helpers for the BaseResponse envelope: code 10000 means success and 20001 means an
 * expired login. showErrorToast picks toast text from the server's error or msg fields, a caller
 * message, or a fixed fallback for each code. toLogin clears the session and routes to the login
 * screen through ARouter.
 */
package com.module.modulebase.http.engine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ToastUtils;

public class RxUtils {

    /**
     * 判断请求是否成功（code 为 10000）
     *
     * @param resp
     * @return
     */
    public static boolean isResponseSuccess(BaseResponse resp) {
        // A null response counts as failure.
        if (null == resp) return false;

        if (isSuccess(resp.getCode())) {
            return true;
        } else {
            return false;
        }
    }

    //登录失效（code 为 20001）时清理登录数据并返回 true
    public static boolean isLoginOuter(BaseResponse resp) {
        // The check has a side effect: every 20001 it sees logs the user out, so it is not a pure
        // test.
        if (null != resp && resp.getCode() == 20001) {
            //重新清理相关登陆的数据
            UserManager.getInstance().logoutUser();

        }
        if (null != resp && resp.getCode() == 20001) {
            return true;
        } else {
            return false;
        }
    }

    //接口请求失败后，弹出的错误 消息 ，showToast 弹窗被启用， msg 错误消息
    public static void showErrorToast(BaseResponse response, boolean showToast, String msg) {
        //解析错误时，弹窗提示错误消息
        String toastMessage = "";
        if (null != response) {
            String message = response.getMsg();
            String error = response.getError();
            // The generic literal error text is replaced by the server message, so the more
            // specific message can win below.
            if ("参数无效".equals(error)) {
                //有些接口直接返回 error为 参数无效，没啥用
                error = message;
            }
            // A non-empty error overrides the server message. With showToast false the message is
            // blanked, and no toast appears anyway.
            if (showToast) {
                if (!TextUtils.isEmpty(error)) {
                    message = error;
                } else if (TextUtils.isEmpty(message)) {
                    // This normalizes a null message to an empty string.
                    message = "";
                }
            } else {
                message = "";
            }
            int code = response.getCode();
            switch (code) {
                // On success the caller's msg wins. With msg empty, a server message "ok" becomes
                // the toast; with both empty, the fixed success text is used.
                case 10000:
                    //请求成功
                    if (showToast) {
                        if (TextUtils.isEmpty(msg)) {
                            if (!TextUtils.isEmpty(message)) {
                                toastMessage = message;
                            } else {
                                toastMessage = "请求成功";
                            }
                        } else {
                            toastMessage = msg;
                        }
                    }
                    break;
                // For error codes the order is reversed: server text beats the caller's msg, and
                // msg or the fixed text is used only when the server sent none.
                case 20000:
                    //请求出错
                    if (showToast && TextUtils.isEmpty(message)) {
                        toastMessage = TextUtils.isEmpty(msg) ? "操作失败，请稍后再试" : msg;
                    } else {
                        toastMessage = message;
                    }
                    break;
                case 20001:
                    //未登陆,登陆失效
                    if (showToast && TextUtils.isEmpty(message)) {
                        toastMessage = TextUtils.isEmpty(msg) ? "登录失效，请重新登录" : msg;
                    } else {
                        toastMessage = message;
                    }
                    break;
                case 50002:
                    //账号被锁定
                    if (showToast && TextUtils.isEmpty(message)) {
                        toastMessage = TextUtils.isEmpty(msg) ? "尝试次数过多，您的账号已被锁定，请稍后再试" : msg;
                    } else {
                        toastMessage = message;
                    }
                    break;
                // Any unlisted code gets the generic network fallback.
                default:
                    if (showToast && TextUtils.isEmpty(message)) {
                        toastMessage = TextUtils.isEmpty(msg) ? "网络开小差，请稍后再试"
                                : msg;
                    } else {
                        toastMessage = message;
                    }
                    break;
            }
        }
        //当不为空的时候弹出来 消息
        if (!TextUtils.isEmpty(toastMessage) && showToast) {
            ToastUtils.showShortToast(toastMessage);
        }
    }

    private static boolean isSuccess(int code) {
        return code == 10000;
    }

    public static void toLogin(Context mContext) {
        ToastUtils.showShortToast("登录失效，请重新登录");
        UserManager.getInstance().logoutUser();

        // mContext must be an Activity, because onArrival casts it to finish the calling screen
        // once the login route is reached.
        ARouter.getInstance().build("/app/Login").navigation(mContext, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                // An unregistered route shows its path and group in a toast instead of navigating.
                ToastUtils.showShortToast("There's no route matched!\n" +
                        " Path = [" + postcard.getPath() + "]\n" +
                        " Group = [" + postcard.getGroup() + "]");
            }

            @Override
            public void onArrival(Postcard postcard) {
                ((Activity) mContext).finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
    }
}
