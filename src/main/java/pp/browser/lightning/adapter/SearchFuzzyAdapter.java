/*
 * Lists search hit strings and handles taps on them. A tap passes the tapped string to the
 * callback of the view that owns the listener, and then hides that view. setItems replaces the
 * list contents in place and triggers a redraw. The click handler reads the string from that same
 * list when the tap happens.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.R;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.widget.browser.SearchHitView.ClickHandler;

/**
 * Search hit adapter
 */
public class SearchFuzzyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> items = new ArrayList<>();
    public SearchListener listener;

    public SearchFuzzyAdapter(Context context, SearchListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's elements are copied into the existing list, so changes made later to the
     * caller's list do not appear. Returning this lets calls be chained.
     */
    public SearchFuzzyAdapter setItems(List<String> items) {

        // Replacing an empty list with another empty one changes nothing, so the method returns
        // early and skips the redraw.
        if (this.items.isEmpty() && items.isEmpty()) {
            return this;
        }

        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();

        return this;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The string is read when the row is tapped, using the position captured at
                    // bind time.
                    String item = items.get(position);
                    ClickHandler handler = (ClickHandler) listener;
                    // The callback runs first, and only then is the whole hit view hidden.
                    handler.view.callback.onClick(item);
                    handler.view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, 2131558588, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no methods; the click handler casts it to SearchHitView.ClickHandler to reach the owning
     * view.
     */
    public interface SearchListener {

    }
}
