/*
 * Builds a request body with only message id 0x7A0, taking no channel or other parameter, and
 * turns the reply content into a PromptCapability.
 */
package com.calverel.library.request.capability.intellect;

import com.calverel.library.pojo.capability.intellect.PromptCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetPromptCapabilityRequest extends Request<PromptCapability> {
	@Override
	public JSONObject asJsonObject() {
		JSONObject jsonObject = new JSONObject();
		putJSON(jsonObject, "msgId", 0x7A0);
		return jsonObject;
	}

	@Override
	public PromptCapability createResult(JSONObject content) {
		return new PromptCapability(content);
	}
}
