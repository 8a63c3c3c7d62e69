/*
 * Reads the "whether" int extra into CalendarOrderActivity and leaves the field unchanged when the
 * intent lacks it. The cast fails if the method is handed any other target type.
 */
package com.example.hotel_lxy.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalendarOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalendarOrderActivity substitute = (CalendarOrderActivity)target;
    substitute.whether = substitute.getIntent().getIntExtra("whether", substitute.whether);
  }
}
