/*
 * Opens each in-app browser screen from sign-in and checks what its WebView was asked to load. It
 * then plays the page's part through the Robolectric WebView shadow: firing file chooser and
 * download callbacks, calling the JavaScript bridge, or reporting load progress. webView() finds
 * the first WebView in the top window, upload() answers a chooser with a picked file, and
 * download() reads back the request handed to DownloadManager. open() starts by class name the
 * screens that no tile reaches. app.settle() runs pending main-thread work between a callback and
 * the check on its result.
 */
package com.torvirel.meconnect.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.PhoneWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import backend.Backend;
import unnamed.DateFormats;
import unnamed.PreferencesStore;
import unnamed.WebAppInterface;

/**
 * The in-app browser screens, from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /** Signs in and logs in as the seeded user. */
    static AppDriver login(String user) {
        // The account field gets the user id lowercased with a domain appended; the User ID field
        // gets the id exactly as given.
        return AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
    }

    static WebView webView(AppDriver app) {
        // Searches the whole window of the top activity, so a WebView nested anywhere in its
        // layout is found.
        return all(app.current().getWindow().getDecorView());
    }

    static WebView all(android.view.View v) {
        // Depth-first: the first WebView met in child order is returned, and its own children are
        // not searched. The result is null if the window holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView found = all(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** A page's file input that takes these types. */
    static WebChromeClient.FileChooserParams accepting(String... types) {
        // Only the accept types vary between calls. The input always allows several files and
        // never asks for capture.
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            // createIntent uses only the first type, so at least one type must be passed.
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType(types[0]); }
        };
    }

    /** Opens a web screen by name with the extras that its starter gives, as that screen does. */
    static WebView open(AppDriver app, String screen, String... extras) {
        // Targets the screen by its class name in the web package, so screens that no tile starts
        // can still be opened.
        Intent intent = new Intent().setClassName(app.current(), "com.torvirel.meconnect.web." + screen);
        // Extras alternate key and value, so they must come in pairs.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // The WebView returned is the one in the newly started screen, now on top.
        app.start(intent);
        return webView(app);
    }

    /** The page's file input asks for a file; the user picks this one in the chooser that opens. */
    static Uri[] upload(AppDriver app, WebView web, Uri picked, String... types) {
        // Camera permission is granted up front, so the chooser is built with camera intents at
        // once; the health page test covers the path where permission is asked first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A one-slot array lets the lambda keep the value the screen passes back.
        Uri[][] given = new Uri[1][];
        // Calls the chrome client that the screen installed on its WebView, as the page's file
        // input would.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> given[0] = value, accepting(types));
        // a camera app that the chooser offers writes through the app's provider: a file: Uri is refused from Android 7 on
        for (Parcelable camera : shadowOf(app.current()).peekNextStartedActivityForResult().intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))
            assertEquals("content", ((Uri) ((Intent) camera).getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Runs the pending chooser launch before it is answered.
        app.settle();
        // The chooser's result carries the picked Uri as its data, and the screen passes it on to
        // the callback.
        app.answer(android.app.Activity.RESULT_OK, new Intent().setData(picked));
        // Returns null if the screen never called back.
        return given[0];
    }

    /** The page offers a file; the last request that the DownloadManager was given. */
    static DownloadManager.Request download(AppDriver app, WebView web, String url, String disposition, String type) {
        // Fires the download listener the screen set, with a user agent string and a length of 100
        // bytes.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "test", disposition, type, 100);
        app.settle();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns only the most recent request, so each caller sees the one its own download made.
        return shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1);
    }

    @Test
    public void meLinksOpensTheUsersHolidayHomesLinkUploadsAPickedFileAndDownloadsWithTheSessionCookie() throws Exception {
        AppDriver app = login("RAVI01").tap("Dashboard").tap("Employee").tap("Holiday Homes");
        WebView web = webView(app);
        // The link carries the encrypted user string with its line breaks removed and then
        // URL-encoded, built here the same way for comparison.
        assertEquals("https://portal.example/holidayhomes?user=" + URLEncoder.encode(DateFormats.encrypt("usr=RAVI01").replaceAll("\r|\n", ""), "UTF-8"),
                shadowOf(web).getLastLoadedUrl());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A specific image type and the wildcard type both hand back the same picked file.
        assertArrayEquals(new Uri[]{picked}, upload(app, web, picked, "image/*"));
        assertArrayEquals(new Uri[]{picked}, upload(app, web, picked, "*/*"));
        // The portal's cookie must reach the download request, because DownloadManager fetches the
        // file outside the WebView.
        CookieManager.getInstance().setCookie("https://portal.example", "SESSION=abc");
        DownloadManager.Request request = download(app, web, "https://portal.example/holidayhomes/voucher.pdf", "attachment; filename=\"voucher.pdf\"", "application/pdf");
        // The title is taken from the quoted filename in the Content-Disposition header.
        assertEquals("voucher.pdf", shadowOf(request).getTitle());
        // The session cookie is the only header on the request.
        assertEquals(List.of(Pair.create("cookie", "SESSION=abc")), shadowOf(request).getRequestHeaders());
        assertTrue(app.screen().contains("toast: Downloading File"));
    }

    @Test
    public void aUserWhosePasswordHasExpiredIsSentToTheChangePage() {
        // This seeded user's password has already expired when they log in.
        AppDriver app = login("PRIYA09");
        assertTrue(app.shows("Your password has expired. Please change it."));
        // Dismissing the message opens the change page for the user's account, with the @ encoded
        // as %40.
        assertEquals("https://mapps.corp.example/password/dynamic?user=PRIYA09%40corp.example", shadowOf(webView(app.tap("OK"))).getLastLoadedUrl());
        // No encrypted password stays stored after the expiry.
        assertNull(PreferencesStore.getEncrypted("s_passwordKey"));
    }

    @Test
    public void aPasswordThatExpiresDuringTheSessionEndsItAndItsChangePageLeadsBackToTheLoginScreen() throws Exception {
        AppDriver app = login("RAVI01");
        // the password expires while the user is away: the session's check on coming back finds it
        for (JsonElement user : Backend.records("loginapp/users"))
            if (user.getAsJsonObject().get("userId").getAsString().equals("RAVI01")) user.getAsJsonObject().addProperty("expired", "true");
        // The backend's seeded record is changed in place, so the check made on coming back reads
        // the new value without another login.
        app.away(Duration.ofSeconds(2));
        WebView web = webView(app);
        // The change page reached during a session uses a different path from the one reached at
        // login.
        assertEquals("https://mapps.corp.example/password/updatepassword?user=RAVI01%40company.example", shadowOf(web).getLastLoadedUrl());
        assertTrue(app.shows("Your password has expired and must be changed."));
        assertTrue(app.shows("Please change your password"));
        Thread.sleep(1000); // the session is cleared half a second after the answer
        assertNull(PreferencesStore.getEncrypted("s_passwordKey"));
        // the page reports the changed password
        web.loadUrl("https://mapps.corp.example/password/updatepassword?status=0");
        // Reporting full progress makes the screen read the loaded link. The assertion that
        // follows shows that status=0 is taken as a successful update.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        app.settle();
        assertTrue(app.shows("Your password has been updated successfully."));
        // Tapping Login on that message returns to LoginActivity.
        assertEquals("LoginActivity", app.tap("Login").current().getClass().getSimpleName());
    }

    @Test
    public void dashboardTilesOpenTheErpRemoteWorkingDrishtiAndCodeOfConductPages() throws Exception {
        AppDriver app = login("SUNIL08").tap("Dashboard");
        // the ERP's form login gets the user and password posted, not in the link; its contents can't be debugged in this build
        PhoneWebView erp = (PhoneWebView) shadowOf(webView(app.tap("ERP Logon")));
        // The loaded link itself carries no credentials.
        assertEquals("https://erp.corp.example/logon?client=100", erp.getLastLoadedUrl());
        // The post body carries the user and the URL-encoded password.
        assertEquals("j_user=SUNIL08&j_password=Welcome%40123", new String(erp.getLastPostData()));
        // Web contents debugging stays off.
        assertFalse(PhoneWebView.isWebContentsDebuggingEnabled());
        // the page's blob download comes back through the bridge and opens in a viewer
        WebAppInterface bridge = (WebAppInterface) shadowOf(webView(app)).getJavascriptInterface("Android");
        // The page would pass a blob read as a data URL; here it is a base64 body starting with a
        // PDF header.
        bridge.getBase64FromBlobData("data:application/pdf;base64," + Base64.getEncoder().encodeToString("%PDF-1.4".getBytes()));
        app.settle();
        // The file is written under Download with a numbered name and leaves the app as a content
        // Uri of the app's provider, typed as a PDF. The pattern allows any digits in the name.
        assertTrue(app.screen().matches("(?s).*leaves the app: content://com.torvirel.meconnect.provider/external_files/Download/file_\\d+\\.pdf#Intent;type=application/pdf.*"));
        app.back().tap("Remote Working");
        // The space in the team name is encoded as %20.
        assertEquals("https://remote.corp.example/portal?team=All%20Staff", shadowOf(webView(app)).getLastLoadedUrl());
        // The remote working page's file input returns the picked file the same way the holiday
        // homes page does.
        assertArrayEquals(new Uri[]{Uri.parse("content://media/external/images/media/7")}, upload(app, webView(app), Uri.parse("content://media/external/images/media/7"), "image/*"));
        // An unquoted filename in the disposition still gives the download its title.
        assertEquals("roster.xlsx", shadowOf(download(app, webView(app), "https://remote.corp.example/roster", "attachment; filename=roster.xlsx", "application/octet-stream")).getTitle());
        assertEquals("https://drishti.corp.example/home", shadowOf(webView(app.back().tap("Drishti"))).getLastLoadedUrl());
        // The space in the document's file name is percent-encoded.
        assertEquals("https://portal.example/code%20of%20conduct.pdf", shadowOf(webView(app.back().tap("Code of Conduct"))).getLastLoadedUrl());
        // a pay slip that its page offers inline is kept in the app's own storage too (by name: no tile opens the Pay Slip page)
        WebView slip = open(app.back(), "MeLinksHealthWebViewActivity", "sTag", "Pay Slip", "link", "https://portal.example/payslip?user=");
        // An inline data URL download, not an attachment.
        shadowOf(slip).getDownloadListener().onDownloadStart("data:application/pdf;base64," + Base64.getEncoder().encodeToString("%PDF-1.4".getBytes()), "test", "inline", "application/pdf", 8);
        app.settle();
        // The file is saved under the fixed name PaySlip.pdf and opened through the app's
        // provider.
        assertTrue(app.screen().contains("leaves the app: content://com.torvirel.meconnect.provider/external_files/PaySlip.pdf#Intent;type=application/pdf"));
    }

    @Test
    public void aHealthPagesFileInputAskedBeforeTheCameraIsAllowedIsAnsweredThenTakesAPhotoThroughTheAppsProvider() throws Exception {
        // The first allow answers the prompt that comes with opening the page; the camera is not
        // yet allowed when the page asks below.
        AppDriver app = login("MEERA04").tap("Dashboard").tap("Way to Wellness").tap("Head Office Attendance").step("allow");
        WebView web = webView(app);
        // The slot starts as an empty array, not null, so the assertNull below proves the screen
        // answered the callback with null.
        Uri[][] given = {new Uri[0]};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> given[0] = value, accepting("image/*"));
        app.settle();
        assertNull(given[0]);
        // Once the camera is allowed, the same request opens the chooser.
        app.step("allow");
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> given[0] = value, accepting("image/*"));
        // The chooser's first initial intent is the camera capture.
        Intent camera = (Intent) shadowOf(app.current()).peekNextStartedActivityForResult().intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // a file: Uri handed to the camera app is refused from Android 7 on
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        app.settle();
        // step("photo") lets the camera write its picture and return, after which the callback
        // receives the file.
        app.step("photo");
        // The Uri's path names a file that the capture filled with bytes.
        assertTrue(new File(given[0][0].getPath()).length() > 0);
    }

    @Test
    public void theBotListShowsTheBotsOfTheLoginSettingsAndOpensTheOneTapped() throws Exception {
        // a SuccessFactors user's Emergency tile opens the Genie bot
        AppDriver app = login("NEHA06").tap("Dashboard");
        // For this user the Emergency tile loads the bot's page directly.
        assertEquals("https://bots.corp.example/genie", shadowOf(webView(app.tap("Emergency"))).getLastLoadedUrl());
        // by name: only the dashboard's bmc and csr tiles open it with no link, and no menu setting makes those tiles
        open(app.back(), "WebActivityBMC");
        // With no link given, the screen lists the bots from the login settings, each by name and
        // description.
        assertTrue(app.screen().startsWith("screen: BotWebView") && app.texts().containsAll(List.of("Genie", "Ask HR anything", "Msolve", "IT help desk")));
        // Tapping a bot loads its own link.
        assertEquals("https://bots.corp.example/msolve", shadowOf(webView(app.tap("Msolve"))).getLastLoadedUrl());
    }

    @Test
    public void aPendingCertificatesViewLoadsItsPage() throws Exception {
        // The waits let the manager menu and the certificate list load.
        AppDriver app = login("RAVI01").tap("Dashboard").tap("Manager").waitFor(Duration.ofSeconds(1)).tap("Compliance Certificates").waitFor(Duration.ofSeconds(1));
        // View opens the viewer with that certificate's path.
        assertEquals("https://portal.example/CeoCfoPortal/resources/viewer.html?path=C101_101", shadowOf(webView(app.tap("View"))).getLastLoadedUrl());
    }

    @Test
    public void rssAndSuccessFactorsPagesLoadTheirLinksAndDownload() throws Exception {
        // OK first dismisses the message this user gets after logging in.
        AppDriver app = login("ASHA02").tap("OK").tap("Feature News").tap("Farm equipment expo");
        assertTrue(app.screen().startsWith("screen: ExternalRssWebActivity"));
        // The news item's link is loaded as it is.
        assertEquals("https://www.company.example/news/expo", shadowOf(webView(app)).getLastLoadedUrl());
        WebView web = open(app, "SFWebView", "link", "https://sf.example/sf/home"); // by name: nothing in the app starts SFWebView
        assertEquals("https://sf.example/sf/home", shadowOf(web).getLastLoadedUrl());
        // Downloads on this page are also titled from the disposition's filename.
        assertEquals("offer.pdf", shadowOf(download(app, web, "https://sf.example/sf/doc/7", "attachment; filename=\"offer.pdf\"", "application/pdf")).getTitle());
    }
}
