/*
 * Builds a voice capability query for one channel under message id 0x7AC and turns the reply
 * content into a VoiceCapability.
 */
package com.calverel.library.request.capability.intellect;

import com.calverel.library.pojo.capability.intellect.VoiceCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetVoiceCapabilityRequest extends Request<VoiceCapability> {

	/**
	 * Sent as chanNo, and it keeps the int default of 0 until setChannel runs.
	 */
	private int channel;

	public void setChannel(int channel) {
		this.channel = channel;
	}

	@Override
	public JSONObject asJsonObject() {
		JSONObject jsonObject = new JSONObject();
		putJSON(jsonObject, "msgId", 0x7AC);
		putJSON(jsonObject, "chanNo", channel);
		return jsonObject;
	}

	@Override
	public VoiceCapability createResult(JSONObject content) {
		return new VoiceCapability(content);
	}
}
