// Stand-in for ARouter (com.alibaba:arouter-api). Called members only.
package com.alibaba.android.arouter.facade.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Keeps a generic type: subclass it anonymously as new TypeWrapper<List<X>>(){}. */
public class TypeWrapper<T> {
    protected final Type type;

    protected TypeWrapper() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
