/*
 * Run by ARouter.inject for WebHelpActivity: it copies the "id" and "titlename" string extras of
 * the intent into the matching fields, each null when absent, and also looks up ARouter's
 * SerializationService.
 */
package com.example.hotel_lxy.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebHelpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebHelpActivity substitute = (WebHelpActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.titlename = substitute.getIntent().getStringExtra("titlename");
  }
}
