/*
 * Converts between dates and "yyyy-MM-dd" text using the device clock and default time zone.
 */
package com.hc.friendtrack.ui.customerview.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Dates as "yyyy-MM-dd" text. */
public class DateUtil {

    /** Year, month (1-12) and day of a "yyyy-MM-dd" date. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Splits on '-' and parses each piece, so leading zeros drop, e.g. "07" becomes 7; a
        // non-numeric part throws NumberFormatException.
        for (String part : date.split("-")) list.add(Integer.parseInt(part.trim()));
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }
}
