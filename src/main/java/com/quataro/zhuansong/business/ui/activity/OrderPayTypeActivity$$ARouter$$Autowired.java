/*
 * ARouter injector that fills OrderPayTypeActivity's autowired fields from its launching Intent.
 * order_id comes from the "order_id" extra, and express_type comes from "express_type"; the field
 * keeps its current value when that extra is absent.
 */
package com.quataro.zhuansong.business.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderPayTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderPayTypeActivity substitute = (OrderPayTypeActivity)target;
    substitute.order_id = substitute.getIntent().getStringExtra("order_id");
    substitute.express_type = substitute.getIntent().getIntExtra("express_type", substitute.express_type);
  }
}
