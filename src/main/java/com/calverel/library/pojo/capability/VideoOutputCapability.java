/*
 * Reads a video output capability from JSON: a type number, an optional speed-threshold Range and
 * a list of video source numbers.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoOutputCapability {
    private int type;
    private Range speedThreshold;
    private int[] videoSource;

    public VideoOutputCapability(JSONObject jsonObject) {
        type = jsonObject.optInt("type");
        // speedThreshold stays null when the key is absent.
        if (jsonObject.has("speedThreshold")) {
            speedThreshold = new Range(jsonObject.optJSONObject("speedThreshold"));
        }
        JSONArray videoSourceArr = jsonObject.optJSONArray("videoSource");
        // An absent or empty "videoSource" leaves videoSource null rather than an empty array; for
        // example, [0, 3] gives {0, 3}.
        if (videoSourceArr != null && videoSourceArr.length() > 0) {
            videoSource = new int[videoSourceArr.length()];
            for (int i = 0; i < videoSourceArr.length(); i++) {
                videoSource[i] = videoSourceArr.optInt(i);
            }
        }
    }

    public int getType() {
        return type;
    }

    public Range getSpeedThreshold() {
        return speedThreshold;
    }

    public int[] getVideoSource() {
        return videoSource;
    }
}
