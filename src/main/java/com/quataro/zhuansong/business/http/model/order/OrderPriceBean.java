/*
 * Price quote for placing an order. It and its nested types are Serializable, so a whole quote can
 * be stored or passed as a Serializable extra. Amounts are strings, so any arithmetic needs
 * parsing first. Only the coupon part and each carrier's select flag can be changed after the
 * quote is built.
 */
package com.quataro.zhuansong.business.http.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.adapter.PreOrderPeisongMultiAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 下单估价：金额明细、可选的配送方（payment_type）、所用优惠券（coupon_info；use_coupon 为 true 时不用券）
 */
public class OrderPriceBean implements Serializable {
    private String total_money;
    private String pay_money;
    private String discount_money;
    private String weight;
    private String weight_money;
    private String tip;
    /**
     * Only this flag and coupon_info have setters. Changing the coupon through them does not
     * recompute pay_money or discount_money, which stay as received.
     */
    private boolean use_coupon;
    private CouponInfoBean coupon_info;
    private List<PaymentTypeBean> payment_type;

    public String getTotal_money() {
        return total_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeight_money() {
        return weight_money;
    }

    public String getTip() {
        return tip;
    }

    public boolean isUseCoupon() {
        return use_coupon;
    }

    public void setUseCoupon(boolean use_coupon) {
        this.use_coupon = use_coupon;
    }

    public CouponInfoBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponInfoBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    public List<PaymentTypeBean> getPayment_type() {
        return payment_type;
    }

    /**
     * Both fields have setters, so a coupon chosen elsewhere can be written into an existing
     * quote. The id and the amount stay strings.
     */
    public static class CouponInfoBean implements Serializable {
        private String user_coupon_id;
        private String reduce_money;

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public String getReduce_money() {
            return reduce_money;
        }

        public void setReduce_money(String reduce_money) {
            this.reduce_money = reduce_money;
        }
    }

    /**
     * 一家配送方及其价格；select 为是否发给它
     */
    public static class PaymentTypeBean implements MultiItemEntity, Serializable {
        private String label;
        private String price;
        /**
         * Starts false unless the data sets it; setSelect changes it in place on this object.
         */
        private boolean select;

        public String getLabel() {
            return label;
        }

        /**
         * 配送方的图标：只有专送一家
         */
        public int getIcon() {
            // Returns one fixed resource for every carrier, whatever label holds.
            return R.mipmap.icon_peisong_zhuansong;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Every carrier row reports the same view type, Multi_Type_Peisong.
         */
        @Override
        public int getItemType() {
            return PreOrderPeisongMultiAdapter.Multi_Type_Peisong;
        }
    }
}
