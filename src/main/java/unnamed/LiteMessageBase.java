// Base of lite generated messages (protobuf GeneratedMessageLite).
package unnamed;

public abstract class LiteMessageBase {
}
