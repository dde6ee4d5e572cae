/*
 * Turns the raw result map of a payment call into a status string and a parsed result object, both
 * final and set once in the constructor.
 */
package com.quataro.zhuansong.business.pay;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 成功、8000 处理中；result 为支付宝返回的 JSON
 */
public class PayResult {
    private final String resultStatus;
    private final ResultBean result;

    public PayResult(Map<String, String> rawResult) {
        // A null map yields a null status and a null result instead of an exception.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String json = rawResult == null ? null : rawResult.get("result");
        // An empty or missing result string skips parsing and leaves result null. Malformed JSON
        // makes Gson throw out of the constructor.
        result = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ResultBean.class);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private TradeResponse alipay_trade_app_pay_response;

        public TradeResponse getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }
    }

    public static class TradeResponse {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
