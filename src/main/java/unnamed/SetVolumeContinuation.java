/*
 * Two-parameter coroutine lambda that sets a fixed volume for a fixed player key on whatever
 * PropertySink it is given. invoke builds a fresh copy bound to that sink through create, runs its
 * single step at once and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetVolumeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object target;
    public final PropertyKey player;
    public final double volume;

    public SetVolumeContinuation(PropertyKey player, double volume, Continuation completion) {
        super(2, completion);
        this.player = player;
        this.volume = volume;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PropertySink sink = (PropertySink) p1;
        // create copies the player and volume into a new instance, so the sink given to one call
        // never sticks to this object.
        SetVolumeContinuation cont = (SetVolumeContinuation) create(sink, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetVolumeContinuation cont = new SetVolumeContinuation(player, volume, completion);
        cont.target = value;
        return cont;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PropertySink sink = (PropertySink) this.target;
        // A failed result is rethrown before the sink is touched.
        ErrorReporter.throwOnFailure(result);
        Double value = new Double(volume);
        // The volume is boxed as a Double and written under the player key, with no suspension
        // point in between.
        sink.set(player, value);
        return Unit.INSTANCE;
    }
}
