// Answers a voice call once its operation has started or finished: null is success, a VoiceError
// its error.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultCallback implements Function1<Object, Unit> {
    public final ChannelResult result;
    public final byte kind;

    public ResultCallback(ChannelResult result, byte kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object error) {
        if (error == null) {
            result.success(null);
        } else {
            result.error(((VoiceError) error).code, ((VoiceError) error).description, null);
        }
        return Unit.INSTANCE;
    }
}
