// A TypeAdapterBase under the label the number adapters use.
package unnamed;

public abstract class JsonTypeAdapter extends TypeAdapterBase {
}
