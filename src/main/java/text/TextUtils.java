/*
 * Offers a null-safe emptiness check in which null and zero-length text both count as empty.
 */
package text;

import java.util.regex.Pattern;

public class TextUtils {

    private static final Pattern diacriticPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
