/*
 * Builds a BSD capability query for one channel and turns the reply content into a BSDCapability.
 */
package com.calverel.library.request.capability.intellect;

import com.calverel.library.pojo.capability.intellect.BSDCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 *   BSD 
 */
public class GetBSDCapabilityRequest extends Request<BSDCapability> {

	/**
	 * Defaults to 0, which is what asJsonObject sends as chanNo if setChannel is never called.
	 */
	private int channel;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	@Override
	public JSONObject asJsonObject() {
		JSONObject jsonObject = new JSONObject();
		putJSON(jsonObject, "msgId", 0x7A6);
		putJSON(jsonObject, "chanNo", channel);
		return jsonObject;
	}

	@Override
	public BSDCapability createResult(JSONObject content) {
		return new BSDCapability(content);
	}
}
