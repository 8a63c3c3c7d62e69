package com.example.hotel_lxy.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "whether" and "data" extras into CalendarActivityTwo. whether keeps the field's
 * current value when its extra is absent.
 */
public class CalendarActivityTwo$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CalendarActivityTwo substitute = (CalendarActivityTwo)target;
    substitute.whether = substitute.getIntent().getIntExtra("whether", substitute.whether);
    substitute.data = substitute.getIntent().getStringExtra("data");
  }
}
