/* Stand-in for libnative-lib.so, the other version's native library (com.hc.friendtrack.NativeLib),
 * which is absent. It lets the class load and holds no secret: initialize reports false and the
 * mail password and client info are none (null). The build compiles it with gcc and the JDK's JNI
 * headers into target/native. */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_hc_friendtrack_NativeLib_initialize(JNIEnv *env, jclass cls, jobject context) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_hc_friendtrack_NativeLib_getEmailPassword(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jobjectArray JNICALL Java_com_hc_friendtrack_NativeLib_getClientInfo(JNIEnv *env, jclass cls) {
    return NULL;
}
