/*
 * Copies launch extras from the target activity's intent into its fields whenever inject is
 * called. The label and vType fields keep their current values if their extras are missing, while
 * key becomes null.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePWDActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangePWDActivity substitute = (ChangePWDActivity)target;
    // getIntExtra returns its second argument when the extra is missing, so the field keeps
    // whatever value it already had.
    substitute.label = substitute.getIntent().getIntExtra("label", substitute.label);
    substitute.vType = substitute.getIntent().getIntExtra("vType", substitute.vType);
    substitute.key = substitute.getIntent().getStringExtra("key");
  }
}
