// Stand-in for the identity service behind MSAL (a sign-in service, which can't be had here): an
// MSAL public client that answers an interactive sign-in for the account that the user names in a
// plain dialog (Cancel cancels it), keeps the accounts signed in during this run and gives each a
// token, which a silent request for that account returns. No password is asked and nothing is
// sent anywhere. MsalAuthHelper takes its client from create() in place of
// PublicClientApplication.createMultipleAccountPublicClientApplication.
package com.microsoft.identity.client.standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StandInPublicClientApplication implements IMultipleAccountPublicClientApplication {

    public static final String TENANT_ID = "00000000-0000-0000-0000-00000000a001";
    public static final String AUTHORITY = "https://login.example/" + TENANT_ID;

    private static final StandInPublicClientApplication INSTANCE = new StandInPublicClientApplication();

    /** Accounts by id, with the token each was given. */
    private final Map<String, Account> accounts = new LinkedHashMap<>();

    public static IMultipleAccountPublicClientApplication create(Context context) {
        // The context is ignored and the same single client is always returned, so signed-in
        // accounts last only as long as this process; the MSAL factory instead builds a client
        // from the app's configuration.
        return INSTANCE;
    }

    /** Asks for the account on the activity's screen; the callback runs on the main thread. */
    @Override
    public void acquireToken(Activity activity, String[] scopes, String loginHint, AuthenticationCallback callback) {
        activity.runOnUiThread(() -> {
            EditText name = new EditText(activity);
            name.setHint("Account");
            name.setText(loginHint);
            new AlertDialog.Builder(activity)
                    .setTitle("Work account")
                    .setView(name)
                    .setCancelable(false)
                    .setPositiveButton("Sign in", (dialog, which) -> {
                        String upn = name.getText().toString().trim();
                        if (upn.isEmpty()) {
                            callback.onError(new MsalClientException(MsalClientException.INVALID_PARAMETER, "No account named"));
                        } else {
                            callback.onSuccess(signIn(upn, scopes));
                        }
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                    .show();
        });
    }

    private synchronized Result signIn(String upn, String[] scopes) {
        String id = UUID.nameUUIDFromBytes(upn.toLowerCase(Locale.ROOT).getBytes()).toString();
        Account account = new Account(upn, id, UUID.randomUUID().toString());
        accounts.put(id, account);
        return new Result(account, scopes);
    }

    @Override
    public synchronized IAccount getAccount(String identifier) {
        return accounts.get(identifier);
    }

    @Override
    public synchronized IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority) throws MsalException {
        Account known = account == null ? null : accounts.get(account.getId());
        if (known == null) {
            throw new MsalUiRequiredException(MsalUiRequiredException.NO_ACCOUNT_FOUND, "No account signed in");
        }
        return new Result(known, scopes);
    }

    // Not called by the app.

    @Override
    public List<IAccount> getAccounts() {
        // Throws in this stub, unlike MSAL, which returns the accounts signed in to the client.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAccount(IAccount account) {
        // Throws in this stub, unlike MSAL, which signs the account out and removes it from its
        // cache.
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, IAccount account, String authority, SilentAuthenticationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getAccounts(LoadAccountsCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getAccount(String identifier, GetAccountCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeAccount(IAccount account, RemoveAccountCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void acquireTokenWithDeviceCode(String[] scopes, DeviceCodeFlowCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PublicClientApplicationConfiguration getConfiguration() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSharedDevice() {
        throw new UnsupportedOperationException();
    }

    private static final class Account implements IAccount {
        private final String upn;
        private final String id;
        private final String token;

        Account(String upn, String id, String token) {
            this.upn = upn;
            this.id = id;
            this.token = token;
        }

        @Override public String getId() { return id; }
        @Override public String getAuthority() { return AUTHORITY; }
        @Override public String getIdToken() { return null; }
        @Override public Map<String, ?> getClaims() { return Collections.singletonMap("preferred_username", upn); }
        @Override public String getUsername() { return upn; }
        @Override public String getTenantId() { return TENANT_ID; }
    }

    private static final class Result implements IAuthenticationResult {
        private final Account account;
        private final String[] scopes;
        /**
         * The expiry is always one hour after this result is made, and a silent request hands back
         * the same token with a new hour; in MSAL the expiry comes from the service, and a silent
         * request can refresh the token.
         */
        private final Date expiresOn = new Date(System.currentTimeMillis() + 3600_000L);

        Result(Account account, String[] scopes) {
            this.account = account;
            this.scopes = scopes;
        }

        @Override public String getAccessToken() { return account.token; }
        @Override public String getAuthorizationHeader() { return "Bearer " + account.token; }
        @Override public String getAuthenticationScheme() { return "Bearer"; }
        @Override public Date getExpiresOn() { return expiresOn; }
        @Override public String getTenantId() { return TENANT_ID; }
        @Override public IAccount getAccount() { return account; }
        @Override public String[] getScope() { return scopes; }
        /**
         * Null in this stub, whereas MSAL gives each request a correlation id.
         */
        @Override public UUID getCorrelationId() { return null; }
    }
}
