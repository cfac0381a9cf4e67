/*
 * Sends msgId 914 with the channel under "chanNo"; the channel is 0 if it was never set.
 * createResult returns a fixed success value without reading the reply.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StartADASCalibrationRequest extends Request<CommonSuccess>
{
	private int channel;

	public void setChannel(int channel) 
	{
		this.channel = channel;
	}

	@Override
	public JSONObject asJsonObject() 
	{
		JSONObject set = new JSONObject();
		putJSON(set, "msgId", 914);
		putJSON(set, "chanNo", channel);
		return set;
	}

	@Override
	public CommonSuccess createResult(JSONObject responseJSON) 
	{
		return new CommonSuccess(0, 914);
	}
}
