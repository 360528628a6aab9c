/*
 * Listens for telephony display-info changes and reports one of two codes to the sink: 10 when the
 * override network type is 3, 4 or 5, and 5 for every other type, including 0.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final NetworkTypeSink networkTypeSink;

    public DisplayInfoCallback(final NetworkTypeSink networkTypeSink) {
        this.networkTypeSink = networkTypeSink;
    }

    @Override // android.telephony.TelephonyCallback.DisplayInfoListener
    public void onDisplayInfoChanged(final TelephonyDisplayInfo displayInfo) {
        final int overrideNetworkType = displayInfo.getOverrideNetworkType();
        this.networkTypeSink.report(overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5 ? 10 : 5);
    }
}
