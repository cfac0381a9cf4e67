/*
 * Turns one channel's settings into a msgId 939 message. At the top level it sends enable, volume
 * and interval fields, followed by an "info" array with one object per WHDInfo. Each of those
 * objects may carry snapshot and clip sub-objects and areas made of point lists. At every level a
 * Boolean is written as 1 or 0 only when it is non-null, so an unset flag drops its key instead of
 * sending false. The reply is not read.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.WHDInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetWHDInfoRequest extends Request<CommonSuccess>
{
	private int channel;
	/**
	 * The Boolean and Integer fields are boxed so that null can mean not set, which asJsonObject
	 * checks for every Boolean.
	 */
	private Boolean enable;
	private Boolean volumeEnable;
	private Integer volume;
	private Integer detectInterval;
	private List<WHDInfo> infos;

	public void setDetectInterval(Integer detectInterval) 
	{
		this.detectInterval = detectInterval;
	}

	public void setChannel(int channel) 
	{
		this.channel = channel;
	}

	public void setEnable(Boolean enable) 
	{
		this.enable = enable;
	}

	public void setVolumeEnable(Boolean volumeEnable) 
	{
		this.volumeEnable = volumeEnable;
	}

	public void setVolume(Integer volume) 
	{
		this.volume = volume;
	}

	public void setInfos(List<WHDInfo> infos) 
	{
		this.infos = infos;
	}

	@Override
	public JSONObject asJsonObject() 
	{
		JSONObject set = new JSONObject();
		putJSON(set, "msgId", 939);
		putJSON(set, "chanNo", channel);
		if (enable != null)
		{
			putJSON(set, "enable", enable ? 1 : 0);
		}
		if (volumeEnable != null)
		{
			putJSON(set, "volumeEnable", volumeEnable ? 1 : 0);
		}
		// The Integer values go to putJSON without a null check, unlike the Booleans just above.
		putJSON(set, "volume", volume);
		putJSON(set, "detectInterval", detectInterval);

		// A null or empty list leaves the "info" key out.
		if (infos != null && infos.size() > 0) 
		{
			JSONArray info = new JSONArray();
			for (WHDInfo whdInfo : infos) 
			{
				JSONObject jsonObj = new JSONObject();
				putJSON(jsonObj, "type", whdInfo.getType());
				if (whdInfo.getEnable() != null) 
				{
					putJSON(jsonObj, "enable", whdInfo.getEnable() ? 1 : 0);
				}
				putJSON(jsonObj, "speed", whdInfo.getSpeed());
				putJSON(jsonObj, "sensitivity", whdInfo.getSensitivity());
				putJSON(jsonObj, "confidence", whdInfo.getConfidence());
				putJSON(jsonObj, "volume", whdInfo.getVolume());
				if (whdInfo.getVolumeEnable() != null) 
				{
					putJSON(jsonObj, "volumeEnable", whdInfo.getVolumeEnable() ? 1 : 0);
				}
				if (whdInfo.getUploadEvent() != null) 
				{
					putJSON(jsonObj, "uploadEvent", whdInfo.getUploadEvent() ? 1 : 0);
				}
				// Snapshot and clip become nested objects only when present. Their number,
				// interval and time values are written without a check, while upload and save
				// follow the 1/0-if-set rule.
				if (whdInfo.getSnapshot() != null) 
				{
					JSONObject snapshot = new JSONObject();
					putJSON(snapshot, "number", whdInfo.getSnapshot().getNumber());
					putJSON(snapshot, "interval", whdInfo.getSnapshot().getInterval());
					if (whdInfo.getSnapshot().getUpload() != null) 
					{
						putJSON(snapshot, "upload", whdInfo.getSnapshot().getUpload() ? 1 : 0);
					}
					if (whdInfo.getSnapshot().getSave() != null) 
					{
						putJSON(snapshot, "save", whdInfo.getSnapshot().getSave() ? 1 : 0);
					}
					putJSON(jsonObj, "snapshot", snapshot);
				}
				if (whdInfo.getClip() != null) 
				{
					JSONObject clip = new JSONObject();
					putJSON(clip, "time", whdInfo.getClip().getTime());
					if (whdInfo.getClip().getUpload() != null) 
					{
						putJSON(clip, "upload", whdInfo.getClip().getUpload() ? 1 : 0);
					}
					if (whdInfo.getClip().getSave() != null) 
					{
						putJSON(clip, "save", whdInfo.getClip().getSave() ? 1 : 0);
					}
					putJSON(jsonObj, "clip", clip);
				}
				List<List<com.calverel.library.pojo.Point>> pfsPointsList = whdInfo.getAreas();
				// Each non-empty point list becomes an array of x/y objects and empty ones are
				// dropped. An "area" key holding an empty array still appears if every list was
				// empty.
				if (pfsPointsList != null && pfsPointsList.size() > 0) 
				{
					JSONArray area = new JSONArray();
					for (List<com.calverel.library.pojo.Point> pointList : pfsPointsList) 
					{
						if (pointList != null && pointList.size() > 0) 
						{
							JSONArray points = new JSONArray();
							for (com.calverel.library.pojo.Point pointBean : pointList) 
							{
								JSONObject pointJSONObject = new JSONObject();
								putJSON(pointJSONObject, "x", pointBean.getX());
								putJSON(pointJSONObject, "y", pointBean.getY());
								points.put(pointJSONObject);
							}
							area.put(points);
						}
					}
					putJSON(jsonObj, "area", area);
				}
				info.put(jsonObj);
			}
			putJSON(set, "info", info);
		}
		return set;
	}

	@Override
	public CommonSuccess createResult(JSONObject responseJSON) 
	{
		// The response is not read; the result always carries 939.
		return new CommonSuccess(0, 939);
	}
}
