/*
 * The kind byte, fixed at construction, decides what every method does, so one class serves as
 * several JSON adapters. For the numeric kinds, a null token reads as null and a null value writes
 * as null. Numbers pass through NumberChecks.checkFinite before they are written.
 */
package unnamed;

import java.io.IOException;

/** Reads and writes doubles (kind 0) and floats (kind 1); other kinds skip values on read and write null. */
public final class NumberTypeAdapter extends JsonTypeAdapter {
    public final byte kind;

    public NumberTypeAdapter(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";
            default:
                return super.toString();
        }
    }

    @Override
    public Object read(JsonReader reader) throws JsonParseError {
        switch (kind) {
            case 1: {
                // 9 is the null token
                if (reader.peek() == 9) {
                    reader.nextNull();
                    return null;
                }
            }
            // Reached only from case 1 after its null check, because that case falls through. The
            // double is narrowed to the nearest float.
            return (float) reader.nextDouble();
            case 0: {
                if (reader.peek() == 9) {
                    reader.nextNull();
                    return null;
                }
                return reader.nextDouble();
            }
            default:
                reader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        switch (kind) {
            case 1: {
                Number f = (Number) value;
                if (f == null) {
                    out.nullValue();
                } else {
                    float floatValue = f.floatValue();
                    NumberChecks.checkFinite(floatValue);
                    // A Number that is not a Float, such as the Double 1.5, is rewrapped as the
                    // Float 1.5f, so the output carries float precision.
                    out.value(!(f instanceof Float) ? Float.valueOf(floatValue) : f);
                }
                return;
            }
            case 0: {
                Number d = (Number) value;
                if (d == null) {
                    out.nullValue();
                } else {
                    double doubleValue = d.doubleValue();
                    NumberChecks.checkFinite(doubleValue);
                    // Written as a primitive double after the same finiteness check.
                    out.value(doubleValue);
                }
                return;
            }
            default:
                out.nullValue();
        }
    }

}
