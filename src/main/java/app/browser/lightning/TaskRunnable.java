/*
 * A Runnable that calls execute on an OverflowLayout. It passes no argument when kind is 0 and the
 * argument 2 for any other kind.
 */
package app.browser.lightning;

public final class TaskRunnable implements Runnable {

	public final int kind;

	public final OverflowLayout task;

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				this.task.execute();
				return;
			default:
				this.task.execute(2);
				return;
		}
	}

	public TaskRunnable(OverflowLayout overflowLayout, int i) {
		this.kind = i;
		this.task = overflowLayout;
	}
}
