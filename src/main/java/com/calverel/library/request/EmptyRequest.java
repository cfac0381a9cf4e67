package com.calverel.library.request;

import org.json.JSONObject;

/**
 * Request with no body and no result. Because createResult returns null, a success callback always
 * receives null.
 */
public class EmptyRequest extends Request {

    @Override
    public JSONObject asJsonObject() {
        return null;
    }

    @Override
    public Object createResult(JSONObject jsonObject) {
        return null;
    }
}
