/*
 * Copies the "phone" and "vType" string extras from the launching Intent into the matching fields
 * of ChangePhoneActivity_1 when ARouter injects it, so those fields are set before the screen
 * reads them.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePhoneActivity_1$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangePhoneActivity_1 substitute = (ChangePhoneActivity_1)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.vType = substitute.getIntent().getStringExtra("vType");
  }
}
