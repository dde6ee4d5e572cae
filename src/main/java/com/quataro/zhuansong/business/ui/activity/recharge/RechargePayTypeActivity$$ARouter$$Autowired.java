/*
 * Copies the money and id string extras of the launching Intent into the RechargePayTypeActivity
 * fields of the same names when inject is called with that activity. An absent extra leaves its
 * field null.
 */
package com.quataro.zhuansong.business.ui.activity.recharge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargePayTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargePayTypeActivity substitute = (RechargePayTypeActivity)target;
    substitute.money = substitute.getIntent().getStringExtra("money");
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
