/*
 * Queries plate capability for one channel and returns only the reply's plateDetectInterval
 * object, as a Range.
 */
package com.calverel.library.request.capability.intellect;

import com.calverel.library.pojo.Range;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetPlateCapabilityRequest extends Request<Range> {

	private int channel;

	public void setChannel(int channel) {
		this.channel = channel;
	}

	@Override
	public JSONObject asJsonObject() {
		JSONObject jsonObject = new JSONObject();
		putJSON(jsonObject, "msgId", 0x7A8);
		putJSON(jsonObject, "chanNo", channel);
		return jsonObject;
	}

	@Override
	public Range createResult(JSONObject content) {
		// optJSONObject gives null when plateDetectInterval is absent or not an object, and that
		// null is passed to Range as is.
		JSONObject result = content.optJSONObject("plateDetectInterval");
		return new Range(result);
	}
}
