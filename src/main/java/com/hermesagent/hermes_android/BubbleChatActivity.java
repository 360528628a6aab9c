// The chat a bubble opens for one agent: shows the agent's latest messages as BubbleNotifier
// receives them, sends typed text to Dart, and opens the full app.
package com.hermesagent.hermes_android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;

import unnamed.BubbleAgentState;
import unnamed.BubbleMessage;
import unnamed.BubbleNotifier;
import unnamed.ChatBubbleClickListener;
import unnamed.TaskRunnable;

/**
 * Builds a vertical layout in code holding the message view, an input field and Send and Open app
 * buttons for the agent named in the agent_name extra. onCreate shows the state BubbleNotifier
 * already holds for that agent, then registers a listener under the agent's name in
 * BubbleNotifier.messageListeners so that each new state redraws the view. onDestroy removes that
 * listener. sendMessage trims the field and posts the text on BubbleNotifier.mainHandler.
 */
public class BubbleChatActivity extends Activity {
    public static final int defaultCode = 0;
    public String agentName;
    public TextView messages;
    public EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agentName = getIntent().getStringExtra("agent_name");
        String title = getIntent().getStringExtra("agent_title");
        // Falls back to the agent name when the intent has no title.
        setTitle(title != null ? title : agentName);
        messages = new TextView(this);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new ChatBubbleClickListener(this, (byte) 1));
        Button open = new Button(this);
        open.setText("Open app");
        open.setOnClickListener(new ChatBubbleClickListener(this, (byte) 0));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(messages);
        layout.addView(input);
        layout.addView(send);
        layout.addView(open);
        setContentView(layout);
        // With no agent name, nothing is looked up or registered, and the chat stays empty.
        BubbleAgentState state = agentName == null ? null : BubbleNotifier.agentStates.get(agentName);
        if (state != null) {
            show(state);
        }
        if (agentName != null) {
            // put replaces any listener already stored under this agent's name. The lambda returns
            // Unit.INSTANCE because the listener is a Kotlin function type.
            BubbleNotifier.messageListeners.put(agentName, newState -> {
                show(newState);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Rebuilds all the text on each call: one "role: text" line per message, then "…" while busy,
     * then the error. For example, two messages while busy give three lines.
     */
    public void show(BubbleAgentState state) {
        StringBuilder text = new StringBuilder();
        for (Object item : state.messages) {
            BubbleMessage message = (BubbleMessage) item;
            text.append(message.role).append(": ").append(message.text).append('\n');
        }
        if (state.busy) {
            text.append("…\n");
        }
        if (state.error != null) {
            text.append(state.error).append('\n');
        }
        messages.setText(text);
    }

    /** Sends the typed text to Dart for this agent and clears the field; blank text is not sent. */
    public void sendMessage() {
        String text = input.getText().toString().trim();
        if (agentName == null || text.isEmpty()) {
            return;
        }
        // The field is cleared before the task is posted.
        input.setText("");
        BubbleNotifier.mainHandler.post(new TaskRunnable(agentName, text, (byte) 1));
    }

    @Override
    protected void onDestroy() {
        if (agentName != null) {
            BubbleNotifier.messageListeners.remove(agentName);
        }
        super.onDestroy();
    }
}
