/*
 * Checks how ResponseBody.string chooses a charset: a leading byte order mark comes first and is
 * dropped from the text, then the content type's charset, then UTF-8. The helper body builds each
 * body from hex bytes and a content type, or no content type for null.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import okio.ByteString;

public class ResponseBodyTest {

    private static ResponseBody body(String contentType, String hex) {
        return ResponseBody.createFromBytes(contentType == null ? null : new MediaType(contentType),
                ByteString.decodeHex(hex).toByteArray());
    }

    @Test
    public void byteOrderMarkChoosesTheCharsetAndIsSkipped() throws IOException {
        assertEquals("h\u00e9", body(null, "efbbbf" + "68c3a9").string());
        // The content type says utf-8, but the mark decides.
        assertEquals("h\u00e9", body("text/plain; charset=utf-8", "feff" + "006800e9").string());
        assertEquals("h\u00e9", body(null, "fffe0000" + "68000000e9000000").string());
    }

    @Test
    public void withoutAMarkTheContentTypeCharsetOrUtf8Applies() throws IOException {
        assertEquals("h\u00e9", body("text/plain; charset=\"ISO-8859-1\"", "68e9").string());
        assertEquals("h\u00e9", body("text/plain", "68c3a9").string());
        // contentLength counts bytes, not characters.
        assertEquals(2, body(null, "68e9").contentLength());
        // The parameter name is matched regardless of case.
        assertEquals(StandardCharsets.UTF_16LE, new MediaType("text/html;Charset=UTF-16LE").charset(null));
    }
}
