/*
 * Fills the id and user_id fields of a ReturnVisitActivity from the string extras of the intent
 * that started it, under the same keys that ReturnVisitActivity.start puts in; the target must be
 * that activity or the cast fails.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReturnVisitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReturnVisitActivity substitute = (ReturnVisitActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.user_id = substitute.getIntent().getStringExtra("user_id");
  }
}
