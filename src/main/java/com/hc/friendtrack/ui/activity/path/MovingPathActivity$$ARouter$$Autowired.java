/*
 * Injects MovingPathActivity's username field from the "username" string extra of its launching
 * intent; the object passed to inject must be that activity, or the cast fails.
 */
package com.hc.friendtrack.ui.activity.path;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MovingPathActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
      MovingPathActivity substitute = (MovingPathActivity)target;
        substitute.username = substitute.getIntent().getStringExtra("username");
  }
}
