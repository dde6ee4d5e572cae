package com.quataro.zhuansong.business.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.CouponListMultiAdapter;

/**
 * Description:优惠券使用列表
 */

public class CouponUseMultiBean implements MultiItemEntity {
    private boolean isUseCoupon;

    public boolean isUseCoupon() {
        return isUseCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        isUseCoupon = useCoupon;
    }

    /**
     * Always the list's top row type; the list adapter must register a layout for it.
     */
    @Override
    public int getItemType() {
        return CouponListMultiAdapter.COUPON_TYPE_TOP;
    }
}
