/*
 * Builds a request body with only message id 0x7A2, taking no channel or other parameter, and
 * turns the reply content into a SensorCapability.
 */
package com.calverel.library.request.capability.intellect;

import com.calverel.library.pojo.capability.intellect.SensorCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetSensorCapabilityRequest extends Request<SensorCapability> {
	@Override
	public JSONObject asJsonObject() {
		JSONObject jsonObject = new JSONObject();
		putJSON(jsonObject, "msgId", 0x7A2);
		return jsonObject;
	}

	@Override
	public SensorCapability createResult(JSONObject content) {
		return new SensorCapability(content);
	}
}
