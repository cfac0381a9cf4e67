/*
 * Sends one speed value with msgId 909; the speed is 0 if setSpeed was never called. createResult
 * returns success with the same id without reading the reply.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SingleSpeedCalibrationRequest extends Request<CommonSuccess>
{
	private int speed;

	public void setSpeed(int speed) 
	{
		this.speed = speed;
	}

	@Override
	public JSONObject asJsonObject() 
	{
		JSONObject set = new JSONObject();
		putJSON(set, "msgId", 909);
		putJSON(set, "speed", speed);
		return set;
	}

	@Override
	public CommonSuccess createResult(JSONObject responseJSON) 
	{
		return new CommonSuccess(0, 909);
	}
}
