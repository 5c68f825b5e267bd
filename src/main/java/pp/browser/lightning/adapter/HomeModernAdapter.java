/*
 * Shows the home page marks as a grid of icon tiles and lets the user drag them into a new order.
 * During a drag, onItemMove shifts the in-memory list one adjacent swap at a time; at drag end
 * every mark's serial number is rewritten from its position, all stored marks are deleted
 * asynchronously and DeleteAndSaveCallback is handed the list to save. Taps, long presses and
 * moves reach the owning ModernFragment through the listener, which must be a
 * ModernFragment.ItemListener. The list starts empty and is filled by the caller through items.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

import app.browser.lightning.AppUtils;
import app.browser.lightning.BrowserController;
import app.browser.lightning.DeleteAndSaveCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.view.homepage.HomePageFragment;
import pp.browser.lightning.view.homepage.ModernFragment;
import pp.browser.lightning.view.homepage.ModernHomeMarkListener;
import pp.browser.lightning.widget.ItemTouchCallBack;

/**
 * Adapter for the modern home grid of marks. It also takes drag callbacks that reorder the items.
 */
public class HomeModernAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchCallBack.DragListener {
    public interface ItemClickListener {}
    /**
     * items is public and filled from outside; whoever changes it has to notify the adapter
     * afterwards.
     */
    public List<HomeMarkData> items = new ArrayList<>();
    public ItemClickListener listener;
    public Context context;

    public HomeModernAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onItemMove(int prev, int next) {
        // An open mark menu is dismissed before items move. listener must be a
        // ModernFragment.ItemListener, or this cast throws.
        if (listener != null) {
            ModernFragment fragment = ((ModernFragment.ItemListener) listener).fragment;
            if (fragment.homeMarks != null && fragment.homeMarks.isShowing()) {
                fragment.homeMarks.dismiss();
            }
        }
        // Adjacent swaps move one item while the others keep their order. Example: prev 1 and next
        // 3 on [A, B, C, D] swap 1↔2 then 2↔3, giving [A, C, D, B], which is what
        // notifyItemMoved(1, 3) tells the view.
        if (prev < next) {
            for (int i = prev; i < next; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // Moving towards the start works the same way: prev 3 and next 1 on [A, B, C, D] give
            // [A, D, B, C].
            for (int i = prev; i > next; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(prev, next);
    }

    @Override
    public void onItemDragEnd(int prev, int next) {
        // Serial numbers follow list position; the stored marks are deleted, then saved in the
        // new order.
        for (int i = 0; i < items.size(); i++) {
            // After the first example above, A, C, D and B get serial numbers 0, 1, 2 and 3.
            items.get(i).setSerialNumber(i);
        }
        // The SaveCallback's onFinish ignores the save result.
        DeleteAndSaveCallback deleteCallback = new DeleteAndSaveCallback(items, new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
        // The delete removes every stored HomeMarkData row, not only the moved ones;
        // DeleteAndSaveCallback holds the list with its new serial numbers to save.
        LitePal.deleteAllAsync(HomeMarkData.class).listen(deleteCallback);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.layout_item_home_classic, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.icon)
        public ImageView ivIcon;
        @BindView(R.id.icon_txt)
        public TextView tvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // data and vHolder are captured by the click and image callbacks below, so each bind
        // installs listeners for its own item.
        HomeMarkData data = items.get(position);
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.tvTitle.setText(data.getTitle());

        // An empty stored color picks a random one on each bind.
        GradientDrawable drawable = (GradientDrawable) vHolder.tvIcon.getBackground();
        // The background must be a GradientDrawable or this cast throws. Color.parseColor throws
        // IllegalArgumentException on an unparsable string, so a stored color must be a valid
        // color string such as "#RRGGBB".
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(data.getIconColor()) ? AppUtils.randomColor() : data.getIconColor()));
        // Html.fromHtml lets the badge text carry <br> line breaks; the default text fills two
        // lines.
        vHolder.tvIcon.setText(Html.fromHtml(!TextUtils.isEmpty(data.getIconTxt()) ? data.getIconTxt() : "网站<br>书签"));
        // With an icon URL the image shows and the text badge is hidden; a failed load shows the
        // badge again.
        if (!TextUtils.isEmpty(data.getIconUrl())) {
            vHolder.ivIcon.setVisibility(View.VISIBLE);
            vHolder.tvIcon.setVisibility(View.GONE);
            // The image corners are rounded by 5dp, converted to pixels.
            ImageLoader.loadRoundedImage(context, data.getIconUrl(), UiUtils.dpToPxRounded(context, 5.0), vHolder.ivIcon, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(GlideException e) {
                    vHolder.ivIcon.setVisibility(View.GONE);
                    vHolder.tvIcon.setVisibility(View.VISIBLE);
                }
            });
        } else {
            vHolder.ivIcon.setVisibility(View.GONE);
            vHolder.tvIcon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ModernFragment fragment = ((ModernFragment.ItemListener) listener).fragment;
                    // This URL selects the parent's first page instead of loading anything.
                    if (data.getUrl().equals("about://webnav")) {
                        if (fragment.getParentFragment() instanceof HomePageFragment) {
                            ((HomePageFragment) fragment.getParentFragment()).selectFirstPage();
                        }
                        return;
                    }
                    // If openReadingForUrl returns false, the URL is loaded through the fragment's
                    // controller instead; with no controller the tap does nothing.
                    if (!IntentLauncher.openReadingForUrl(fragment.activity, null,
                            data.getUrl(), data.getTitle(), false)) {
                        BrowserController controller = fragment.callback;
                        if (controller != null) controller.loadUrl(data.getUrl(), false);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The cast throws unless listener is a ModernFragment.ItemListener.
                    ModernFragment.ItemListener itemListener = (ModernFragment.ItemListener) listener;
                    ModernFragment fragment = itemListener.fragment;
                    // No menu opens without a recorded touch point.
                    if (fragment.touchPoint != null)
                        fragment.homeMarks = PopupMenus.createHomeMarkMenu(fragment.activity, v,
                                fragment.callback, data, fragment.touchPoint, new ModernHomeMarkListener(itemListener));
                }
                // Returning false leaves the long press to the drag helper.
                return false;
            }
        });
    }
}
