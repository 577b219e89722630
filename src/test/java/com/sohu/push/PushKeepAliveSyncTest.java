package com.sohu.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Process;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.LooperWait;
import com.sohu.push.alive.PushService;
import com.sohu.push.alive.account_sync.SyncProvider;
import com.sohu.push.constants.PushConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.xmlpull.v1.XmlPullParser;

/**
 * The push keep-alive that the push start (SohuPushInterface.startWork -> startKeeplive) sets up:
 * a sync account on the sync provider the app declares, and a periodic job; the system's runs of
 * the job and of the sync adapter wake the push service.
 */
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

    @Test
    public void theScheduledJobWakesThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SohuPushInterface.startKeeplive(app);

        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertTrue(job.isPeriodic());
        // The system runs a job only in a declared service that holds its bind permission.
        ServiceInfo declared = app.getPackageManager().getServiceInfo(job.getService(), 0);
        assertEquals("android.permission.BIND_JOB_SERVICE", declared.permission);
        JobService service = (JobService) Robolectric.buildService(
                Class.forName(declared.name).asSubclass(Service.class)).create().get();
        service.onStartJob(null);

        Intent wake = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), wake.getComponent().getClassName());
        assertEquals(PushConstants.ACTION_PUSH_SERVICE, wake.getAction());
        assertEquals("JobSchedule", wake.getStringExtra(PushConstants.EXTRA_NOTIFICATION_FROM));
    }

    @Test
    public void theRequestedSyncRunsTheAdapterThatWakesThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SohuPushInterface.startKeeplive(app);
        Account account = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))[0];

        // The system binds the service whose sync-adapter description names this account type and
        // an authority the account syncs, and runs the sync there.
        PackageManager pm = app.getPackageManager();
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        ServiceInfo adapter = pm.resolveService(bind, PackageManager.GET_META_DATA).serviceInfo;
        XmlResourceParser xml = adapter.loadXmlMetaData(pm, "android.content.SyncAdapter");
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        String ns = "http://schemas.android.com/apk/res/android";
        String authority = app.getString(xml.getAttributeResourceValue(ns, "contentAuthority", 0));
        assertEquals(account.type, app.getString(xml.getAttributeResourceValue(ns, "accountType", 0)));
        assertTrue(ContentResolver.getSyncAutomatically(account, authority));

        Service service = Robolectric.buildService(Class.forName(adapter.name).asSubclass(Service.class)).create().get();
        ShadowBinder.setCallingUid(Process.SYSTEM_UID); // the sync manager's call
        ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(null, authority, account, new Bundle());

        Intent[] wake = new Intent[1];
        assertTrue(LooperWait.waitFor(() -> (wake[0] = shadowOf(app).getNextStartedService()) != null, 5000));
        assertEquals(PushService.class.getName(), wake[0].getComponent().getClassName());
        assertEquals("AccountSync", wake[0].getStringExtra(PushConstants.EXTRA_NOTIFICATION_FROM));
    }
}
