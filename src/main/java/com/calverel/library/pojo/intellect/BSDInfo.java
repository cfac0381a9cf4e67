/*
 * Converts one JSON entry into detection settings: numbers and 0/1 flags, a list of point polygons
 * for "area", snapshot and clip parameter objects, an int array for "detect" and an install
 * height. The constructor reads each key with org.json opt methods, so a missing key yields 0,
 * false or NaN instead of an exception. "area" and "detect" stay null when their arrays are absent
 * or empty, and every field can be replaced afterwards through the setters.
 */
package com.calverel.library.pojo.intellect;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;
import com.calverel.library.pojo.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BSDInfo {
    private int type;
    private Boolean enable;
    private Integer speed;
    private Integer sensitivity;
    private Integer confidence;
    private Integer volume;
    private Boolean volumeEnable;
    private List<List<Point>> area;
    private Integer angle;
    private ParamSnapShot snapshot;
    private ParamClip clip;
    private Boolean uploadEvent;
    private int[] detect;
    private Boolean turnSignal;
    private Boolean turnAngle;
    private Double installHeight;

    public BSDInfo() {
    }

    /**
     * data must be non-null, because the first optInt call on it would throw a
     * NullPointerException.
     */
    public BSDInfo(JSONObject data) {
        type = data.optInt("type");
        enable = data.optInt("enable") == 1;
        speed = data.optInt("speed");
        sensitivity = data.optInt("sensitivity");
        confidence = data.optInt("confidence");
        volume = data.optInt("volume");
        volumeEnable = data.optInt("volumeEnable") == 1;

        // Each element of "area" is itself an array of point objects, giving a list of polygons;
        // e.g. [[{..},{..}],[]] yields one polygon of two points, because the empty inner array is
        // skipped.
        JSONArray areaArray = data.optJSONArray("area");
        if (null != areaArray && areaArray.length() > 0) {
            area = new ArrayList<>();
            for (int i = 0; i < areaArray.length(); i++) {
                JSONArray array = areaArray.optJSONArray(i);
                // Inner entries that are not arrays or are empty are dropped, so area.size() can
                // be less than the JSON array length, and null point objects are skipped inside
                // each polygon.
                if (null != array && array.length() > 0) {
                    List<Point> points = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject pointObject = array.optJSONObject(j);
                        if (null != pointObject)
                            points.add(new Point(pointObject));
                    }
                    area.add(points);
                }
            }
        }

        angle = data.optInt("angle");
        // Snapshot and clip objects are built even when their keys are missing, in which case null
        // is passed to their constructors.
        snapshot = new ParamSnapShot(data.optJSONObject("snapshot"));
        clip = new ParamClip(data.optJSONObject("clip"));
        uploadEvent = data.optInt("uploadEvent") == 1;

        JSONArray detectArrary = data.optJSONArray("detect");
        if (null != detectArrary && detectArrary.length() > 0) {
            // The array length matches the JSON array exactly, and non-numeric elements become 0
            // through optInt, so [3,"x",5] yields {3,0,5}.
            detect = new int[detectArrary.length()];
            for (int i = 0; i < detectArrary.length(); i++) {
                detect[i] = detectArrary.optInt(i);
            }
        }

        turnSignal = data.optInt("turnSignal") == 1;
        turnAngle = data.optInt("turnAngle") == 1;

        // optDouble returns NaN when the key is missing, so installHeight is not null after this
        // constructor but may be NaN, which Double.isNaN detects.
        installHeight = data.optDouble("installHeight");
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Boolean getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(Boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public List<List<Point>> getArea() {
        return area;
    }

    public void setArea(List<List<Point>> area) {
        this.area = area;
    }

    /**
     * @return 返回角度值
     */
    public Integer getAngle() {
        return angle;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    public ParamSnapShot getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(ParamSnapShot snapshot) {
        this.snapshot = snapshot;
    }

    public ParamClip getClip() {
        return clip;
    }

    public void setClip(ParamClip clip) {
        this.clip = clip;
    }

    public Boolean getUploadEvent() {
        return uploadEvent;
    }

    public void setUploadEvent(Boolean uploadEvent) {
        this.uploadEvent = uploadEvent;
    }

    public int[] getDetect() {
        return detect;
    }

    public void setDetect(int[] detect) {
        this.detect = detect;
    }

    public Boolean getTurnSignal() {
        return turnSignal;
    }

    public void setTurnSignal(Boolean turnSignal) {
        this.turnSignal = turnSignal;
    }

    public Boolean getTurnAngle() {
        return turnAngle;
    }

    public void setTurnAngle(Boolean turnAngle) {
        this.turnAngle = turnAngle;
    }

    public Double getInstallHeight() {
        return installHeight;
    }

    public void setInstallHeight(Double installHeight) {
        this.installHeight = installHeight;
    }
}
