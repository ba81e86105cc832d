package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.torvirel.meconnect.R;

/**
 * Initiating a compliance certificate: the portal's initiate page, in a web view, for the signed-in
 * certificate user and the level that the drawer saved as the certificate stage.
 */
public class InitiateCertificateFragment extends Fragment {

    public static InitiateCertificateFragment newInstance() {
        return new InitiateCertificateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_initiate_certificate, container, false);
        WebView webView = rootView.findViewById(R.id.initiate_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String userId = SharedPrefs.getPreference(getActivity(), getString(R.string.Gun), "");
        String stage = SharedPrefs.getPreference(getActivity(), getString(R.string.certificate_stage), "");
        webView.loadUrl(getString(R.string.initiate_certificate_url) + "?userId=" + userId + "&role=" + stage);
        return rootView;
    }
}
