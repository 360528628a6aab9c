// Stand-in for the Flutter embedding's MessageCodec; messages here are plain Java values.
package unnamed;

public interface MessageCodec {
    Object encodeMessage(Object message);

    Object decodeMessage(Object message);
}
