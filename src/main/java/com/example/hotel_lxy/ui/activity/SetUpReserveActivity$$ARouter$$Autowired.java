/*
 * Sets SetUpReserveActivity's id from the "id" string extra of its starting intent. If that extra
 * is absent, id is null.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetUpReserveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if inject is handed any other object.
    SetUpReserveActivity substitute = (SetUpReserveActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
