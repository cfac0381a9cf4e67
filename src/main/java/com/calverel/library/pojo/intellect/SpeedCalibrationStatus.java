/*
 * Turns a JSON status code into a calibration flag.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

/**
 * 设置车速校准状态对应的实体类
 */
public class SpeedCalibrationStatus {
    // true车速校准中；false：车速未校准
    private boolean mIsCalibration;

    public boolean isCalibration() {
        return mIsCalibration;
    }

    public SpeedCalibrationStatus(JSONObject jsonObject) {
        // Only a status of exactly 1 gives true; 0, any other number, or a missing key gives
        // false.
        mIsCalibration = (jsonObject.optInt("status") == 1);
    }
}
