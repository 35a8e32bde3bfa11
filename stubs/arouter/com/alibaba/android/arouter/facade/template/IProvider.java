// Stand-in for ARouter (com.alibaba:arouter-api). Called members only.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** A service found by route; created once and initialized with the app context. */
public interface IProvider {
    void init(Context context);
}
