/*
 * Fills FamilyLocationActivity.listBean by parsing the activity intent's "listBean" string extra
 * into a ListBean through ARouter's SerializationService.
 */
package com.hc.friendtrack.ui.activity.family;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hc.friendtrack.net.res.QueryFriendRes;

public class FamilyLocationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FamilyLocationActivity substitute = (FamilyLocationActivity)target;
        // With no SerializationService registered, listBean is left unassigned and only an error
        // is logged, yet initView reads it right away.
        if (null != serializationService) {
            // The anonymous TypeWrapper subclass keeps the generic ListBean type available at
            // runtime for parsing.
            substitute.listBean = serializationService.parseObject(substitute.getIntent().getStringExtra("listBean"), new TypeWrapper<QueryFriendRes.PageInfoBean.ListBean>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'listBean' in class 'FamilyLocationActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
