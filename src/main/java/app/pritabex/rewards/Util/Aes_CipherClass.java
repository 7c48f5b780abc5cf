/*
 * Symmetric cipher helper. encrypt turns text into ciphertext bytes, encode turns those bytes into
 * Base64 text, and decrypt undoes both steps in one call. Every call builds a fresh Cipher with
 * the same fixed key and IV, so equal input always gives equal output.
 */
package app.pritabex.rewards.Util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The API's payload cipher: AES/CBC/PKCS5Padding with the app's own 16-byte key and IV, carried
 * as standard Base64 (android.util.Base64, which the app's minimum SDK has). A request's "details" field is encode(encrypt(json)); a response's
 * encrypted data is read with new String(decrypt(data)). The API stand-in uses the same class.
 */
public class Aes_CipherClass {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * AES accepts only 16-, 24- or 32-byte keys, so text of any other UTF-8 length makes init
     * fail.
     */
    private static final byte[] KEY = "Rw7pK2xQ9mZ4vT1c".getBytes(StandardCharsets.UTF_8);
    /**
     * CBC needs exactly 16 bytes of IV here, and the same IV is reused for every message.
     */
    private static final byte[] IV = "Iv3nH8sL5bD0fG6j".getBytes(StandardCharsets.UTF_8);

    /** Encrypts the UTF-8 bytes of text. */
    public static byte[] encrypt(String text) {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Base64 text of the given bytes. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Decodes Base64 text and decrypts it; returns the plain bytes. */
    public static byte[] decrypt(String base64) {
        // Surrounding whitespace, such as a trailing newline, is trimmed before decoding.
        return run(Cipher.DECRYPT_MODE, Base64.decode(base64.trim(), Base64.NO_WRAP));
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            // A new Cipher is built for each call because a Cipher keeps state and must not be
            // shared between threads.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Every checked failure becomes an unchecked IllegalStateException: bad padding from
            // wrong or damaged data, a missing algorithm, or bad Base64. Callers therefore need no
            // throws clause, but they must catch this to survive bad input.
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
