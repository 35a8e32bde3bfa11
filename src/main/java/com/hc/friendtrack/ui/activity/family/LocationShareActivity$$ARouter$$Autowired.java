/*
 * Copies the "address" string extra from the launching intent into LocationShareActivity.address,
 * which stays null when the extra is absent. The cast means it must be given a
 * LocationShareActivity.
 */
package com.hc.friendtrack.ui.activity.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationShareActivity substitute = (LocationShareActivity)target;
    substitute.address = substitute.getIntent().getStringExtra("address");
  }
}
