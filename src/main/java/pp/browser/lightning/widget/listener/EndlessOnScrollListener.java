package pp.browser.lightning.widget.listener;

/**
 * An implementation of {@link RecyclerView.OnScrollListener} which can be added to any
 * {@link RecyclerView}. This will listen for scrolls on the {@link RecyclerView} and determine
 * when to tell the {@link RecyclerView.Adapter} to load more data into the current dataset.
 */
public abstract class EndlessOnScrollListener<I> extends BasicOnScrollListener<I> {

}
