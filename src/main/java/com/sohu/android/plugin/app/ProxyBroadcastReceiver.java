/*
 * Host-side receiver that hands a broadcast to plugin code once the plugin is initialized.
 * Subclasses pick the target by overriding the component-name or default-plugin-name hooks; both
 * return null here, in which case onReceive does nothing. A component name routes the intent to
 * that one plugin receiver. A default plugin name instead hands the intent to that plugin's loader
 * to dispatch.
 */
package com.sohu.android.plugin.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

public class ProxyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final ComponentName componentName = getPluginComponentName(intent);

        if(componentName != null){
            SHPluginLoader loader = SHPluginMananger.sharedInstance(
                    context).loadPlugin(componentName.getPackageName());
            loader.initOrDownloadPluginFromServer(false, new SHPluginLoader.OnPluginInitCallback() {
                @Override
                public void onPluginInited(SHPluginLoader loader, boolean result) {
                    if(result){
                        // The plugin receiver is called with the plugin's Application as its
                        // context, not the context this proxy received.
                        BroadcastReceiver r = loader.getBroadcastReceiver(componentName.getClassName());
                        r.onReceive(loader.getApplication(), intent);
                    }
                }
            });

        }else{
            final String defaultPluginName = getDefaultPluginName(intent);
            if(!TextUtils.isEmpty(defaultPluginName)){
                SHPluginLoader loader = SHPluginMananger.sharedInstance(
                        context).loadPlugin(defaultPluginName);
                loader.initOrDownloadPluginFromServer(false, new SHPluginLoader.OnPluginInitCallback() {
                    @Override
                    public void onPluginInited(SHPluginLoader loader, boolean result) {
                        if(result){
                            try {
                                // The extras class loader must be set before reading pluginIntent,
                                // because that extra may be a Parcelable whose class only the
                                // plugin loader can find.
                                intent.setExtrasClassLoader(loader.getClassLoader());
                                Intent it = intent.getParcelableExtra("pluginIntent");
                                // Without a wrapped pluginIntent, a copy of the received intent is
                                // dispatched instead, with its component cleared so it names no
                                // explicit target.
                                if(it==null){
                                    it = new Intent(intent);
                                    it.setComponent(null);
                                }
                                loader.handleBroadcastIntent(it);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }


    public ComponentName getPluginComponentName(){
        return null;
    }

    public ComponentName getPluginComponentName(Intent intent){
        return getPluginComponentName();
    }

    public String getDefaultPluginName(){
        return null;
    }

    public String getDefaultPluginName(Intent intent){
        return getDefaultPluginName();
    }

}
