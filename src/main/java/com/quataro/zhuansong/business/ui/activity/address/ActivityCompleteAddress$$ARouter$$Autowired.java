/*
 * Copies the intent extras of an ActivityCompleteAddress into its fields when ARouter injects that
 * activity, turning the serialized locationModel extra back into an object through ARouter's
 * SerializationService when one is available.
 */
package com.quataro.zhuansong.business.ui.activity.address;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;

public class ActivityCompleteAddress$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every injection and is null when the app provides no
    // SerializationService, which selects the logging branch below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityCompleteAddress substitute = (ActivityCompleteAddress)target;
    // The current field value is passed as the default, so a missing extra leaves the field as it
    // was (0 for a fresh int field).
    substitute.completedAddressType = substitute.getIntent().getIntExtra("completedAddressType", substitute.completedAddressType);
    substitute.express_type = substitute.getIntent().getIntExtra("express_type", substitute.express_type);
    if (null != serializationService) {
        // The object extra arrives as a string and is parsed back into a LocationAddressBean;
        // without the service the field stays unset.
        substitute.locationModel = serializationService.parseObject(substitute.getIntent().getStringExtra("locationModel"), new TypeWrapper<LocationAddressBean>(){}.getType());
    } else {
        Log.e("ARouter::", "You want automatic inject the field 'locationModel' in class 'ActivityCompleteAddress' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // No default applies here, so addressId becomes null when the extra is absent.
    substitute.addressId = substitute.getIntent().getStringExtra("addressId");
    substitute.isStartAddress = substitute.getIntent().getBooleanExtra("isStartAddress", substitute.isStartAddress);
  }
}
