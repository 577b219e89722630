/*
 * Stores strings in a private SharedPreferences file: getInstance lazily builds one shared
 * instance from the application context, getString returns null for absent keys, and edit returns
 * an editor whose chained putString calls take effect when commit runs.
 */
package com.sohu.android.plugin.keyvalue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.android.plugin.helper.PluginHostHelper;

public class KeyValueStore {

	private Context context;
	private SharedPreferences preferences;

	private static volatile KeyValueStore instance;

	public static KeyValueStore getInstance(Context context) {
		if (instance == null) {
			synchronized (KeyValueStore.class) {
				// The second check stops two threads that both saw null from each creating an
				// instance.
				if (instance == null) {
					instance = new KeyValueStore(
							PluginHostHelper.getApplicationContext(context));
				}
			}
		}
		return instance;
	}
	
	public KeyValueStore(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences("sohusdk_kv",
				Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public KeyValueEditor edit() {
		return new KeyValueEditor();
	}

	public class KeyValueEditor {

		SharedPreferences.Editor editor;

		public KeyValueEditor() {
			// Each editor wraps its own SharedPreferences.Editor, so puts from separate edit()
			// calls are not combined.
			editor = preferences.edit();
		}

		public KeyValueEditor putString(String key, String value) {
			editor.putString(key, value);
			return this;
		}

		public void commit() {
			// Writes synchronously; the success flag is discarded.
			editor.commit();
		}
	}
}
