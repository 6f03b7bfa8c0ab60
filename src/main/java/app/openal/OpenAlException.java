/*
 * Unchecked exception for OpenAL failures that carries only a message, so callers need not declare
 * it.
 */
package app.openal;

public class OpenAlException extends RuntimeException {

    public OpenAlException(String message) {
        super(message);
    }
}
