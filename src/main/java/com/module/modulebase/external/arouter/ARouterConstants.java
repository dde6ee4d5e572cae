/*
 * Holds route path strings, one per screen. Every value starts with the /app prefix, so in
 * ARouter's path scheme, where the first segment names the group, all of them fall in the same app
 * group. A path is matched as an exact string, so spelling and letter case must stay identical to
 * the path the target screen was registered with.
 */
package com.module.modulebase.external.arouter;

/**
 * Every field is a compile-time constant, so its value is copied into calling classes when they
 * are compiled. A changed path takes effect in a caller only after that caller is rebuilt.
 */
public class ARouterConstants {

    /**
     * The capital L is part of the path string and must be kept as written for the route to match.
     */
    public static final String ACTIVITY_URL_LOGIN = "/app/Login";

    public static final String ACTIVITY_URL_PHONE = "/app/getverifycodephoneinput";

    public static final String ACTIVITY_URL_MAIN = "/app/main";

    public static final String ACTIVITY_URL_ORDER_DETAIL = "/app/preorder";

    public static final String ACTIVITY_URL_INVOICE_LIST = "/app/invoice_list";

    public static final String ACTIVITY_URL_INVOICE_INFO_INPUT = "/app/invoice_info_input";

    public static final String ACTIVITY_URL_INVOICE_MANAGER = "/app/invoice_manger";

    public static final String ACTIVITY_URL_INVOICE_INFO_SUBMITSUCCESS = "/app/invoice_info_submit_success";

    /**
     * This field is declared final static rather than static final, and the next field is declared
     * the same way; the modifier order makes no difference in Java.
     */
    public final static String ACTIVITY_URL_INVOICE_DETAIL = "/app/invoice_detail";

    public final static String ACTIVITY_URL_INVOICE_HISTORY_LIST = "/app/invoice_history_list";

    public static final String ACTIVITY_URL_USER_CENTER = "/app/usercenter";

    public static final String ACTIVITY_URL_CHECK_VERIIFY = "/app/checkverify";

    public static final String ACTIVITY_URL_USER_SET = "/app/userset";

    public static final String ACTIVITY_URL_SUGGESTION_ACTIVITY = "/app/suggestion_activity";

    public static final String ACTIVITY_URL_COUPON_SELECT = "/app/coupon_select";

    public static final String ACTIVITY_URL_USER_CANCEL_ORDER = "/app/user_cancel_order";

    public static final String ACTIVITY_URL_APPLY_BUSINESS = "/app/apply_business";

    public static final String ACTIVITY_URL_USER_COUPON_LIST = "/app/user_coupon_list";
    /**
     * ACTIVITY_URL_AGRREEMENTS 用户服务协议
     */
    public static final String ACTIVITY_URL_AGRREEMENTS = "/app/user_aggrements";

    public static final String ACTIVITY_URL_RECHARGE_PAY = "/app/rechargepay";

    public static final String ACTIVITY_URL_BIND = "/app/bindwechatalipay";

    public static final String ACTIVITY_URL_ORDER_PAY = "/app/orderpay";

    public static final String ACTIVITY_URL_ORDER_INPUT_REMARK = "/app/order_input_remark";

    public static final String ACTIVITY_URL_SYSTEM_MESSAGE = "/app/sysmessage";

    /**
     * The plain, search and choose address paths are three separate routes, and each one resolves
     * on its own string.
     */
    public static final String ACTIVITY_URL_COMPLETED_ADDRESS = "/app/completedaddress";
    /**
     * 作用：在收货地址搜索界面搜索地址
     */
    public static final String ACTIVITY_URL_COMPLETED_SEARCH_ADDRESS = "/app/completesearchdaddress";
    /**
     * 作用：在收货地址选择界面选择地址
     */
    public static final String ACTIVITY_URL_COMPLETED_CHOOSE_ADDRESS = "/app/completechoosedaddress";

    public static final String ACTIVITY_URL_MAIN_CHOOSE_USUALLU_ADDRESS = "/app/chooseusuallyaddress";

    public static final String ACTIVITY_URL_USER_WALLET = "/app/userwallet";

    public static final String ACTIVITY_URL_USER_WALLET_TRANS_LIIST = "/app/user_trans_list";

    public static final String ACTIVITY_URL_USER_RECHARGE = "/app/userrecharge";

    public static final String ACTIVITY_URL_USER_ACCOUNT_SECURY = "/app/accountsecury";

    public static final String ACTIVITY_URL_WEBVIEW = "/app/web_detail";

    public static final String ACTIVITY_URL_USER_SET_PAY_PASSWORD = "/app/setpaypwd";

    public static final String ACTIVITY_URL_WXLOGIN_BIND_PHONE = "/app/wxloginbindmobile";

    public static final String ACTIVITY_URL_USER_MODIFY_PAY_PASSWORD = "/app/modifypaypwd";

    public static final String ACTIVITY_URL_ORDER_LIST = "/app/user_order";

    public static final String ACTIVITY_URL_ORDER_LIST_WAIMAI = "/app/user_order_waimai";

    public static final String ACTIVITY_URL_CHANGE_LOGIN_PWD = "/app/changeloginpwd";

    /**
     * Steps 1 and 2 are separate screens with separate paths, and their strings differ only in the
     * final digit.
     */
    public static final String ACTIVITY_URL_CHANGE_PHONE_STEP_1 = "/app/changephonesetp1";
    public static final String ACTIVITY_URL_CHANGE_PHONE_STEP_2 = "/app/changephonesetp2";

    public static final String ACTIVITY_URL_SWITCH_CITY = "/app/switch_city";

    public static final String ACTIVITY_URL_PDF_ONLINE = "/app/pdf_online";

    /**
     * The four point mall paths share the point_mall_ prefix but are distinct routes, so each must
     * match its own registration.
     */
    public static final String ACTIVITY_URL_POINT_MALL_HOME = "/app/point_mall_home";

    public static final String ACTIVITY_URL_POINT_MALL_GOODS_DETAIL = "/app/point_mall_goods_detail";

    public static final String ACTIVITY_URL_POINT_MALL_HISTORY = "/app/point_mall_history";

    public static final String ACTIVITY_URL_POINT_MALL_INCOME = "/app/point_mall_income";

    public static final String ACTIVITY_URL_SYS_MSG_DETAIL = "/app/sys_message_detail";
}
