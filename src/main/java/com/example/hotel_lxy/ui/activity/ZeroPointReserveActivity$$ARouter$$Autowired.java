/*
 * Copies the five launch extras id, name, time_type, time and Way from the target activity's
 * Intent into its same-named fields, under the exact keys ZeroPointReserveActivity.start puts
 * them.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZeroPointReserveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZeroPointReserveActivity substitute = (ZeroPointReserveActivity)target;
    // getStringExtra returns null for a key the Intent lacks, so a field stays null if the screen
    // was opened without that extra.
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.time_type = substitute.getIntent().getStringExtra("time_type");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.Way = substitute.getIntent().getStringExtra("Way");
  }
}
