// The adapter an array adapter uses for its elements: it hands each element to the delegate.
package unnamed;

import java.io.IOException;

public final class ElementTypeAdapter {
    public final AdapterContext context;
    public final Object delegate;
    public final Class type;

    public ElementTypeAdapter(AdapterContext context, TypeAdapterBase delegate, Class type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    public void write(JsonWriter writer, Object value) throws IOException {
        ((TypeAdapterBase) delegate).write(writer, value);
    }
}
