/*
 * Plain mutable value object that pairs a string tag with an optional Intent and a list position,
 * plus a nested set of tag constants. Each constructor sets two of the three fields, and setters
 * can change any field later. Getters return whatever is stored, so a field left unset reads as
 * null or 0.
 */
package com.module.modulebase.external.eventbus;

import android.content.Intent;

public class EventAction {

    /**
     * Leaves all three fields at their defaults: the intent and the tag are null, and the position
     * is 0.
     */
    public EventAction() {

    }

    public EventAction(Intent intent, String messageTag) {
        this.intent = intent;
        this.messageTag = messageTag;
    }

    /**
     * The intent stays null here, and a position of 0 cannot be told apart from one that was never
     * set.
     */
    public EventAction(int position, String messageTag) {
        this.position = position;
        this.messageTag = messageTag;
    }

    /**
     * No tag is set here, so messageTag stays null. Comparing with the constant first, as in
     * KEY.equals(getMessageTag()), avoids a NullPointerException.
     */
    public EventAction(int position, Intent intent) {
        this.position = position;
        this.intent = intent;
    }

    private Intent intent;
    private String messageTag;
    private int position;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Inner class that holds only compile-time constants, so they can be read as
     * EventAction.EventKey.KEY_... without any instance. Each value repeats its own field name,
     * which keeps every tag distinct as long as the names differ.
     */
    public class EventKey {
        public static final String KEY_USER_NEED_LOGIN = "KEY_USER_NEED_LOGIN";
        public static final String KEY_ALI_PAY_ERROR = "KEY_ALI_PAY_ERROR";
        public static final String KEY_ALI_PAY_SUCCESS = "KEY_ALI_PAY_SUCCESS";
        public static final String KEY_USER_LOGOUT = "KEY_USER_LOGOUT";
        public static final String KEY_WECHAT_PAY_RESULT = "KEY_WECHAT_PAY_RESULT";
        public static final String KEY_REFRESH_USER_INFO = "KEY_REFRESH_USER_INFO";
        public static final String KEY_WECHAT_AUTH_SUCCESS = "KEY_WECHAT_AUTH_SUCCESS";
        public static final String KEY_WECHAT_AUTH_ERROR = "KEY_WECHAT_AUTH_ERROR";
        public static final String KEY_ORDER_NNEED_REFRESH = "KEY_ORDER_NNEED_REFRESH";
        public static final String KEY_WAIMAI_TYPE = "KEY_WAIMAI_TYPE";
        public static final String KEY_FINISH_WAIMAI_ACTIVITY = "KEY_FINISH_WAIMAI_ACTIVITY";
        public static final String KEY_ORDER_DETAIL_NNEED_REFRESH = "KEY_ORDER_DETAIL_NNEED_REFRESH";

        public static final String KEY_START_WEBSOCKET = "KEY_START_WEBSOCKET";
        public static final String KEY_INVOICE_INFO_PUBLISH_SUCCESS="KEY_INVOICE_INFO_PUBLISH_SUCCESS";


        public static final String KEY_UPDATE_OVER = "KEY_UPDATE_OVER";

        /**
         * 七牛上传成功
         */
        public static final String KEY_Qiniu_SUBMIT_SUCCESS = "KEY_Qiniu_SUBMIT_SUCCESS";
        /**
         * 七牛上传失败
         */
        public static final String KEY_Qiniu_SUBMIT_FAIL = "KEY_Qiniu_SUBMIT_FAIL";

        public static final String KEY_HOME_ORDER_INFO_CLEAR="KEY_HOME_ORDER_INFO_CLEAR";


    }
}
