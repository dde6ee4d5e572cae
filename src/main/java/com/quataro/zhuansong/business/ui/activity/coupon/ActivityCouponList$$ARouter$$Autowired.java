/*
 * Copies the launching Intent's "position" int extra into the coupon list screen's position field.
 * When the extra is absent the field keeps its current value, which for a fresh activity is the
 * int default of 0.
 */
package com.quataro.zhuansong.business.ui.activity.coupon;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityCouponList$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityCouponList substitute = (ActivityCouponList)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
