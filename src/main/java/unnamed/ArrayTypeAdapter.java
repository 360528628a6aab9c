/*
 * Converts JSON arrays to and from Java arrays of one component type, primitive or object, with
 * each element handled by an element adapter.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends TypeAdapterBase {
    public static final AdapterFactory FACTORY = new AdapterFactory();
    public final Class componentType;
    public final ElementTypeAdapter elementAdapter;

    public ArrayTypeAdapter(AdapterContext adapterContext, TypeAdapterBase typeAdapterBase, Class cls) {
        this.elementAdapter = new ElementTypeAdapter(adapterContext, typeAdapterBase, cls);
        this.componentType = cls;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, ReadFailure {
        // Null value
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // Elements are gathered in a list first, because the length is unknown until endArray.
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Reads go straight to the wrapped delegate, while writes below go through the element
            // adapter itself.
            arrayList.add(((TypeAdapterBase) this.elementAdapter.delegate).read(jsonReader));
        }
        jsonReader.endArray();
        int size = arrayList.size();
        Class cls = this.componentType;
        // Object component types are copied with toArray into an array of the exact type.
        // Primitive types need Array.set for each element, which unboxes, for example Integer 3
        // into an int slot; a null element there throws IllegalArgumentException.
        if (!cls.isPrimitive()) {
            return arrayList.toArray((Object[]) Array.newInstance(cls, size));
        }
        Object newInstance = Array.newInstance(cls, size);
        for (int i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginArray();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements, so one element adapter serves every component
            // type.
            this.elementAdapter.write(jsonWriter, Array.get(obj, i));
        }
        jsonWriter.endArray();
    }
}
