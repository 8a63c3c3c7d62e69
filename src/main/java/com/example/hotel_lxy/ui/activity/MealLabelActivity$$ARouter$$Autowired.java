/*
 * Copies the cb_did, cb_id and tid string extras from the launching Intent into the matching
 * fields of the MealLabelActivity passed to inject.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MealLabelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MealLabelActivity substitute = (MealLabelActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra leaves its field null.
    substitute.cb_did = substitute.getIntent().getStringExtra("cb_did");
    substitute.cb_id = substitute.getIntent().getStringExtra("cb_id");
    substitute.tid = substitute.getIntent().getStringExtra("tid");
  }
}
