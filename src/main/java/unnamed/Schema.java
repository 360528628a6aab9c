// A message schema built by SchemaCache (protobuf Schema).
package unnamed;

public interface Schema {
}
