/*
 * Copies the "isStartAddress" and "express_type" intent extras into the matching fields of
 * ActivityChooseUsuallyAddress. Each field's current value is passed as the default, so a missing
 * extra leaves the field unchanged (false and 0 unless already set).
 */
package com.quataro.zhuansong.business.ui.activity.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityChooseUsuallyAddress$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityChooseUsuallyAddress substitute = (ActivityChooseUsuallyAddress)target;
    substitute.isStartAddress = substitute.getIntent().getBooleanExtra("isStartAddress", substitute.isStartAddress);
    substitute.express_type = substitute.getIntent().getIntExtra("express_type", substitute.express_type);
  }
}
