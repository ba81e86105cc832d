/*
 * Lists the user's payslips. onMAMCreate sets up a RecyclerView, fetchPayslips requests the
 * paystub feed through SecureHttpTask with stored credentials, and parsePayslips turns each
 * m:properties element into a MyPayslipDataPojo bound to a PayslipAdapter. The adapter calls back
 * through onPdfViewReady to record a PDF path and the views to draw it in.
 * onRequestPermissionsResult later hands those three stored values to PayslipPdfDownloader, so
 * onPdfViewReady has to have run first. Empty bodies and feeds without entries close the activity,
 * and error bodies show a toast.
 */
package com.torvirel.meconnect.activity.mypayslip;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.base1.BaseActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.mypayslip.MyPayslipDataPojo;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.SecureHttpTask;
import unnamed.PayslipAdapter;
import unnamed.PreferencesStore;
import unnamed.ResponseListener;
import unnamed.XmlParser2;

public class MyPaySlipActivity extends BaseActivity implements ResponseListener<String>, PayslipAdapter.PdfViewListener {
    public PayslipAdapter adapter;
    public LinearLayout contentLayout;
    public PDFView pdfView;
    /**
     * Set by onPdfViewReady together with pdfView and previewImage; the latest call replaces all
     * three.
     */
    public String pdfPath = "";
    /**
     * Stays null until a response with entries arrives, then is rebuilt from scratch on each such
     * response.
     */
    public ArrayList<MyPayslipDataPojo> payslips;
    public RecyclerView payslipList;
    public ImageView previewImage;
    public TextView titleView;

    /**
     * Must run after setContentView(R.layout.mypayslip_act). It hides the progress bar, the
     * empty-state text and contentLayout, and shows the list with a vertical LinearLayoutManager
     * and nested scrolling disabled.
     */
    public final void initViews() {
        DateFormats.setupTitle(this, "My Payslip");
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.text_no_data_found).setVisibility(View.GONE);
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        this.contentLayout.setVisibility(View.GONE);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.text_no_data_found).setVisibility(View.GONE);
        this.payslipList = (RecyclerView) findViewById(R.id.pay_slip_list);
        this.payslipList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        this.payslipList.setLayoutManager(linearLayoutManager);
        this.payslipList.setNestedScrollingEnabled(false);
        this.titleView = (TextView) findViewById(R.id.txtTitles);
        findViewById(R.id.img_back).setBackgroundResource(R.drawable.ic_my_payslip);
        this.titleView.setText(getString(R.string.myPayslip));
    }

    @Override
    public void onMAMCreate(Bundle bundle) {
        super.onMAMCreate(bundle);
        setContentView(R.layout.mypayslip_act);
        initViews();
        fetchPayslips();
    }

    public final void fetchPayslips() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // replaceAll encodes any spaces as %20 before the request is built.
            requestData("https://erp-gateway.example//sap/opu/odata/sap/HCM_MY_PAYSTUBS_SRV/Paystubs".replaceAll(" ", "%20"), "1");
        } else {
            CustomData.showToast(this, getString(R.string.NO_INTERNET_CONNECTION));
            finish();
        }
    }

    /**
     * Reads the stored user id and password at call time and passes this activity as both context
     * and response listener, so results arrive in onFirstResponse.
     */
    public final void requestData(String url, String requestId) {
        new SecureHttpTask(this, this, PreferencesStore.getEncrypted("s_userIdKey"), PreferencesStore.getEncrypted("s_passwordKey"), url, requestId).execute(new String[]{url});
    }

    @Override
    public void onFirstResponse(String response) {
        if (response.equals("") && response.equals(null)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            parsePayslips(response);
        }
    }

    @Override
    public void onSecondResponse(String message) {
    }

    @Override
    public void onThirdResponse(String message) {
    }

    @Override
    public void onFourthResponse(String message) {
    }

    /**
     * A body with "<entry" builds a fresh list and binds it. An empty body, or a feed without
     * entries, finishes the activity. A body with "<error" only shows a toast and leaves the
     * screen open.
     */
    public final void parsePayslips(String response) {
        XmlParser2 parser = new XmlParser2();
        Document document = parser.parse(response);
        if (response.contains("<entry")) {
            this.payslips = new ArrayList<>();
            NodeList elementsByTagName = document.getElementsByTagName("m:properties");
            if (elementsByTagName.getLength() > 0) {
                // One pojo is made per m:properties element, in document order, so the list order
                // follows the feed.
                for (int i = 0; i < elementsByTagName.getLength(); i++) {
                    Element element = (Element) elementsByTagName.item(i);
                    MyPayslipDataPojo myPayslipDataPojo = new MyPayslipDataPojo();
                    myPayslipDataPojo.setAmount(parser.getValue(element, "d:Amount"));
                    myPayslipDataPojo.setCurrency(parser.getValue(element, "d:Currency"));
                    myPayslipDataPojo.setGrossPay(parser.getValue(element, "d:GrossPay"));
                    myPayslipDataPojo.setPayDate(parser.getValue(element, "d:PayDate"));
                    myPayslipDataPojo.setPayrollType(parser.getValue(element, "d:PayrollType"));
                    myPayslipDataPojo.setPersonnelAssignment(parser.getValue(element, "d:PersonnelAssignment"));
                    myPayslipDataPojo.setPosition(parser.getValue(element, "d:Position"));
                    myPayslipDataPojo.setsEQUENCENUMBER(parser.getValue(element, "d:SEQUENCENUMBER"));
                    this.payslips.add(myPayslipDataPojo);
                }
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list closes the screen instead of showing an empty adapter.
                            // The early return keeps finish from running after a successful bind.
                            if (MyPaySlipActivity.this.payslips.size() > 0) {
                                // The activity is passed twice: once as the context and once as
                                // the PdfViewListener that receives onPdfViewReady.
                                MyPaySlipActivity.this.adapter = new PayslipAdapter(MyPaySlipActivity.this, MyPaySlipActivity.this.payslips, MyPaySlipActivity.this);
                                MyPaySlipActivity.this.payslipList.setNestedScrollingEnabled(false);
                                MyPaySlipActivity.this.payslipList.setAdapter(MyPaySlipActivity.this.adapter);
                                return;
                            }
                            MyPaySlipActivity.this.finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (response.equals("")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyPaySlipActivity.this.finish();
                }
            });
        } else if (response.contains("<error")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This toast uses the application context rather than the activity.
                    CustomData.showToast(MyPaySlipActivity.this.getApplicationContext(), MyPaySlipActivity.this.getString(R.string.oops_something_went_wrong));
                }
            });
        } else if (!response.contains("<entry") && response.contains("<feed")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyPaySlipActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onPdfViewReady(String path, PDFView view, ImageView image) {
        this.pdfPath = path;
        this.pdfView = view;
        this.previewImage = image;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read. The request
        // code is not checked, so any grant downloads the last stored path. A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Saves under the name "mConnect.pdf" and passes the stored view and preview image.
            // new String[0] means execute receives no arguments.
            new PayslipAdapter.PayslipPdfDownloader(this, this.pdfPath, "mConnect.pdf", "Please Wait Downloading PaySlip....", this.pdfView, this.previewImage).execute(new String[0]);
        }
    }
}
