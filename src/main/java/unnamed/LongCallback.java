/*
 * Callback that receives a long value together with a CallbackData object.
 */
package unnamed;

public interface LongCallback {
   void onValue(long value, CallbackData data);
}
