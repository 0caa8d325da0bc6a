package cn.eltelio.zqb.tools;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The envelope cipher of the protocol: the request field {@code data}, every reply body and the
 * locally saved texts. DES (ECB, PKCS5 padding) under an 8-byte key, then URL-safe Base64 without
 * padding, so that the result stays plain text in a form field, a URL and a preference.
 */
public class EncryptHelpr {

    private static final String KEY = "zqb$2014";

    public static String encrypt(String text) {
        return encrypt(text, KEY);
    }

    public static String decrypt(String text) {
        return decrypt(text, KEY);
    }

    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not something that {@link #encrypt} made with this key. */
    public static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] in = Base64.getUrlDecoder().decode(text.trim().replace('+', '-').replace('/', '_').replace("=", ""));
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = new byte[8];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, k, 0, Math.min(8, given.length));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "DES"));
        return cipher;
    }
}
