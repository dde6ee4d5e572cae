/*
 * Fills the order coupon picker's express_type from an int Intent extra. It fills priceBean by
 * parsing the "priceBean" string extra into an OrderPriceBean with the registered
 * SerializationService.
 */
package com.quataro.zhuansong.business.ui.activity.coupon;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quataro.zhuansong.business.http.model.order.OrderPriceBean;

public class CouponOrderUseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponOrderUseActivity substitute = (CouponOrderUseActivity)target;
    substitute.express_type = substitute.getIntent().getIntExtra("express_type", substitute.express_type);
    // Without a SerializationService, only an error is logged and priceBean keeps its previous
    // value. With one, the extra must be a string the service can parse into OrderPriceBean.
    if (null != serializationService) {
      substitute.priceBean = serializationService.<OrderPriceBean>parseObject(substitute.getIntent().getStringExtra("priceBean"), new TypeWrapper<OrderPriceBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'priceBean' in class 'CouponOrderUseActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
