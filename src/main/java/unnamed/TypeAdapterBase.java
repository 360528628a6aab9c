// Converts one type to and from JSON.
package unnamed;

import java.io.IOException;

public abstract class TypeAdapterBase {
    public abstract Object read(JsonReader reader) throws java.net.MalformedURLException, java.net.UnknownHostException;

    public abstract void write(JsonWriter writer, Object value) throws IOException;
}
