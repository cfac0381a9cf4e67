/*
 * Builds a request body that carries only message id 0x7A1, with no channel or other parameter,
 * and turns the reply content into an AlertCapability.
 */
package com.calverel.library.request.capability.intellect;

import com.calverel.library.pojo.capability.intellect.AlertCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAlertCapabilityRequest extends Request<AlertCapability> {
	@Override
	public JSONObject asJsonObject() {
		JSONObject jsonObject = new JSONObject();
		putJSON(jsonObject, "msgId", 0x7A1);
		return jsonObject;
	}

	@Override
	public AlertCapability createResult(JSONObject content) {
		return new AlertCapability(content);
	}
}
