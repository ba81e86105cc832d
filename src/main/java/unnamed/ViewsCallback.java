/*
 * Handles the reply to a view post started by VideoClickListener, reaching the adapter and entry
 * through that listener.
 */
package unnamed;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes the returned "views" count into the tapped video and redraws only its row, wherever the
 * list now shows it.
 */
public class ViewsCallback implements Callback<JsonObject> {
    public final VideoClickListener videoClickListener;

    public ViewsCallback(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject mainObject = response.body();
        // A missing body or one without "views" leaves the entry and row unchanged; failures are
        // also ignored.
        if (mainObject == null || !mainObject.has("views")) {
            return;
        }
        videoClickListener.model.setViews(mainObject.get("views").getAsInt());
        // The entry is looked up in the current visibleList, so after filtering it may sit at a
        // new index, or at -1 when hidden, and then nothing is redrawn.
        int shown = videoClickListener.adapter.visibleList.indexOf(videoClickListener.model);
        if (shown >= 0) {
            videoClickListener.adapter.notifyItemChanged(shown);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.getMessage();
    }
}
