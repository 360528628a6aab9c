// Builder of a lite message: setters change instance, copying it first once it has been built.
package unnamed;

public final class MessageBuilder {
    public interface Copyable {
        Object copy();
    }

    public Object instance;
    public boolean built;

    public MessageBuilder(Object instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            instance = ((Copyable) instance).copy();
            built = false;
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
