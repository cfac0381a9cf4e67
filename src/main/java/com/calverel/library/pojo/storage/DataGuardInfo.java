/*
 * Holds a data-guard setting built from JSON or filled through setters after the empty
 * constructor. The JSON form maps enable and status to booleans by equality with 1 and copies the
 * redundantChannel array into a list.
 */
package com.calverel.library.pojo.storage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataGuardInfo {
    private boolean enable;

    private boolean exist;

    private int calculateLife;

    //Redundant channel array
    private List<Integer> redundantChannel;

    /**
     * Leaves every field at its default, including a null channel list, for callers that set
     * values themselves.
     */
    public DataGuardInfo() {
    }

    public DataGuardInfo(JSONObject object) {
        enable = object.optInt("enable") == 1;
        exist = object.optInt("status") == 1;
        calculateLife = object.optInt("calculateLife");
        JSONArray array = object.optJSONArray("redundantChannel");
        // An absent or empty array leaves the list null, so callers must check for null rather
        // than for empty; non-numeric entries become 0.
        if (array != null && array.length() > 0) {
            redundantChannel = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                redundantChannel.add(array.optInt(i));
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isExist() {
        return exist;
    }

    public int getCalculateLife() {
        return calculateLife;
    }

    public void setCalculateLife(int calculateLife) {
        this.calculateLife = calculateLife;
    }

    public List<Integer> getRedundantChannel() {
        return redundantChannel;
    }

    public void setRedundantChannel(List<Integer> redundantChannel) {
        this.redundantChannel = redundantChannel;
    }
}
