/*
 * Hashes a string with SHA-256 and renders the digest as lowercase hex, two digits per byte.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    
    public static String toHex(byte[] bytes) {
        StringBuffer hexString = new StringBuffer();
        for(int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring drops the leading 1 to leave a
            // zero-padded pair. For example, byte 0x0a gives 10a, then 0a.
            String hex = Integer.toString((0xff & bytes[i]) + 0x100, 16).substring(1);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static String sha256Hex(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // getBytes uses the platform default charset.
        digest.update(input.getBytes());
        return toHex(digest.digest());
    }

}
