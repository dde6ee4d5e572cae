/*
 * Copies the "setPayPwdFromWhere" int extra from the launching intent into
 * ActivityPreSetPayPassword. If the extra is absent, the field keeps its current value, which is 0
 * for an untouched int.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityPreSetPayPassword$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityPreSetPayPassword substitute = (ActivityPreSetPayPassword)target;
    // Passing the field itself as the default is what keeps its value when the intent has no such
    // extra.
    substitute.setPayPwdFromWhere = substitute.getIntent().getIntExtra("setPayPwdFromWhere", substitute.setPayPwdFromWhere);
  }
}
