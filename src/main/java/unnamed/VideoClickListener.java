/*
 * Click handler for an inline player's poster that posts a view for the bound entry on each tap;
 * ViewsCallback uses the kept adapter and model to store the new count.
 */
package unnamed;

import android.view.View;

import com.torvirel.meconnect.metube.model.HomeScreenRecyclerModel;

public class VideoClickListener implements View.OnClickListener {
    public final MeTubeAdapter adapter;
    public final HomeScreenRecyclerModel model;
    public final int position;

    public VideoClickListener(MeTubeAdapter adapter, HomeScreenRecyclerModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.apiService.setViews(model.getId()).enqueue(new ViewsCallback(this));
    }
}
