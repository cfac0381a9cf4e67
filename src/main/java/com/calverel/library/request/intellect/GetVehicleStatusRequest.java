/*
 * Asks with only msgId 911 and hands the whole reply to the VehicleStatus constructor for parsing.
 * No fields need setting first.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.VehicleStatus;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetVehicleStatusRequest extends Request<VehicleStatus> {


    public GetVehicleStatusRequest(){

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j,"msgId",911);
        return j;
    }

    @Override
    public VehicleStatus createResult(JSONObject json) {
        return new VehicleStatus(json);
    }
}
