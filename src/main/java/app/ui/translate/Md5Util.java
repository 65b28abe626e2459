/*
 * Turns a string into the 32-character lowercase hex form of the MD5 digest of its UTF-8 bytes.
 * BaiduTranslator uses it for the request sign.
 */
package app.ui.translate;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String string) throws UnsupportedEncodingException {
        // Null input gives null, and so does a missing MD5 algorithm.
        if (string == null) {
            return null;
        }
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(string.getBytes("utf-8"));
            byte[] bytes = digester.digest();
            char chars[] = new char[bytes.length * 2];
            int k = 0;
            for (byte b: bytes) {
                // >>> binds tighter than &, and the mask drops the sign bits added when the byte
                // widens to int. For example, byte 0xA7 (-89) yields 'a' here and '7' below.
                chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                chars[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
