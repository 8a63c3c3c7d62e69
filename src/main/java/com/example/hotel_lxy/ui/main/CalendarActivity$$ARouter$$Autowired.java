/*
 * Copies the integer "whether" extra from the launching intent into a CalendarActivity. When the
 * extra is absent, the field keeps its current value, which is 0 unless something set it earlier.
 */
package com.example.hotel_lxy.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CalendarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalendarActivity substitute = (CalendarActivity)target;
    substitute.whether = substitute.getIntent().getIntExtra("whether", substitute.whether);
  }
}
