/*
 * Wraps a Parcelable so it can be parcelled and restored even when its class comes from a plugin.
 * The plugin's name is written ahead of the content, and on reading that name selects which class
 * loader unmarshals the content.
 */
package com.sohu.android.plugin.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sohu.android.plugin.loader.PluginDexClassLoader;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

public class PluginSavedState implements Parcelable {
	
	private Parcelable content;

	public <T extends Parcelable> T getContent() {
		return (T) content;
	}
	
	private PluginSavedState(Parcel in) {
		// Fields are read in the same order writeToParcel wrote them: the name first, then the
		// content.
		String pluginName = in.readString();
		ClassLoader cl = this.getClass().getClassLoader();
		if (!TextUtils.isEmpty(pluginName)) {
			SHPluginLoader pl = SHPluginMananger.mananger.loadPlugin(pluginName);
			cl = pl.getClassLoader();
		}
		
		content = in.readParcelable(cl);
	}
	
	public PluginSavedState(Parcelable s) {
		content = s;
	}

	@Override
	public int describeContents() {
		return content.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ClassLoader pluginCL = content.getClass().getClassLoader();
		if (pluginCL instanceof PluginDexClassLoader) {
			// Content loaded by a plugin class loader records its plugin's name. Anything else
			// writes an empty name, and the reading constructor then keeps this class's own
			// loader.
			dest.writeString(((PluginDexClassLoader)pluginCL).getPluginInfo().pluginName);
		}else{
			dest.writeString("");
		}
		
		dest.writeParcelable(content, flags);
	}

	public static final Parcelable.Creator<PluginSavedState> CREATOR = new Creator<PluginSavedState>() {
		
		@Override
		public PluginSavedState[] newArray(int size) {
			return new PluginSavedState[size];
		}
		
		@Override
		public PluginSavedState createFromParcel(Parcel source) {
			return new PluginSavedState(source);
		}
	};

}
