/*
 * Retrofit callback that parses the response body as a JSON object, takes its "ResponseObject"
 * array and saves that array's JSON text under "languages" through PreferencesStore.putEncrypted.
 * A missing body, bad JSON or an absent array is caught and its stack trace printed, so nothing is
 * saved; a failed call only logs the message.
 */
package unnamed

import android.util.Log
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LanguagesCallback : Callback<ResponseBody?> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        try {
            val jsonString = response.body()!!.string()
            val jsonObject = JSONObject(jsonString)
            val jsonArray = jsonObject.getJSONArray("ResponseObject")
            PreferencesStore.putEncrypted("languages",
                if (jsonArray.toString().length > 0) jsonArray.toString() else "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        Log.d("Response", "" + t.message)
    }
}
