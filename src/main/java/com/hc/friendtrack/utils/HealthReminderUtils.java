/*
 * Loads and saves two reminder schedules, water and medicine, as Gson JSON in preferences through
 * SPUtils under Constant.WATER and Constant.MEDICINE. When nothing is stored, each getter builds a
 * default of seven disabled periods from the health and health_time string arrays, with the
 * overall switch off. That default is only returned, not persisted, until the matching save method
 * is called. Each save overwrites the whole stored schedule for its key.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hc.friendtrack.R;
import com.hc.friendtrack.bean.HealthReminderBean;

import java.util.ArrayList;
import java.util.List;

public class HealthReminderUtils {

    public static HealthReminderBean getSaveWater(Context context) {
        HealthReminderBean healthReminderBean;
        String drinkWater = (String) SPUtils.getParam(Constant.WATER, "");

        // Both a missing key and a stored empty string lead to the built default.
        if (TextUtils.isEmpty(drinkWater)) {
            Resources res = context.getResources();
            String mContent[] = res.getStringArray(R.array.health);

            String mTime[] = res.getStringArray(R.array.health_time);
            List<HealthReminderBean.Period> periods = new ArrayList<>();
            // Reads only the first seven entries, pairing content i with time i; both arrays need
            // at least seven items or indexing throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 7; i++) {
                periods.add(new HealthReminderBean.Period(mContent[i], mTime[i], false));
            }
            healthReminderBean = new HealthReminderBean(false, periods);
        } else {
            // Stored JSON replaces the defaults entirely, so periods come only from what was last
            // saved.
            healthReminderBean = new Gson().fromJson(drinkWater, HealthReminderBean.class);
        }
        return healthReminderBean;
    }

    public static void saveWater(HealthReminderBean healthReminderBeans) {
        SPUtils.setParam(Constant.WATER, new Gson().toJson(healthReminderBeans));
    }

    public static HealthReminderBean getSaveMedicine(Context context) {
        HealthReminderBean healthReminderBean;
        String medicine = (String) SPUtils.getParam(Constant.MEDICINE, "");

        // Same fallback as the water getter, built from the same two resource arrays.
        if (TextUtils.isEmpty(medicine)) {
            Resources res = context.getResources();
            String mContent[] = res.getStringArray(R.array.health);

            String mTime[] = res.getStringArray(R.array.health_time);
            List<HealthReminderBean.Period> periods = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                periods.add(new HealthReminderBean.Period(mContent[i], mTime[i], false));
            }
            healthReminderBean = new HealthReminderBean(false, periods);
        } else {
            healthReminderBean = new Gson().fromJson(medicine, HealthReminderBean.class);
        }
        return healthReminderBean;
    }

    public static void saveMedicine(HealthReminderBean healthReminderBeans) {
        SPUtils.setParam(Constant.MEDICINE, new Gson().toJson(healthReminderBeans));
    }
}
