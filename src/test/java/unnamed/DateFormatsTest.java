/*
 * Checks the static helpers of DateFormats and the settings calls of SharedPrefs against a
 * Robolectric application context. It covers date format round trips and the payload cipher, which
 * is checked with an independent javax.crypto decryption. It also covers the access and feature
 * lists and several method and key names of one preferences store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The shared rules that screens and services rest on: dates, the value cipher, access lists, one settings store. */
@RunWith(RobolectricTestRunner.class)
public class DateFormatsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverDatesConvertTheWayTheScreensShowAndSendThem() throws Exception {
        // an OData date-time shown on the credit society and contribution screens
        assertEquals("05-Mar-2024", DateFormats.OUTPUT.format(DateFormats.INPUT.parse("2024-03-05T00:00:00")));
        // a claim date cut at its "T"
        assertEquals("05-Mar-2024", DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.API_DATE_FORMAT.parse("2024-03-05")));
        // the leave request's field turned into the OData literal
        assertEquals("2024-03-05T00:00:00", DateFormats.sdf1.format(DateFormats.sdf2.parse("05-03-2024")) + "T00:00:00");
    }

    @Test
    public void tokenIdIsTheServicesAesOfThePayloadAndQrCodesDecodeOnlyWhenEncrypted() throws Exception {
        // A sample payload of three fields joined by triple equals signs.
        String payload = "usr=u1===pwd=secret===dvk=device";
        // The decrypting cipher is built here with its own key and IV, so the helper's result is
        // checked by a separate decryption.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ABCDEFGHIJKLMNOP".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0001000100010001".getBytes(StandardCharsets.UTF_8)));
        String tokenId = DateFormats.encryptPayload(payload);
        // Base64.DEFAULT accepts any line breaks that Android's Base64 encoder may have put into
        // the token.
        assertEquals(payload, new String(cipher.doFinal(Base64.decode(tokenId, Base64.DEFAULT)), StandardCharsets.UTF_8));

        // decodeQrData reverses encrypt, and text that was never encrypted gives null.
        assertEquals("18.52:73.85", DateFormats.decodeQrData(DateFormats.encrypt("18.52:73.85")));
        assertNull(DateFormats.decodeQrData("18.52:73.85"));
    }

    @Test
    public void accessListsMatchWholeEntriesOfUserCompanyOrArea() {
        // Entries are separated by commas and may have spaces around them; an area entry pairs two
        // codes with a colon.
        String blocked = "U100, 2000,PUNE:KAN";
        // The user entry matches whatever the letter case.
        assertTrue(DateFormats.checkAccessBlock(context, blocked, "u100", "1000", "NASK", "X"));
        // The two area codes match only as the colon pair.
        assertTrue(DateFormats.checkAccessBlock(context, blocked, "u7", "1000", "PUNE", "KAN"));
        // Prefixes do not match: u10 is not U100 and 200 is not 2000. PUNE paired with another
        // second code does not match either.
        assertFalse(DateFormats.checkAccessBlock(context, blocked, "u10", "200", "PUNE", "OTH"));
        // The workmen check follows the flag string: true gives true and empty gives false.
        assertTrue(DateFormats.checkWorkmen(context, "true", "u7", "NASK", "X", "G"));
        assertFalse(DateFormats.checkWorkmen(context, "", "u7", "NASK", "X", "G"));

        // isFeatureEnabled reads the stored company code.
        SharedPrefs.putString(context, "companycode", "2000");
        // The stored code 2000 is one whole entry of the list.
        assertTrue(DateFormats.isFeatureEnabled(context, "1000,2000"));
        // 2000 is missing from this list, so the feature is off.
        assertFalse(DateFormats.isFeatureEnabled(context, "1000"));
        // TRUE turns the feature on whatever the company code.
        assertTrue(DateFormats.isFeatureEnabled(context, "TRUE"));
    }

    @Test
    public void everyNameOfTheSettingsStoreReadsWhatAnyOtherWrote() {
        // put and getPref use the same store and key.
        SharedPrefs.put(context, "PN_Claims", "Claim%20Approval");
        assertEquals("Claim%20Approval", SharedPrefs.getPref(context, "PN_Claims", ""));
        // A value written under one constant is read under the other, so both name the same stored
        // key.
        SharedPrefs.saveString(context, DateFormats.GREEN_ICON_COMP_CODES, "1000");
        assertEquals("1000", SharedPrefs.getValue(context, DateFormats.KEY_COMPANY_CODES, ""));
        // A missing key returns the given default.
        assertEquals("none", SharedPrefs.getString(context, "missing", "none"));
    }
}
