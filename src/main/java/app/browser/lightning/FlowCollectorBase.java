/*
 * Abstract collector that drives a subclass over a TypedIterable: collect hands the iterable's
 * iterator and the continuation to the subclass's collectIterator, with emit left for subclasses
 * to define.
 */
package app.browser.lightning;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class FlowCollectorBase<T> {
    public final Object collect(TypedIterable<? extends T> iterable, SuspendContinuation<? super UnitObject> continuation) {
        Object collectIterator = collectIterator(iterable.iterator(), continuation);
        // The coroutine suspended marker is passed back unchanged so the caller suspends; any
        // other result becomes UnitObject.INSTANCE.
        return collectIterator == CoroutineSingletons.COROUTINE_SUSPENDED ? collectIterator : UnitObject.INSTANCE;
    }

    public abstract Object collectIterator(Iterator<? extends T> iterator, SuspendContinuation<? super UnitObject> continuation);

    public abstract Object emit(T t, SuspendContinuation<? super UnitObject> continuation);
}
