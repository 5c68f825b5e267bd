/*
 * Lists home-page shortcut marks in a RecyclerView, each row showing a title and either a remote
 * icon or a coloured text badge. Tapping a row opens its URL through reading mode or the browser
 * controller, and long-pressing opens a popup menu. Drag reordering moves entries in the list as
 * the item moves, and when the drag ends it renumbers every mark and rewrites all stored marks.
 * The callback is cast to ClassicFragmentCallback, whose fragment supplies the activity,
 * controller, touch point and current popup that the listeners share.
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
import java.util.Objects;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

import app.browser.lightning.AppUtils;
import app.browser.lightning.BrowserController;
import app.browser.lightning.DeleteAndSaveCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.data.database.HomeMarkData;
import app.browser.lightning.PopupMenus;
import pp.browser.lightning.view.homepage.ClassicFragmentCallback;
import pp.browser.lightning.view.homepage.ClassicHomeMarkListener;
import pp.browser.lightning.view.homepage.HomePageFragment;
import pp.browser.lightning.widget.ItemTouchCallBack;

public class HomeClassicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchCallBack.DragListener {
    /**
     * Has no methods; every use below casts it to ClassicFragmentCallback.
     */
    public interface AdapterCallback {}
    /**
     * List order is display order, and after a drag it becomes each mark's stored serial number.
     */
    public List<HomeMarkData> marks = new ArrayList<>();
    public AdapterCallback callback;
    public Context context;

    @Override
    public void onItemMove(int prev, int next) {
        // An open popup belongs to a row whose position is changing, so it is closed before the
        // move.
        if (callback != null) {
            ClassicFragmentCallback callback1 = (ClassicFragmentCallback) callback;
            if (callback1.fragment.settings != null && callback1.fragment.settings.isShowing()) {
                callback1.fragment.settings.dismiss();
            }
        }
        // Adjacent swaps shift the items in between instead of just exchanging the two ends: with
        // prev=1, next=3 on [A,B,C,D], the swaps (1,2) and (2,3) give [A,C,D,B], while one swap
        // would give [A,D,C,B].
        if (prev < next) {
            for (int i = prev; i < next; i++) {
                Collections.swap(marks, i, i + 1);
            }
        } else {
            for (int i = prev; i > next; i--) {
                Collections.swap(marks, i, i - 1);
            }
        }
        // Tells RecyclerView about the move so it animates the row without rebinding the rows.
        notifyItemMoved(prev, next);
    }

    @Override
    public void onItemDragEnd(int prev, int next) {
        // Serial numbers become 0..size-1 in the current list order; prev and next are not used
        // here.
        for (int i = 0; i < marks.size(); i++) {
            marks.get(i).setSerialNumber(i);
        }
        // The stored marks are all deleted first, then saved again in the new order
        DeleteAndSaveCallback deleteCallback = new DeleteAndSaveCallback(marks, new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
        // The delete runs asynchronously through LitePal, and the save callback ignores its
        // success flag, so a failed rewrite leaves the adapter unchanged and silent.
        LitePal.deleteAllAsync(HomeMarkData.class).listen(deleteCallback);
    }

    public HomeClassicAdapter(Context context, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return marks == null ? 0 : marks.size();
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
        HomeMarkData data = marks.get(position);
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.tvTitle.setText(data.getTitle());

        // The badge background must be a GradientDrawable, or this cast throws.
        GradientDrawable drawable = (GradientDrawable) vHolder.tvIcon.getBackground();
        // With no stored colour, a random one is picked on every bind, so the badge colour can
        // change as rows are rebound.
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(data.getIconColor()) ? AppUtils.randomColor() : data.getIconColor()));

        // Html.fromHtml lets the text contain <br> line breaks, and the fallback label here uses
        // one.
        vHolder.tvIcon.setText(Html.fromHtml(!TextUtils.isEmpty(data.getIconTxt()) ? data.getIconTxt() : "网站<br>书签"));
        if (!TextUtils.isEmpty(data.getIconUrl())) {
            vHolder.ivIcon.setVisibility(View.VISIBLE);
            vHolder.tvIcon.setVisibility(View.GONE);
            // Corners are rounded by 5dp converted to pixels; if loading fails, the callback
            // switches the row back to the text badge.
            ImageLoader.loadRoundedImage(context, data.getIconUrl(), UiUtils.dpToPxRounded(context, 5.0), vHolder.ivIcon, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(GlideException e) {
                    ((ViewHolder) holder).ivIcon.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvIcon.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // With no icon URL, the text badge is shown instead of the image.
            vHolder.ivIcon.setVisibility(View.GONE);
            vHolder.tvIcon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    ClassicFragmentCallback callback1 = (ClassicFragmentCallback) callback;
                    Objects.requireNonNull(callback1);
                    // This URL does not load a page; it switches the parent HomePageFragment to
                    // its first page when that parent exists.
                    if (data.getUrl().equals("about://webnav")) {
                        if (callback1.fragment.getParentFragment() instanceof HomePageFragment) {
                            ((HomePageFragment) callback1.fragment.getParentFragment()).selectFirstPage();
                        }
                        return;
                    }
                    // Reading mode is tried first, and the URL loads in the controller only when
                    // that returns false and a controller is present.
                    if (!IntentLauncher.openReadingForUrl(callback1.fragment.activity, null,
                            data.getUrl(), data.getTitle(), false)) {
                        BrowserController controller = callback1.fragment.dataSource;
                        if (controller != null) controller.loadUrl(data.getUrl(), false);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    ClassicFragmentCallback callback1 = (ClassicFragmentCallback) callback;

                    // The menu is only built once a touch point has been recorded, and it is
                    // stored in settings so a later drag can dismiss it.
                    if (callback1.fragment.touchPoint != null)
                        callback1.fragment.settings = PopupMenus.createHomeMarkMenu(callback1.fragment.activity, v,
                                callback1.fragment.dataSource, data, callback1.fragment.touchPoint, new ClassicHomeMarkListener(((ClassicFragmentCallback) callback)));

                }
                // The long press is reported as not handled.
                return false;
            }
        });
    }
}
