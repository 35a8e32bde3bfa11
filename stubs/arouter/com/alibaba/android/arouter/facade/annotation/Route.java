// Stand-in for ARouter (com.alibaba:arouter-api): its real route table comes from generated
// classes found in dex files, which a JVM run has not. Called members only.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class reachable by path; the stand-in's route table is built from these. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /**
     * The library's Route also declares group, name, priority.
     */
    String path();
}
