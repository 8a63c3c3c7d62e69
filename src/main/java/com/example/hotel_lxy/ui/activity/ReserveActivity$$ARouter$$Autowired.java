/*
 * Copies the launching Intent's "officeid" and "time" string extras into ReserveActivity's fields
 * of the same names when ARouter injects into it.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReserveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReserveActivity substitute = (ReserveActivity)target;
    // An absent extra leaves the field null, because getStringExtra returns null for a missing
    // key.
    substitute.officeid = substitute.getIntent().getStringExtra("officeid");
    substitute.time = substitute.getIntent().getStringExtra("time");
  }
}
