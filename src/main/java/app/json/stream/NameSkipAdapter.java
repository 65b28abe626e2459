/*
 * Makes the name a JsonReader is positioned on readable as a value token. A JsonTreeReader does
 * this itself. A stream reader instead has its internal peek code rewritten: each of three
 * accepted codes maps to a paired value code, and any other code throws IllegalStateException.
 */
package app.json.stream;

import app.json.internal.JsonReaderAccess;
import app.json.internal.bind.JsonTreeReader;

import java.io.IOException;

public final class NameSkipAdapter extends JsonReaderAccess {
    /**
     * 把下一个名称标记当作对应的值标记读取。
     */
    @Override
    public void promoteNameToValue(JsonReader reader) throws IOException {
        if (reader instanceof JsonTreeReader) {
            ((JsonTreeReader) reader).promoteNameToValue();
            return;
        }

        int p = JsonReader.peekedOf(reader);
        // A zero code makes doPeek run first, so the checks below compare a computed code.
        if (p == 0) {
            p = JsonReader.doPeek(reader);
        }
        if (p == 13) {
            JsonReader.setPeeked(reader,9);
        } else if (p == 12) {
            JsonReader.setPeeked(reader,8);
        } else if (p == 14) {
            JsonReader.setPeeked(reader,10);
        } else {
            throw new IllegalStateException(
                    "Expected a name but was " + reader.peek() + " " + " at line " + JsonReader.lineNumberOf(reader) + " column " + JsonReader.columnNumberOf(reader) + " path " + reader.getPath());
        }
    }
}
