package app.browser.lightning;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

/**
 * A fragment that keeps a set of listeners.
 */
public abstract class ListenerFragment<S> extends Fragment {

	/**
	 * Insertion order is kept, and adding a listener already present returns false.
	 */
	public final LinkedHashSet<Listener<S>> listeners = new LinkedHashSet<>();

	public boolean addListener(Listener<S> listener) {
		return listeners.add(listener);
	}
}
