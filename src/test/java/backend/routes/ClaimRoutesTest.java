package backend.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The claim, car claim and cockpit answers that other records make. */
@RunWith(RobolectricTestRunner.class)
public class ClaimRoutesTest {

    private static final String SAP = "https://sap-gateway.example/sap/opu/odata/sap/";
    private static final String CAR = SAP + "ZCTC_INSURANCE_SRV/";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static String call(String method, String url, String body, int status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(url, status, connection.getResponseCode());
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void creditedMonthsAndApprovalSummariesAreSumsOfTheirRecords() throws Exception {
        String months = call("GET", SAP + "ZCLAIMS_SRV/Credited_HeadSet?$filter=Year eq '2026' and ClaimType eq 5", null, 200);
        assertTrue(months, months.contains("<d:MonthText>June</d:MonthText><d:Amount>2400</d:Amount>")
                && months.contains("<d:Month>7</d:Month><d:MonthText>July</d:MonthText><d:Amount>2100</d:Amount>"));
        String summary = call("GET", SAP + "ZME_CLAIMS_SRV/Auto_apprSet?$filter=Year eq '2026'and Claimtype eq 'AUTO'", null, 200);
        assertTrue(summary, summary.contains("<d:Claimtype>CONV</d:Claimtype><d:Claimtext>Conveyance</d:Claimtext><d:Amount>1270</d:Amount>"));
        String type = call("GET", SAP + "ZME_CLAIMS_SRV/Manager_ApprSet?$filter=Zyear eq '2026'and Claimtype eq 'MEDI'", null, 200);
        assertTrue(type, type.contains("M202622") && !type.contains("M202621"));
    }

    @Test
    public void historyTrendsSumAMonthAndListItsClaimsWithTheirExceptions() throws Exception {
        String json = call("GET", SAP + "ZHR_SF_CLAIMS_APPR_SRV/ES_HIST_TRND?$filter=(PERNR eq '00001001' and SPKZL eq 'CONV' and REINR eq '' and"
                + " MONTH eq '5' and YEAR eq '2025')&$format=json", null, 200);
        assertTrue(json, json.contains("{\"FYEAR\":\"2025\",\"FMONTH\":\"5\",\"TOTAL_REC_AMT\":\"2400\"}"));
        assertTrue(json, json.contains("R7001") && json.contains("R7002") && !json.contains("R7003") && json.contains("Amount above the monthly limit"));
    }

    @Test
    public void anIntimationGetsTheNextNumberAndBlocksAnotherUntilDealtWith() throws Exception {
        assertTrue(call("GET", CAR + "Claim_ValidateSet(TranId='T1002')", null, 200).contains("<d:Status>S</d:Status>"));
        String entry = "<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\""
                + " xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\"><content><m:properties>%s<d:TheftPlace>Car park</d:TheftPlace>"
                + "</m:properties></content></entry>";
        call("POST", CAR + "Theft_ClaimSet", String.format(entry, ""), 400);
        String created = call("POST", CAR + "Theft_ClaimSet", String.format(entry, "<d:TranId>T1002</d:TranId>"), 201);
        String number = created.replaceAll(".*<d:ClaimId>([^<]*)<.*", "$1");
        assertTrue(number, number.matches("MC_T_\\d{4}_0005"));
        assertTrue(call("GET", CAR + "Theft_ClaimSet(TranId='T1002',ClaimId='" + number + "')", null, 200).contains("Car park"));
        assertTrue(call("GET", CAR + "ClaimHistorySet", null, 200).contains(number.replace('_', '/') + "</d:ClaimId>"));
        assertTrue(call("GET", CAR + "Claim_ValidateSet(TranId='T1002')", null, 200).contains("<d:Status>E</d:Status>"));
    }

    @Test
    public void theCockpitSumsTheSelectedDimensionsWithTheirShareOfTheYear() throws Exception {
        String own = "https://portal.example/sap/opu/odata/sap/ZHR_CNS_HREXPENSE_CDS/ZHR_CNS_HREXPENSE?$format=json";
        assertTrue(call("GET", own + "&$select=FYEAR%2Camount", null, 200).contains("{\"FYEAR\":\"2026\",\"amount\":\"6048\"}"));
        String types = call("GET", own + "&$filter=FYEAR eq '2026'&$select=EXP_TYPE,amount,Percentage&$orderby=amount desc", null, 200);
        assertTrue(types, types.contains("{\"EXP_TYPE\":\"CONV\",\"amount\":\"3150\",\"Percentage\":\"52.08\"},{\"EXP_TYPE\":\"MOBL\""));
        String months = call("GET", own + "&$filter=FYEAR eq '2026'&$select=EXP_TYPE,FMonth,amount", null, 200);
        assertTrue(months, months.contains("{\"EXP_TYPE\":\"CONV\",\"FMonth\":\"6\",\"amount\":\"1500\"}"));
    }
}
