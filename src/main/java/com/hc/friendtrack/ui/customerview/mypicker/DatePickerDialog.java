/*
 * Builds a date dialog in code from three NumberPickers and two buttons. The Builder collects the
 * first selection, with month and day as zero-based indexes, and the latest allowed date; create()
 * builds the wheels, wires the buttons and returns the dialog without showing it. On confirm,
 * limit() shortens the day to the month's real length and replaces any date past the maximum with
 * the maximum itself.
 */
package com.hc.friendtrack.ui.customerview.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a day with three wheels (year, month, day). Confirm hands {year, month 1-12, day} to the
 * listener, no later than the maximum date set; cancel calls onCancel.
 */
public class DatePickerDialog extends Dialog {
    /**
     * Lowest value of the year wheel.
     */
    private static final int MIN_YEAR = 1970;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        /**
         * selectMonth and selectDay default to 0, meaning January and the 1st, while the year
         * defaults to the current year when the builder is made.
         */
        private int selectYear = Calendar.getInstance().get(Calendar.YEAR), selectMonth, selectDay;
        /**
         * These defaults allow any date up to the end of 2100.
         */
        private int maxYear = 2100, maxMonth = 12, maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            selectYear = year;
            return this;
        }

        /** The month selected first, as an index (0 is January). */
        public Builder setSelectMonth(int monthIndex) {
            selectMonth = monthIndex;
            return this;
        }

        /** The day selected first, as an index (0 is the 1st). */
        public Builder setSelectDay(int dayIndex) {
            selectDay = dayIndex;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        /** The latest month (1-12) in the latest year. */
        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        /** The latest day in the latest month. */
        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            // The year wheel is bounded only by maxYear; maxMonth and maxDay are enforced only by
            // limit() on confirm.
            NumberPicker year = picker(MIN_YEAR, maxYear, selectYear);
            // Indexes become wheel values by adding 1; e.g. index 2 shows March.
            NumberPicker month = picker(1, 12, selectMonth + 1);
            // The day wheel always runs 1 to 31 whatever the month; limit() corrects an impossible
            // day on confirm.
            NumberPicker day = picker(1, 31, selectDay + 1);
            LinearLayout wheels = new LinearLayout(context);
            wheels.addView(year);
            wheels.addView(month);
            wheels.addView(day);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                // Both buttons dismiss first, so the listener is called with the dialog already
                // closing.
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            });
            Button confirm = new Button(context);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                // The listener gets a new array each time, ordered year, month 1-12, day.
                if (listener != null) listener.onDateSelected(limit(year.getValue(), month.getValue(), day.getValue()));
            });
            LinearLayout buttons = new LinearLayout(context);
            buttons.addView(cancel);
            buttons.addView(confirm);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(wheels);
            root.addView(buttons);
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /** The date picked, its day cut to the month's length, and no later than the maximum. */
        private int[] limit(int y, int m, int d) {
            Calendar c = Calendar.getInstance();
            // Day 1 avoids rollover: setting day 31 in a 30-day month would move the calendar into
            // the next month before its length is read.
            c.set(y, m - 1, 1);
            // e.g. February with day 31 gives 28, or 29 in a leap year.
            d = Math.min(d, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Compares year, then month, then day; with maximum year Y, month 6, day 15, picking
            // Y, 6, 20 is later while Y, 5, 31 is not.
            boolean later = y > maxYear || y == maxYear && (m > maxMonth || m == maxMonth && d > maxDay);
            // A later pick is replaced by the whole maximum date, not clamped field by field.
            return later ? new int[]{maxYear, maxMonth, maxDay} : new int[]{y, m, d};
        }

        private NumberPicker picker(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // setValue clamps to the range, so an out-of-range start shows the nearest end, e.g. a
            // year below 1970 shows 1970.
            picker.setValue(value);
            // Wrapping is off, so scrolling past an end stops instead of jumping from max to min.
            picker.setWrapSelectorWheel(false);
            return picker;
        }
    }
}
