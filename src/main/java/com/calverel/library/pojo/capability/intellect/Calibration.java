/*
 * Holds five optional calibration Ranges for distance warning. Each is built from the sub-object
 * under the key of the same name and left null when that key is absent; ADASCapability builds this
 * object from its calibration key.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

public class Calibration {
    // verticalDistance	车距预警.自动标定中的标定参数
    private Range verticalDistance;

    // 标定参数：车头距离
    private Range headerDistance;

    // 标定参数：车头灭点线占比
    private Range headerLinePercent;

    // 标定参数：左车轮距离
    private Range leftWheelDistance;

    // 标定参数：右车轮距离
    private Range rightWheelDistance;


    public Range getVerticalDistance() {
        return verticalDistance;
    }

    public Range getHeaderDistance() {
        return headerDistance;
    }

    public Range getHeaderLinePercent() {
        return headerLinePercent;
    }

    public Range getLeftWheelDistance() {
        return leftWheelDistance;
    }

    public Range getRightWheelDistance() {
        return rightWheelDistance;
    }

    /**
     * Package-private, so only classes in this package can build it. The five checks are
     * independent, so any subset of keys gives a mix of set and null Ranges.
     */
    Calibration(JSONObject param) {
        if (param.has("verticalDistance")) {
            this.verticalDistance = new Range(param.optJSONObject("verticalDistance"));
        }
        if (param.has("headerDistance")) {
            this.headerDistance = new Range(param.optJSONObject("headerDistance"));
        }
        if (param.has("headerLinePercent")) {
            this.headerLinePercent = new Range(param.optJSONObject("headerLinePercent"));
        }
        if (param.has("leftWheelDistance")) {
            this.leftWheelDistance = new Range(param.optJSONObject("leftWheelDistance"));
        }
        if (param.has("rightWheelDistance")) {
            this.rightWheelDistance = new Range(param.optJSONObject("rightWheelDistance"));
        }
    }
}
