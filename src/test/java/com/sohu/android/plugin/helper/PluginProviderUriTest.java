package com.sohu.android.plugin.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.sohu.android.plugin.internal.SHPluginMananger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plug-in's provider URI goes through the host's steamer provider, nested in its query. */
@RunWith(RobolectricTestRunner.class)
public class PluginProviderUriTest {

    @Test
    public void aPluginUriWithSeveralQueryParametersIsReadBackWhole() {
        Application app = RuntimeEnvironment.getApplication();
        SHPluginMananger.sharedInstance(app);
        Uri notes = Uri.parse("content://com.example.notes/items?folder=work&sort=date");

        // ProxyContentProvider reads the nested URI back with getQueryParameter("pluginUri").
        Uri routed = PluginHelper.createPluginProviderUri(notes);
        assertEquals(app.getPackageName() + ".steamer.provider", routed.getAuthority());
        assertEquals(notes.toString(), routed.getQueryParameter("pluginUri"));
        Uri named = PluginHostHelper.createPluginProviderUri(app, "com.example.notes", notes);
        assertEquals("com.example.notes", named.getQueryParameter("pluginName"));
        assertEquals(notes.toString(), named.getQueryParameter("pluginUri"));
    }
}
