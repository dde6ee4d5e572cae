/*
 * Copies two intent extras into ActivitySetPayPwd. "code" becomes null when absent.
 * "setPayPwdFromWhere" keeps the field's current value, 0 for an untouched int, when the extra is
 * missing.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivitySetPayPwd$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivitySetPayPwd substitute = (ActivitySetPayPwd)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
    // Using the field as the default is what preserves its value when the intent omits the extra.
    substitute.setPayPwdFromWhere = substitute.getIntent().getIntExtra("setPayPwdFromWhere", substitute.setPayPwdFromWhere);
  }
}
