/*
 * Shows one request from the static PoaMainActivity.selectedItem and lists its attachments from
 * PoaMainActivity.tabData, reading both again on every onResume. When an attachment is tapped, the
 * adapter calls downloadAttachment. It fetches the file through the Retrofit APIInterface, decodes
 * the Base64 body and writes it to the app's external files directory as "POA" plus an extension.
 * It then opens the file through a FileProvider content URI with an ACTION_VIEW intent, or offers
 * a store page when no viewer exists.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.POA.PoaMainActivity;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.POA.model.Poa_Attachment_Model;
import com.torvirel.meconnect.POA.model.Poa_List_Model;
import com.torvirel.meconnect.POA.network.APIInterface;
import com.torvirel.meconnect.constants.CustomData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class PoaDetailFragment extends Fragment implements AttachmentAdapter.OnItemClickListener{

    /**
     * Looked up again from rootView on each populateViews call.
     */
    public TextView requestIdText,requesterNameText,requestDateText,employeeNoText,approvalStatusText,
            employeeNameText,functionNameText,designationText,durationText;
    public LinearLayout designationLayout;
    public RecyclerView attachmentsList;
    public AttachmentAdapter attachmentAdapter;
    /**
     * Holds only the attachments that are not "NoFile". It is rebuilt on each populateViews call.
     */
    public ArrayList<Poa_Attachment_Model> attachments;
    /**
     * Created in populateViews, so downloadAttachment works only after the fragment has resumed at
     * least once.
     */
    public APIInterface apiService;
    /**
     * Set in onCreateView; populateViews finds every view through it.
     */
    public View rootView;


    public PoaDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of PoaDetailFragment.
     */
    public static PoaDetailFragment newInstance() {
        // Takes no arguments, because all displayed data comes from static fields of
        // PoaMainActivity.
        PoaDetailFragment fragment = new PoaDetailFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_poa_detail, container, false);
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment shows the current selectedItem and
        // tabData with a new adapter.
        populateViews();
    }

    public void populateViews() {
        // Any exception in these steps is caught by an empty handler, and the views after the
        // failing step stay unfilled.
        try {
            // A new service instance is created on each call.
            apiService =
                    RetrofitClient4.getClient().create(APIInterface.class);
            requestIdText=(TextView)rootView.findViewById(R.id.textView_requestid_value);
            requesterNameText=(TextView)rootView.findViewById(R.id.textView_requester_value);
            requestDateText=(TextView)rootView.findViewById(R.id.textView_requestDate_value);
            employeeNoText = (TextView)rootView.findViewById(R.id.textView_employeeId_value);
            employeeNameText=(TextView)rootView.findViewById(R.id.textView_employeeName_value);
            approvalStatusText=(TextView)rootView.findViewById(R.id.textView_approverstatus_value);


            functionNameText=(TextView)rootView.findViewById(R.id.textView_approver_function_value);
            designationText=(TextView)rootView.findViewById(R.id.textView_approver_designation_value);
            durationText=(TextView) rootView.findViewById(R.id.textView_duration_value);
            designationLayout = (LinearLayout) rootView.findViewById(R.id.linerlayout_poa_designation);
            attachmentsList = (RecyclerView)rootView.findViewById(R.id.reclerview_atachments);

            Poa_List_Model.AaDatum bean = PoaMainActivity.selectedItem;
            requestIdText.setText(String.valueOf(bean.getPOARequestID()));
            requesterNameText.setText(String.valueOf(bean.getRequestorName()));
            // A period of 6 gives "6 Months".
            durationText.setText(bean.getTimePeriod()+" Months");
            // A value shorter than ten characters is kept whole.
            String date = String.valueOf(bean.getRequestedDate());
            if (date.length() >= 10) date = date.substring(0,10);// keep only the yyyy-MM-dd part
            DateFormat sdfin = new SimpleDateFormat("yyyy-MM-dd");
            Date dateObj = null;
            try {
                // The first ten characters are parsed as yyyy-MM-dd and shown below as
                // dd-MMM-yyyy.
                dateObj = sdfin.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // With no locale given, the month abbreviation follows the device's default locale. If
            // parsing failed, dateObj is null and the raw date text is shown.
            SimpleDateFormat sdfout = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = dateObj != null ? sdfout.format(dateObj) : date;
            requestDateText.setText(formattedDate);
            // The regex "\\\\" matches one backslash. Index 1 is the text after the first
            // backslash; a value without one is shown whole.
            String employeeno[] = String.valueOf(bean.getEmployeeNO()).split("\\\\");
            employeeNoText.setText(employeeno.length > 1 ? employeeno[1] : employeeno[0]);
            employeeNameText.setText(String.valueOf(bean.getEmployeeName()));
           String status = String.valueOf(bean.getStatusID());
            // Only the text "4" gives "SPO Approval"; any other status, including "null" from a
            // missing value, shows "Corporate Approval".
            if (status.equalsIgnoreCase("4")){
                approvalStatusText.setText("SPO Approval");
            }else {
                approvalStatusText.setText("Corporate Approval");
            }
            functionNameText.setText(String.valueOf(bean.getFunctionName()));
            // TextUtils.isEmpty is true for null or "", and in that case the whole designation row
            // is hidden rather than left blank.
            if(TextUtils.isEmpty(bean.getDesignation())){
                designationLayout.setVisibility(View.GONE);
            }else {
                designationLayout.setVisibility(View.VISIBLE);
                designationText.setText(bean.getDesignation());
            }
            attachmentsList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Turned off so the list scrolls with its parent layout.
            attachmentsList.setNestedScrollingEnabled(false);
            attachments = new ArrayList<>();
            // Entries named "NoFile", in any case, are skipped. Only the name and path are copied
            // into new model objects.
            for (int i =0; i<PoaMainActivity.tabData.getAttachment().size();i++){
                Poa_Attachment_Model data = new Poa_Attachment_Model();
                if(!PoaMainActivity.tabData.getAttachment().get(i).getFileName().equalsIgnoreCase("NoFile")){

                    data.setFileName(PoaMainActivity.tabData.getAttachment().get(i).getFileName());
                    data.setFilePath(PoaMainActivity.tabData.getAttachment().get(i).getFilePath());
                    attachments.add(data);
                }

            }
            // Hides the attachments heading when every entry was skipped or none existed.
            if (attachments.size()==0)
                ((TextView)rootView.findViewById(R.id.textView_poa_attachments)).setVisibility(View.GONE);
            else
                ((TextView)rootView.findViewById(R.id.textView_poa_attachments)).setVisibility(View.VISIBLE);

            // Passing this as the listener routes taps to downloadAttachment.
            attachmentAdapter = new AttachmentAdapter(getContext(),attachments,this);
            attachmentsList.setAdapter(attachmentAdapter);
        }catch (Exception e){}

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void downloadAttachment(final Poa_Attachment_Model attachment) {
        try {

            // The dialog is built before the network check but shown only when a network is
            // available.
            final Dialog dialog = CustomData.showLoadingDialog(getActivity());
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                dialog.show();
                Call<ResponseBody> payslipDownloadCall = null;
                try {
                    // The file path is URL-encoded as UTF-8 before it becomes the request
                    // argument.
                    payslipDownloadCall = apiService.getFile(URLEncoder.encode(attachment.getFilePath(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Runs asynchronously; the loading dialog is dismissed on both success and
                // failure.
                payslipDownloadCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dialog.dismiss();
                        final String content ;
                            try {
                            // The whole body is read into memory as text, which is Base64-decoded
                            // below.
                            content = response.body().string();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String type = "";
                                    // The suffix check is case-sensitive. ".docx" is saved as
                                    // ".doc", and an unknown suffix gives a file with no
                                    // extension.
                                    if(attachment.getFilePath().endsWith(".doc") || attachment.getFilePath().endsWith(".docx"))
                                        type=".doc";
                                    else if(attachment.getFilePath().endsWith(".pdf"))
                                        type=".pdf";
                                    else type="";
                                    // Every download of the same type is saved as the same file
                                    // name, replacing the earlier one, and openFile then opens
                                    // that name.
                                    PoaDetailFragment.this.saveFile("POA", Base64.decode(content, Base64.DEFAULT),type);
                                    PoaDetailFragment.this.openFile("POA",type);
                                }
                            });


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // No message is shown on failure; the dialog just closes.
                        dialog.dismiss();

                    }
                });
            } else {
                // Offline, only a toast is shown and no request is made.
                CustomData.showToast(getActivity(), getString(R.string.no_internet));
            }

        }catch (Exception e){

        }
    }


    /**
     * Writes all bytes to the attachment directory and replaces any file with that name. An
     * IOException is only printed.
     */
    public final void saveFile(String fileName, byte[] bytes, String extension) {
        File root = getAttachmentDir();
        File file = null;
        try {
            file = new File(root, fileName+extension);
            OutputStream output = new FileOutputStream(file);
            output.write(bytes);
            output.close();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public final void openFile(String fileName, String type) {
        // This name must be built the same way as in saveFile, or it points at a different file.
        File file = new File(getAttachmentDir(), fileName+ type);

        // Get a content URI for the file
        Uri uri = FileProvider.getUriForFile(getActivity(),"com.torvirel.meconnect.provider",file);


        this.launchViewer(uri, type);
    }
    private File getAttachmentDir() {
        // The app's own directory on external storage, shared by saveFile and openFile.
        return getActivity().getExternalFilesDir(null);
    }
    public final void launchViewer(Uri uri, String type) {
        // Show file via intent

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the viewer app read the content URI. setFlags replaces any flags already on the
        // intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String  mimeType = "";
        // An empty type, as for unknown suffixes, also falls through to the Word MIME type.
        if(type.contains("pdf")) {
             mimeType = "application/pdf";
        }
        else {
             mimeType = "application/msword";

        }
        intent.setDataAndType(uri, mimeType);

        try {
            // Throws ActivityNotFoundException when no installed app handles this MIME type, which
            // leads to the dialog below.
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {

            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

            alert.setTitle("No Application Found");
            alert.setMessage("Download one from Android Market?");
            alert.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    String url = "";
                    // Chosen from the URI text. If it holds neither ".pdf" nor ".doc", no store
                    // page is opened.
                    if(uri.toString().contains(".pdf")) {
                        url = "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer&hl=en";
                        marketIntent.setData(Uri.parse(url));

                    }
                    else if(uri.toString().contains(".doc")) {
                        url= "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.docs";
                        marketIntent.setData(Uri.parse(url));

                    }
                    if (!TextUtils.isEmpty(url))
                        getActivity().startActivity(marketIntent);
                }
            });
            // A null listener means the button only closes the dialog.
            alert.setNegativeButton("No, Thanks", null);

            alert.create().show();

            ex.printStackTrace();

        }
    }
}
