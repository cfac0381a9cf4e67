/*
 * Pairs a channel number with a type code, parsed from JSON or set through setters. The channel
 * comes from the key "chanNo" rather than "channel", and both fields are 0 when their keys are
 * missing or non-numeric.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

public class SingleCustomIntelligenceInfo {

    /**
     * 智能通道号
     */
    private int channel;

    /**
     * 智能类型
     */
    private int intelligenceType;

    public SingleCustomIntelligenceInfo() {
    }

    public SingleCustomIntelligenceInfo(JSONObject data) {
        channel = data.optInt("chanNo");
        intelligenceType = data.optInt("intelligenceType");
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getIntelligenceType() {
        return intelligenceType;
    }

    public void setIntelligenceType(int intelligenceType) {
        this.intelligenceType = intelligenceType;
    }
}
