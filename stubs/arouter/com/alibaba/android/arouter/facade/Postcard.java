// Stand-in for ARouter (com.alibaba:arouter-api). Called members only.
package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

/** A request for one path. */
public class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    /** The provider routed at the path, or null when no class carries it. */
    public Object navigation() {
        return ARouter.getInstance().navigation(path);
    }
}
