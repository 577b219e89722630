// Stand-in for the maker's push SDK (com.sohu.push), which no registry serves: a received push message.
package com.sohu.push.entity;

import org.json.JSONObject;

public interface IPushEntity {
    JSONObject getJSONObject();
}
