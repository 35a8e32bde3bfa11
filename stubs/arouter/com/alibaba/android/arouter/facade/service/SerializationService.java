// Stand-in for ARouter (com.alibaba:arouter-api). Called members only.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

/** Turns withObject extras into JSON and back; the app provides one under a @Route. */
public interface SerializationService extends IProvider {
    <T> T json2Object(String input, Class<T> clazz);

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
