package backend.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The manager approvals' server rules: counts follow the waiting requests, decisions and deletes change records. */
@RunWith(RobolectricTestRunner.class)
public class ManagerApprovalsTest {

    private static final String COUNT = "https://epmobile.example/sap/opu/odata/sap/ZGW_MECONNECT_MANAGER_COUNT_PP_SRV/LtCountSet";
    private static final String LEAVE = "https://portal.example/sap/opu/odata/sap/HCM_LEAVE_REQ_APPROVE_SRV/";
    private static final String NOTIFICATIONS = "https://odata-gateway.example/sap/opu/odata/sap/ZME_CONNECT_SRV/notificationsSet";
    private static final String SETTINGS = "https://mobile-api.example/sap/opu/odata/sap/ZNOTIFICATION_SRV/";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static String get(String url, int status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        assertEquals(url, status, connection.getResponseCode());
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aLeaveDecisionTakesTheRequestOutOfTheCountAndAnUnknownRequestIsRefused() throws Exception {
        assertTrue(get(COUNT + "('Leave Request Approval')?$format=json", 200).contains("\"AppCount\":2"));
        get(LEAVE + "ApplyLeaveRequestDecision?SAP__Origin=''&RequestId='LR1002'&Version=1&Comment='ok'&Decision='PREPARE_APPROVE'", 200);
        get(LEAVE + "ApplyLeaveRequestDecision?SAP__Origin=''&RequestId='LR1002'&Version=1&Comment=''&Decision='PREPARE_REJECT'", 404);
        assertTrue(get(COUNT + "('Leave Request Approval')?$format=json", 200).contains("\"AppCount\":1"));
        assertTrue(get(LEAVE + "Decisions?$format=json", 200).contains("PREPARE_APPROVE"));
    }

    @Test
    public void notificationsAreDeletedOneByGuidOrAllByTheUser() throws Exception {
        assertTrue(get(NOTIFICATIONS + "('N2002')", 200).contains("<entry"));
        String left = get(NOTIFICATIONS + "?$format=json", 200);
        assertTrue(left.contains("N2001") && !left.contains("N2002"));
        get(NOTIFICATIONS + "('manager1')", 200);
        assertTrue(get(NOTIFICATIONS + "?$format=json", 200).contains("\"results\":[]"));
    }

    @Test
    public void turningANotificationTypeOffAndOnChangesTheDisabledList() throws Exception {
        assertTrue(get(SETTINGS + "ZNotficationTypeSet(Description='Leave Request',Flag='D')", 200).contains(">D<"));
        assertTrue(get(SETTINGS + "ZDisabledNotificationSet?$format=json", 200).contains("Leave Request"));
        get(SETTINGS + "ZNotficationTypeSet(Description='Claim Status',Flag='E')", 200);
        assertTrue(!get(SETTINGS + "ZDisabledNotificationSet?$format=json", 200).contains("Claim Status"));
        get(SETTINGS + "ZNotficationTypeSet(Description='No Such Type',Flag='E')", 404);
    }
}
