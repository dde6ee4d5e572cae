/*
 * Copies the activity's route parameters out of its launch Intent, reading order_id as a string
 * extra and express_type as an int extra.
 */
package com.quataro.zhuansong.business.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CancelReasonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CancelReasonActivity substitute = (CancelReasonActivity)target;
    substitute.order_id = substitute.getIntent().getStringExtra("order_id");
    // When there is no express_type extra, the field keeps its current value, which is 0 unless
    // something set it earlier.
    substitute.express_type = substitute.getIntent().getIntExtra("express_type", substitute.express_type);
  }
}
