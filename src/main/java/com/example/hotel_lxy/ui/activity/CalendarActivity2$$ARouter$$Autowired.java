/*
 * Copies the "y", "m" and "type" intent extras into a CalendarActivity2 whenever ARouter.inject is
 * called on that activity.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalendarActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalendarActivity2 substitute = (CalendarActivity2)target;
    // Each extra falls back to the field's current value when it is absent, so a missing key
    // leaves a fresh field at 0.
    substitute.y = substitute.getIntent().getIntExtra("y", substitute.y);
    substitute.m = substitute.getIntent().getIntExtra("m", substitute.m);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
