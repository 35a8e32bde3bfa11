// Stand-in for ARouter (com.alibaba:arouter-api). Called members only.
package com.alibaba.android.arouter.facade.template;

/** Fills a target's fields from its intent: the generated <Class>$$ARouter$$Autowired classes. */
public interface ISyringe {
    void inject(Object target);
}
