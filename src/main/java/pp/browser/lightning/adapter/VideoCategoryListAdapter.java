/*
 * Shows a video channel page as a RecyclerView list made of an optional category header, ad rows
 * and video cards. The header holds up to three horizontal tag rows for type, area and year.
 * updateCategoryFlags reads the first item's tag lists into the has*Tags flags and categoryCount,
 * and onBindViewHolder uses them to decide which tag rows and which expand control are visible.
 * Picking a tag stores it and reports all three current tags to fragmentListener, and tapping the
 * expand control flips expanded and rebinds position 0. Video cards load their cover with the web
 * source's referer and user agent and open a detail page on click.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.data.bean.CategoryTagParcel;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.view.reading.video.VideoCategoryFragment;
import pp.browser.lightning.widget.RoundImageView;
import pp.browser.lightning.widget.decoration.SpacesItemDecoration;

/**
 * 频道适配器
 *
 * @see RecyclerView.Adapter
 * @see AdapterCallback
 */
public class VideoCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

    public Context context;
    /**
     * The adapter's own list: the constructor and setItems copy into it with addAll, so later
     * changes to the caller's list show only after setItems is called again.
     */
    public List<VideoParcel> items = new ArrayList<>();
    /**
     * Must be non-null before any video card is bound, because binding reads its image referer and
     * user agent right away.
     */
    public WebSourceVideoData webSourceData;
    /**
     * Each flag is true only when the header lists at least two tags of that kind; a missing,
     * empty or single-tag list hides its row.
     */
    public boolean hasTypeTags, hasAreaTags, hasYearTags;
    /**
     * These are the current selections. Each tag callback replaces its own one and sends all
     * three, so the other two still hold earlier picks or the constructor's values.
     */
    public CategoryTagParcel typeTag, areaTag, yearTag;
    /**
     * Each is created once, on the first bind of a header that has that kind of tag, and is reused
     * by every later header bind.
     */
    public VideoCategoryTagAdapter typeAdapter, areaAdapter, yearAdapter;
    /**
     * Decides whether the area and year rows show when all three tag kinds exist; the more control
     * toggles it.
     */
    public boolean expanded = false;
    /**
     * Counts the tag kinds that have at least two tags, so it ranges from 0 to 3; the more control
     * appears only at 3.
     */
    public int categoryCount = 0;

    /**
     * When set, it must implement VideoCategoryFragment.CategoryTagListener, because the tag
     * callbacks cast it to that type.
     */
    public FragmentListener fragmentListener;
    /**
     * When set, it must be a VideoCategoryFragment.VideoClickHolder with a non-null fragment, or a
     * successful cover load throws in its callback.
     */
    public CategoryListener listener;
    /**
     * When set, it must be a VideoCategoryFragment.FragmentHolder; the more control scrolls that
     * fragment's grid layout manager back to the top.
     */
    public FragmentHolder fragmentHolder;

    public VideoCategoryListAdapter(List<VideoParcel> items,
            Context context,
            CategoryTagParcel typeTag, CategoryTagParcel areaTag, CategoryTagParcel yearTag,
            WebSourceVideoData webSourceData) {
        super();

        this.context = context;
        this.webSourceData = webSourceData;

        this.typeTag = typeTag;
        this.areaTag = areaTag;
        this.yearTag = yearTag;

        // A null or empty list leaves the adapter empty with all flags false and categoryCount 0.
        // Otherwise the list is copied and the flags are read from its first item.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            updateCategoryFlags();
        }
    }

    public final void updateCategoryFlags() {
        // Only items.get(0) is read. If the list is empty or that item is not a category header,
        // the method returns before changing anything, so flags from an earlier list stay as they
        // were.
        if (items == null || items.isEmpty()) return;

        VideoParcel header = items.get(0);
        if (!header.isCategory()) return; // 不是分类头无需处理

        // 更新标签显示标志
        categoryCount = 0;

        // Example: 5 type tags, 1 area tag and a null year list give hasTypeTags true, hasAreaTags
        // false and hasYearTags false, so categoryCount ends at 1.
        hasTypeTags = header.getTypeList() != null && !header.getTypeList().isEmpty() && header.getTypeList().size() != 1;
        hasAreaTags = header.getAreaList() != null && !header.getAreaList().isEmpty() && header.getAreaList().size() != 1;
        hasYearTags = header.getYearList() != null && !header.getYearList().isEmpty() && header.getYearList().size() != 1;

        // 只支持年代、地区、类型3个标签
        if (hasTypeTags) {
            categoryCount++;
        }
        if (hasAreaTags) {
            categoryCount++;
        }
        if (hasYearTags) {
            categoryCount++;
        }
    }

    /**
     * Copies the given list like the constructor does and reads the header flags again.
     */
    public final void setItems(List<VideoParcel> items) {
        // Unlike the constructor, a null argument throws here, and an empty one keeps the previous
        // flags. The RecyclerView is not notified, so the caller has to refresh it.
        this.items.clear();
        this.items.addAll(items);
        updateCategoryFlags();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is an ad, 2 the category header and 0 a video card, and onCreateViewHolder and
        // onBindViewHolder use the same numbers. The ad check runs first, so an item flagged both
        // ways is shown as an ad.
        if (items.get(position).isADPos()) {
            return 1;
        } else if (items.get(position).isCategory()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class, and any other value falls through
        // to the video card.
        if (viewType == 1) {
            View itemView = ViewInflater.inflate(parent, R.layout.item_video_category_ad, parent, false);
            return new ViewHolderAD(itemView);
        } else if (viewType == 2) {
            View itemView = ViewInflater.inflate(parent, R.layout.item_video_category_header, parent, false);
            return new ViewHolderCategory(itemView);
        } else {
            View itemView = ViewInflater.inflate(parent, R.layout.item_video_category_list, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoParcel item = items.get(position);

        // Ad rows bind nothing here, so their views show whatever the layout defines.
        if (getItemViewType(position) == 1) {
            return;
        } else if (getItemViewType(position) == 2) {
            // When no tag kind has two or more tags, the header's content is hidden, but the row
            // still takes position 0.
            if (!hasTypeTags && !hasYearTags && !hasAreaTags) {
                ((ViewHolderCategory) holder).llytRoot.setVisibility(View.GONE);
            } else {
                ((ViewHolderCategory) holder).llytRoot.setVisibility(View.VISIBLE);

                if (hasTypeTags) {
                    // The type adapter is built from this row's type list only on the first bind.
                    // Its callback stores the new type tag and reports it together with the stored
                    // area and year tags.
                    if (typeAdapter == null) {
                        typeAdapter = new VideoCategoryTagAdapter(context, item.getTypeList());
                        typeAdapter.listener = new VideoCategoryTagAdapter.OnTagSelectedListener() {
                            @Override
                            public void onTagSelected(CategoryTagParcel tag) {
                                typeTag = tag;
                                if (fragmentListener != null) {
                                    ((VideoCategoryFragment.CategoryTagListener) fragmentListener)
                                            .onCategoryChanged(tag, areaTag, yearTag);
                                }
                            }
                        };
                    }
                    ((ViewHolderCategory) holder).rvType.setVisibility(View.VISIBLE);
                    // A recycled holder that already has an adapter is not given it again.
                    if (((ViewHolderCategory) holder).rvType.getAdapter() == null) {
                        ((ViewHolderCategory) holder).rvType.setAdapter(typeAdapter);
                    }
                } else {
                    ((ViewHolderCategory) holder).rvType.setVisibility(View.GONE);
                }

                if (hasAreaTags) {
                    if (areaAdapter == null) {
                        areaAdapter = new VideoCategoryTagAdapter(context, item.getAreaList());
                        areaAdapter.listener = new VideoCategoryTagAdapter.OnTagSelectedListener() {
                            @Override
                            public void onTagSelected(CategoryTagParcel tag) {
                                areaTag = tag;
                                if (fragmentListener != null) {
                                    ((VideoCategoryFragment.CategoryTagListener) fragmentListener)
                                            .onCategoryChanged(typeTag, tag, yearTag);
                                }
                            }
                        };
                    }
                    // The area row's visibility is not set in this branch; the expanded and
                    // collapsed block below sets it in every case, and it does the same for the
                    // year row.
                    if (((ViewHolderCategory) holder).rvArea.getAdapter() == null) {
                        ((ViewHolderCategory) holder).rvArea.setAdapter(areaAdapter);
                    }
                } else {
                    ((ViewHolderCategory) holder).rvArea.setVisibility(View.GONE);
                }

                if (hasYearTags) {
                    if (yearAdapter == null) {
                        yearAdapter = new VideoCategoryTagAdapter(context, item.getYearList());
                        yearAdapter.listener = new VideoCategoryTagAdapter.OnTagSelectedListener() {
                            @Override
                            public void onTagSelected(CategoryTagParcel tag) {
                                yearTag = tag;
                                if (fragmentListener != null) {
                                    ((VideoCategoryFragment.CategoryTagListener) fragmentListener)
                                            .onCategoryChanged(typeTag, areaTag, tag);
                                }
                            }
                        };
                    }
                    if (((ViewHolderCategory) holder).rvYear.getAdapter() == null) {
                        ((ViewHolderCategory) holder).rvYear.setAdapter(yearAdapter);
                    }
                } else {
                    ((ViewHolderCategory) holder).rvYear.setVisibility(View.GONE);
                }

                // 根据标签数量，控制【更多】部分
                if (categoryCount > 2) {
                    ((ViewHolderCategory) holder).llytMore.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderCategory) holder).llytMore.setVisibility(View.GONE);
                }

                // 根据分类数量和展开变量，更新视图显示
                if (expanded) {
                    // When expanded, the area and year rows each follow their own flag, and the
                    // type row keeps the visibility set above.
                    if (hasAreaTags) {
                        ((ViewHolderCategory) holder).rvArea.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderCategory) holder).rvArea.setVisibility(View.GONE);
                    }
                    if (hasYearTags) {
                        ((ViewHolderCategory) holder).rvYear.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderCategory) holder).rvYear.setVisibility(View.GONE);
                    }

                    ((ViewHolderCategory) holder).ivMore.setBackgroundResource(R.drawable.ic_category_enter);
                } else {
                    // Collapsed with all three kinds leaves only the type row. For example, lists
                    // of 4, 3 and 6 tags show one row plus the more control. With two kinds or
                    // fewer, every kind that has tags shows its row and the more control stays
                    // hidden.
                    if (categoryCount > 2) {
                        ((ViewHolderCategory) holder).rvArea.setVisibility(View.GONE);
                        ((ViewHolderCategory) holder).rvYear.setVisibility(View.GONE);
                    } else {
                        ((ViewHolderCategory) holder).rvType.setVisibility(hasTypeTags ? View.VISIBLE : View.GONE);
                        ((ViewHolderCategory) holder).rvArea.setVisibility(hasAreaTags ? View.VISIBLE : View.GONE);
                        ((ViewHolderCategory) holder).rvYear.setVisibility(hasYearTags ? View.VISIBLE : View.GONE);
                    }
                    ((ViewHolderCategory) holder).ivMore.setBackgroundResource(R.drawable.ic_category_part);
                }
            }
        } else {
            ((ViewHolder) holder).tvTitle.setText(item.getTitle());
            ((ViewHolder) holder).tvActor.setText(item.getActor());

            // TextUtils.isEmpty treats null and "" alike, so either value hides the label.
            if (TextUtils.isEmpty(item.getBottomRightFlag())) {
                ((ViewHolder) holder).tvBottomTxt.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tvBottomTxt.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvBottomTxt.setText(item.getBottomRightFlag());
            }

            // A new listener replaces the one left from the row this holder showed before. It
            // captures the final item, so a click opens the row that is bound now and passes the
            // web source and its code.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentLauncher.openVideoDetail(context,
                            item.getLink(), item.getTitle(), item.getCoverUrl(),
                            webSourceData, webSourceData.getCode());
                }
            });

            // The cover URL is passed along with the web source's image referer and user agent.
            // The callback captures holder, so it works on the view that started this load.
            ImageLoader.loadImage(context, item.getCoverUrl(),
                    webSourceData.getImgReferer(), webSourceData.getUserAgent(),
                    ((ViewHolder) holder).ivGallery,
                    new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            if (listener != null) {
                                ((ViewHolder) holder).ivGallery.getWidth();
                                ((ViewHolder) holder).ivGallery.getHeight();
                                VideoCategoryFragment fragment = ((VideoCategoryFragment.VideoClickHolder) listener).fragment;
                                Objects.requireNonNull(fragment);
                                // 图片加载完成后检查奖励状态
                                if (!BrowserApp.staticConstant.isReward()) {
                                    TextUtils.isEmpty("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(GlideException e) {
                        }
                    });
        }
    }

    /**
     * 分类
     */
    public class ViewHolderCategory extends RecyclerView.ViewHolder {

        @BindView(R.id.rvType)
        public RecyclerView rvType;

        @BindView(R.id.rvArea)
        public RecyclerView rvArea;

        @BindView(R.id.rvYear)
        public RecyclerView rvYear;

        @BindView(R.id.llyt_root)
        public LinearLayout llytRoot;

        @BindView(R.id.ivMore)
        public ImageView ivMore;

        @BindView(R.id.llyt_more)
        public LinearLayout llytMore;

        public ViewHolderCategory(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Each of the three tag lists scrolls horizontally with 5 dp spacing converted to
            // pixels. The layout managers and decorations are added once per holder, so rebinding
            // does not stack extra spacing.
            LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);
            typeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvType.setLayoutManager(typeLayoutManager);
            rvType.addItemDecoration(new SpacesItemDecoration(UiUtils.dpToPx(5), 0));

            LinearLayoutManager areLayoutManager = new LinearLayoutManager(context);
            areLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvArea.setLayoutManager(areLayoutManager);
            rvArea.addItemDecoration(new SpacesItemDecoration(UiUtils.dpToPx(5), 0));

            LinearLayoutManager yearLayoutManager = new LinearLayoutManager(context);
            yearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvYear.setLayoutManager(yearLayoutManager);
            rvYear.addItemDecoration(new SpacesItemDecoration(UiUtils.dpToPx(5), 0));

            llytMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is picked from the value before the toggle: when expanded is true
                    // it shows ic_category_part, the same icon onBindViewHolder uses for the
                    // collapsed state.
                    ivMore.setBackgroundResource(outerAdapter().expanded ? R.drawable. ic_category_part
                            : R.drawable.ic_category_enter);
                    // notifyItemChanged only schedules the rebind of position 0. That rebind runs
                    // after this handler returns, so it already sees the flipped expanded value.
                    notifyItemChanged(0);
                    expanded = !expanded;
                    // The grid scrolls to its first row with zero offset, so the header that just
                    // grew or shrank stays in view.
                    if (fragmentHolder != null) {
                        ((VideoCategoryFragment.FragmentHolder) fragmentHolder).fragment.gridLayoutManager
                                .scrollToPositionWithOffset(0, 0);
                    }
                }
            });
        }

        /**
         * Returns the enclosing adapter, whose expanded field the click handler reads.
         */
        final VideoCategoryListAdapter outerAdapter() {
            return VideoCategoryListAdapter.this;
        }

    }

    /**
     * 视频ITEM
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.ivGallery)
        public RoundImageView ivGallery;

        @BindView(R.id.tvActor)
        public TextView tvActor;

        @BindView(R.id.tvBottomTxt)
        public TextView tvBottomTxt;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Rounds the cover image's corners by 3 dp, once per holder rather than on every bind.
            ivGallery.setRectAdius(UiUtils.dpToPx(3));
        }

    }

    /**
     * 广告
     */
    public class ViewHolderAD extends RecyclerView.ViewHolder {

        @BindView(R.id.cardAD)
        public CardView cardAD;
        @BindView(R.id.tvBottomTxt)
        public TextView tvBottomTxt;
        @BindView(R.id.imageView)
        public ImageView imageView;

        public ViewHolderAD(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * These three interfaces have no methods. The adapter casts fields of these types to
     * VideoCategoryFragment's own types, so any object assigned to them must implement those types
     * as well.
     */
    public interface FragmentHolder {

    }

    public interface FragmentListener {

    }

    public interface CategoryListener {

    }
}
