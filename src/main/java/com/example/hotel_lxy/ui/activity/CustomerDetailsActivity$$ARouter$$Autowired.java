/*
 * Copies the routed extras into a CustomerDetailsActivity: inject looks up the
 * SerializationService, then reads the id, type and source_id string extras from the launch Intent
 * into the activity's fields. Missing extras leave those fields null.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CustomerDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerDetailsActivity substitute = (CustomerDetailsActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.source_id = substitute.getIntent().getStringExtra("source_id");
  }
}
