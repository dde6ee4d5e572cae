/*
 * Copies the launching Intent's "id" and "apply" extras into a PointMallGoodsDetailActivity when
 * ARouter injects into it.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointMallGoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointMallGoodsDetailActivity substitute = (PointMallGoodsDetailActivity)target;
    // getStringExtra yields null when the "id" extra is missing.
    substitute.id = substitute.getIntent().getStringExtra("id");
    // The field's current value serves as the default, so an Intent without "apply" leaves it
    // unchanged.
    substitute.apply = substitute.getIntent().getBooleanExtra("apply", substitute.apply);
  }
}
