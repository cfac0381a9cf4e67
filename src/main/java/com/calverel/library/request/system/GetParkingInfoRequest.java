package com.calverel.library.request.system;

import com.calverel.library.pojo.system.ParkingInfo;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Get parking monitoring information (msgId 28) */
public class GetParkingInfoRequest extends Request<ParkingInfo> {

  private List<Integer> channels = new ArrayList<>();

  public void setChannels(List<Integer> channels) {
    this.channels.clear();
    // The items are copied into this request's own list, so later changes to the caller's list do
    // not show here. Duplicates are kept.
    this.channels.addAll(channels);
  }

  public void addChannel(Integer channel) {
    // Duplicates are dropped here, compared with equals on Integer, unlike in setChannels.
    if (channels.contains(channel)) return;
    channels.add(channel);
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 28);
    // Falls back to channel 1 when none was given
    List<Integer> chans = channels.size() == 0 ? Collections.singletonList(1) : channels;
    // The default 1 is used for this call only and is not stored in channels.
    putJSON(jsonObject, "chans", new JSONArray(chans));
    return jsonObject;
  }

  @Override public ParkingInfo createResult(JSONObject jsonObject) {
    return new ParkingInfo(jsonObject);
  }
}
