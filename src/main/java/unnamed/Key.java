package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES key that PreferencesStore keeps its values under: derived from a password and a salt
 * (PBKDF2), used with AES/CBC/PKCS5 and the given IV; cipher text is Base64.
 */
public class Key {

    private final SecretKeySpec secret;
    private final IvParameterSpec iv;

    private Key(SecretKeySpec secret, byte[] iv) {
        this.secret = secret;
        this.iv = new IvParameterSpec(iv);
    }

    /**
     * Returns null when the key can't be derived.
     */
    public static Key create(String password, String salt, byte[] iv) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return new Key(new SecretKeySpec(key, "AES"), iv);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null value stays null.
     */
    public String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secret, iv);
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null value, or one that does not decrypt, gives null.
     */
    public String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret, iv);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
