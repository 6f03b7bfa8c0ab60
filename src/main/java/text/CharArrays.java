/*
 * Holds a linear-scan membership test for char arrays; an empty array always gives false.
 */
package text;

public class CharArrays {

    /**
     * True if ch occurs in array.
     */
    public static boolean contains(char[] array, char ch) {
        for (char c : array) {
            if (c == ch) {
                return true;
            }
        }
        return false;
    }

}
