/*
 * Defines a one-shot release operation. ReleaseGuard marks itself released and throws
 * IllegalStateException if release is called a second time. The private constructor restricts
 * subclasses to nested classes.
 */
package app.browser.lightning;

public abstract class ReleasableToken {

	public static class ReleaseGuard extends ReleasableToken {
		public volatile boolean released;

		public ReleaseGuard() {
			super();
		}

		@Override // ReleasableToken
		public void release() {
			if (released) {
				String message = "Already released";
				throw new IllegalStateException(message);
			}
			released = true;
		}
	}

	public abstract void release();

	private ReleasableToken() {
	}
}
