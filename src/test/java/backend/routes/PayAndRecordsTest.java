package backend.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The club and credit society answers that other records make. */
@RunWith(RobolectricTestRunner.class)
public class PayAndRecordsTest {

    private static final String CLUB = "https://portal.example/sap/opu/odata/SAP/ZHR_CLUB_SRV/";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String apply(String codes) throws Exception {
        return get(CLUB + "ES_CREATE_CLUBSet(ivuser='RANI13',ClubCode='" + codes + "')");
    }

    @Test
    public void clubsAreListedByCityAndAnApplicationTakesAVacancyOnlyWhereOneIsLeft() throws Exception {
        String clubs = CLUB + "Es_VALIDATE_USERSet(ivuser='RANI13',sr_no='a')/NAV_GET_CLUBS?$filter=ClubCity%20eq%20%27";
        String cities = get(clubs + "Cities%27");
        assertTrue(cities, cities.split("<d:ClubCity>Mumbai<").length == 2 && cities.contains("<d:ClubCity>Pune<") && !cities.contains("ClubCode"));
        assertTrue(get(clubs + "Pune%27").contains("Lakeview Club") && !get(clubs + "Pune%27").contains("Riverside"));

        assertTrue(apply("C02").contains("<d:ClubCode>No vacancy in Harbour Gymkhana<"));
        assertTrue(apply("C01@C03").contains("<d:ClubCode>Already applied to Lakeview Club<"));
        assertTrue(get(clubs + "All%27").contains("<d:ClubVacancies>3<"));
        assertTrue(apply("C01").contains("<d:ClubCode>SUCCESS<"));
        assertTrue(apply("C01").contains("<d:ClubCode>Already applied to Riverside Sports Club<"));
        String riverside = get(clubs + "Mumbai%27");
        assertTrue(riverside, riverside.contains("<d:ClubCode>C01</d:ClubCode><d:ClubName>Riverside Sports Club</d:ClubName><d:ClubCity>Mumbai</d:ClubCity><d:ClubVacancies>2<"));
        String details = get(CLUB + "ES_MEM_DET_TABSet?$filter=ivuser%20eq%20'RANI13'");
        assertTrue(details, details.contains("<d:CLUB_CODE>C01</d:CLUB_CODE><d:FIELD_NAME>Application</d:FIELD_NAME><d:FIELD_VALUE>Submitted on "));
    }

    @Test
    public void creditSocietyDetailsAreThoseOfTheYearSentAsMemberDate() throws Exception {
        String year = get("https://epmobile.example/sap/opu/odata/sap/ZHR_SF_PAYROLL_SRV/ES_CS_DETAIL(MemberDate='2023-24')?sap-client=100");
        assertTrue(year, year.contains("<d:Year>2023-24</d:Year>") && year.contains("<d:MemberDate>2015-06-01T00:00:00<") && !year.contains("2024-25"));
    }
}
