/*
 * Unchecked, so JSON binding code can throw it without declaring it.
 */
package exceptions;

public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }
}
