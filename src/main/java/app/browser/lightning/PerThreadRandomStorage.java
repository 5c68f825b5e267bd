/*
 * Thread-local store that creates a fresh Random on each thread's first access.
 */
package app.browser.lightning;

import java.util.Random;

public final class PerThreadRandomStorage extends ThreadLocal{
	@Override
	public Object initialValue() {
		return new Random();
	}
}
