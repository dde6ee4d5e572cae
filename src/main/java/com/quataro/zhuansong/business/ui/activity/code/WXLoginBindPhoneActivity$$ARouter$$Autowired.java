/*
 * Fills a WXLoginBindPhoneActivity's token and vType from the launching intent's string extras;
 * each becomes null when its extra is absent. The target passed in must be that activity, or the
 * cast throws.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXLoginBindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXLoginBindPhoneActivity substitute = (WXLoginBindPhoneActivity)target;
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.vType = substitute.getIntent().getStringExtra("vType");
  }
}
