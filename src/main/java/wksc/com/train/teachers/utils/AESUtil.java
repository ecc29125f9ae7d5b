/*
 * Single static helper that turns plaintext, key and IV strings into ciphertext text. Nothing is
 * cached, so each call builds its own Cipher.
 */
package wksc.com.train.teachers.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加密，结果为Base64；密钥与向量不足16字节时补0
 */
public class AESUtil {

    public static String encrypt(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Arrays.copyOf cuts or pads the UTF-8 bytes to exactly 16, so a 20-byte key uses only
            // its first 16 bytes and the key is always AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes("UTF-8"), 16)));
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked crypto and encoding exceptions are wrapped as unchecked, so callers never
            // receive a null or partial result.
            throw new IllegalStateException(e);
        }
    }
}
