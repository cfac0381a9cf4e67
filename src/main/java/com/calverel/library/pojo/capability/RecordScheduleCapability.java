/*
 * Parses a recording-schedule capability JSON object into two integer lists (channels and types)
 * and a maximum count. All three are read once in the constructor and then only exposed through
 * getters.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordScheduleCapability {
    private int[] recordScheduleChan;
    private int[] recordScheduleType;
    private int maxRecordSchedule;

    public RecordScheduleCapability(JSONObject jsonObject) {
        JSONArray recordScheduleChanArray = jsonObject.optJSONArray("recordScheduleChan");
        // A missing, non-array or empty "recordScheduleChan" leaves the field null rather than an
        // empty array. Non-numeric entries become 0.
        if (recordScheduleChanArray != null && recordScheduleChanArray.length() > 0) {
            recordScheduleChan = new int[recordScheduleChanArray.length()];
            for (int i = 0; i < recordScheduleChanArray.length(); i++) {
                recordScheduleChan[i] = recordScheduleChanArray.optInt(i);
            }
        }
        // Follows the same rule as the channel list: [1, 2] gives {1, 2}, while [] gives null.
        JSONArray recordScheduleTypeArray = jsonObject.optJSONArray("recordScheduleType");
        if (recordScheduleTypeArray != null && recordScheduleTypeArray.length() > 0) {
            recordScheduleType = new int[recordScheduleTypeArray.length()];
            for (int i = 0; i < recordScheduleTypeArray.length(); i++) {
                recordScheduleType[i] = recordScheduleTypeArray.optInt(i);
            }
        }
        // An absent key gives 0.
        maxRecordSchedule = jsonObject.optInt("maxRecordSchedule");
    }

    /**
     * Returns the internal array itself, so changes a caller makes are visible here.
     */
    public int[] getRecordScheduleChan() {
        return recordScheduleChan;
    }

    public int[] getRecordScheduleType() {
        return recordScheduleType;
    }

    public int getMaxRecordSchedule() {
        return maxRecordSchedule;
    }
}
