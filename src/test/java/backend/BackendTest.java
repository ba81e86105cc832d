package backend;

import static org.junit.Assert.assertEquals;

import android.net.http.X509TrustManagerExtensions;

import com.google.gson.JsonParser;
import com.torvirel.meconnect.selfdeclaration.FormReqResponsePojo.FormResponseClass;
import com.torvirel.meconnect.selfdeclaration.network.MWCApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The backend replacement, reached by the app's host names over TLS that the app's pin check accepts. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private static final String CLUBS = "https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV/ES_MEM_DET_TABSet";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Opens url, checks the server's chain and pin as the app's SecureHttpTask does, and returns the body. */
    private static String call(String method, String url, String body) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(body != null);
        connection.connect();
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        X509TrustManagerExtensions extensions = new X509TrustManagerExtensions((X509TrustManager) factory.getTrustManagers()[0]);
        X509Certificate[] chain = Arrays.copyOf(connection.getServerCertificates(), connection.getServerCertificates().length, X509Certificate[].class);
        X509Certificate server = extensions.checkServerTrusted(chain, "RSA", connection.getURL().getHost()).get(0);
        assertEquals(System.getProperty("app.certificate.pin"),
                Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(server.getPublicKey().getEncoded())));
        if (body != null)
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String member(String user, String club) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\""
                + " xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">"
                + "<atom:content type=\"application/xml\"><m:properties><d:ivuser>" + user + "</d:ivuser><d:ClubCode>" + club
                + "</d:ClubCode></m:properties></atom:content></atom:entry>";
    }

    @Test
    public void odataPostsAddRecordsThatFilterAndKeySelect() throws Exception {
        call("POST", CLUBS, member("T100", "C1"));
        call("POST", CLUBS, member("T200", "C2"));
        call("POST", CLUBS, member("T200", "C3"));

        // Atom, read as the app reads it: m:properties elements and their d: fields, by prefixed name
        Document feed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(call("GET", CLUBS + "?$filter=ivuser%20eq%20'T200'", null).getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, feed.getElementsByTagName("m:properties").getLength());
        assertEquals("C2", ((Element) feed.getElementsByTagName("m:properties").item(0)).getElementsByTagName("d:ClubCode").item(0).getTextContent());

        // the unencoded forms of the app's URLs: raw spaces, eq'x' and 'x'and, parentheses; JSON
        String json = call("GET", CLUBS + "?$filter=(ivuser eq'T200' and ClubCode ne 'C2')and ivuser ne ''&$format=json", null);
        assertEquals("C3", JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("d").getAsJsonArray("results")
                .get(0).getAsJsonObject().get("ClubCode").getAsString());
        assertEquals(1, JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("d").getAsJsonArray("results").size());

        call("DELETE", CLUBS + "(ivuser='T100',ClubCode='C1')", null);
        assertEquals(0, JsonParser.parseString(call("GET", CLUBS + "?$filter=ivuser eq 'T100'&$format=json", null))
                .getAsJsonObject().getAsJsonObject("d").getAsJsonArray("results").size());
    }

    @Test
    public void retrofitFormPostIsStoredAndAnswered() throws Exception {
        MWCApi api = new Retrofit.Builder().baseUrl("https://portal.example/").addConverterFactory(GsonConverterFactory.create())
                .build().create(MWCApi.class);
        Map<String, String> form = new HashMap<>();
        form.put("tokenId", "T300");
        form.put("status", "filled");
        form.put("color", "green");
        FormResponseClass saved = api.postFormData(form).execute().body();

        assertEquals("filled", saved.getStatus());
        assertEquals("green", saved.getColor());
    }
}
