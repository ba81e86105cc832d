/*
 * Shows a list of news items and lets the user fetch a longer page of them, open announcements,
 * open HomeScreen, and download a tapped item as a PDF. onCreateView inflates the layout and calls
 * initViews, which fills the list from the cached TempData list and routes clicks to this
 * fragment. The load-more and announcement clicks start background SOAP tasks. On the UI thread,
 * each task stores its result back in TempData, then either rebuilds the list or starts
 * AnnouncementActivity. A tap on a list item rewrites the item URL into pdfUrl. It then either
 * downloads at once or first asks for storage permission, and onRequestPermissionsResult resumes
 * the download.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.activity.announcements.AnnouncementActivity;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.constants.DownloadPdf;
import com.torvirel.meconnect.metube.activity.HomeScreen;
import com.torvirel.meconnect.pojo.whatsnew.Announce;
import com.torvirel.meconnect.pojo.whatsnew.TempData;
import com.torvirel.meconnect.pojo.whatsnew.WhatsNew;

import java.util.ArrayList;

public class WhatsNewFragment extends Fragment implements AdapterView.OnItemClickListener , View.OnClickListener{


    public View rootView ;
    public PermissionHelper dialogHelper;

    /**
     * Grows by 10 on each load-more click and is never reset here. Each WhatsNewTask reads it when
     * constructed and always asks from page position 0, so the fetch after two clicks requests the
     * first 30 items again.
     */
    public int pageSize = 10;

    public WhatsNewAdapter adapter ;
    public Button loadMoreButton;

    public ListView listView;

    public String userId ;
    /**
     * Set by onItemClick and read later by downloadPdf, possibly only after the permission
     * callback, so they hold the most recently tapped item.
     */
    public String selectedUrl,pdfUrl="" ;


    public WhatsNewFragment(){
    }

    public static WhatsNewFragment newInstance(){
        return new WhatsNewFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_whats_new, container,
                false);

        initViews();

        return rootView;
    }

    /**
     * Must run after rootView is inflated, since every view lookup goes through it.
     */
    public final void initViews(){
        dialogHelper = new PermissionHelper(getActivity());

        userId = PreferencesStore.getEncrypted("s_userIdKey");

        listView = rootView.findViewById(R.id.listView);

        rootView.findViewById(R.id.share_btn).setOnClickListener(this);

        rootView.findViewById(R.id.ll_btn_announce).setOnClickListener(this);
        rootView.findViewById(R.id.btn_communities).setOnClickListener(this);
        rootView.findViewById(R.id.heading).setVisibility(View.VISIBLE);

        loadMoreButton = (Button) rootView.findViewById(R.id.btn_load_more);

        // Only a non-empty cached list gets an adapter. Otherwise the list stays empty until a
        // load-more fetch returns items.
        if(TempData.getInstance().getList_whatsnew().size()>0){
            adapter = new WhatsNewAdapter(getActivity(), TempData.getInstance().getList_whatsnew());
            listView.setAdapter(adapter);

        }

        listView.setOnItemClickListener(this);

        loadMoreButton.setOnClickListener(this);


        ImageView img_if = (ImageView) rootView.findViewById(R.id.imgIcon_if);
        ImageView img_gr = (ImageView) rootView.findViewById(R.id.imgIcon_gr);
        ImageView img_hr = (ImageView) rootView.findViewById(R.id.imgIcon_hr);


        // Exactly one of the three icons ends up visible: the gr icon for a matching organisation
        // key, the hr icon when the company code is found, otherwise the if icon.
        if(PreferencesStore.getEncrypted("s_orgKey").equalsIgnoreCase(getString(R.string.teraHash))){
            img_if.setVisibility(View.GONE);
            img_gr.setVisibility(View.VISIBLE);
        }else {
            // contains is a substring test on the stored codes string, so a code is accepted if it
            // appears anywhere inside it. An empty code is ruled out before that test.
            if (!TextUtils.isEmpty(PreferencesStore.getEncrypted("compCode")) && SharedPrefs.getString(getActivity(), AuthConstants.COMPANY_CODES_KEY, "").contains(PreferencesStore.getEncrypted("compCode"))) {
                img_if.setVisibility(View.GONE);
                img_gr.setVisibility(View.GONE);
                img_hr.setVisibility(View.VISIBLE);
                // Returning here skips the final statement that hides the hr icon, which is
                // correct only for this branch.
                return;
            }else{
                img_if.setVisibility(View.VISIBLE);
            }

            img_gr.setVisibility(View.GONE);
        }
        img_hr.setVisibility(View.GONE);


    }

    public class WhatsNewTask extends BackgroundTask<Void, Void, Void> {

        public ArrayList<WhatsNew> whatsNewList = null;

        public Dialog progressDialog;

        public String response;
        /**
         * Field initializers run when the task is constructed on the UI thread, so the service
         * URL, user id and page size are read at that moment.
         */
        public String serviceUrl = SharedPrefs.getString(getActivity(), "WhatsNew", "");

        // The page size is taken when the task is created
        public String envelopeTemplate  = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><GetLatestNews xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition>"
                + "<pageSize>" + pageSize + "</pageSize>"
                + "</GetLatestNews></soap:Body>"
                + "</soap:Envelope>";


        public String soapRequest = String.format(envelopeTemplate,
                "corp.example|" + userId + "|YOUR_PASSWORD");


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = CustomData.showLoadingDialog(getActivity());
            progressDialog.show();

        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public Void doInBackground(Void... params) {


            try {
                // Any failure in the post or the parse is caught with nothing done, leaving
                // whatsNewList null, which onPostExecute treats as nothing new.
                response = TrustedHttpClient.getInstance().postSoapAction(serviceUrl, "http://tempuri.org/GetLatestNews", soapRequest);

                XmlParser parser = new XmlParser();
                whatsNewList = parser.parseWhatsNew(response);

            } catch (Exception e) {

            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismissing before the isAdded check keeps the loading dialog from staying on screen
            // after the fragment is detached.
            progressDialog.dismiss();
            // a screen already left has no activity to show the list on
            if (!isAdded())
                return;
            // A null or empty result keeps the adapter already on screen. A non-empty result
            // replaces the cached list, and a new adapter is built over it.
            if (whatsNewList != null) {
                if (whatsNewList.size() > 0) {
                    TempData.getInstance().setList_whatsnew(whatsNewList);
                    adapter = new WhatsNewAdapter(getActivity(), TempData.getInstance().getList_whatsnew());
                    listView.setAdapter(adapter);

                }
            }


        }

    }

    public class AnnouncementTask extends BackgroundTask<Void, Void, Void>{

        public Dialog progressDialog;

        public String response;
        public String serviceUrl = SharedPrefs.getString(getActivity(), "Announcements", "");
        /**
         * Unlike in WhatsNewTask, the page size here is fixed at 10 and does not follow load-more
         * clicks.
         */
        public String envelopeTemplate =   "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><GetLatestAnnouncements xmlns=\"http://tempuri.org/\"><userCredentials>%s</userCredentials><pagePosition>0</pagePosition>"
                + "<pageSize>10</pageSize>"
                + "</GetLatestAnnouncements></soap:Body>"
                + "</soap:Envelope>";


        public String soapRequest = String.format(envelopeTemplate,"corp.example|"+userId+"|YOUR_PASSWORD");

        public ArrayList<Announce> announceList = null;


        public AnnouncementTask() {
            super();
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = CustomData.showLoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            try {

                response = TrustedHttpClient.getInstance().postSoapAction(serviceUrl, "http://tempuri.org/GetLatestAnnouncements", soapRequest);

                XmlParser parser = new XmlParser();
                // As in WhatsNewTask, a failed post or parse leaves announceList null.
                announceList = parser.parseAnnouncements(response);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (!isAdded())
                return;

            try {
                // A null announceList throws here and is caught below, so a failed fetch shows the
                // server-error toast. An empty list shows nothing and opens no screen.
                if (announceList.size() > 0) {
                    TempData.getInstance().setList_announce(announceList);

                    Intent i = new Intent(getActivity(),AnnouncementActivity.class);
                    startActivity(i);
                }

            } catch (Exception e) {
                CustomData.showToast(getActivity(),getString(R.string.error_from_server));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedUrl = TempData.getInstance().getList_whatsnew().get(position).getUrl();
        // Swaps the document host prefix for the file-system prefix and encodes spaces. For
        // example, a path ending in My File.doc ends in My%20File.doc before the extension step.
        pdfUrl = selectedUrl.replace("http://docs.corp.example","https://files.corp.example/FileSystem/mConnect").replaceAll(" ","%20");

        // The .docx test must come first because .doc is a prefix of it. Checked the other way
        // round, report.docx would become report.pdfx.
        if (pdfUrl.indexOf(".docx") != -1) {
            pdfUrl = pdfUrl.replace(".docx", ".pdf");
        }else if (pdfUrl.indexOf(".doc") != -1) {
            pdfUrl = pdfUrl.replace(".doc", ".pdf");
        }

        // Request code 1 ties this request to the check in onRequestPermissionsResult, which calls
        // downloadPdf once access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !dialogHelper.hasStoragePermission()) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            downloadPdf();
        }
    }

    public final void downloadPdf() {

        // The download uses the same WhatsNew service URL as the list fetch, with the GetFile
        // action and the rewritten pdfUrl as the URL argument. When offline, only a
        // connection-error toast is shown.
        if(NetworkUtils.isConnected(getActivity().getApplicationContext())) {
                DownloadPdf downloadPdf = new DownloadPdf(getActivity(),SharedPrefs.getString(getActivity(), "WhatsNew", ""), "GetFile", "http://tempuri.org/", "URL", pdfUrl,"mConnect");
        } else{
            CustomData.showToast(getActivity(),getString(R.string.error_connecting_to_server));
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btn_communities:
                // Records the module visit before HomeScreen is started.
                AuthConstants.trackModule(getActivity(),"MeTube");
                Intent i = new Intent(getActivity(),HomeScreen.class);
                startActivity(i);
                break;

            case R.id.ll_btn_announce:

                // The connectivity check comes first, so no loading dialog or request is started
                // while offline.
                if(NetworkUtils.isConnected(getActivity().getApplicationContext())) {
                    AnnouncementTask announcementTask = new AnnouncementTask();
                    announcementTask.execute();
                }else {
                    CustomData.showToast(getActivity(),getString(R.string.error_connecting_to_server));
                }
                break;

            case R.id.btn_load_more:
                // Incremented before the task is built, because WhatsNewTask bakes pageSize into
                // its request when it is constructed. The count also grows when offline and no
                // request is sent, so the next successful fetch skips a step.
                pageSize = pageSize + 10;

                if(NetworkUtils.isConnected(getActivity().getApplicationContext())) {
                    WhatsNewTask whatsNewTask = new WhatsNewTask();
                    whatsNewTask.execute();
                }else {
                    CustomData.showToast(getActivity(),getString(R.string.error_connecting_to_server));
                }
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the write permission, decides whether the download resumes, and
        // an empty result array (a cancelled request) does nothing.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean writeExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (writeExternalStoragePermission) {
                downloadPdf();
            } else {
                CustomData.showToast(getActivity(), "Permission Denied, You won't be able to view pdf.");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {

                    // The rationale dialog appears only while the system still allows asking. Its
                    // button re-requests just the write permission under the same code 1, which
                    // leads back into this method.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        dialogHelper.showAlert("You need to allow access to the asked permissions otherwise you won't be able to view pdf.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

}
