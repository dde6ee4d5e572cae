/*
 * Eagerly created singleton that keeps the logged-in user's UserInfo and StoreBean in memory and
 * mirrors both into SPHelper under fixed keys. The getters load lazily: the first call after start
 * or logout reads storage, and later calls return the cached object. The token is read from
 * storage on each call; saving a non-empty one posts EventBus events to start the websocket and
 * refresh user info, while logoutUser posts a logout event and then clears user, store and token.
 */
package com.module.modulebase.manager;

import android.text.TextUtils;

import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息管理类
 */

public class UserManager {

    private static final UserManager ourInstance = new UserManager();

    /**
     * 用户基本信息
     */
    private UserInfo mUserInfo;
    private StoreBean mStoreBean;

    public static UserManager getInstance() {
        return ourInstance;
    }

    private UserManager() {
    }

    public UserInfo getUserInfo() {
        // If storage holds nothing, the field stays null and every later call reads storage again.
        if (mUserInfo == null) {
            // 获取数据
            mUserInfo = SPHelper.getInstance().getObject("KEY_USER_INFO", UserInfo.class);
        }
        return mUserInfo;
    }

    public StoreBean getStoreBean() {
        if (mStoreBean == null) {
            // 获取数据
            mStoreBean = SPHelper.getInstance().getObject("KEY_USER_STORE_BEAN", StoreBean.class);
        }
        return mStoreBean;
    }

    /**
     * 设置用户基本信息
     *
     * @param userInfo
     */
    public void updateUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        SPHelper.getInstance().setObject("KEY_USER_INFO", userInfo);
    }

    /**
     * 更新店铺信息
     * <p>
     * 如果店铺不属于当前用户，则不执行
     *
     * @param bean
     */
    public void updateStoreBean(StoreBean bean) {
        // Only stores a shop whose user_id matches the current user (in memory or stored).
        if (getUserInfo() != null && bean != null && mUserInfo.getId() == bean.getUser_id()) {
            // Reached only after getUserInfo() has filled mUserInfo, which is why the condition
            // may read mUserInfo directly; user id 7 with bean user_id 7 is stored, user_id 8 is
            // dropped without notice.
            this.mStoreBean = bean;
            SPHelper.getInstance().setObject("KEY_USER_STORE_BEAN", mStoreBean);
        }
    }

    /**
     * 登出用户
     */
    public void deleteUserInfo() {
        // Memory and storage must both be cleared; clearing only the fields would let the lazy
        // getters reload the old user from storage.
        mUserInfo = null;
        mStoreBean = null;
        SPHelper.getInstance().setObject("KEY_USER_INFO", null);
        SPHelper.getInstance().setObject("KEY_USER_STORE_BEAN", null);
        // An empty token makes isUserAuth return false from now on.
        SPHelper.getInstance().putString("KEY_USER_TOKEN", "");
    }

    /**
     * 用户授权判断
     */
    public boolean isUserAuth() {
        // True only when a non-empty token is stored; "" after logout gives false.
        return !TextUtils.isEmpty(getToken());
    }


    /**
     * 处理退出或者登录过期操作
     */
    public void logoutUser() {
        // Posted before the data is cleared, so subscribers that run on the posting thread still
        // see the old user and token.
        EventBus.getDefault().post(new EventAction(null, "KEY_USER_LOGOUT"));
        deleteUserInfo();
    }

    /**
     * 获取用户Token
     */
    public String getToken() {
        // Returns "" when no token has been stored.
        return SPHelper.getInstance().getString("KEY_USER_TOKEN", "");
    }

    /**
     * 保存Token信息
     *
     * @param token 用户token
     */
    public void saveToken(String token) {
        SPHelper.getInstance().putString("KEY_USER_TOKEN", token);
        // An empty token is still stored, but it starts no websocket and no refresh.
        if (!TextUtils.isEmpty(token)) {
            EventBus.getDefault().post(new EventAction(null, "KEY_START_WEBSOCKET"));
            EventBus.getDefault().post(new EventAction(null, "KEY_REFRESH_USER_INFO"));
        }
    }

    /**
     * 是否设置了支付密码
     */
    public boolean isSetPayPassword() {
        if (getUserInfo() == null) {
            return false;
        }
        // getUserInfo() was just checked non-null, so this second call returns the cached object;
        // only a flag of 1 gives true.
        return (getUserInfo().getPay_password() == 1);
    }
}
