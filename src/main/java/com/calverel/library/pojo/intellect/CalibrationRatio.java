/*
 * Reads the "calibration" number into a float; a missing key gives NaN, not 0.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

public class CalibrationRatio {

    private float ratio;

    public CalibrationRatio(JSONObject data) {
        this.ratio = (float) data.optDouble("calibration");
    }

    public float getRatio() {
        return ratio;
    }
}
