// Stand-in for the maker's push SDK (com.sohu.push), which no registry serves: a push message held as JSON.
package com.sohu.push.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPushEntity implements IPushEntity {
    private final JSONObject json;

    public JsonPushEntity(String text) throws JSONException {
        json = new JSONObject(text);
    }

    @Override
    public JSONObject getJSONObject() {
        return json;
    }
}
