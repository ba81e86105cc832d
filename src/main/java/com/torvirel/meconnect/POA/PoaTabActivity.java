/*
 * Shows one POA request in three tabs and lets the approver approve or reject it. initViews wires
 * the tabs and two buttons. Each button opens a comment dialog with an action code, "1" to approve
 * and "0" to reject, and a valid submit posts JSON built from PoaMainActivity.selectedItem. The
 * server's reply text decides the outcome: a match closes the screen, and any other reply is shown
 * to the user as it is. The list screen must therefore set selectedItem before this screen
 * submits.
 */
package com.torvirel.meconnect.POA;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.POA.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.HistoryFragment;
import unnamed.NetworkUtils;
import unnamed.PoaDetailFragment;
import unnamed.PowersFragment;
import unnamed.RetrofitClient4;

public class PoaTabActivity extends MAMAppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Keeps fragments and titles in the order they are added, and that order fixes the tab order.
     */
    public TabPagerAdapter pagerAdapter;
    public APIInterface apiService;
    public CardView approveButton;
    public CardView rejectButton;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.activity_poa_tab_detail);
        initViews();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
    }

    public final void setupViewPager(ViewPager pager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(PoaDetailFragment.newInstance(), "Basic");
        pagerAdapter.addFragment(PowersFragment.newInstance(), "Powers");
        pagerAdapter.addFragment(HistoryFragment.newInstance(), "History");
        pager.setAdapter(pagerAdapter);
    }

    public void initViews() {
        try {
            // The API client is created first, so it exists before either button can reach
            // submitApproval.
            this.apiService = RetrofitClient4.getClient().create(APIInterface.class);
            TextView title = findViewById(R.id.tv_title);
            findViewById(R.id.back_button).setBackgroundResource(R.drawable.closecircle);
            title.setText(getString(R.string.poa_approval_title));
            approveButton = findViewById(R.id.approve_button);
            rejectButton = findViewById(R.id.reject_button);
            this.viewPager = findViewById(R.id.viewpager);
            // ViewPager raises any limit below 1 to 1, so neighbouring tabs are still kept in
            // memory.
            this.viewPager.setOffscreenPageLimit(0);
            this.tabLayout = findViewById(R.id.tabs);
            // The adapter must be attached before setupWithViewPager, which reads its page titles
            // to build the tabs.
            setupViewPager(this.viewPager);
            this.tabLayout.setupWithViewPager(this.viewPager);
            approveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Action "1" marks approval, and the comment may be left empty.
                    PoaTabActivity.this.showCommentDialog("1");
                }
            });
            rejectButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Action "0" marks rejection, and the dialog then requires a reason.
                    PoaTabActivity.this.showCommentDialog("0");
                }
            });
        }catch (Exception e){

        }
    }


    public final void showCommentDialog(final String action) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.BSAAlertDialog));
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_poa_approval, null);
            builder.setView(dialogView);
            final EditText commentInput = dialogView.findViewById(R.id.et_comments);
            // Only "0" counts as rejection; any other code gets the optional-comment hint and
            // follows the approval path.
            commentInput.setHint(action.equalsIgnoreCase("0") ? "Enter Rejection Reason" : "Enter Comments (Optional)");
            // Null listeners are set here and replaced in onShow below, because the dialog's own
            // button handling closes it on any click. Taking over the buttons keeps the dialog
            // open when validation fails.
            builder.setPositiveButton("Submit", null);
            builder.setNegativeButton("Cancel", null);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // A rejection with empty text sets an error on the field and leaves
                            // the dialog open; otherwise the text is submitted and the dialog is
                            // closed.
                            if (action.equalsIgnoreCase("0")) {
                                if (commentInput.getText().toString().length() > 0) {
                                    try {
                                        PoaTabActivity.this.submitApproval(commentInput.getText().toString(), action);
                                        dialogInterface.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    commentInput.setError("Please Enter Remarks");
                                    commentInput.requestFocus();
                                }
                            } else {
                                try {
                                    // Approval submits the comment as typed, even when it is
                                    // empty.
                                    PoaTabActivity.this.submitApproval(commentInput.getText().toString(), action);
                                    dialogInterface.dismiss();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });
            dialog.show();
        }catch (Exception e){

        }
    }

    public void submitApproval(String comments, final String action) {
        // The loading dialog is created up front but shown only when a network connection is
        // found.
        final Dialog loadingDialog = CustomData.showLoadingDialog(this);
        try {
            if (NetworkUtils.isConnected(getApplicationContext())) {
                loadingDialog.show();
                JSONObject jsonObject = new JSONObject();
                try {
                    // All values come from the row stored statically by the list screen. StatusID
                    // is sent as a number parsed from the stored text.
                    jsonObject.put("POARequestID", PoaMainActivity.selectedItem.getPOARequestID());
                    jsonObject.put("StatusID", Integer.parseInt(PoaMainActivity.selectedItem.getStatusID()));
                    jsonObject.put("LoginName", PoaMainActivity.selectedItem.getCurrentUser());
                    jsonObject.put("ApproveAction", action);
                    jsonObject.put("Comments", comments);
                } catch (Exception e) {
                }
                String json = jsonObject.toString();
                // Sends the JSON string as the raw request body with an application/json media
                // type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                this.apiService.poaApprovalPost(body).enqueue(new Callback<ResponseBody>() {
                    // On failure the loading dialog closes and a message is shown, since the
                    // comment dialog is already gone.
                    public void onFailure(Call<ResponseBody> call, Throwable th) {
                        loadingDialog.dismiss();
                        Toast.makeText(PoaTabActivity.this.getBaseContext(), "Unable to submit POA request. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loadingDialog.dismiss();
                        try {
                            // body() is null for a non-2xx status, so a message is shown instead.
                            if (response.body() == null) {
                                Toast.makeText(PoaTabActivity.this.getBaseContext(), "Unable to submit POA request. Please try again.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // string() reads the whole body at once, and the body cannot be read a
                            // second time.
                            String resp = response.body().string();
                            if (action.equalsIgnoreCase("0")) {
                                // Success is judged only by whether the reply contains the text
                                // "sucessfully". On a match the screen closes, so the list screen
                                // reloads when it resumes.
                                if (resp.contains("sucessfully")) {
                                    Toast.makeText(PoaTabActivity.this.getBaseContext(), "POA request rejected successfully", Toast.LENGTH_SHORT).show();
                                    PoaTabActivity.this.finish();
                                    return;
                                }
                                // Any other reply is shown verbatim, and the screen stays open for
                                // another try.
                                Toast.makeText(PoaTabActivity.this.getBaseContext(), resp, Toast.LENGTH_SHORT).show();
                            } else if (resp.contains("sucessfully")) {
                                Toast.makeText(PoaTabActivity.this.getBaseContext(), "POA request approved successfully", Toast.LENGTH_SHORT).show();
                                PoaTabActivity.this.finish();
                            } else {
                                Toast.makeText(PoaTabActivity.this.getBaseContext(), resp, Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            // With no connection only a toast appears, and the screen stays open.
            CustomData.showToast(getBaseContext(), getString(R.string.check_internet));
        }catch (Exception e){

        }
    }

    /**
     * Serves tab fragments by position from two parallel lists.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> mFragmentTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Adds to both lists together, so each fragment's index matches the index of its title.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.mFragmentTitles.add(title);
        }

        /**
         * Returns the same stored instance for a position; FragmentPagerAdapter calls this only
         * when it has no fragment for that position yet.
         */
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitles.get(position);
        }
    }
}
