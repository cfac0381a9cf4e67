/*
 * Builds a msgId 937 message for one channel, with optional enable and capacity values and an
 * "info" array holding one object per PFSInfo. Each info object carries a type, an edit flag sent
 * as 1 or 0, and its areas as nested arrays of x/y objects. The nested lists are walked from the
 * outside in: info entries, then areas, then points. The reply is not read.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.PFSInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetPFSRequest extends Request<CommonSuccess>
{
	private int channel;
	private Boolean enable;
	private Integer capacity;
	private List<PFSInfo> pfsInfoList;

	public void setChannel(int channel) 
	{
		this.channel = channel;
	}

	public void setEnable(Boolean enable) 
	{
		this.enable = enable;
	}
	
	public void setCapacity(Integer capacity)
	{
		this.capacity = capacity;
	}

	public void setPfsInfoList(List<PFSInfo> pfsInfos) 
	{
		this.pfsInfoList = pfsInfos;
	}

	@Override
	public JSONObject asJsonObject() 
	{
		JSONObject set = new JSONObject();
		putJSON(set, "msgId", 937);
		putJSON(set, "chanNo", channel);
		// A null Boolean is passed on as null rather than turned into 0, so an unset enable stays
		// distinct from false.
		putJSON(set, "enable", enable == null ? null : enable ? 1 : 0);
		putJSON(set, "capacity", capacity);

		// A null or empty list leaves the "info" key out entirely.
		if (pfsInfoList != null && pfsInfoList.size() > 0) 
		{
			JSONArray info = new JSONArray();
			for (PFSInfo pfsInfo : pfsInfoList) 
			{
				JSONObject jsonObj = new JSONObject();
				putJSON(jsonObj, "type", pfsInfo.getType());
				List<List<com.calverel.library.pojo.Point>> pfsPointsList = pfsInfo.getArea();
				if (pfsPointsList != null && pfsPointsList.size() > 0) 
				{
					JSONArray area = new JSONArray();
					for (List<com.calverel.library.pojo.Point> pointList : pfsPointsList)
					{
						// Null or empty point lists are skipped, so area can hold fewer arrays
						// than getArea returned. For example [[p1,p2],[],[p3]] is sent as two
						// arrays, of two points and one point.
						if (pointList != null && pointList.size() > 0) 
						{
							JSONArray point = new JSONArray();
							for (com.calverel.library.pojo.Point pointBean : pointList) 
							{
								JSONObject pointJSONObject = new JSONObject();
								putJSON(pointJSONObject, "x", pointBean.getX());
								putJSON(pointJSONObject, "y", pointBean.getY());
								point.put(pointJSONObject);
							}
							area.put(point);
						}
					}
					putJSON(jsonObj, "area", area);
				}
				putJSON(jsonObj, "areaEditable", pfsInfo.isEditable() ? 1 : 0);
				info.put(jsonObj);
			}
			putJSON(set, "info", info);
		}
		return set;
	}

	@Override
	public CommonSuccess createResult(JSONObject responseJSON) 
	{
		// The response body is not read; the result always carries 937.
		return new CommonSuccess(0, 937);
	}
}
