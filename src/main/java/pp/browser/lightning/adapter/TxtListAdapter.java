/*
 * Lists book entries as cards in a RecyclerView, mixing in ad slots. getItemViewType marks items
 * whose isADPos is true as type 1, onCreateViewHolder inflates an ad layout or a text card for
 * that type, and onBindViewHolder fills only text cards. Item data come from the items list of the
 * ItemAdapter base, handed to its constructor. A card click opens the detail screen through the
 * fragment held by the listener, and covers load with a referer and user agent taken either from
 * each item or from webSourceData, chosen by useParcelSource.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.R;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.mvp.ItemAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.bean.TxtParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.view.reading.txt.TxtDetailActivity;
import pp.browser.lightning.view.reading.txt.TxtListFragment.TxtListFragmentListener;

public class TxtListAdapter extends ItemAdapter<TxtParcel, RecyclerView.ViewHolder> implements AdapterCallback {

    public List<TxtParcel> parcels = new ArrayList<>(); //书目（网址、图片、标题）集合
    public Context context; //Context上下文
    public WebSourceTxtData webSourceData; //网站配置数据
    public boolean useParcelSource = false; //是否已用（解析后的）TxtParcel内设置替换原webSourceData
    public TxtItemCallback listener; //设置监听器回调事件

    /**
     * Declares no methods; the click handler casts the listener to TxtListFragmentListener to
     * reach its fragment.
     */
    public interface TxtItemCallback
    {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv_gallery)
        public ImageView ivGallery;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolderAD extends RecyclerView.ViewHolder {
        @BindView(R.id.flyt_ad)
        public FrameLayout flytAD;
        public ViewHolderAD(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public TxtListAdapter(List<TxtParcel> data, Context context1,
			  boolean useParcelSource1, TxtItemCallback listener1) {
        super(data);
        context = context1;
        useParcelSource = useParcelSource1;
        listener = listener1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder5, int position) {
	    final TxtParcel item = items.get(position);
	    // Ad slots get no text or click handlers here; their holder is a ViewHolderAD, so the cast
	    // below would fail for them.
	    if (getItemViewType(position) == 1) {
            return;
	    }
	    ViewHolder holder1;
	    holder1 = (ViewHolder) viewHolder5;
	    holder1.tvTitle.setText(item.getTitle());
	    holder1.tvTime.setText(item.getTime());
	    holder1.tvDesc.setText(item.getDesc());
	    viewHolder5.itemView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		    TxtItemCallback listener1 = listener;
		    if (listener1 != null) {
			// A click opens TxtDetailActivity with the item link under "key_string" and the
			// adapter's webSourceData under "key_parcel".
			// The listener is the list fragment's own callback; open the detail page from its context.
			BaseFragment fragment = ((TxtListFragmentListener) listener1).fragment;
			// The fragment's context, not the adapter's context field, starts the activity.
			Context context1 = fragment.getContext();
			String link = item.getLink();
			Intent intent = new Intent(context1, TxtDetailActivity.class);
			intent.putExtra("key_string", link);
			intent.putExtra("key_parcel", (Parcelable) webSourceData);
			context1.startActivity(intent);
		    }
		}
	    });
	    viewHolder5.itemView.setOnLongClickListener(new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
		    TxtItemCallback listener1 = listener;
		    if (listener1 != null) {
			Objects.requireNonNull(listener1);
		    }
		    return false;
		}
	    });
	    // Cards with an empty or null cover URL hide the image view, so a recycled holder does not
	    // keep a previous cover.
	    if (TextUtils.isEmpty(item.getCoverUrl())) {
		holder1.ivGallery.setVisibility(View.GONE);
	    } else {
		holder1.ivGallery.setVisibility(View.VISIBLE);
		String url = item.getCoverUrl();
		// With useParcelSource true each item supplies its own referer and user agent, otherwise
		// webSourceData supplies them for every card; only the user agent has a fallback, and the
		// referer is passed as found.
		String referer = useParcelSource ? item.getImgReferer() : webSourceData.getImgReferer();
		String userAgent;
		// An empty or null user agent falls back to BrowserApp.userAgent.
		if (useParcelSource) {
		    if (!TextUtils.isEmpty(item.getUserAgent()))
			userAgent = item.getUserAgent();
		    else
			userAgent = BrowserApp.userAgent;
		} else {
		    if (!TextUtils.isEmpty(webSourceData.getUserAgent()))
			userAgent = webSourceData.getUserAgent();
		    else
			userAgent = BrowserApp.userAgent;
		}
		ImageLoader.loadImageSized(context, url, referer, userAgent, holder1.ivGallery, 0);
	    }
    }

    @Override
    public int getItemViewType(int position) {
	// Type 1 is the ad layout and 0 the text card; onCreateViewHolder and onBindViewHolder test
	// the same values.
	if (items.get(position).isADPos()) {
	    return 1;
	} else {
	    return 0;
	}
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
	if (i == 1) {
	    // attachToRoot is false because RecyclerView attaches the inflated card itself.
	    View view = ViewInflater.inflate(viewGroup, R.layout.ad_feed_layout, viewGroup, false);
	    ViewHolderAD viewHolder = new ViewHolderAD(view);
	    return viewHolder;
	} else {
	    View view = ViewInflater.inflate(viewGroup, R.layout.txt_item_message, viewGroup, false);
	    ViewHolder viewHolder = new ViewHolder(view);
	    return viewHolder;
	}
    }
}
