/*
 * Callback that receives a long value together with a ValueSink object.
 */
package unnamed;

public interface LongCallback {
   void onValue(long value, ValueSink data);
}
