/*
 * Run by ARouter.inject for SetUpZeroPointReserveActivity: it copies the "id" string extra of the
 * activity's intent into its id field, which is null when the extra is absent, and also looks up
 * ARouter's SerializationService.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetUpZeroPointReserveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetUpZeroPointReserveActivity substitute = (SetUpZeroPointReserveActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
