/*
 * Reacts to the AUDIO_BECOMING_NOISY broadcast by posting a TaskRunnable2, built from this
 * receiver with type 5, to the dispatcher; broadcasts with any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver {
   public final FrameSession session;
   public final Dispatcher dispatcher;
   public final Callback callback;

   public AudioBecomingNoisyReceiver(FrameSession frameSession, Dispatcher dispatch, Callback callback) {
      this.session = frameSession;
      this.dispatcher = dispatch;
      this.callback = callback;
   }

   public final void onReceive(Context context, Intent intent) {
      // Comparing from the constant side means a null action fails the test instead of throwing.
      if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
         TaskRunnable2 updateTransportTask = new TaskRunnable2(this, (byte)5);
         this.dispatcher.post(updateTransportTask);
      }

   }
}
