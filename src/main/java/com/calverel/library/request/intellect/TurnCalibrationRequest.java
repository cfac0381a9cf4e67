/*
 * Takes no parameters: the message holds only msgId 917, and createResult returns a success
 * carrying 917 without reading the reply.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class TurnCalibrationRequest extends Request<CommonSuccess>
{

	@Override
	public JSONObject asJsonObject() 
	{
		JSONObject set = new JSONObject();
		putJSON(set, "msgId", 917);
		return set;
	}

	@Override
	public CommonSuccess createResult(JSONObject responseJSON) 
	{
		return new CommonSuccess(0, 917);
	}
}
