package com.github.router.ad;

public class AdUtil {
    private static final String[] OUTSIDE = {"香港", "澳门", "台湾", "Hong Kong", "Macau", "Macao", "Taiwan"};

    /**
     * Whether a geo address lies in mainland China: written in Chinese or naming China, and naming
     * none of Hong Kong, Macau or Taiwan.
     */
    public static boolean isChinaMainland(String address) {
        for (String s : OUTSIDE) {
            if (address.contains(s)) return false;
        }
        return address.contains("China") || address.codePoints().anyMatch(c -> c >= 0x4E00 && c <= 0x9FFF);
    }
}
