// A close callback that nobody waits for.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpCallback implements Function1<Object, Unit> {
    public final byte kind;

    public NoOpCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object error) {
        return Unit.INSTANCE;
    }
}
