/*
 * Helpers for reading text from okio sources. bomAwareCharset picks a charset from a leading byte
 * order mark and consumes the mark, and closeQuietly closes a resource without reporting
 * IOException.
 */
package internal;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.ByteString;

public final class Util {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    // The 4-byte marks come before the 2-byte ones, since UTF-32LE's starts with UTF-16LE's.
    private static final ByteString[] BOMS = {
            ByteString.decodeHex("efbbbf"), ByteString.decodeHex("0000feff"),
            ByteString.decodeHex("fffe0000"), ByteString.decodeHex("feff"), ByteString.decodeHex("fffe")};
    /**
     * Matched to BOMS by index, so the two arrays must keep the same order and length.
     */
    private static final String[] BOM_CHARSETS = {"UTF-8", "UTF-32BE", "UTF-32LE", "UTF-16BE", "UTF-16LE"};

    /**
     * The charset that a byte order mark at the start of source names, or charset when there is
     * none; the mark itself is skipped.
     */
    public static Charset bomAwareCharset(BufferedSource source, Charset charset) throws IOException {
        for (int i = 0; i < BOMS.length; i++) {
            // rangeEquals only peeks, so the source is skipped past a mark only when one matches.
            // This leaves the source at its first content byte.
            if (source.rangeEquals(0, BOMS[i])) {
                source.skip(BOMS[i].size());
                return Charset.forName(BOM_CHARSETS[i]);
            }
        }
        return charset;
    }

    /**
     * Closes closeable, ignoring a failure to close it.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // Only IOException is swallowed; runtime exceptions from close still propagate.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
