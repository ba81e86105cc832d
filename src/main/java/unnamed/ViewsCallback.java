package unnamed;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes the returned "views" count into the row at the bind-time position and redraws only that
 * row.
 */
public class ViewsCallback implements Callback<JsonObject> {
    public final VideoClickListener videoClickListener;

    public ViewsCallback(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject mainObject = response.body();
        videoClickListener.adapter.visibleList.get(videoClickListener.position).setViews(mainObject.get("views").getAsInt());
        videoClickListener.adapter.notifyItemChanged(videoClickListener.position);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // On failure the shown count stays unchanged.
        t.getMessage();
    }
}
