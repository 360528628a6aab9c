// The saveFile channel's state: the activity that opens the picker and the file and result of the
// save waiting for its answer.
package unnamed;

import android.app.Activity;

public final class SaveState {
    public final Activity activity;
    public Object pending;

    public SaveState(Activity activity) {
        this.activity = activity;
    }
}
