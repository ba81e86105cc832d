/*
 * Side-by-side comparison screen for the tractors passed in through the launching Intent. Creation
 * reads the count and the list, chooses landscape for more than two tractors and loads the
 * comparison values from preferences. rebuildViews then fills three areas: a row of names, a row
 * of pictures, and one expandable section per checked menu whose rows hold one value cell per
 * tractor. The expandables and arrowIcons lists are filled in the same order, so one index picks a
 * matching section and arrow, which collapseAllExcept relies on.
 */
package com.torvirel.meconnect.tractor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.tractor.pojo.TractorListingPojo;
import com.torvirel.meconnect.tractor.pojo.TractorMenuPojo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.PreferencesStore;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TractorComparison extends MAMAppCompatActivity {

    public ImageView settingsButton;
    public LinearLayout topRow;
    public LinearLayout menuContainer;
    public LinearLayout imageRow;
    public File picsDir;
    /**
     * Parallel lists: entry i of expandables and entry i of arrowIcons belong to the same menu
     * section, in display order.
     */
    public ArrayList<ExpandableLayout> expandables = new ArrayList();
    public ArrayList<ImageView> arrowIcons = new ArrayList();
    /**
     * Number of tractor columns to draw; every row loop runs to this value, not to
     * tractors.size().
     */
    public int count = 0;
    public ArrayList<TractorListingPojo> tractors = new ArrayList<>();
    /**
     * Maps a sub-menu id to its display values, one per tractor column by position; it is loaded
     * from preferences only in onMAMCreate.
     */
    public HashMap<String, List<String>> compareMap = new HashMap<>();

    /**
     * Rebuilds all comparison views from count, tractors, compareMap and the stored menu choices.
     * Each area is cleared before it is refilled, so the two calls queued by create and resume
     * leave one copy rather than two.
     */
    public final void rebuildViews() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts the work to the main looper to run 100 ms later instead of inline, so view changes
        // happen on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    picsDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/TractorPics");

                    topRow.removeAllViews();
                    try {
                        // If count exceeds tractors.size(), get throws and the catch ends this row
                        // early, keeping the names already added.
                        for (int i = 0; i < count; i++) {
                            View view = getLayoutInflater().inflate(R.layout.horizontal_cell_static, null);
                            LinearLayout cell = view.findViewById(R.id.cell);
                            TextView title = view.findViewById(R.id.title);
                            title.setText(tractors.get(i).getName());
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            // Weight 1 on every cell splits the row evenly; for example, three
                            // tractors each take a third of the width.
                            param.weight = 1;
                            if (cell != null) cell.setLayoutParams(param);
                            topRow.addView(view);
                        }
                    } catch (Exception e) {
                    }
                    // Cleared together because their indices must line up with the sections added
                    // below.
                    expandables.clear();
                    arrowIcons.clear();
                    menuContainer.removeAllViews();
                    imageRow.removeAllViews();

                    try {
                        for (int i = 0; i < count; i++) {
                            View view = getLayoutInflater().inflate(R.layout.vertical_cell_dynamic, null);
                            LinearLayout cell = view.findViewById(R.id.cell);
                            ImageView imageView = view.findViewById(R.id.image);
                            // Starts as an empty array, so a missing or malformed Base64 image
                            // still hands Glide a non-null source.
                            byte[] imageAsBytes = new byte[0];
                            try {
                                imageAsBytes = Base64.decode(tractors.get(i).getImage(), Base64.DEFAULT);
                            } catch (Exception e) {
                            }
                            // Prefer the cached picture on disk, fall back to the embedded Base64 image
                            File file = new File(picsDir + "/" + tractors.get(i).getId() + ".png");
                            // The tractor id is the file name, so id 7 maps to TractorPics/7.png;
                            // when that file exists, the decoded bytes go unused.
                            if (file.exists()) {
                                Uri imageURI = Uri.fromFile(file);
                                RequestBuilder request = Glide.with(TractorComparison.this).load(imageURI);
                                request.placeholder(R.drawable.tractor_placeholder);
                                request.into(imageView);
                            } else {
                                RequestBuilder request = Glide.with(TractorComparison.this).load(imageAsBytes);
                                // Uses Glide's ALL disk-cache strategy for images built from the
                                // embedded bytes.
                                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                                request.placeholder(R.drawable.tractor_placeholder);
                                request.into(imageView);
                            }
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            param.weight = 1;
                            if (cell != null) cell.setLayoutParams(param);
                            imageRow.addView(view);
                        }
                    } catch (Exception e) {
                    }

                    // Only checked menus, and within them only checked sub-menus, are shown; a
                    // null list leaves the menu area empty.
                    ArrayList<TractorMenuPojo> menus = PreferencesStore.getTractorMenus();
                    if (menus != null) {
                        // index counts checked menus only, so it equals the section's slot in
                        // expandables; for example, if the first menu is unchecked, the second
                        // menu gets position 0.
                        int index = 0;
                        for (TractorMenuPojo pojo : menus) {
                            try {
                                if (pojo.isChecked()) {
                                    View view = getLayoutInflater().inflate(R.layout.expandable_menu, null);
                                    final ExpandableLayout expandable = view.findViewById(R.id.expandableLayout);
                                    final ImageView arrow = view.findViewById(R.id.arrow);
                                    final int position = index;
                                    TextView head = view.findViewById(R.id.menuName);
                                    head.setText(pojo.getName());
                                    ImageView headIcon = view.findViewById(R.id.arrow);
                                    // Tapping the arrow or the header row does the same thing: it
                                    // collapses an open section, or opens this one after closing
                                    // the others.
                                    headIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (expandable.isExpanded()) {
                                                expandable.collapse();
                                                arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                                            } else {
                                                // Closes every other section and turns this
                                                // section's arrow up before expanding, so only this
                                                // section stays open.
                                                collapseAllExcept(position);
                                                expandable.expand();
                                                arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                                                expandable.requestFocus();
                                            }
                                        }
                                    });
                                    LinearLayout header = view.findViewById(R.id.upperLayout);
                                    header.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (expandable.isExpanded()) {
                                                expandable.collapse();
                                                arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                                            } else {
                                                collapseAllExcept(position);
                                                expandable.expand();
                                                expandable.requestFocus();
                                                arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                                            }
                                        }
                                    });
                                    index++;
                                    LinearLayout content = view.findViewById(R.id.expandableList);
                                    // Added to both lists at the same point, so position refers to
                                    // this section in each.
                                    arrowIcons.add(arrow);
                                    expandables.add(expandable);
                                    menuContainer.addView(view);

                                    for (TractorMenuPojo.TractorSubMenuPojo subMenu : pojo.getList()) {
                                        if (subMenu.isChecked()) {
                                            View rowView = getLayoutInflater().inflate(R.layout.compare_expandable_list, null);
                                            TextView display = rowView.findViewById(R.id.listDisplay);
                                            display.setText(subMenu.getName());
                                            LinearLayout list = rowView.findViewById(R.id.horizontalList);
                                            // A sub-menu id missing from compareMap gives null
                                            // here. The size check below then throws, the catch
                                            // for this menu ends it, and the section, already
                                            // added above, keeps only the rows built so far.
                                            List<String> display_values = compareMap.get(subMenu.getId());
                                            for (int i = 0; i < count; i++) {
                                                View customView = getLayoutInflater().inflate(R.layout.horizontal_cell_dynamic, null);
                                                LinearLayout cell = customView.findViewById(R.id.cell);
                                                // Pads short value lists: with count 3 and two
                                                // values, the third cell shows "--".
                                                if (display_values.size() > i) {
                                                    TextView colName = customView.findViewById(R.id.columnName);
                                                    colName.setText(display_values.get(i));
                                                } else {
                                                    TextView colName = customView.findViewById(R.id.columnName);
                                                    colName.setText("--");
                                                }
                                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                                param.weight = 1;
                                                if (cell != null) cell.setLayoutParams(param);
                                                list.addView(customView);
                                            }
                                            content.addView(rowView);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    /**
     * Collapses every section except the one at position and sets the arrows to match: down for
     * collapsed, up for position. It does not expand that section itself; the callers do that
     * next.
     */
    public void collapseAllExcept(int position) {
        try {
            if (expandables != null && expandables.size() > 0) {
                for (int i = 0; i < expandables.size(); i++) {
                    if (i != position) {
                        expandables.get(i).collapse();
                        arrowIcons.get(i).setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
                    } else {
                        arrowIcons.get(i).setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Everything here sits in one try, so a failure such as a missing extra skips the rest of the
     * setup, but rebuildViews below still runs with whatever fields were set.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        try {
            super.onMAMCreate(savedInstanceState);
            // The secure flag keeps the comparison out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setContentView(R.layout.tractor_comparison_layout);
            settingsButton = findViewById(R.id.settings);
            topRow = findViewById(R.id.topRow);
            menuContainer = findViewById(R.id.menuContainer);
            imageRow = findViewById(R.id.imageRow);
            // count and the tractor list both come from the launching Intent; the list sits under
            // the "ARRAYLIST" key of the "BUNDLE" extra.
            count = getIntent().getExtras().getInt("count");
            tractors = (ArrayList<TractorListingPojo>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
            // More than two tractors, such as 3 columns, switch the screen to landscape; one or
            // two stay portrait.
            if (count > 2) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            compareMap = PreferencesStore.getCompareMap();
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the preferences screen marked as coming from the comparison; the
                    // resume rebuild then shows menu changes made there.
                    Intent i = new Intent(TractorComparison.this, TractorPreferences.class);
                    i.putExtra("comingFrom", "compare");
                    startActivity(i);
                }
            });
        } catch (Exception e) {
        }
        rebuildViews();
    }

    @Override
    public void onMAMResume() {
        try {

            super.onMAMResume();
            // Rebuilds on each resume, so returning from preferences shows the current menu
            // choices; compareMap is not reloaded here.
            rebuildViews();

        } catch (Exception e) {
        }
    }
}
