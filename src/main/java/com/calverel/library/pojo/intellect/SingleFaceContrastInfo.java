/*
 * Holds one face-comparison result read from a JSON object. The constructor copies the cutout,
 * group, identity and sample strings, a box given by x, y, width and height, a similarity and a
 * sample ID. No setters exist, so the values are fixed once the object is built.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

public class SingleFaceContrastInfo {

    private String cutout;
    private String groupID;
    private String identityID;
    private String sample;
    private int x, y, width, height;
    private int similarity;
    private int sampleID;

    public String getCutout() {
        return cutout;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getIdentityID() {
        return identityID;
    }

    public int getSimilarity() {
        return similarity;
    }

    public int getSampleID() {
        return sampleID;
    }

    public String getSample() {
        return sample;
    }

    /**
     * Every field goes through optString or optInt, so a missing key gives an empty string or 0
     * rather than an exception. A null result argument throws NullPointerException on the first
     * line.
     */
    public SingleFaceContrastInfo(JSONObject result) {

        cutout = result.optString("cutout");
        groupID = result.optString("groupID");
        identityID = result.optString("identityID");
        sample = result.optString("sample");
        x = result.optInt("x");
        y = result.optInt("y");
        width = result.optInt("width");
        height = result.optInt("height");
        similarity = result.optInt("similarity");
        sampleID = result.optInt("sampleID");

    }
}
