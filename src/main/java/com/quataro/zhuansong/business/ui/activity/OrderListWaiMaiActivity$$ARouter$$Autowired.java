/*
 * Fills OrderListWaiMaiActivity's position field from the launching intent when ARouter injects
 * into that activity.
 */
package com.quataro.zhuansong.business.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListWaiMaiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListWaiMaiActivity substitute = (OrderListWaiMaiActivity)target;
    // The default is the field's current value, 0 unless set earlier; initView reads position for
    // the first page, so inject must run before initView.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);

  }
}
