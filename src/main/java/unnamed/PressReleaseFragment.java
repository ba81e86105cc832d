/*
 * Shows a year-filtered list of press releases and opens a chosen release as a PDF. setupViews
 * fills a spinner with the current year and the two before it; each selection posts a SOAP request
 * on a new thread. The XML reply is parsed into records, and a fresh adapter is set on the
 * RecyclerView on the UI thread. A click reaches fetchFileByUrl through the adapter's listener;
 * that path posts a second SOAP request, saves the result to external storage and hands it to a
 * PDF viewer through FileProvider. Both requests share progressDialog, and setupViews must run
 * first because it creates that dialog and looks up the views.
 */
package unnamed;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.meconnect.R;
import com.torvirel.meconnect.constants.CustomData;
import com.torvirel.meconnect.pojo.whatsnew.ExternalWhatsNewPojo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PressReleaseFragment extends Fragment implements PressReleaseAdapter.OnPressReleaseClickListener {

    /**
     * This dialog is shared by both requests. setupViews replaces it, each request shows it, and
     * the request's own failure or result path closes it.
     */
    public Dialog progressDialog;
    /**
     * This is null until onCreateView runs, and setUserVisibleHint checks for that.
     */
    public View rootView;
    public PressReleaseAdapter adapter;
    public RecyclerView recyclerView;
    public Spinner yearSpinner;

    public PressReleaseFragment() {
    }

    public static PressReleaseFragment newInstance() {
        return new PressReleaseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pressrelease, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed while hidden skips setup, which would otherwise start a
        // request. setUserVisibleHint calls onResume again once the fragment becomes visible.
        if (!getUserVisibleHint()) {
            return;
        }
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onCreateView there are no views to set up, so nothing is done here; the later
            // onResume handles it.
            if (rootView != null) {
                onResume();
            }
        }
    }


    public final void setupViews() {
        // setupViews runs on every resume and visibility change, so a dialog still showing is
        // closed before its reference is replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = CustomData.showLoadingDialog(getActivity());

        yearSpinner = rootView.findViewById(R.id.yearSpinnerView);
        yearSpinner.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // If Calendar.YEAR is N, the list is "Year - N", "Year - N-1" and "Year - N-2", newest
        // first.
        List<String> yearList = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();
        yearList.add("Year - " + String.valueOf(currentDate.get(Calendar.YEAR)));

        currentDate.add(Calendar.YEAR, -1);
        yearList.add("Year - " + String.valueOf(currentDate.get(Calendar.YEAR)));

        currentDate.add(Calendar.YEAR, -1);
        yearList.add("Year - " + String.valueOf(currentDate.get(Calendar.YEAR)));


        recyclerView = rootView.findViewById(R.id.recycler_view);

        // Once laid out, a Spinner reports its initial selection to the listener. That loads the
        // first year's list without a tap.
        yearSpinner.setAdapter(null);
        populateYearSpinner(yearSpinner, yearList);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @TargetApi(24)
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This strips the label prefix so that only the number is sent; for example, "Year
                // - N" becomes "N".
                String selectedYear = yearSpinner.getSelectedItem().toString().replace("Year - ", "");
                requestPressReleases(selectedYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    public final void requestPressReleases(String year) {

        try {
            progressDialog.show();
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            final String finalYear = year;

            // The network call and XML parsing run on this thread. handlePressReleaseResponse then
            // posts its view changes to the UI thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    OkHttpClient okHttpClient = new OkHttpClient();

                    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
                            + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\r\n"
                            + "  <soap:Body>\r\n"
                            + "    <GetPressRelease xmlns=\"http://tempuri.org/\">\r\n"
                            + "      <Year>" + finalYear + "</Year>\r\n"
                            + "    </GetPressRelease>\r\n"
                            + "  </soap:Body>\r\n"
                            + "</soap:Envelope>\r\n";

                    RequestBody body = RequestBody.create(MediaType.parse("text/xml"), xml);
                    Request request = new Request.Builder()
                            .url("https://service.example/service.asmx?op=GetPressRelease")
                            .post(body)
                            .header("content-type", "text/xml")
                            .build();

                    Response okHttpResponse;
                    try {
                        okHttpResponse = okHttpClient.newCall(request).execute();
                        // The dialog closes as soon as the call returns, before the body is read
                        // and parsed. Errors in parsing do not reopen it; they only clear the
                        // list.
                        progressDialog.dismiss();
                        String xmlString = okHttpResponse.body().string();
                        handlePressReleaseResponse(xmlString);
                    } catch (IOException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }


    /**
     * Any exception while building the adapter is ignored, which leaves the spinner with the null
     * adapter set just before.
     */
    public final void populateYearSpinner(Spinner spinner, List<String> list) {
        try {
            spinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.simple_spinner, list));
        } catch (Exception exception) {
        }
    }

    public void openPdf(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for the app. The content URI plus the
        // read grant lets the external viewer open a private file.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.torvirel.meconnect.provider", file);
        // setFlags replaces every flag on the intent with this read grant alone.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        getActivity().startActivity(intent);
    }


    /**
     * This runs on the worker thread and has three outcomes. PressRelease elements become a new
     * adapter. A reply without those elements, or without the result tag, clears the list. A parse
     * failure clears it as well.
     */
    public final void handlePressReleaseResponse(String response) {

        try {

            XmlParser parser = new XmlParser();
            Document doc = parser.parse(response);

            // The raw text is checked for the result tag, separately from the parsed document.
            if (response.contains("<GetPressReleaseResult>")) {
                NodeList nodes = doc.getElementsByTagName("PressRelease");

                if (nodes.getLength() > 0) {
                    final List<ExternalWhatsNewPojo> recordsList = new ArrayList<>();

                    // Each PressRelease element becomes one record, in document order, with four
                    // text fields read from its children.
                    for (int i = 0; i < nodes.getLength(); i++) {

                        ExternalWhatsNewPojo pressReleasePojo = new ExternalWhatsNewPojo();

                        Element e = (Element) nodes.item(i);

                        pressReleasePojo.setName(parser.getText(e, "Name"));
                        pressReleasePojo.setSector(parser.getText(e, "Sector"));
                        pressReleasePojo.setDocumenturl(parser.getText(e, "DocumentUrl"));
                        pressReleasePojo.setReleasedate(parser.getText(e, "PressReleaseDate"));

                        recordsList.add(pressReleasePojo);
                    }

                    // RecyclerView may only be changed on the UI thread, so the finished list is
                    // handed over there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new PressReleaseAdapter(getActivity(), recordsList, PressReleaseFragment.this);
                            DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                            decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider));
                            // A new divider is built on every load, but it is added only while
                            // none is attached. Without this check, repeated year changes would
                            // stack dividers.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(decoration);
                            }

                            recyclerView.setAdapter(adapter);
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(null);
                        }
                    });


                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(null);
                    }
                });


            }
        } catch (Exception e) {
            // By the time parsing fails the fragment may be detached; getActivity then returns
            // null, and there is no view left to clear.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(null);
                }
            });

        }
    }

    /**
     * This is reached from a list item click through the adapter's listener. The dialog stays open
     * until the file is saved and opened, or until a step fails.
     */
    @Override
    public void fetchFileByUrl(String url) {

        try {
            progressDialog.show();
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The URL sits inside an XML element, so characters such as & must be escaped. For
            // example, "a?x=1&y=2" becomes "a?x=1&amp;y=2".
            final String finalUrl = escapeXml(url);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    OkHttpClient okHttpClient = new OkHttpClient();

                    String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                            + "<soap:Envelope\n"
                            + "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
                            + "\txmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n"
                            + "\txmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
                            + "\t<soap:Body>\n"
                            + "\t\t<GetFile\n"
                            + "\t\t\txmlns=\"http://tempuri.org/\">\n"
                            + "\t\t\t<URL>" + finalUrl + "</URL>\n"
                            + "\t\t</GetFile>\n"
                            + "\t</soap:Body>\n"
                            + "</soap:Envelope>";

                    RequestBody body = RequestBody.create(MediaType.parse("text/xml"), xml);
                    Request request = new Request.Builder()
                            .url("https://service.example/Service.asmx")
                            .post(body)
                            .header("content-type", "text/xml")
                            .build();

                    Response okHttpResponse;
                    try {
                        okHttpResponse = okHttpClient.newCall(request).execute();
                        // Unlike the press-release request, the dialog is not closed here; each
                        // path in handleFileResponse closes it.
                        String xmlString = okHttpResponse.body().string();
                        handleFileResponse(xmlString);
                    } catch (IOException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    // Escapes text for use inside an XML element.
    private static String escapeXml(String text) {
        // A null URL stays null, and string concatenation then puts the text "null" inside the URL
        // element.
        if (text == null) {
            return null;
        }
        // & is replaced first so that the entities added later are not escaped again. Otherwise
        // "<" would end up as "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Reads the GetFileResult text of the first GetFileResponse element. It writes that text to a
     * fixed file under external storage on the UI thread, then opens the file.
     */
    public final void handleFileResponse(final String response) {
        try {

            XmlParser parser = new XmlParser();
            Document doc = parser.parse(response);

            // The tag is matched without its closing bracket, so a start tag carrying attributes
            // such as xmlns still matches.
            if (response.contains("<GetFileResponse")) {
                NodeList nodes = doc.getElementsByTagName("GetFileResponse");

                if (nodes.getLength() > 0) {
                    Element e = (Element) nodes.item(0);

                    final String fileData = parser.getText(e, "GetFileResult");

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every download uses the same folder and file name, so each one
                            // reuses the same path.
                            String path = Environment.getExternalStorageDirectory().toString();
                            File file = new File(path, "mConnect");
                            // mkdir's result is not checked; an existing folder is fine, and a
                            // folder that could not be made surfaces as an IOException from
                            // createNewFile.
                            file.mkdir();

                            File newFile = new File(file, "mConnect.pdf");

                            // Failures here and in the write below close the dialog and
                            // stop before the viewer is launched.
                            try {
                                // createNewFile returns false rather than throwing when the file
                                // already exists, so a file left by an earlier download passes
                                // this step.
                                newFile.createNewFile();
                            } catch (IOException exception) {
                                progressDialog.dismiss();
                                return;
                            }

                            try {
                                FileUtils.saveToFile(fileData, newFile.getAbsolutePath());
                            } catch (IOException e) {
                                progressDialog.dismiss();
                                return;
                            }

                            try {
                                progressDialog.dismiss();
                                openPdf(newFile);
                            } catch (Exception exception1) {
                                progressDialog.dismiss();
                                CustomData.showToast(getActivity(), getActivity().getString(R.string.files_not_found));
                            }
                        }
                    });
                } else {
                    // Without a GetFileResponse element, nothing is saved; only the dialog is
                    // closed.
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            progressDialog.dismiss();
        }

    }

}
