// String concatenation and protobuf syntax helpers.
package unnamed;

public final class OreoHelper {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // ProtoSyntax order: PROTO2 = 0, PROTO3 = 1, EDITIONS = 2.
    public static int syntaxOf(Enum<?> syntax) {
        return syntax.ordinal();
    }
}
