/*
 * Shows approved-certificate lists in tabs, fetched once each time the view is created. onCreate
 * builds the API client; onCreateView inflates the layout, binds the pager and tab strip, then
 * starts an asynchronous request keyed by the current financial year and the stored plant and
 * department codes. When the response arrives, its body and a loaded flag go into static fields
 * readable without an instance, then the pager gets one tab per level allowed by the stored role.
 * onDestroyView cancels the request and closes the loading dialog, so a late callback does not
 * reach a torn-down view.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvirel.meconnect.CFO.model.Approved_List_Model;
import com.torvirel.meconnect.CFO.network.APIInterface;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovedTabsFragment extends Fragment {

    public APIInterface apiInterface;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Kept so onDestroyView can cancel the pending request and dismiss its dialog.
     */
    private Call<Approved_List_Model> approvedCall;
    private Dialog approvedLoadingDialog;

    public static String financialYear;
    public static Approved_List_Model data;

    /**
     * Stays "N" until the first response arrives; being static, it remains "Y" for later instances
     * too.
     */
    public static String dataLoaded = "N";
    /**
     * Set from the stored role in setupAdapter, then replaced by the selected tab's label.
     */
    public static String roleLevel;

    public static ApprovedTabsFragment newInstance() {
        return new ApprovedTabsFragment();
    }

    public static void attachPager(ApprovedTabsFragment approvedTabsFragment, ViewPager viewPager) {
        approvedTabsFragment.setupAdapter(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_approved_tabs, container, false);
        bindViews(rootView);
        loadApprovedData();
        return rootView;
    }

    public void loadApprovedData() {
        Dialog loadingDialog =  CustomData.showLoadingDialog(getActivity());
        approvedLoadingDialog = loadingDialog;
        try {
            loadingDialog.show();
            // Calendar.MONTH is zero-based, so month<3 means January to March; for example, month
            // 1 in year Y gives "(Y-1)-Y", while month 3 gives "Y-(Y+1)".
            int year=Calendar.getInstance().get(Calendar.YEAR);
            final int month=Calendar.getInstance().get(Calendar.MONTH);
            System.out.println("Financial month : "+month);
            // The financial year starts in April
            if (month<3)
                financialYear=(year-1)+"-"+year;
            else
                financialYear=year+"-"+(year+1);
            String plantCode = SharedPrefs.getValue(getActivity(), getString(R.string.plantCode), "");
            String deptCode = SharedPrefs.getValue(getActivity(), getString(R.string.deptCode), "");
            String startDate = "";
            String category = "all";
            String qualification = "all";

            Call<Approved_List_Model> call;
            call= apiInterface.getApprovedData(financialYear, plantCode,deptCode, startDate, category, qualification);
            approvedCall = call;

            // The callback runs after the response arrives, so the method returns before any tabs
            // exist.
            call.enqueue(new Callback<Approved_List_Model>() {
                @Override
                public void onResponse(Call<Approved_List_Model> call, Response<Approved_List_Model> response) {
                    // A request cancelled in onDestroyView returns here without touching the
                    // dialog or views.
                    if (call.isCanceled()) return;
                    loadingDialog.dismiss();
                    data = response.body();

                    dataLoaded = "Y";
                    // Tabs are built only after data is stored, so the child pages are created
                    // once the static list is set.
                    attachPager(ApprovedTabsFragment.this,viewPager);
                    tabLayout.setupWithViewPager(viewPager);

                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Stores the tab label, such as "Sector level", not the bare level
                            // name set in setupAdapter.
                            roleLevel = tab.getText().toString();
                        }
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }

                @Override
                public void onFailure(Call<Approved_List_Model> call, Throwable t) {
                    // Failure only closes the dialog; no tabs are created and dataLoaded is left
                    // unchanged.
                    if (call.isCanceled()) return;
                    loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    public void bindViews(View view) {
        //Binding UI Values
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
    }

    /**
     * Matches the stored role by substring, checking "Sector" before "Division": a Sector role
     * gets 2 tabs, a Division role 1, and any other role, including an empty one, gets 3 starting
     * with Company.
     */
    public final void setupAdapter(ViewPager viewPager) {
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        String role = SharedPrefs.getValue(getActivity(),"role","");
        if (role.contains("Sector")) {
            roleLevel = "Sector";
            pagerAdapter.addFragment(new ApprovedCertificateFragment(), "Sector level");
            pagerAdapter.addFragment(new ApprovedCertificateFragment(), "Division level");
        } else if (role.contains("Division")) {
            roleLevel = "Division";
            pagerAdapter.addFragment(new ApprovedCertificateFragment(), "Division level");
        } else {
            roleLevel = "Company";
            pagerAdapter.addFragment(new ApprovedCertificateFragment(), "Company level");
            pagerAdapter.addFragment(new ApprovedCertificateFragment(), "Sector level");
            pagerAdapter.addFragment(new ApprovedCertificateFragment(), "Division level");
        }
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView, where the request is made.
        apiInterface = RetrofitClient2.getClient().create(APIInterface.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancelling makes the callbacks return early at their isCanceled checks.
        if (approvedCall != null) approvedCall.cancel();
        if (approvedLoadingDialog != null && approvedLoadingDialog.isShowing()) approvedLoadingDialog.dismiss();
        super.onDestroyView();
    }
}
