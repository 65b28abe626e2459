/*
 * Signals a failure while reading JSON, as a checked IOException carrying a message.
 */
package app.json.stream;

import java.io.IOException;

public final class JsonReaderException extends IOException {
    public JsonReaderException(String message) {
        super(message);
    }
}
