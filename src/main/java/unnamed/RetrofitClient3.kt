package unnamed

import android.os.Handler
import android.os.Looper
import com.torvirel.meconnect.base1.MyApplication
import retrofit2.Retrofit

/**
 * The chat's Retrofit client: the chat service at the "MeChat" address that sign-in stores, or
 * another base URL (the translator's). Callbacks run on the main thread, as the screens expect.
 */
class RetrofitClient3 {
    companion object {
        fun getRetrofit(): Retrofit? =
            getRetrofit(SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "") + "/")

        fun getRetrofit(baseUrl: String): Retrofit? {
            val mainThread = Handler(Looper.getMainLooper())
            return Retrofit.Builder().baseUrl(baseUrl).callbackExecutor { mainThread.post(it) }.build()
        }
    }
}
