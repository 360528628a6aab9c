// Reads JSON through Gson's stream reader; peek numbers the tokens from 1 (9 is null). JSON that
// cannot be read ends in ReadFailure.
package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class JsonReader {
    public final com.google.gson.stream.JsonReader in;

    public JsonReader(Reader reader) {
        in = new com.google.gson.stream.JsonReader(reader);
    }

    public int peek() {
        try {
            return in.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }

    public void nextNull() {
        try {
            in.nextNull();
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }

    public void beginArray() {
        try {
            in.beginArray();
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }

    public void endArray() {
        try {
            in.endArray();
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }

    public boolean hasNext() {
        try {
            return in.hasNext();
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }

    public double nextDouble() {
        try {
            return in.nextDouble();
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }

    public void skipValue() {
        try {
            in.skipValue();
        } catch (IOException e) {
            throw new ReadFailure(e.getMessage());
        }
    }
}
