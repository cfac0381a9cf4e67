/*
 * Builds a map from audio channel number to the list of audio property entries for that channel.
 * The JSON is parsed once in the constructor and the map is handed out through a getter.
 */
package com.calverel.library.pojo.capability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音频能力
 */
public class AudioCapability {

    /**
     * 音频通道ID和音频属性对应关系
     * Key:通道ID
     * Value:音频属性列表
     */
    private Map<Integer, List<SingleAudioCapability>> chanInfo = new HashMap<>();

    public AudioCapability(JSONObject jsonObject) {
        JSONArray chanInfoJsonArray = jsonObject.optJSONArray("chanInfo");
        if (chanInfoJsonArray != null && chanInfoJsonArray.length() > 0) {
            for (int i = 0; i < chanInfoJsonArray.length(); i++) {
                JSONObject chanInfoItem = chanInfoJsonArray.optJSONObject(i);
                // A missing chanNo becomes 0, and a later entry with the same number replaces the
                // earlier one when put runs.
                int chanNo = chanInfoItem.optInt("chanNo");
                JSONArray infoJsonArray = chanInfoItem.optJSONArray("info");
                // A channel whose info array is absent or empty gets no map entry, so callers find
                // no key rather than an empty list.
                if (infoJsonArray != null && infoJsonArray.length() > 0) {
                    List<SingleAudioCapability> singleAudioCapabilityList = new ArrayList<>(infoJsonArray.length());
                    for (int j = 0; j < infoJsonArray.length(); j++) {
                        singleAudioCapabilityList.add(new SingleAudioCapability(infoJsonArray.optJSONObject(j)));
                    }
                    chanInfo.put(chanNo, singleAudioCapabilityList);
                }
            }
        }
    }

    /**
     * Returns the internal map itself, so changes made by a caller show up in this object.
     */
    public Map<Integer, List<SingleAudioCapability>> getChanInfo() {
        return chanInfo;
    }

}
