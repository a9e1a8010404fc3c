/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, and carries the cipher
 * bytes as Base64 text. Both methods rebuild the same key from KEY on every call, so they keep no
 * state between calls. encrypt goes UTF-8 bytes, then cipher, then encode; decrypt runs decode,
 * then cipher, then UTF-8 in reverse. Any exception is printed and turned into a null return. main
 * performs one round trip.
 */
package com.telrinor.image.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtils {
    /**
     * DESKeySpec uses the first 8 bytes of this string's UTF-8 form, and a shorter key throws.
     * Either method then returns null.
     */
    private static final String KEY = "YOUR_KEY"; // 定义一个密钥，长度至少8个字节

    public static String encrypt(String data) {
        try {
            // 使用密钥生成Key
            DESKeySpec desKeySpec = new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);

            // 创建并初始化Cipher
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Padding rounds up to whole 8-byte blocks. For example, 18 input bytes become 24
            // cipher bytes, which encode to 32 Base64 characters.
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return encode(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null, which covers a null input, a bad key or an unavailable
            // algorithm.
            return null;
        }
    }

    public static String decrypt(String encryptedData) {
        try {
            // 使用密钥生成Key
            DESKeySpec desKeySpec = new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);

            // 创建并初始化Cipher
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Malformed Base64, a wrong key or corrupted bytes throw inside this try. decrypt then
            // returns null rather than garbage.
            byte[] decryptedBytes = cipher.doFinal(decode(encryptedData));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64编码
    private static String encode(byte[] data) {
        // On API 26 and up, java.util.Base64 writes no line breaks. Below that, the DEFAULT flag
        // inserts line breaks, so text is only sure to decode on a device taking the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return java.util.Base64.getEncoder().encodeToString(data);
        } else {
            return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
        }
    }

    // Base64解码
    private static byte[] decode(String data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return java.util.Base64.getDecoder().decode(data);
        } else {
            return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        }
    }

    /**
     * Prints the original, the Base64 cipher text and the decrypted text. The last two print null
     * if the key step fails.
     */
    public static void main(String[] args) {
        String originalText = "YOUR_ACCESS_KEY_ID";

        // 加密
        String encryptedText = encrypt(originalText);
        // 解密
        String decryptedText = decrypt(encryptedText);

        System.out.println("Original Text: " + originalText);
        System.out.println("Encrypted Text: " + encryptedText);
        System.out.println("Decrypted Text: " + decryptedText);
    }
}
