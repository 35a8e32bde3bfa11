package com.github.lorsavan.util;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cryptographic hash and AES encryption helpers.
 *
 * <p>This class provides MD5 and SHA-1 hash helpers for strings, byte arrays,
 * streams and files, plus AES/CBC/PKCS5Padding encryption and decryption helpers.
 * It also formats hexadecimal hash strings with optional separators.</p>
 *
 * <p>The AES helpers exchange cipher text as Base64 strings.</p>
 */
public class CryptoHashUtils {

    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA1_ALGORITHM = "SHA1";

    /**
     * Inserts a separator every two hex chars
     */
    public static String insertSeparator(@NonNull String input, String separator) {
        // Inserts the separator after every pair except the last, so "a1b2c3" with ":" gives
        // "a1:b2:c3". A null separator is treated as empty, and empty input gives "".
        try {
            StringBuilder hexStringBuffer = new StringBuilder();
            int len = input.length();
            // With an odd length the last substring runs past the end and throws, so the method
            // returns null instead of a partial result.
            for (int i = 0; i < len; i += 2) {
                if (i != (len - 2)) {
                    hexStringBuffer.append(input.substring(i, i + 2))
                            .append(separator != null ? separator : "");
                } else {
                    hexStringBuffer.append(input.substring(i, i + 2));
                }
            }
            return hexStringBuffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String aesDecrypt(String key, String encryptString, String iv) throws Exception {
        // The key bytes must be 16, 24 or 32 long for AES. getBytes() uses the platform default
        // charset, so both sides must share it.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte IV. The same key and IV strings must be passed to aesEncrypt.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        // The Base64 text is decoded before doFinal. A wrong key, wrong IV or altered input
        // usually fails the padding check and throws.
        byte[] cryptString = Base64.decode(encryptString.getBytes(), Base64.DEFAULT);
        byte[] secString = cipher.doFinal(cryptString);
        return new String(secString);
    }

    public static String aesEncrypt(String key, String decryptString, String iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        byte[] cryptString = cipher.doFinal(decryptString.getBytes());
        // Base64.DEFAULT wraps lines and ends with a newline, so the result holds line breaks.
        return Base64.encodeToString(cryptString, Base64.DEFAULT);
    }

    /**
     * Digests {@link InputStream}
     */
    public static String digestStream(InputStream inputStream, String algorithm) {
        // Reads to end of stream but never closes it; the caller keeps ownership. An unknown
        // algorithm or a read error returns null.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            // A 40960-byte buffer, so large files are hashed in chunks rather than loaded whole.
            byte[] buffer = new byte[10 * 4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, bytesRead);
            }

            return digestToHex(messageDigest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String digestToHex(MessageDigest messageDigest) {
        byte[] resultByteArray = messageDigest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte value : resultByteArray) {
            // Masking turns the signed byte into 0..255 before HexUtils.toHex; for example (byte)
            // 0xF0 is -16 and becomes 240.
            sb.append(HexUtils.toHex(value & 0xff));
        }
        return sb.toString();
    }

    /**
     * Digests byte array.
     */
    public static String digestBytes(byte[] inputBytes, String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(inputBytes);
            return digestToHex(messageDigest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * MD5s the file contents
     */
    public static String md5File(File file) {
        return file == null ? null : md5FilePath(file.getPath());
    }

    /**
     * MD5s file contents by file path
     */
    public static String md5FilePath(String filePath) {
        FileInputStream fileInputStream = null;
        try {
            // A missing or unreadable file returns null.
            fileInputStream = new FileInputStream(filePath);
            String md5 = md5Stream(fileInputStream);
            fileInputStream.close();
            return md5;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Covers the exception path. On success the stream is already closed here, and a
                // second close has no effect.
                StreamCloseUtils.closeAll(fileInputStream);
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Sha1s the file contents
     */
    public static String sha1File(File file) {
        return file == null ? null : sha1FilePath(file.getPath());
    }

    /**
     * Sha1s file contents by file path
     */
    public static String sha1FilePath(String filePath) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            String sha1 = sha1Stream(fileInputStream);
            fileInputStream.close();
            return sha1;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                StreamCloseUtils.closeAll(fileInputStream);
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Returns the MD5 of the {@link InputStream}
     */
    public static String md5Stream(InputStream inputStream) {
        return digestStream(inputStream, MD5_ALGORITHM);
    }

    /**
     * Returns the MD5 of the {@link String}
     */
    public static String md5String(String input) {
        return digestBytes(input.getBytes(), MD5_ALGORITHM);
    }

    /**
     * MD5s a {@link String} number of times
     *
     * @param input  The {@link String} to MD5
     * @param times  The number of times to nest the MD5
     */
    public static String md5Repeated(@NonNull String input, int times) {
        // times <= 0 returns null. Each later round hashes the hex text of the round before, so
        // times = 3 gives md5(md5(md5(input))). Recursion depth equals times.
        String hash = null;
        if (times > 0) {
            times--;
            hash = md5String(input);
            if (times > 0 && hash != null) {
                return md5Repeated(hash, times);
            }
        }
        return hash;
    }

    /**
     * Returns the SHA-1 of the {@link InputStream}
     */
    public static String sha1Stream(InputStream inputStream) {
        return digestStream(inputStream, SHA1_ALGORITHM);
    }

    /**
     * Returns the SHA-1 of the {@link String}
     */
    public static String sha1String(String input) {
        return digestBytes(input.getBytes(), SHA1_ALGORITHM);
    }

    /**
     * SHA-1s a {@link String} number of times
     *
     * @param input  The {@link String} to SHA-1
     * @param times  The number of times to nest the SHA-1
     */
    public static String sha1Repeated(@NonNull String input, int times) {
        // Same contract as md5Repeated: times <= 0 gives null, and each round hashes the previous
        // hex string.
        String hash = null;
        if (times > 0) {
            times--;
            hash = sha1String(input);
            if (times > 0 && hash != null) {
                return sha1Repeated(hash, times);
            }
        }
        return hash;
    }

    /**
     * Replaces {@code insertLength} characters starting at {@code insertStart}
     * with random hex digits.
     */
    public static String replaceWithRandomHex(String input, int insertStart, int insertLength) {
        // Requires insertStart + insertLength <= input.length(), or the array write throws. The
        // length is unchanged, e.g. "0000" with (1, 2) keeps both end zeros.
        StringBuilder sb = new StringBuilder();
        char[] charArr = input.toCharArray();
        String str = "1234567890abcdef";
        char[] strArr = str.toCharArray();
        Random rand = new Random();
        for (int i = insertStart; i < insertStart + insertLength; i++) {
            charArr[i] = strArr[rand.nextInt(strArr.length)];
        }

        sb.append(charArr, 0, charArr.length);

        return sb.toString();
    }
}
