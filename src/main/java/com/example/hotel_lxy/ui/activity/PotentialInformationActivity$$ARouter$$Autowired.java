/*
 * Fills the six string fields of PotentialInformationActivity from the intent extras written by
 * its start method, under the same key names. getStringExtra returns null for an absent key, so a
 * missing extra leaves its field null. This has to run before those fields are read, which doWork
 * ensures by calling ARouter inject first.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PotentialInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PotentialInformationActivity substitute = (PotentialInformationActivity)target;
    substitute.idS = substitute.getIntent().getStringExtra("idS");
    substitute.year = substitute.getIntent().getStringExtra("year");
    substitute.month = substitute.getIntent().getStringExtra("month");
    substitute.day = substitute.getIntent().getStringExtra("day");
    substitute.begin_night = substitute.getIntent().getStringExtra("begin_night");
    substitute.b_name = substitute.getIntent().getStringExtra("b_name");
  }
}
