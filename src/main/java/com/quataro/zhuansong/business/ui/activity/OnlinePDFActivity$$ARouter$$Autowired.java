/*
 * Copies the PDF screen's title and url from the launch Intent's string extras; an absent extra
 * leaves the field null.
 */
package com.quataro.zhuansong.business.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlinePDFActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlinePDFActivity substitute = (OnlinePDFActivity)target;
    // Both values must be present before initView runs, since it reads them right away.
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
