/*
 * Copies the extras of the Intent that opened an InvoiceInfoActivity into its @Autowired fields.
 * invoiceid and price are read as plain strings, and invoiceDetailBean is parsed from a string
 * extra through ARouter's SerializationService. inject has to run before the activity reads these
 * fields. If no SerializationService is found, the bean field keeps its current value and only an
 * error is logged.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceDetailBean;

public class InvoiceInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceInfoActivity substitute = (InvoiceInfoActivity)target;
    substitute.invoiceid = substitute.getIntent().getStringExtra("invoiceid");
    substitute.price = substitute.getIntent().getStringExtra("price");
    if (null != serializationService) {
      // The bean arrives as text, so it is rebuilt by the parser. The anonymous TypeWrapper
      // subclass hands the parser the full InvoiceDetailBean type.
      substitute.invoiceDetailBean = serializationService.parseObject(substitute.getIntent().getStringExtra("invoiceDetailBean"), new TypeWrapper<InvoiceDetailBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'invoiceDetailBean' in class 'InvoiceInfoActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
