package app.browser.lightning;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * A disposable container that can hold onto multiple other disposables.
 *
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

	public List<Disposable> resources;

	public volatile boolean disposed;

	/**
	 * Atomically adds the given Disposable to this container or
	 * disposes it if the container has been disposed.
	 * @param d the disposable to add, not null
	 * @return true if successful, false if this container has been disposed
	 */
	@Override
	public boolean add(Disposable d) {
		// The unlocked read skips locking once disposed; the second check under the lock closes
		// the race with dispose().
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					List<Disposable> resources = this.resources;
					if (resources == null) {
						// The list is created lazily on the first add.
						resources = new LinkedList<Disposable>();
						this.resources = resources;
					}
					resources.add(d);
					return true;
				}
			}
		}
		// Reached only after disposal, so a late addition is disposed at once instead of being
		// kept.
		d.dispose();
		return false;
	}

	/**
	 * Atomically removes the given Disposable from the container and
	 * calls its {@link Disposable#dispose()} method.
	 * @return true if the operation was successful, false
	 * if this Disposable has already been disposed.
	 */
	@Override
	public boolean delete(Disposable d) {
		// Only an item that was actually removed is disposed; an absent item or a disposed
		// container gives false.
		if (remove(d)) {
			d.dispose();
			return true;
		}
		return false;
	}

	@Override
	public boolean remove(Disposable d) {
		Objects.requireNonNull(d, "Disposable item is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			List<Disposable> resources = this.resources;
			if (resources == null || !resources.remove(d)) {
				return false;
			}
			return true;
		}
	}

	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		List<Disposable> resources;
		synchronized (this) {
			if (disposed) {
				return;
			}
			disposed = true;
			resources = this.resources;
			// Taken out under the lock so the disposals below run without holding it.
			this.resources = null;
		}

		if (resources != null) {
			List<Throwable> errors = null;
			// Every item is disposed even if some throw; the errors are collected and rethrown
			// afterwards.
			for (Disposable ndc : resources) {
				try {
					ndc.dispose();
				} catch (Throwable ex) {
					ErrorLogger.check(ex);
					if (errors == null) {
						errors = new ArrayList<Throwable>();
					}
					errors.add(ex);
				}
			}

			if (errors != null) {
				// One error goes through ExceptionHelper.wrapOrThrow; several are bundled into a
				// CompositeException.
				if (errors.size() == 1) {
					throw ExceptionHelper.wrapOrThrow(errors.get(0));
				}
				throw new CompositeException(errors);
			}
		}
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}
}
