/*
 * Click listener for BubbleChatActivity whose action byte picks the behaviour: 0 opens
 * MainActivity and posts a LoadTask for the agent name on BubbleNotifier's main handler, and any
 * other value calls the activity's sendMessage.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.hermesagent.hermes_android.BubbleChatActivity;
import com.hermesagent.hermes_android.MainActivity;

public final class ChatBubbleClickListener implements View.OnClickListener {
    public final BubbleChatActivity activity;
    public final byte action;

    public ChatBubbleClickListener(BubbleChatActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            int defaultCode = BubbleChatActivity.defaultCode;
            Handler mainHandler = BubbleNotifier.mainHandler;
            BubbleChatActivity self = activity;
            String agentName = self.agentName;
            // agentName must be set before the click; otherwise StringUtils2.throwUninitialized
            // throws.
            if (agentName == null) {
                StringUtils2.throwUninitialized("agentName");
                throw null;
            } else {
                Intent intent = new Intent(self, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // A failure to start MainActivity is swallowed, so the LoadTask below is posted
                // either way.
                try {
                    self.startActivity(intent);
                } catch (Throwable e) {
                }
                BubbleNotifier.mainHandler.post(new LoadTask(agentName, (byte) 1));
            }
        } else {
            int defaultCode = BubbleChatActivity.defaultCode;
            activity.sendMessage();
        }
    }
}
