/*
 * Abstract response body over an okio source, with factories that wrap either a source or a byte
 * array. string decodes the body using a byte-order mark, the content type's charset or UTF-8.
 * Both string and close close the source.
 */
package net.jalvovia;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import internal.Util;
import okio.Buffer;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {

    /**
     * Uses UTF-8 when there is no content type; otherwise UTF-8 is passed as the fallback to the
     * type's own charset lookup.
     */
    private Charset defaultCharset() {
        MediaType mediaType = contentType();
        return mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
    }

    public static ResponseBody create(@Nullable MediaType mediaType, final long contentLength, final BufferedSource content) {
        // Only the source is required; the media type may be null, and contentLength is returned
        // unchanged.
        if (content == null) throw new NullPointerException("source == null");

        return new ResponseBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return contentLength;
            }

            @Override
            public BufferedSource source() {
                return content;
            }

        };
    }

    // create response object from byte array;

    public static ResponseBody createFromBytes(@Nullable MediaType contentType, byte[] data) {

        // The reported length is the array length, so a 3-byte array reports 3.
        Buffer buffer = new Buffer().write(data);

        return ResponseBody.create(contentType, data.length, buffer);

    }


    @Nullable
    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    // returns string
    public final String string() throws IOException {

        BufferedSource source = source();

        try {
            // A byte-order mark at the start of the source takes precedence over the content-type
            // charset.
            Charset charset = Util.bomAwareCharset(source, defaultCharset());
            return source.readString(charset);
        } finally {
            // The source is closed even when decoding throws.
            Util.closeQuietly(source);
        }
    }

    @Override
    public void close() {
        Util.closeQuietly(source());
    }
}
