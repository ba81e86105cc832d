package backend.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The travel services' rules: trip dates, the cost assignment, the manager's repriced flight swap, expense decisions. */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    private static final String TRAVEL = "https://travel-portal.example/sap/opu/odata/sap/ZHR_DOMESTIC_TRAVEL_SRV/";
    private static final String EXPENSE = "https://travel-portal.example/sap/opu/odata/sap/ZHR_TRAVEL_EXPENSE_SRV/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    private static HttpURLConnection call(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Accept", "application/json");
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DAY);
    }

    private static String validation(String from, String to, String trip) throws Exception {
        return read(call("GET", TRAVEL + "ES_TRIPVALD(PERNR='RAVI01',DEPT_DATE='" + from + "',ARR_DATE='" + to + "',DEPT_TIME='0700',ARR_TIME='1900',TRIPNO='"
                + trip + "',ACTION='')?$format=json", null));
    }

    @Test
    public void aTripMayNotEndBeforeItStartsNorOverlapAnotherOpenTrip() throws Exception {
        assertTrue(validation(day(40), day(41), "").contains("\"STATUS\":\"S\""));
        assertTrue(validation(day(42), day(41), "").contains("must end after it starts"));
        // trip 4000101 runs from tomorrow to the day after next; changing it may keep its own dates
        assertTrue(validation(day(2), day(5), "").contains("overlap trip 4000101"));
        assertTrue(validation(day(2), day(5), "4000101").contains("\"STATUS\":\"S\""));
    }

    private static String request(String percent) {
        return "{\"PERNR\":\"RAVI01\",\"REINR\":\"\",\"REASON\":\"Training\",\"LOC_START\":\"Pune\",\"LOCATION_END\":\"Bengaluru\",\"DATE_BEG\":\"" + day(50)
                + "\",\"DATE_END\":\"" + day(51) + "\",\"TIME_BEG\":\"0700\",\"TIME_END\":\"2000\",\"NAV_FIN_COST\":[{\"KOSTL\":\"2000\",\"PERCENT\":\"" + percent
                + "\"}],\"NAV_FIN_TO_IT\":[],\"NAV_FIN_SEGMENT\":[{\"FLIGHTNUMBER\":\"AL 210\",\"DEPARTUREDATE\":\"" + day(50) + "\"},{\"TOTALPRICE\":\"3900.00\"}]}";
    }

    @Test
    public void aRequestIsStoredOnlyWithTheWholeCostAssignedAndThenWaitsForTheManager() throws Exception {
        HttpURLConnection half = call("POST", "https://mobile.travel.example/sf/travel_request/ES_FINAL?sap-client=100", request("50"));
        assertEquals(201, half.getResponseCode());
        assertTrue(half.getHeaderField("sap-message").contains("\"severity\":\"error\""));
        HttpURLConnection whole = call("POST", "https://mobile.travel.example/sf/travel_request/ES_FINAL?sap-client=100", request("100"));
        assertTrue(whole.getHeaderField("sap-message").contains("Trip 4000107 created"));
        String waiting = read(call("GET", TRAVEL + "ES_TRIP_DATA", null));
        assertTrue(waiting.contains("4000104") && waiting.contains("4000107"));
    }

    private static String decision(String flight, String confirmation) {
        return "{\"ACTION\":\"A\",\"REINR\":\"4000104\",\"CONFIRMATION_FLG\":\"" + confirmation + "\",\"MANAGER_COMMENTS\":\"ok\",\"NAV_SELECT_M\":{\"results\":["
                + "{\"FLT_NO\":\"" + flight + "\",\"DEPART_DATE\":\"" + day(20) + "\"},{\"FLT_NO\":\"AL 456\",\"DEPART_DATE\":\"" + day(21) + "\"}]}}";
    }

    @Test
    public void aSwappedFlightIsRepricedAndTheTripIsApprovedOnlyOnConfirmation() throws Exception {
        String repriced = read(call("POST", "https://api.example/sf/travel_approval/ES_FINAL", decision("SJ 107", "")));
        // SJ 107 (4980.00) and AL 456 (5890.00) replace AL 455 and AL 456
        assertTrue(repriced.contains("\"REPRICE_FLAG\":\"X\"") && repriced.contains("\"TOTALPRICE\":\"10870.00\""));
        assertTrue(read(call("GET", TRAVEL + "ES_TRIP_DATA", null)).contains("4000104"));
        assertTrue(read(call("POST", "https://api.example/sf/travel_approval/ES_FINAL", decision("SJ 107", "X"))).contains("Trip 4000104 approved"));
        assertTrue(!read(call("GET", TRAVEL + "ES_TRIP_DATA", null)).contains("4000104"));
        assertTrue(read(call("GET", TRAVEL + "ES_GET_APPR_REQUEST(REINR='4000104',EMPNO='ANITA06',UNAME='RAVI01',ACTION='')", null))
                .contains("\"TCK_COST\":\"10870.00\""));
        assertEquals(400, call("POST", "https://api.example/sf/travel_approval/ES_FINAL", decision("SJ 107", "X")).getResponseCode());
    }

    @Test
    public void aDecidedExpenseClaimLeavesTheManagersList() throws Exception {
        String pending = EXPENSE + "ES_PENDING_APP?sap-client=100&$filter=PERNR eq 'RAVI01'";
        assertTrue(read(call("GET", pending, null)).contains("4000090"));
        String claim = "{\"PERNR\":\"ANITA06\",\"REINR\":\"4000090\",\"MANREMARKS\":\"ok\",\"NAV_HDR_ITEM\":[{\"BELNR\":\"1\",\"APP_REJ\":\"A\"}]}";
        assertEquals(201, call("POST", EXPENSE + "TRCEXP_HEADER_ES", claim).getResponseCode());
        assertTrue(!read(call("GET", pending, null)).contains("4000090"));
        assertEquals(400, call("POST", EXPENSE + "TRCEXP_HEADER_ES", claim).getResponseCode());
    }
}
