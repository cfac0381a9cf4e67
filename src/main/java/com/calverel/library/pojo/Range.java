package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * A {min, max} range from a capability reply. A null object gives 0..0.
 */
public class Range {
    private int min;
    private int max;

    public Range(JSONObject obj) {
        if (obj != null) {
            min = obj.optInt("min");
            max = obj.optInt("max");
        }
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
