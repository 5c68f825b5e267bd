/*
 * Shows the browser's open tabs as cards in a RecyclerView. onCreateViewHolder inflates a tab
 * cell, onBindViewHolder fills it from the TabItem at that position, and getItemCount sizes the
 * list from the tabs field. Clicks on a card or its close button go through the listener, cast to
 * the tab bar's listener type, to the bar's tabs controller by position.
 */
package pp.browser.lightning.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.BrowserController;
import app.browser.lightning.R;
import app.browser.lightning.TabItem;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.widget.browser.TabsBarView;

public class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public TabActionListener listener;
    /**
     * Starts empty rather than null, so getItemCount returns 0 until tabs are added; the null
     * check there also covers the field being set to null.
     */
    public List<TabItem> tabs = new ArrayList<>();
    public BrowserController tabModel;

    /**
     * Declares no methods; both click handlers cast any listener to
     * TabsBarView.TabsBarViewListener, so a listener of another type throws ClassCastException on
     * click.
     */
    public interface TabActionListener
    {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.favicon)
        public ImageView favicon;
        @BindView(R.id.exit_button)
        public ImageView exitButton;
        @BindView(R.id.layout)
        public LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public TabsAdapter(BrowserController model, TabActionListener listener1) {
        super();
        tabModel = model;
        listener = listener1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder5, int pos) {
        final TabItem tabItem = tabs.get(pos);
        final ViewHolder holder = (ViewHolder) viewHolder5;

        holder.exitButton.setTag(pos);
        holder.txtTitle.setText(tabItem.title);

        boolean tabSelected = tabItem.selected;
        // Only the selected flag picks the card: a selected tab gets card_background_fill0, any
        // other tab card_background_fill.
        holder.layout.setBackgroundResource(tabSelected ? R.drawable.card_background_fill0 : R.drawable.card_background_fill);

        Bitmap iconBitmap = tabItem.favicon;
        ImageView imgview = holder.favicon;
        // Tabs without a favicon show ic_pop_ball; setting it explicitly also replaces an icon
        // left on a recycled holder.
        if (iconBitmap != null) {
            imgview.setImageBitmap(iconBitmap);
        } else {
            imgview.setImageResource(R.drawable.ic_pop_ball);
        }
        // The listener is the tab bar's own callback; actions go straight to its controller.
        holder.exitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // With a null listener the close button does nothing; otherwise the tab at the
                // position bound here is closed.
                if (listener != null) {
                    ((TabsBarView.TabsBarViewListener) listener).bar.tabsController.closeTab(pos);
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (listener != null) {
                    TabsBarView.TabsBarViewListener barListener = (TabsBarView.TabsBarViewListener) listener;
                    // The bar is hidden before the tab is selected, both reached through the same
                    // listener's bar.
                    barListener.bar.hideTabsBar();
                    barListener.bar.tabsController.selectTab(pos);
                }
            }
        });
    }

    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = ViewInflater.inflate(viewGroup, R.layout.tab_cell_layout, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
