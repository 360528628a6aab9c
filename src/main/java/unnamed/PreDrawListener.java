/*
 * Holds back drawing until the gate is ready, then detaches itself once and clears the gate's
 * pending reference.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FirstDrawGate gate;
    public final View view;

    public PreDrawListener(FirstDrawGate gate, View view) {
        this.gate = gate;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        FirstDrawGate gate = this.gate;
        if (gate.ready && gate.pending != null) {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            gate.pending = null;
        }
        // Returning false cancels this frame's draw.
        return gate.ready;
    }
}
