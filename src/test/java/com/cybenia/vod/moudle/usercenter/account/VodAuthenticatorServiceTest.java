package com.cybenia.vod.moudle.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.cybenia.vod.application.LauncherApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's login: the system binds the legacy authenticator service with the authenticator action;
 * adding an account of the legacy type asks for the legacy login screen. Other intents get no binder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApp.class)
public class VodAuthenticatorServiceTest {

    @Test
    public void addingAnAccountOpensTheLoginScreen() throws Exception {
        // the system's account manager holds this permission when it calls an authenticator
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        VodAuthenticatorService service = Robolectric.setupService(VodAuthenticatorService.class);
        assertNull(service.onBind(new Intent("other")));
        IBinder binder = service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
        assertNotNull(binder);

        final Bundle[] answer = new Bundle[1];
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                answer[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        };
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(response, AccountGeneral.ACCOUNT_TYPE,
                AccountGeneral.AUTHTOKEN_TYPE_FULL_ACCESS, null, new Bundle());

        Intent login = answer[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(VodLoginAuthenticatorActivity.class.getName(), login.getComponent().getClassName());
    }
}
