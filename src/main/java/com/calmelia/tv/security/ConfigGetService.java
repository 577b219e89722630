/*
 * Fetches a secret key over HTTP in the background, parses the JSON reply with Gson into
 * ConfigResponse, and stores the key in OttSecurity's shared static field. It then broadcasts the
 * key's decrypted form to a receiver in this same package. Any exception, including one from a
 * reply without a result object, is caught and only printed.
 */
package com.calmelia.tv.security;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ConfigGetService extends IntentService {
	/**
	 * Same fixed endpoint that SecurityConfigGet polls when its probe fails.
	 */
	String url = "http://api.launch.example/ott-common/secretkey.do?type=2";
	public ConfigGetService() {
		super("ConfigGetService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("ott_debug", "ConfigGetService onHandleIntent---"+intent);
		try {
			String result = SecurityHttpUtils.getHttpStr(
					getApplicationContext(), url);

			if (result != null && !result.isEmpty()) {
				Gson gson = new Gson();

				ConfigResponse response = gson.fromJson(result,
						new TypeToken<ConfigResponse>() {
						}.getType());
				String key = response.getResult().getSecretkey();
				Log.i("ott_debug", "得到key为  " + key);
				// Only a non-empty key replaces the stored one, so an empty key field keeps the
				// previous key.
				if(key != null && !key.isEmpty()){
					OttSecurity.setDesKey(key);
					String keys = OttSecurity.getInstance(getApplicationContext()).getDesDecryptedString(key);
					// Hand the decrypted key to the local P2P HTTP server
					Intent mIntent = new Intent("com.SHP2PSystem.LocalHttpServer");
					mIntent.setPackage(getPackageName());
					mIntent.putExtra("task_type", 4);
					mIntent.putExtra("task_key", keys);
					sendBroadcast(mIntent);
				}
				
			} else {
				Log.i("ott_debug", "请求key得到为空字符串 ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
