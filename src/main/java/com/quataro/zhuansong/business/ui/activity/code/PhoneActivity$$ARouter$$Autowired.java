/*
 * Copies the launching intent's extras into a PhoneActivity's fields. label keeps its current
 * value when the "label" extra is absent, while phone and vType become null in that case.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneActivity substitute = (PhoneActivity)target;
    // getIntExtra falls back to the field's current value, which is 0 unless set earlier, and 0
    // matches no PhoneType case.
    substitute.label = substitute.getIntent().getIntExtra("label", substitute.label);
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.vType = substitute.getIntent().getStringExtra("vType");
  }
}
