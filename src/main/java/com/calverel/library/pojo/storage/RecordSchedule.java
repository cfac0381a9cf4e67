/*
 * Parses one channel's recording schedule into a list of Schedule entries, one per "listing"
 * element. Each Schedule holds a day number and its TimeSlot list, in the reply's order. Both
 * nested classes have package-private constructors, so they are only built while RecordSchedule
 * parses. Times are kept as the text the device sent.
 */
package com.calverel.library.pojo.storage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Record schedule of one channel: {chanNo, listing:[{day, timeslots:[{type, startTime,
 * endTime}]}]}. Missing arrays give empty lists.
 */
public class RecordSchedule {
    private int chanNo;
    private List<Schedule> schedule = new ArrayList<>();

    public RecordSchedule(JSONObject obj) {
        chanNo = obj.optInt("chanNo");
        JSONArray array = obj.optJSONArray("listing");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements must be JSON objects: optJSONObject gives null for anything else, and
                // Schedule reads its argument without a check, so such an element throws
                // NullPointerException.
                schedule.add(new Schedule(array.optJSONObject(i)));
            }
        }
    }

    public int getChanNo() {
        return chanNo;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }

    /**
     * The slots of one day.
     */
    public static class Schedule {
        private int day;
        /**
         * Starts empty, so a day without "timeslots" gives an empty list, not null.
         */
        private List<TimeSlot> timeSlots = new ArrayList<>();

        Schedule(JSONObject obj) {
            // day is the number the device sent, or 0 when absent; this class enforces no range.
            day = obj.optInt("day");
            JSONArray array = obj.optJSONArray("timeslots");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // The same rule holds here: a timeslot element that is not an object makes the
                    // TimeSlot constructor throw NullPointerException.
                    timeSlots.add(new TimeSlot(array.optJSONObject(i)));
                }
            }
        }

        public int getDay() {
            return day;
        }

        public List<TimeSlot> getTimeSlots() {
            return timeSlots;
        }
    }

    /**
     * One recording slot with its record type.
     */
    public static class TimeSlot {
        /**
         * Unlike com.calverel.library.pojo.TimeSlot, this nested class carries a record type and
         * is only built from JSON.
         */
        private int type;
        private String startTime;
        private String endTime;

        TimeSlot(JSONObject obj) {
            type = obj.optInt("type");
            // A missing time key gives an empty string.
            startTime = obj.optString("startTime");
            endTime = obj.optString("endTime");
        }

        public int getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
