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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/** The server rules of the certificate, power-of-attorney and cab-ride approvals (part P11). */
@RunWith(RobolectricTestRunner.class)
public class SeniorApprovalsTest {

    private static final String PORTAL = "https://portal.example/CeoCfoPortal/", POA = "https://portal.example/POAService/api/";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /** Sends the request and answers "status body". */
    private static String send(String method, String url, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        headers.forEach(connection::setRequestProperty);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String decide(String action, String role, String id) throws Exception {
        String array = URLEncoder.encode("[{\"certificateId\":\"" + id + "\",\"rejectCmapId\":\"" + id + "\"}]", StandardCharsets.UTF_8);
        return send("POST", PORTAL + action + "?userId=11&role=" + role + "&array=" + array + (action.contains("reject") ? "&remark=" : ""), Map.of(), "");
    }

    private static String pending(String role) throws Exception {
        return send("POST", PORTAL + "restgetApprovalStatusList", Map.of("Content-Type", "application/x-www-form-urlencoded"),
                "year=all&userId=11&ctype=all&role=" + role);
    }

    @Test
    public void aCertificateGoesUpItsChainOneLevelAtATimeAndRejectingNeedsRemarks() throws Exception {
        assertEquals("200 \"Failed:No certificate waits for Sector Head\"", decide("restapproveDivCerti", "Sector_Head", "C104"));
        assertEquals("200 \"Failed:Remarks are required\"", decide("restrejectCertificate", "Group_CFO", "C104"));
        assertEquals("200 \"Success:Certificate approved\"", decide("restapproveDivCerti", "Group_CFO", "C104"));
        assertTrue(pending("CEO").contains("Automotive Annual Compliance"));
        decide("restapproveDivCerti", "CEO", "C104");
        String approved = send("POST", PORTAL + "restgetAllApprovedList", Map.of("Content-Type", "application/x-www-form-urlencoded"),
                "year=&userId=&role=&ctype=Annual&sector=1&division=all");
        assertTrue(approved, approved.contains("Automotive Annual Compliance") && !approved.contains("Farm Equipment Annual"));
        assertTrue(pending("Group_CFO").contains("\"Annual Compliance\":[{\"certificateId\":\"C105\""));
    }

    @Test
    public void anInitiatedCertificateOfAKnownTypeWaitsForTheFirstLevel() throws Exception {
        Map<String, String> form = Map.of("Content-Type", "application/x-www-form-urlencoded");
        assertTrue(send("GET", PORTAL + "initiateCertificate?userId=14&role=Sector_Coordinator", Map.of(), null).contains("<option>Quarterly</option>"));
        assertTrue(send("POST", PORTAL + "initiateCertificate", form, "role=Sector_Coordinator&type=Monthly&certificateName=Plant+Q3").startsWith("400"));
        assertTrue(send("POST", PORTAL + "initiateCertificate", form, "role=Sector_Coordinator&type=Quarterly&certificateName=Plant+Q3&sdate=01-Oct&edate=31-Dec")
                .contains("Certificate C106 initiated"));
        String sectorHead = pending("Sector_Head");
        assertTrue(sectorHead, sectorHead.contains("Plant Q3") && sectorHead.contains("Tractors Q2 Compliance"));
    }

    @Test
    public void aPowerOfAttorneyIsDecidedOnlyByItsApproverAtItsStatusAndItsFilesComeEncoded() throws Exception {
        Map<String, String> json = Map.of("Content-Type", "application/json");
        assertEquals("200 No such request is pending with you", send("POST", POA + "poaapprovalpost", json,
                "{\"POARequestID\":5003,\"StatusID\":4,\"LoginName\":\"CORPDOMAIN\\\\RAVI01\",\"ApproveAction\":\"1\",\"Comments\":\"\"}"));
        assertEquals("200 The request has moved on to another step", send("POST", POA + "poaapprovalpost", json,
                "{\"POARequestID\":5001,\"StatusID\":5,\"LoginName\":\"CORPDOMAIN\\\\RAVI01\",\"ApproveAction\":\"1\",\"Comments\":\"\"}"));
        assertEquals("200 A reason is required to reject the request", send("POST", POA + "poaapprovalpost", json,
                "{\"POARequestID\":5001,\"StatusID\":4,\"LoginName\":\"CORPDOMAIN\\\\RAVI01\",\"ApproveAction\":\"0\",\"Comments\":\" \"}"));
        String file = send("POST", POA + "getfile", Map.of("URL", URLEncoder.encode("\\\\files\\poa\\5001\\resolution.pdf", StandardCharsets.UTF_8)), "");
        assertEquals("Board resolution 17 of the plant", new String(Base64.getDecoder().decode(file.substring(4)), StandardCharsets.UTF_8));
        assertTrue(send("POST", POA + "getpendinglist", Map.of("ListToken_Number", "CORPDOMAIN\\ASHA02"), "").contains("\"POARequestID\":5003"));
    }

    @Test
    public void aCabRideDecisionChangesOnlyRidesStillWaiting() throws Exception {
        String entry = "<atom:entry xmlns:atom=\"http://www.w3.org/2005/Atom\" xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\" "
                + "xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\"><atom:content><m:properties><d:Empid>1</d:Empid>"
                + "</m:properties></atom:content><atom:feed><atom:entry><atom:content><m:properties><d:EMPID>25101003</d:EMPID>"
                + "<d:RequestStatus>R</d:RequestStatus><d:TRIPID>T8990</d:TRIPID></m:properties></atom:content></atom:entry></atom:feed></atom:entry>";
        String url = "https://gateway.example/sf/cab_expense/ET_CabExpenseSet?sap-client=100";
        assertTrue(send("POST", url, Map.of("Content-Type", "application/atom+xml"), entry).startsWith("400"));
        assertTrue(send("POST", url, Map.of("Content-Type", "application/atom+xml"), entry.replace("25101003", "25101001").replace("T8990", "T9001")).startsWith("201"));
        String rides = send("GET", "https://gateway.example/sap/opu/odata/sap/ZHR_CAB_EXPENSE_SRV/ET_CabExpenseSet?$format=json&RequestStatus='P'", Map.of(), null);
        assertTrue(rides, rides.contains("T9002") && !rides.contains("T9001") && !rides.contains("T8990"));
    }
}
