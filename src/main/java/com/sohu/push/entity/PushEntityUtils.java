/*
 * Rebuilds a push entity from the JSON string in an intent's EXTRA_ENTITY extra, and returns null
 * when that extra is absent or is not valid JSON.
 */
package com.sohu.push.entity;

import android.content.Intent;

import com.sohu.push.constants.PushConstants;

import org.json.JSONException;

public class PushEntityUtils {

	public static IPushEntity toEntity(Intent intent){
		IPushEntity entity = null;
		try {
			String entityStr = intent.getStringExtra(PushConstants.EXTRA_ENTITY);
			if(null != entityStr){
				entity = new JsonPushEntity(entityStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return entity;
	}
}
