package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the portal's REST services: the CEO/CFO certificate approvals
 * (CeoCfoPortal) and rewards and recognition (rnr).
 */
public class RetrofitClient2 {
    public static final String BASE_URL = "https://portal.example/";
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
