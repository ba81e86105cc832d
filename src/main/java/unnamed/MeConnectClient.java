/*
 * Builds Retrofit clients for three back-end base URLs and hands out service proxies for one API
 * interface. Each factory method in Companion takes the class lock, makes a new client object,
 * passes the credentials to setters that keep nothing, and replaces the one static retrofit field
 * with a client built for its URL and authenticator. getServices reads that static field, so every
 * instance, old or new, gets proxies for whichever client was built last, and calling it before
 * any factory method throws. The three authenticators share one rule: on a challenge, retry with
 * the token stored now, unless that token was already sent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.TargetApi;

import com.torvirel.meconnect.service.MeConnectInterface;

import okhttp3.Authenticator;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class MeConnectClient {
    public static final String mgnExpBaseUrl = "https://portal.example/sap/opu/odata/sap/ZHR_CNS_MGNEXP_CDS/";
    public static final String mgnExpBackupUrl = "https://portal.example/sap/opu/odata/sap/ZHR_CNS_MGNEXP_CDS/";
    public static final String expenseBaseUrl = "https://portal.example/sap/opu/odata/sap/ZHR_CNS_HREXPENSE_CDS/";
    /**
     * Shared by all instances and replaced by each create call; null until the first one runs.
     */
    public static Retrofit retrofit;
    /**
     * Assigned a fresh proxy on every getServices call.
     */
    private MeConnectInterface services;

    /**
     * Holds the factory methods; the static wrappers below delegate to this single instance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Called on an auth challenge. It rebuilds the failed request with the token stored at that
     * moment, so a refreshed token is picked up; a token that was just rejected is not sent again.
     */
    public static final class MgnBackupAuthInterceptor implements Authenticator {
        /**
         * Stateless, so one shared instance serves every client built with it.
         */
        public static final MgnBackupAuthInterceptor INSTANCE = new MgnBackupAuthInterceptor();

        @Override
        public final Request authenticate(Route route, Response response) {
            String authorization = AuthConstants.tokenPrefix + PreferencesStore.getString(AuthConstants.tokenKey);
            // Returning null makes OkHttp stop retrying and hand the challenge response back to
            // the caller.
            if (authorization.equals(response.request().header("Authorization"))) {
                return null;
            }
            // newBuilder starts from the failed request, so method, URL and body stay; header()
            // replaces the old Authorization value.
            Request.Builder builder = response.request().newBuilder();
            builder.header("Authorization", authorization);
            return builder.build();
        }
    }

    /**
     * Same rule as MgnBackupAuthInterceptor, attached to clients for the primary base URL.
     */
    public static final class MgnAuthInterceptor implements Authenticator {
        public static final MgnAuthInterceptor INSTANCE = new MgnAuthInterceptor();

        @Override
        public final Request authenticate(Route route, Response response) {
            // Example: a request sent with prefix+t1 gets a 401 after the store was updated to t2;
            // the values differ, so it is retried with prefix+t2. If that is refused too, the
            // header equals the stored value and null ends the retries.
            String authorization = AuthConstants.tokenPrefix + PreferencesStore.getString(AuthConstants.tokenKey);
            if (authorization.equals(response.request().header("Authorization"))) {
                return null;
            }
            Request.Builder builder = response.request().newBuilder();
            builder.header("Authorization", authorization);
            return builder.build();
        }
    }

    /**
     * Same rule again, attached only by createExpenseClient.
     */
    public static final class ExpenseAuthInterceptor implements Authenticator {
        public static final ExpenseAuthInterceptor INSTANCE = new ExpenseAuthInterceptor();

        @Override
        public final Request authenticate(Route route, Response response) {
            String authorization = AuthConstants.tokenPrefix + PreferencesStore.getString(AuthConstants.tokenKey);
            if (authorization.equals(response.request().header("Authorization"))) {
                return null;
            }
            Request.Builder builder = response.request().newBuilder();
            builder.header("Authorization", authorization);
            return builder.build();
        }
    }

    public static final class Companion {
        @TargetApi(24)
        public final MeConnectClient createMgnClient(String username, String password) {
            // Kotlin's check throws on a null argument before any shared state is touched.
            Intrinsics.checkParameterIsNotNull(username, "Username");
            Intrinsics.checkParameterIsNotNull(password, "Password");
            MeConnectClient newInstance;
            // The lock makes each rebuild of the shared field one step; with concurrent calls the
            // last to enter wins, and all instances then use its client.
            synchronized (MeConnectClient.class) {
                newInstance = new MeConnectClient();
                MeConnectClient.setUsername(username);
                MeConnectClient.setPassword(password);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Added as an application interceptor; its default level logs nothing until a
                // level is set.
                builder.interceptors().add(new HttpLoggingInterceptor());
                builder.authenticator(MeConnectClient.MgnAuthInterceptor.INSTANCE);
                // Each build makes a new HTTP client with a logging interceptor and this variant's
                // authenticator.
                MeConnectClient.setRetrofit(new Retrofit.Builder().baseUrl(MeConnectClient.getMgnExpBaseUrl()).client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build());
                Unit unit = Unit.INSTANCE;
            }
            // The returned object holds no client of its own; getServices reads the static field,
            // which a later create call may already have replaced.
            return newInstance;
        }

        @TargetApi(24)
        public final MeConnectClient createMgnBackupClient(String username, String password) {
            // Same steps as createMgnClient, differing only in authenticator and base-URL getter.
            Intrinsics.checkParameterIsNotNull(username, "Username");
            Intrinsics.checkParameterIsNotNull(password, "Password");
            MeConnectClient newInstance;
            synchronized (MeConnectClient.class) {
                newInstance = new MeConnectClient();
                MeConnectClient.setUsername(username);
                MeConnectClient.setPassword(password);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.interceptors().add(new HttpLoggingInterceptor());
                builder.authenticator(MeConnectClient.MgnBackupAuthInterceptor.INSTANCE);
                MeConnectClient.setRetrofit(new Retrofit.Builder().baseUrl(MeConnectClient.getMgnExpBackupUrl()).client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build());
                Unit unit = Unit.INSTANCE;
            }
            return newInstance;
        }

        @TargetApi(24)
        public final MeConnectClient createExpenseClient(String username, String password) {
            // Same steps as the other factories, with the expense base URL and
            // ExpenseAuthInterceptor.
            Intrinsics.checkParameterIsNotNull(username, "Username");
            Intrinsics.checkParameterIsNotNull(password, "Password");
            MeConnectClient newInstance;
            synchronized (MeConnectClient.class) {
                newInstance = new MeConnectClient();
                MeConnectClient.setUsername(username);
                MeConnectClient.setPassword(password);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.interceptors().add(new HttpLoggingInterceptor());
                builder.authenticator(MeConnectClient.ExpenseAuthInterceptor.INSTANCE);
                MeConnectClient.setRetrofit(new Retrofit.Builder().baseUrl(MeConnectClient.getExpenseBaseUrl()).client(builder.build()).addConverterFactory(GsonConverterFactory.create()).build());
                Unit unit = Unit.INSTANCE;
            }
            return newInstance;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MeConnectClient() {
    }

    /**
     * Static forwarders, so Java callers need not go through the Companion field.
     */
    public static final MeConnectClient createMgnClient(String username, String password) {
        return Companion.createMgnClient(username, password);
    }

    public static final MeConnectClient createMgnBackupClient(String username, String password) {
        return Companion.createMgnBackupClient(username, password);
    }

    public static final MeConnectClient createExpenseClient(String username, String password) {
        return Companion.createExpenseClient(username, password);
    }

    public static final String getMgnExpBaseUrl() {
        return mgnExpBaseUrl;
    }

    // The credentials are not kept.
    public static final void setUsername(String username) {
    }

    public static final String getMgnExpBackupUrl() {
        return mgnExpBackupUrl;
    }

    public static final String getExpenseBaseUrl() {
        return expenseBaseUrl;
    }

    // The credentials are not kept.
    public static final void setPassword(String password) {
    }

    /**
     * A direct call also changes the client behind every instance's getServices.
     */
    public static final void setRetrofit(Retrofit retrofit) {
        MeConnectClient.retrofit = retrofit;
    }

    public final MeConnectInterface getServices() {
        Retrofit retrofit = MeConnectClient.retrofit;
        // Without a prior create call the field is null and this throws a NullPointerException.
        if (retrofit == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Retrofit builds a new proxy on each call, so callers can keep the result rather than
        // call again.
        Object create = retrofit.create(MeConnectInterface.class);
        // Throws if create returned null, with a message naming that expression.
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit!!.create<MeConn\u2026ectInterface::class.java)");
        MeConnectInterface service = (MeConnectInterface) create;
        this.services = service;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("services");
            throw null;
        }
        return service;
    }
}
