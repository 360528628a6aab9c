// Writes JSON through Gson's stream writer.
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class JsonWriter {
    public final com.google.gson.stream.JsonWriter out;

    public JsonWriter(Writer writer) {
        out = new com.google.gson.stream.JsonWriter(writer);
    }

    public void nullValue() throws IOException {
        out.nullValue();
    }

    public void beginArray() throws IOException {
        out.beginArray();
    }

    public void endArray() throws IOException {
        out.endArray();
    }

    public void value(double value) throws IOException {
        out.value(value);
    }

    public void value(Number value) throws IOException {
        out.value(value);
    }
}
