/*
 * Copies the launching Intent's extras into the @Autowired fields of the CheckVCodeActivity passed
 * to inject.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckVCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckVCodeActivity substitute = (CheckVCodeActivity)target;
    // Int extras fall back to the field's current value, so a missing fromWhere stays 0
    // (verification-code login); a missing string extra becomes null.
    substitute.fromWhere = substitute.getIntent().getIntExtra("fromWhere", substitute.fromWhere);
    substitute.vType = substitute.getIntent().getStringExtra("vType");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.setPayPwdFromWhere = substitute.getIntent().getIntExtra("setPayPwdFromWhere", substitute.setPayPwdFromWhere);
  }
}
