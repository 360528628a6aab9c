// A notification's text input, turned into androidx RemoteInput when its action is built.
package unnamed;

import android.os.Bundle;

import androidx.core.app.RemoteInput;

import java.util.Set;

/**
 * Keeps each part of a notification text input as given, so toRemoteInput can build the androidx
 * input when the action is built.
 */
public final class ReplyInput {
    public final String resultKey;
    public final CharSequence label;
    public final CharSequence[] choices;
    public final boolean allowFreeFormInput;
    public final Bundle extras;
    /**
     * Data types the input accepts besides text; each one is switched on when building, so an
     * empty set adds none.
     */
    public final Set<String> allowedDataTypes;

    public ReplyInput(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormInput, Bundle extras, Set<String> allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormInput = allowFreeFormInput;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
    }

    public RemoteInput toRemoteInput() {
        // Key, label, choices, free-form flag and extras all go through one builder chain before
        // the data types are added.
        RemoteInput.Builder builder = new RemoteInput.Builder(resultKey).setLabel(label).setChoices(choices).setAllowFreeFormInput(allowFreeFormInput).addExtras(extras);
        // The set must not be null, since iterating it would throw.
        for (String type : allowedDataTypes) {
            builder.setAllowDataType(type, true);
        }
        return builder.build();
    }
}
