package unnamed;

import android.util.Base64;

import com.torvirel.meconnect.services.MWCApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the SAP travel and travel-expense services, which send the stored
 * authorization with every request, and of the SuccessFactors API, which signs in with the
 * credentials it is given.
 */
public class ApiClient {
    public static final String TRAVEL_URL = "https://travel-portal.example/sap/opu/odata/sap/ZHR_DOMESTIC_TRAVEL_SRV/";
    public static final String EXPENSE_URL = "https://travel-portal.example/sap/opu/odata/sap/ZHR_TRAVEL_EXPENSE_SRV/";
    public static final String SUCCESS_FACTORS_URL = "https://api4.successfactors.com/odata/";
    public static Retrofit retrofit;
    public static Retrofit expenseRetrofit;
    public MWCApi service;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(TRAVEL_URL, null);
        }
        return retrofit;
    }

    public static Retrofit getExpenseClient() {
        if (expenseRetrofit == null) {
            expenseRetrofit = build(EXPENSE_URL, null);
        }
        return expenseRetrofit;
    }

    public static ApiClient withCredentials(String username, String password) {
        String credentials = username + ":" + password;
        ApiClient client = new ApiClient();
        client.service = build(SUCCESS_FACTORS_URL, "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP)).create(MWCApi.class);
        return client;
    }

    public MWCApi getService() {
        return service;
    }

    /**
     * The header that the stored auth type asks for: the token, the stored user id and password
     * in Basic form, or none; read when each request is sent.
     */
    public static String storedAuthorization() {
        String authType = PreferencesStore.getEncrypted(AppConstants.AUTH_TYPE_KEY);
        if (AppConstants.AUTH_TYPE_TOKEN.equals(authType)) {
            return AppConstants.TOKEN_PREFIX + PreferencesStore.getEncrypted(AppConstants.TOKEN_KEY);
        } else if (AppConstants.AUTH_TYPE_BASIC.equals(authType)) {
            String credentials = PreferencesStore.getEncrypted("s_userIdKey") + ":" + PreferencesStore.getEncrypted("s_passwordKey");
            return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        }
        return null;
    }

    /**
     * A null authorization sends the stored one.
     */
    public static Retrofit build(String baseUrl, String authorization) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String value = authorization != null ? authorization : storedAuthorization();
            return chain.proceed(value == null ? chain.request() : chain.request().newBuilder().header("authorization", value).build());
        }).build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
