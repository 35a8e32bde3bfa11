/*
 * Fills WebActivity's type and isShowComfirm from the launching intent's "type" and
 * "isShowComfirm" extras, keeping the current value when an extra is absent. Because those fields
 * start at 0 and false, a missing extra means the user agreement page with the confirm bar hidden.
 */
package com.hc.friendtrack.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter
        .getInstance()
        .navigation(SerializationService.class);
    WebActivity substitute = ((WebActivity)target);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.isShowComfirm = substitute.getIntent().getBooleanExtra("isShowComfirm", substitute.isShowComfirm);
  }
}
