package com.sohu.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.pm.ProviderInfo;

import com.cybenia.tv.vod.R;
import com.sohu.push.alive.account_sync.SyncProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: keep-alive registers the push sync account on the sync provider the app declares. */
@RunWith(RobolectricTestRunner.class)
public class PushKeepAliveSyncTest {

    @Test
    public void keepAliveAddsSyncableAccountOnDeclaredProvider() {
        Application app = RuntimeEnvironment.getApplication();
        SohuPushInterface.startKeeplive(app);

        String authority = app.getString(R.string.account_authority);
        ProviderInfo provider = app.getPackageManager().resolveContentProvider(authority, 0);
        assertNotNull(provider);
        assertEquals(SyncProvider.class.getName(), provider.name);

        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type));
        assertEquals(1, accounts.length);
        assertEquals(1, ContentResolver.getIsSyncable(accounts[0], authority));
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], authority));
    }
}
