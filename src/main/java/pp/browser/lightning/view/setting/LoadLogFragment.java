/*
 * Lists the URLs of one load-log category in a vertical RecyclerView. newInstance stores the list
 * in the fragment arguments. initData reads it back, copies it into UrlListAdapter and attaches
 * the adapter with refresh disabled. Each row shows the URL plus either a type icon or, for type 1
 * entries, a Glide-loaded preview of that URL. Tapping a row opens a four-item popup whose actions
 * UrlMenuClickListener carries out for the row's URL.
 */
package pp.browser.lightning.view.setting;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.just.agentweb.R;

import java.util.ArrayList;

import app.browser.lightning.IPresenter;
import app.browser.lightning.UrlMenuClickListener;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.data.bean.LoadLogParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.view.ThemeBrowserActivity;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.PopupMenus;

public class LoadLogFragment extends RecyclerFragment<GalleryData, RecyclerView.LayoutManager, IPresenter> {
    public static final int DEFAULT_INDEX = 0;
    public UrlListAdapter adapter;

    public LoadLogFragment() {

    }

    /**
     * The list travels through the arguments Bundle because Android recreates fragments through
     * the empty constructor and then restores their arguments, so the data survives recreation.
     */
    public static LoadLogFragment newInstance(ArrayList<LoadLogParcel> urls) {
        LoadLogFragment fragment = new LoadLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_parcel_list", urls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unchecked cast of whatever newInstance stored; a fragment created without newInstance
        // has no arguments, so getArguments returns null here.
        ArrayList<LoadLogParcel> urls = (ArrayList<LoadLogParcel>) getArguments().getSerializable("key_parcel_list");
        adapter = new UrlListAdapter(urls);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        // Pull-to-refresh is turned off because the list is fixed for the fragment's life.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    public class UrlListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<LoadLogParcel> items = new ArrayList<>();

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list do
         * not change the rows; null or empty input leaves zero items.
         */
        public UrlListAdapter(ArrayList<LoadLogParcel> list) {
            if (!(list == null || list.isEmpty())) {
                items.addAll(list);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = ViewInflater.inflate(viewGroup, 2131558580, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            // A null entry is skipped without touching the row's views.
            if (items.get(index) == null) {
                return;
            }
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.tvUrl.setText(items.get(index).getUrl());
            // Every branch sets the visibility of both image views, so a recycled row never shows
            // both; for example, type 2 shows ivType with its icon and hides ivImage, while an
            // unlisted type such as 7 falls to the default icon.
            switch (items.get(index).getType()) {
                case 0:
                    holder.ivType.setVisibility(View.VISIBLE);
                    holder.ivImage.setVisibility(View.GONE);
                    holder.ivType.setImageResource(2131231274);
                    break;
                case 2:
                    holder.ivType.setVisibility(View.VISIBLE);
                    holder.ivImage.setVisibility(View.GONE);
                    holder.ivType.setImageResource(2131231272);
                    break;
                case 3:
                    holder.ivType.setVisibility(View.VISIBLE);
                    holder.ivImage.setVisibility(View.GONE);
                    holder.ivType.setImageResource(2131231270);
                    break;
                case 1:
                    // images show a preview of the loaded resource instead of a type icon
                    holder.ivType.setVisibility(View.GONE);
                    holder.ivImage.setVisibility(View.VISIBLE);
                    // Glide.with is given the host activity, so the bitmap load is tied to that
                    // activity's lifecycle.
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                    builder.load(items.get(index).getUrl());
                    builder.into(holder.ivImage);
                    break;
                default:
                    holder.ivType.setVisibility(View.VISIBLE);
                    holder.ivImage.setVisibility(View.GONE);
                    holder.ivType.setImageResource(2131231273);
                    break;
            }

            // A new listener is set on every bind, replacing the one left from the row's previous
            // data.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The touch point is read only when the host is a LoadLogActivity; otherwise
                    // showPopup receives null.
                    Point touchPoint = getActivity() instanceof LoadLogActivity ? ((LoadLogActivity) getActivity()).touchPoint : null;
                    ThemeBrowserActivity activity = LoadLogFragment.this.activity;
                    // index is the position captured when this row was bound, so the URL is the
                    // one the row displays.
                    String url = items.get(index).getUrl();
                    // Four actions on this entry's URL, all handled by UrlMenuClickListener.
                    ContextMenuPopup popupMenu = new ContextMenuPopup(activity, v);
                    popupMenu.setItems("打开", "第三方应用打开",
                            "下载", "复制链接");
                    UrlMenuClickListener clickListener = new UrlMenuClickListener(activity, url);
                    popupMenu.setOnItemClickListener(clickListener);
                    PopupMenus.showPopup(false, popupMenu, v, touchPoint, null);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_url)
            public TextView tvUrl;
            @BindView(R.id.iv_type)
            public ImageView ivType;
            @BindView(R.id.iv_image)
            public ImageView ivImage;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills tvUrl, ivType and ivImage from itemView; onBindViewHolder
                // depends on them being set here.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
