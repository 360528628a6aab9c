// Gives the MessageInfo of a message class (protobuf MessageInfoFactory).
package unnamed;

public interface InfoFactory {
    MessageInfo messageInfoFor(Class<?> messageType);
}
