/*
 * Copies the string extra keyed "id" from the launching intent into InvoiceDetailActivity's id
 * field when the router injects into that activity.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceDetailActivity substitute = (InvoiceDetailActivity)target;
    // getStringExtra returns null when the intent has no "id" extra, so id then stays null.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
