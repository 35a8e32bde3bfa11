/*
 * Holds one reminder's switch and its periods, each with its own frequency, time and switch. The
 * two switches are independent, so a period can stay on while the whole reminder is off.
 */
package com.hc.friendtrack.bean;

import java.util.List;

/** One health reminder (water or medicine): on or off, and its periods, each on or off. Kept as Gson JSON. */
public class HealthReminderBean {
    private boolean open;
    /**
     * The list passed to the constructor is kept and returned as the same reference, so a caller
     * that changes it changes this bean.
     */
    private List<Period> list;

    public HealthReminderBean(boolean open, List<Period> list) {
        this.open = open;
        this.list = list;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<Period> getList() {
        return list;
    }

    /**
     * Frequency and time are text kept as given; only the switch can change after construction.
     */
    public static class Period {
        private String frequency, time;
        private boolean open;

        public Period(String frequency, String time, boolean open) {
            this.frequency = frequency;
            this.time = time;
            this.open = open;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getTime() {
            return time;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
