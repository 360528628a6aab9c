// Reports a misuse of the protobuf runtime.
package unnamed;

public final class ProtoErrors {
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
