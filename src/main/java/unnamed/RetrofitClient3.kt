package unnamed

import com.torvirel.meconnect.base1.MyApplication
import retrofit2.Retrofit

/**
 * The chat's Retrofit client: the chat service at the "MeChat" address that sign-in stores, or
 * another base URL (the translator's).
 */
class RetrofitClient3 {
    companion object {
        fun getRetrofit(): Retrofit? =
            getRetrofit(SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "") + "/")

        fun getRetrofit(baseUrl: String): Retrofit? = Retrofit.Builder().baseUrl(baseUrl).build()
    }
}
