/* Stand-in for the Tencent map SDK (stubs/tencent-map): maps are plain views that keep markers and camera. */
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
