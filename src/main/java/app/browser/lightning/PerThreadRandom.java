/*
 * Gives each calling thread its own Random from a thread-local store. The store's value is checked
 * as non-null before it is cast and returned.
 */
package app.browser.lightning;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class PerThreadRandom extends RandomProvider{

	public final PerThreadRandomStorage randomStorage = new PerThreadRandomStorage();

	@Override
	public Random getImpl() {
		Object random = randomStorage.get();
		Intrinsics.checkNotNull(random, "implStorage.get()");
		return (Random) random;
	}
}
