/*
 * Activity that round-trips a string through AES in CBC mode with PKCS5 padding. On creation it
 * builds a string from a stored preference value, encrypts it with a fixed 16-character key and
 * the instance IV, decrypts the result and logs all three. The static encrypt and decrypt helpers
 * share the same cipher setup, exchange ciphertext as standard Base64, and return null instead of
 * throwing when any step fails.
 */
package com.torvirel.meconnect.services;

import android.os.Bundle;
import android.util.Log;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.PreferencesStore;

public class EncryptDecryptServiceImpl extends MAMAppCompatActivity {
    /**
     * AES-CBC needs a 16-byte IV, and these 16 ASCII characters give exactly 16 bytes under UTF-8.
     */
    public String iv = "0001000100010001"; // 16 bytes IV

    public static String decrypt(String key, String initVector, String encrypted) {

        String decryptedString = null;

        try {

            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));

            // AES accepts only 16, 24 or 32 key bytes after UTF-8 encoding; any other length makes
            // init throw, and the method then returns null.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");


            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            // Expects the Base64 form that encrypt returns; malformed Base64, a wrong key or IV,
            // or bad padding all end in the catch.
            byte[] original = cipher.doFinal(Base64.getDecoder().decode(encrypted));

            // The decrypted bytes are turned into text with the platform default charset, matching
            // how encrypt turned the plaintext into bytes.
            decryptedString = new String(original);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return decryptedString;

    }

    public static String encrypt(String key, String initVector, String value) {
        String encryptedString = null;
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // Key and IV are read as UTF-8, while the plaintext uses the platform default charset.
            byte[] encrypted = cipher.doFinal(value.getBytes());
            System.out.println("encrypted string: "
                    + Base64.getEncoder().encodeToString(encrypted));

            encryptedString = Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryptedString;
    }


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);

        // Builds the sample plaintext from the value stored under "s_userIdKey", which fills both
        // the usr and pwd parts.
        String org_string = "usr=" + PreferencesStore.getEncrypted("s_userIdKey") + "===pwd=" + PreferencesStore.getEncrypted("s_userIdKey");
        String str_encrypt = EncryptDecryptServiceImpl.encrypt("ABCDEFGHIJKLMNOP", iv, org_string);


        // Decrypting the value that was just encrypted, with the same key and IV, should give back
        // org_string.
        String decrypted = EncryptDecryptServiceImpl.decrypt("ABCDEFGHIJKLMNOP", iv, str_encrypt);


        Log.e("Plain   String  : ", org_string);
        Log.e("Encrypt String  : ", str_encrypt);
        Log.e("Decrypt String  : ", decrypted);

    }

}
