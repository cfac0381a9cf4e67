/*
 * Holds one I/O alarm input's settings parsed from JSON: index, type, enable flag, alarm and
 * trigger voltages, a name, and three integer lists read from "IOImage", "IOVideo" and "IOOut".
 * The package-private JSON constructor fills everything at once, while the public no-argument
 * constructor and setters let callers build or edit an entry by hand. Each list is null, not
 * empty, when its array is missing or empty.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IOWarnInfo {
    private int index;
    private int type;
    private boolean enable;
    private float alarmVoltage;
    private List<Integer> IOImage;
    private List<Integer> IOVideo;
    private List<Integer> IOOut;
    private int triggerVoltage;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTriggerVoltage() {
        return triggerVoltage;
    }

    public void setTriggerVoltage(int triggerVoltage) {
        this.triggerVoltage = triggerVoltage;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getAlarmVoltage() {
        return alarmVoltage;
    }

    public void setAlarmVoltage(float alarmVoltage) {
        this.alarmVoltage = alarmVoltage;
    }

    public List<Integer> getIOImage() {
        return IOImage;
    }

    public void setIOImage(List<Integer> IOImage) {
        this.IOImage = IOImage;
    }

    public List<Integer> getIOVideo() {
        return IOVideo;
    }

    public void setIOVideo(List<Integer> IOVideo) {
        this.IOVideo = IOVideo;
    }

    public List<Integer> getIOOut() {
        return IOOut;
    }

    public void setIOOut(List<Integer> IOOut) {
        this.IOOut = IOOut;
    }

    public IOWarnInfo() {
    }

    /**
     * Package-private, so JSON parsing of this type happens only from code in this package.
     */
    IOWarnInfo(JSONObject data) {
        this.index = data.optInt("index");
        // The -1 default marks a missing "type", telling it apart from a sent 0, which the other
        // int fields here cannot do.
        this.type = data.optInt("type", -1);
        this.enable = data.optInt("enable") == 1;
        // optDouble yields NaN when "alarmVoltage" is absent, and the float cast keeps it NaN; a
        // sent 12.5 becomes 12.5f.
        this.alarmVoltage = (float) data.optDouble("alarmVoltage");

        JSONArray ioImageArray = data.optJSONArray("IOImage");
        JSONArray ioVideoArray = data.optJSONArray("IOVideo");
        JSONArray ioOutArray = data.optJSONArray("IOOut");
        // Each list is sized to its JSON array and keeps element order; e.g. "IOImage":[1,0,2]
        // gives [1,0,2], and non-numeric elements become 0.
        if (null != ioImageArray && ioImageArray.length() > 0) {
            IOImage = new ArrayList<>(ioImageArray.length());
            for (int i = 0; i < ioImageArray.length(); i++) {
                IOImage.add(ioImageArray.optInt(i));
            }
        }
        if (null != ioVideoArray && ioVideoArray.length() > 0) {
            IOVideo = new ArrayList<>(ioVideoArray.length());
            for (int i = 0; i < ioVideoArray.length(); i++) {
                IOVideo.add(ioVideoArray.optInt(i));
            }
        }
        if (null != ioOutArray && ioOutArray.length() > 0) {
            IOOut = new ArrayList<>(ioOutArray.length());
            for (int i = 0; i < ioOutArray.length(); i++) {
                IOOut.add(ioOutArray.optInt(i));
            }
        }
        // triggerVoltage is an int while alarmVoltage is a float, so a sent 3.7 here is truncated
        // to 3 by optInt.
        this.triggerVoltage = data.optInt("triggerVoltage");
        this.name = data.optString("name");
    }
}
