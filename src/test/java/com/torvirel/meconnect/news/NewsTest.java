/*
 * Drives the news, policies, stocks, MeTube and feature-news screens end to end. It checks screens
 * by class name, the files written to storage, and what the app hands to other apps as AppDriver's
 * screen text reports it. open() signs in and finds a dashboard tile by paging the pager until the
 * tile shows; ASHA02's sign-in ends on a screen that needs an OK first. Several tests change
 * Backend's seeded records after launch but before sign-in, so the screens fetch the changed data.
 * storageAllowed grants storage before each test, and one test denies it to go through the prompt.
 */
package com.torvirel.meconnect.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.torvirel.meconnect.AppDriver;
import com.torvirel.meconnect.R;
import com.torvirel.meconnect.metube.customview.JZMediaExo;
import com.torvirel.meconnect.metube.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.Backend;
import cn.jzvd.Jzvd;
import unnamed.BackgroundTask;
import unnamed.DatabaseClient;

/**
 * News, policies, stocks, MeTube and feature news, from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void storageAllowed() {
        // Granted before each test, since documents and videos are saved to external storage and
        // read back from there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in as the user from the launcher and opens the dashboard's tile. */
    static AppDriver open(String user, String tile) {
        AppDriver app = AppDriver.launch().tap("Sign in").type("Account", user.toLowerCase() + "@corp.example").tap("Sign in")
                .type("User ID", user).type("Password", "Welcome@123").tap("tv_sign_in");
        // ASHA02's sign-in ends on a screen that needs OK before its tile can be tapped; other
        // users go on through Dashboard.
        if (user.equals("ASHA02"))
            return app.tap("OK").tap(tile);
        app.tap("Dashboard");
        ViewPager cube = app.current().findViewById(R.id.jazzy_pager);
        // Pages the cube pager one page at a time until the tile's text shows, at most once per
        // page. If it never shows, the tap is still tried on the last page.
        for (int i = 0; i < cube.getAdapter().getCount() && !app.shows(tile); i++) {
            cube.setCurrentItem(i, false);
            app.settle();
        }
        return app.tap(tile);
    }

    static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /** The PDF that the app handed to a viewer: the content URI of the file it saved there. */
    static String pdfOpened(AppDriver app, String file) throws Exception {
        String screen = app.screen();
        // AppDriver renders an intent leaving the app as this screen text. The saved file is then
        // read back so callers can check it starts with the PDF header "%PDF".
        assertTrue(screen, screen.contains("leaves the app: content://com.torvirel.meconnect.provider/external/" + file + "#Intent;type=application/pdf"));
        return new String(Files.readAllBytes(new File(android.os.Environment.getExternalStorageDirectory(), file).toPath()));
    }

    @Test
    public void whatsNewListsTheNewsAndPressReleasesAndOpensTheirDocuments() throws Exception {
        // Storage starts denied, so the first document tap has to pass the permission prompt,
        // which step("allow") answers.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = open("RAVI01", "Whats New");
        assertEquals("WhatsNewTabActivity", screen(app));
        assertTrue(app.shows("Quarterly results town hall") && app.shows("2024-05-02"));
        // the .docx document is fetched as the .pdf that the file service holds, once storage is allowed
        app.tap("Quarterly results town hall").step("allow").waitFor(Duration.ofSeconds(1));
        assertTrue(pdfOpened(app, "mConnect/mConnect.pdf").startsWith("%PDF"));
        app.tap("External").waitFor(Duration.ofSeconds(1));
        // The External tab's heading carries the current year.
        assertTrue(app.shows("Year - " + Calendar.getInstance().get(Calendar.YEAR)));
        app.tap("Results for the quarter").waitFor(Duration.ofSeconds(1));
        assertTrue(pdfOpened(app, "mConnect/mConnect.pdf").startsWith("%PDF"));
    }

    @Test
    public void moreNewsAndAnnouncementsAskedForComeToAScreenLeft() throws Exception {
        AppDriver app = open("RAVI01", "Whats New");
        // the answers wait for the screen to be left
        CountDownLatch gate = new CountDownLatch(1);
        // A task blocked on the latch takes up the shared worker. Once it is released after the
        // backs, any queued answers arrive to screens already closed, and the app must still be on
        // the dashboard.
        BackgroundTask.WORKER.execute(() -> {
            try { gate.await(); } catch (InterruptedException e) { }
        });
        // View more and Announcements each open a screen that one back leaves; the final back goes
        // from What's New to the dashboard.
        app.tap("View more").back().tap("Announcements").back().back();
        gate.countDown();
        assertEquals("DashBoardActivity", screen(app.waitFor(Duration.ofSeconds(1))));
    }

    @Test
    public void announcementsListOpensTheDocumentAndLeadsToWhatsNew() throws Exception {
        AppDriver app = open("RAVI01", "Announcements");
        assertEquals("AnnouncementActivity", screen(app));
        assertTrue(app.shows("Holiday list for the year") && app.shows("Revised travel policy"));
        // The announcement's document is saved to the same mConnect.pdf that What's New uses.
        app.tap("Holiday list for the year").waitFor(Duration.ofSeconds(1));
        assertTrue(pdfOpened(app, "mConnect/mConnect.pdf").startsWith("%PDF"));
        app.tap("What's New");
        assertEquals("WhatsNewTabActivity", screen(app));
    }

    @Test
    public void anAnnouncementsNameShowsAsTheServiceSendsIt() throws Exception {
        AppDriver app = AppDriver.launch();
        // The seeded name is changed to one containing é before sign-in, so the list fetched
        // afterward shows whether that character comes through intact.
        Backend.records("soap/GetLatestAnnouncements").get(0).getAsJsonObject().addProperty("Name", "Caf\u00e9 timings annulled");
        app.tap("Sign in").type("Account", "ravi01@corp.example").tap("Sign in")
                .type("User ID", "RAVI01").type("Password", "Welcome@123").tap("tv_sign_in").tap("Dashboard").tap("Announcements");
        assertTrue(app.texts().toString(), app.shows("Caf\u00e9 timings annulled"));
    }

    @Test
    public void policiesByCategorySearchAndOpenThePdf() throws Exception {
        AppDriver app = open("RAVI01", "Policies");
        assertEquals("PoliciesActivity", screen(app));
        app.tap("HR Policy");
        assertEquals("PoliciesSubActivity", screen(app));
        assertTrue(app.shows("Domestic_Travel.pdf"));
        // The search matches regardless of case: LEAVE hides Domestic_Travel.pdf and leaves
        // Annual_Leave.pdf to tap.
        app.type("et_search", "LEAVE");
        assertFalse(app.shows("Domestic_Travel.pdf"));
        app.tap("Annual_Leave.pdf").waitFor(Duration.ofSeconds(1));
        // the policy is kept in the app's own storage, which no other app reads, and handed to the viewer from there
        String screen = app.screen();
        assertTrue(screen, screen.contains("leaves the app: content://com.torvirel.meconnect.provider/external_files/MeConnectPolicy.pdf#Intent;type=application/pdf"));
        assertTrue(new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "MeConnectPolicy.pdf").toPath())).startsWith("%PDF"));
        // a document that the policy service no longer holds: its error is told, and nothing opens
        app.type("et_search", "").tap("Relocation.pdf").waitFor(Duration.ofSeconds(1));
        screen = app.screen();
        assertTrue(screen, screen.contains("toast: Could not load the document") && !screen.contains("leaves the app"));
    }

    @Test
    public void stocksShowTheQuotesOfEachCategoryAndAQuotesDetail() {
        AppDriver app = open("RAVI01", "Stocks");
        // The header joins the quote fields with two spaces on each side of the bars, so the text
        // must match exactly.
        assertTrue(app.shows("SENSEX  72450.50  |  Open 72000.00  |  High 72600.00  |  Low 71900.00"));
        // Only Benchmark shows at first; the Group tab brings the Automotive quotes with their
        // price and change.
        assertTrue(app.shows("Benchmark") && !app.shows("Auto One Ltd"));
        app.tap("Group");
        assertTrue(app.shows("Automotive") && app.shows("21.40") && app.shows("-7.25"));
        app.tap("Auto One Ltd");
        // Tapping a quote opens a dialog whose volume field shows the seeded 250000.
        TextView volume = ShadowDialog.getLatestDialog().findViewById(R.id.volume);
        assertEquals("250000", volume.getText().toString());
    }

    @Test
    public void aStockWhoseNameAndScriptAreInAnothersShowsItsOwnQuoteAlone() throws Exception {
        AppDriver app = AppDriver.launch();
        // A second stock is added before sign-in: its company, Auto One, is contained in Auto One
        // Ltd's name, and it has its own script AUTO and a quote with volume 5000.
        Backend.records("ZMESTOCKS_SRV/StocksSet").add(JsonParser.parseString("{\"Mandt\": \"100\", \"Key1\": \"02\", \"Script\": \"AUTO\", "
                + "\"Company\": \"Auto One\", \"Category\": \"Group\", \"Subcategory\": \"Automotive\"}"));
        Backend.records("stocks/quotes").add(JsonParser.parseString("{\"ScripCode\": \"AUTO\", \"OpenPrice\": \"90.00\", "
                + "\"CurrentClosePrice\": \"91.00\", \"HighPrice\": \"92.00\", \"LowPrice\": \"89.00\", \"Volume\": \"5000\"}"));
        app.tap("Sign in").type("Account", "ravi01@corp.example").tap("Sign in")
                .type("User ID", "RAVI01").type("Password", "Welcome@123").tap("tv_sign_in").tap("Dashboard").tap("Stocks").tap("Group");
        // Each tap must leave exactly one open volume dialog, showing that stock's own volume.
        // Every such dialog is dismissed, so the next tap starts with none open.
        for (String[] stock : new String[][]{{"Auto One", "5000"}, {"Auto One Ltd", "250000"}}) {
            app.tap(stock[0]);
            List<String> volumes = new ArrayList<>();
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing() && dialog.findViewById(R.id.volume) != null) {
                    volumes.add(((TextView) dialog.findViewById(R.id.volume)).getText().toString());
                    dialog.dismiss();
                }
            assertEquals(List.of(stock[1]), volumes);
        }
    }

    @Test
    public void aTabTappedWhileATimedRefreshIsOnItsWayLeavesOneRefreshAndNoSpinner() throws Exception {
        AppDriver app = AppDriver.launch();
        // every 30 s, from a quote service that keeps each request
        Backend.records("loginapp/settings").add(JsonParser.parseString("{\"StocksRefresh\": \"30\", \"StocksURL\": \"https://mobile-api.example/stocks/requests\"}"));
        app.tap("Sign in").type("Account", "ravi01@corp.example").tap("Sign in")
                .type("User ID", "RAVI01").type("Password", "Welcome@123").tap("tv_sign_in").tap("Dashboard").tap("Stocks");
        // Idling the main looper for 30 s fires the first timed refresh, and the tab is tapped
        // while that refresh is under way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        app.tap("Group");
        // No dialog, the progress spinner included, may still be showing after the tap.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog.isShowing());
        // From here, one 31 s wait must add exactly one request, which shows that a single timer
        // is left running, not two.
        int requests = Backend.records("stocks/requests").size();
        app.waitFor(Duration.ofSeconds(31));
        assertEquals(requests + 1, Backend.records("stocks/requests").size());
    }

    @Test
    public void socialMediaListOpensTheNetworksPage() {
        AppDriver app = open("RAVI01", "Social Media");
        assertTrue(app.shows("Professional network"));
        // The network's page leaves the app as a browser URL.
        String screen = app.tap("Professional network").screen();
        assertTrue(screen, screen.contains("leaves the app: https://www.linkedin.com/"));
    }

    @Test
    public void meTubeFiltersLikesCountsSharesDownloadsAndPlays() throws Exception {
        AppDriver app = open("RAVI01", "MeTube");
        assertEquals("HomeScreen", screen(app));
        assertTrue(app.shows("Plant tour") && app.shows("Safety") && app.shows("Manufacturing"));
        app.tap("Safety");
        assertTrue(app.shows("Safety first") && !app.shows("Plant tour"));
        // a like counts once on the server and in the tapped row; a second tap on it is ignored
        app.tap("like_button").tap("like_button");
        // The seed's second video, at index 1, now has 7 likes, both in Backend and in the tapped
        // row.
        assertEquals(7, Backend.records("metube/getTubes").get(1).getAsJsonObject().get("likes").getAsInt());
        assertEquals("7", ((TextView) app.current().findViewById(R.id.likes_view)).getText().toString());
        // a video that is a page of the video portal opens in the browser screen
        app.tap("All").tap("search_button").type("search_src_text", "portal").tap("play_image");
        assertEquals("HomeRssWebActivity", screen(app));
        assertEquals("https://video.corp.example/watch?v=townhall", app.current().getIntent().getStringExtra("url"));
        // Back from the browser screen, a search for assembly finds Plant tour by its text and
        // hides Leadership talk.
        app.back().type("search_src_text", "assembly");
        assertTrue(app.shows("Plant tour") && !app.shows("Leadership talk"));
        app.tap("poster");
        // Tapping the poster opens the video's page, which shows 121 Views.
        assertTrue(app.shows("121 Views"));
        app.tap("Share");
        assertTrue(app.screen().contains("action=android.intent.action.CHOOSER"));
        app.tap("Download");
        DownloadManager downloads = (DownloadManager) app.current().getSystemService(Context.DOWNLOAD_SERVICE);
        // Download queues a DownloadManager request for the video URL and also stores that URL in
        // DataRecord's note column, exactly once.
        assertEquals("https://cdn.example/metube/plant-tour.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(1, DatabaseClient.getInstance(app.current()).getDatabase().getReadableDatabase()
                .rawQuery("SELECT note FROM DataRecord WHERE note = ?", new String[]{"https://cdn.example/metube/plant-tour.mp4"}).getCount());
        // play: the player asks before it uses mobile data, then the MeTube engine plays on the view's surface
        app.tap("start").tap("Resume");
        Jzvd player = app.current().findViewById(R.id.video_player);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(false), 100, 100);
        app.settle();
        // The engine is JZMediaExo, whose ExoPlayer holds the video URL as its current media item.
        assertEquals("https://cdn.example/metube/plant-tour.mp4", ((JZMediaExo) player.mediaInterface).player.getCurrentMediaItem().playbackProperties.uri.toString());
        // the trending list's dislike under a category counts on the tapped row too
        app.tap("Trending").tap("Safety").tap("dislike_button");
        assertEquals("1", ((TextView) app.current().findViewById(R.id.dislikes_view)).getText().toString());
        // After the trending detour, All with the same search still shows Plant tour alone.
        assertTrue(app.tap("All").type("search_src_text", "assembly").shows("Plant tour") && !app.shows("Leadership talk"));
    }

    @Test
    public void theDownloadServiceSavesAVideoSentWithNoLengthAndRecordsIt() throws Exception {
        // a server that tells no length and ends its reply by closing, as a chunked one leaves the length untold; the
        // service asks it twice, for the length and for the video
        ServerSocket cdn = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            // Accepts exactly two connections. Each reads the request headers up to the blank
            // line, then writes an HTTP/1.0 200 with no Content-Length and the body, and closing
            // the socket ends the reply.
            for (int i = 0; i < 2; i++) try (Socket socket = cdn.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                while (!request.readLine().isEmpty()) ;
                socket.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nvideo bytes".getBytes());
            } catch (IOException e) {
                // An I/O error on either connection ends the server thread.
                return;
            }
        });
        // Made a daemon so the thread never keeps the JVM alive if fewer than two connections
        // come.
        server.setDaemon(true);
        server.start();
        AppDriver app = AppDriver.launch();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cdn.getLocalPort() + "/plant-tour.mp4";
        // The urlpath extra sets the source, and the filename extra sets the name saved under
        // MeTube on external storage.
        app.current().startService(new Intent(app.current(), DownloadService.class).putExtra("urlpath", url).putExtra("filename", "Video1")
                .putExtra("title", "Plant tour").putExtra("description", "Assembly line").putExtra("views", "120"));
        app.settle();
        File video = new File(android.os.Environment.getExternalStorageDirectory(), "MeTube/Video1");
        // The file must hold exactly the body bytes, though no length was ever given.
        assertEquals("video bytes", new String(Files.readAllBytes(video.toPath())));
        // The record keeps the saved path in email, the title in key and the source URL in extra.
        assertEquals(1, DatabaseClient.getInstance(app.current()).getDatabase().getReadableDatabase()
                .rawQuery("SELECT email FROM DataRecord WHERE email = ? AND key = ? AND extra = ?", new String[]{video.getAbsolutePath(), "Plant tour", url}).getCount());
    }

    @Test
    public void featureNewsItemOpensInTheWebView() {
        // Feature News is reached as ASHA02, through the OK screen. The item's web screen receives
        // its link as the url extra.
        AppDriver app = open("ASHA02", "Feature News");
        assertEquals("ExternalRssActivity", screen(app));
        app.tap("Behind the scenes");
        assertEquals("ExternalRssWebActivity", screen(app));
        Intent intent = app.current().getIntent();
        assertEquals("https://www.company.example/news/behind-the-scenes", intent.getStringExtra("url"));
    }
}
