/*
 * Registers an app account with the system AccountManager and sets it to sync against the
 * PushStubProvider authority: automatically, periodically and once right away. The platform's sync
 * framework then runs the adapter hosted by PushSyncService. This service hosts the authenticator
 * the system binds to for that account type, and its addAccount simply calls syncAccount.
 * syncAccount and cancelAccountSync must build the same account name and type so that cancelling
 * targets the registered account.
 */
package com.sohu.push.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sohu.push.utils.ApiLog;

/**
 * 账号服务
 *
 */
public class PushAccountService extends Service {

    /**
     * Created in onCreate, which the platform runs before onBind, so onBind can use it.
     */
    private PushAuthenticator mAuthenticator;

    /**
     * When addAccountExplicitly returns false, for example because the account already exists,
     * nothing else runs. Sync settings and the first request are therefore set only for a newly
     * added account.
     */
    public static void syncAccount(Context context) {
        AccountManager accountManager = (AccountManager) context.getSystemService(ACCOUNT_SERVICE);
        final Account account = new Account("SohuPushSDK", "com.sohu.pushsdk.account");
        if (accountManager.addAccountExplicitly(account, null, null)) {
            // The periodic interval below is 3600 seconds, one hour; the authority comes from
            // PushStubProvider so it matches the stub provider.
            ApiLog.d("PushAccountService, syncAccount");
            //开启Sync
            ContentResolver.setIsSyncable(account, PushStubProvider.getAuthority(context), 1);
            //开启同步，由系统来控制
            ContentResolver.setSyncAutomatically(account, PushStubProvider.getAuthority(context), true);
            //配置同步间隔
            ContentResolver.addPeriodicSync(account, PushStubProvider.getAuthority(context), new Bundle(), 3600L);
            //主动触发一次同步
            Bundle b = new Bundle();
            // Manual plus expedited lets this one-off request run at once instead of waiting for
            // the periodic schedule.
            b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(account, PushStubProvider.getAuthority(context), b);
        }
    }

    public static void cancelAccountSync(Context context) {
        Account account = new Account("SohuPushSDK", "com.sohu.pushsdk.account");
        // Cancels only active or pending syncs for the account; the account, its periodic schedule
        // and its auto-sync setting remain.
        ContentResolver.cancelSync(account, PushStubProvider.getAuthority(context));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system's account manager talks to the authenticator through this binder.
        return mAuthenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        ApiLog.d("PushAccountService, onCreate");
        mAuthenticator = new PushAuthenticator(this);
    }

    @Override
    public void onDestroy() {
        ApiLog.d("PushAccountService, destroyed");
    }

    /**
     * Only addAccount and confirmCredentials return; every other operation throws
     * UnsupportedOperationException.
     */
    public class PushAuthenticator extends AbstractAccountAuthenticator {

        public PushAuthenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
            // Adding the account from the system goes through syncAccount; the returned bundle
            // carries sync extras rather than account name or type keys.
            syncAccount(PushAccountService.this);
            Bundle b = new Bundle();
            b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            return b;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
            throw new UnsupportedOperationException();
        }
    }
}
