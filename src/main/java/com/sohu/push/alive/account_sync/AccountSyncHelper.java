/*
 * Registers an account whose name, type and sync authority come from string resources, and turns
 * on automatic and hourly periodic sync for it with an immediate first sync. It can also cancel
 * that account's sync. cancelSync targets the resource-named account, while addSyncAccount reuses
 * the first existing account of the type if there is one.
 */
package com.sohu.push.alive.account_sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.sohu.android.plugin.push.api.R;
import com.sohu.push.utils.ApiLog;

public class AccountSyncHelper {

    private static final String TAG = "a";

    public static void cancelSync(Context context) {
        ApiLog.d(TAG + ", cancelSync");
        String type = context.getResources().getString(R.string.account_type);
        String name = context.getResources().getString(R.string.account_name);
        String authority = context.getResources().getString(R.string.account_authority);
        Account account = new Account(name, type);
        ContentResolver.cancelSync(account, authority);
    }

    /**
     * Returns the manual, expedited extras bundle whether or not an account was added or a sync
     * was requested.
     */
    public static Bundle addSyncAccount(Context context) {
        String type = context.getResources().getString(R.string.account_type);
        String name = context.getResources().getString(R.string.account_name);
        String authority = context.getResources().getString(R.string.account_authority);

        Bundle extras = new Bundle();
        // These extras are used only for the immediate requestSync below; the periodic sync gets
        // an empty Bundle.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        AccountManager accountManager = AccountManager.get(context);
        if (accountManager != null) {
            Account account = null;
            Account[] accounts = accountManager.getAccountsByType(type);
            // When an account of this type already exists, the first one is reused;
            // addAccountExplicitly returns false for an existing account, so the sync setup below
            // is then skipped.
            if (accounts != null && accounts.length > 0) {
                account = accounts[0];
            } else {
                account = new Account(name, type);
            }
            ApiLog.i(TAG + ", addAccount, account : " + account);

            boolean isSuccess = accountManager.addAccountExplicitly(account, null, null);
            if (isSuccess) {
                // 同步对象
                ContentResolver.setIsSyncable((account), authority, 1);
                ContentResolver.setSyncAutomatically(account, authority, true);
                // 同步时间
                long syncTime = 60 * 60;
                ContentResolver.addPeriodicSync(account, authority, new Bundle(), syncTime);
                ApiLog.i(TAG + ", addAccountExplicitly, syncable, automatically, periodic sync");
                // 请求立即同步
                ContentResolver.requestSync(account, authority, extras);
            }
        }

        return extras;
    }
}
