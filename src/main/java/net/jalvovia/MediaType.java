/*
 * Wraps a raw content-type string and parses it only when charset is asked for.
 */
package net.jalvovia;

import java.nio.charset.Charset;

import javax.annotation.Nullable;

/**
 * A content type such as "text/plain; charset=utf-8".
 */
public final class MediaType {

    private final String mediaType;

    public MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The charset that the type's charset parameter names, or defaultValue when it names none.
     */
    @Nullable
    public Charset charset(@Nullable Charset defaultValue) {
        for (String parameter : mediaType.split(";")) {
            // Splitting at the first '=' keeps any later '=' inside the value. The value is then
            // trimmed and its quotes removed, so text/plain; charset="utf-8" yields UTF-8. The
            // first charset parameter found wins.
            String[] nameAndValue = parameter.trim().split("=", 2);
            if (nameAndValue.length == 2 && nameAndValue[0].trim().equalsIgnoreCase("charset")) {
                return Charset.forName(nameAndValue[1].trim().replace("\"", ""));
            }
        }
        return defaultValue;
    }
}
