/*
 * Adapts an Invoker to Consumer2; every accepted value must make invoke return non-null.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumer implements Consumer2 {
	public final Invoker function;
	public InvokeConsumer(Invoker invoker) {
		this.function = invoker;
	}
	@Override
	public final void accept(Object value) {
		Intrinsics.checkNotNull(function.invoke(value), "invoke(...)");
	}

}
