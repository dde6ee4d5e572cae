/*
 * Fills ChangePhoneActivity_2's vType field from the "vType" string extra of the launching intent
 * when ARouter injection runs. Before that, it fetches the router's SerializationService into a
 * field.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePhoneActivity_2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangePhoneActivity_2 substitute = (ChangePhoneActivity_2)target;
    // A missing extra leaves vType null, and that null is later put into the "type" entry of the
    // send-code request.
    substitute.vType = substitute.getIntent().getStringExtra("vType");
  }
}
