/*
 * Sets InvoiceListActivity.position from the "position" int extra of its launching Intent. When
 * the extra is absent, the field keeps its current value, so the list opens on the first tab.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceListActivity substitute = (InvoiceListActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
