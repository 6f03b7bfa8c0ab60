/*
 * Title-cases the first character of each word, where words are split by the given delimiters or,
 * when none are given, by whitespace.
 */
package app.text;

import text.CharArrays;
import text.TextUtils;

@Deprecated
public class WordCapitalizer {
    public static String capitalize(String text, char... delims) {
        // Null delimiters map to -1 so they pass the check and mean whitespace; an empty array
        // returns the text unchanged.
        int delimLen = (delims == null ? -1 : delims.length);
        if (TextUtils.isEmpty(text) || delimLen == 0) {
            return text;
        }

        char[] buffer = text.toCharArray();
        // True at the start, so the first non-delimiter character is capitalised; runs of
        // delimiters keep it true, so "a  b" becomes "A  B".
        boolean capitalizeNext = true;
        for (int i = 0; i < buffer.length; i++) {
            char ch = buffer[i];
            if (isDelimiter(ch, delims)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }

    public static String capitalizeFully(String text, char... delims) {
        int delimLen = (delims == null ? -1 : delims.length);
        if (TextUtils.isEmpty(text) || delimLen == 0) {
            return text;
        }

        // Lowercases first, so "hELLO wORLD" becomes "Hello World" rather than "HELLO WORLD".
        return capitalize(text.toLowerCase(), delims);
    }

    public static String capitalizeAllWords(String s) {
        return capitalizeFully(s, null);
    }

    // A null delimiter list means any whitespace separates words
    private static boolean isDelimiter(char ch, char[] delims) {
        return delims == null
                ? Character.isWhitespace(ch)
                : CharArrays.contains(delims, ch);
    }
}
