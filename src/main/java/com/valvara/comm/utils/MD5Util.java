/*
 * Produces lowercase hex digests. MD5Encode hashes a string with MD5 in the given charset or the
 * default one, and getHash streams a file through whatever MessageDigest algorithm the caller
 * names. Two private encoders turn the digest bytes into two hex characters per byte, one by
 * arithmetic on the unsigned value and one by bit masks, and both give the same text.
 */
package com.valvara.comm.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * <p>
 * 加密工具类
 * </p>
 */
public class MD5Util {

    /**
     * String and char forms of the same lowercase nibble table, indexed 0 to 15, used by
     * byteToHexString and toHexString respectively.
     */
    private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
    private static final char[] hexDigits2 = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();

        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }

        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        int n = (int) b;

        // Java bytes are signed, so negatives are shifted into 0 to 255; for example, -1 becomes
        // 255, giving d1 15 and d2 15, so "ff".
        if (n < 0)
            n = 256 + n;

        int d1 = n / 16;
        int d2 = n % 16;

        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 说明：根据传进来的字符串进行md5加密并且返回加密后的字符串，并且编码方式为传进来的编码方式
     *
     * @param src         需要加密的字符串
     * @param encodeChars 编码方式
     * @return 加密后的字符串
     */
    public static String MD5Encode(String src, String encodeChars) {
        String resultString = null;

        // A null src throws inside the try and is caught, so null is returned.
        try {
            resultString = new String(src);

            MessageDigest md = MessageDigest.getInstance("MD5");

            // A null or empty charset name falls back to the platform default encoding of
            // String.getBytes().
            if (encodeChars == null || "".equals(encodeChars)) {
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(encodeChars)));
            }

        } catch (Exception e) {
        }

        return resultString;
    }

    /**
     * 說明：根據文件路徑和加密算法生成加密字符串
     *
     * @param path 文件路徑
     * @param mac  摘要算法名稱
     * @return 十六進制摘要字符串
     * @throws Exception 讀取文件或獲取算法失敗時
     */
    public static String getHash(String path, String mac) throws Exception {
        InputStream fis = new FileInputStream(path);
        byte[] buffer = new byte[1024];
        // mac is any algorithm name MessageDigest accepts, such as MD5 or SHA-256; an unknown name
        // throws NoSuchAlgorithmException to the caller.
        MessageDigest md5 = MessageDigest.getInstance(mac);
        int numRead = 0;

        // read returns -1 at end of stream, which ends the loop; each pass hashes only the numRead
        // bytes actually filled.
        while ((numRead = fis.read(buffer)) > 0) {
            md5.update(buffer, 0, numRead);
        }

        fis.close();

        return toHexString(md5.digest());
    }

    /**
     * 說明：把byte型的數據轉換為String類型
     *
     * @param b 字節數組
     * @return 十六進制字符串
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);

        for (int i = 0; i < b.length; i++) {
            // Masking removes the sign extension from promoting the byte to int; for example, byte
            // -16 gives 0xf0, high nibble 15 and low nibble 0, so "f0".
            sb.append(hexDigits2[(b[i] & 0xf0) >>> 4]);
            sb.append(hexDigits2[b[i] & 0x0f]);
        }

        return sb.toString();
    }

}
