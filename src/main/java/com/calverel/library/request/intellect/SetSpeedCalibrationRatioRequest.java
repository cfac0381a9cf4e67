/*
 * Sends the ratio under the key "calibration" with msgId 916; it is 0.0 if setRatio was never
 * called. createResult returns a fixed success value without reading the reply.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetSpeedCalibrationRatioRequest extends Request<CommonSuccess>
{
	private float ratio;

	public void setRatio(float ratio) 
	{
		this.ratio = ratio;
	}

	@Override
	public JSONObject asJsonObject() 
	{
		JSONObject set = new JSONObject();
		putJSON(set, "msgId", 916);
		putJSON(set, "calibration", ratio);
		return set;
	}

	@Override
	public CommonSuccess createResult(JSONObject responseJSON) 
	{
		return new CommonSuccess(0, 916);
	}
}
