/*
 * Shows the details of one video from a web source. It reads a source record and a detail-page
 * address from the launching intent and asks the presenter for details. showDetail then fills in
 * the title, the info lines, the description, the channel tabs and the episode list. If the intent
 * has no record but has a lookup key, the record is first found through BrowserDataStore, and
 * onSourceDataLoaded continues the same path. Each resume reads the last watched episode from the
 * LitePal history table and the stored default player code, and the play-type dialog writes that
 * code back. The menu toggles a stored collection entry, and VideoPlayEvent messages keep the
 * episode selection in step with playback.
 */
package pp.browser.lightning.view.reading.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.just.agentweb.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.ActionBarTitleListener;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BitmapViewTarget;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.UiUtils;
import app.browser.lightning.VideoDetailChannelListener;
import app.browser.lightning.VideoDetailFindCallback;
import app.browser.lightning.VideoDetailView;
import app.browser.lightning.VideoEpisodeListener;
import app.browser.lightning.IVideoSourcePresenter;
import app.browser.lightning.VideoSourcePresenter;
import app.browser.lightning.EpisodeClickListener;
import pp.browser.lightning.adapter.EpisodeAdapter;
import pp.browser.lightning.adapter.VideoDetailChanelAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.VideoDetailParcel;
import pp.browser.lightning.data.database.VideoHistoryData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.data.event.CollectionEvent;
import pp.browser.lightning.data.event.VideoPlayEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.ExpandableTextView;
import pp.browser.lightning.widget.RoundImageView;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import pp.browser.lightning.widget.decoration.SpacesItemDecoration;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailView {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ivCovetBg)
    public ImageView ivCovetBg;
    @BindView(R.id.ivPoster)
    public RoundImageView ivPoster;
    @BindView(R.id.tvSource)
    public TextView tvSource;
    @BindView(R.id.flytBanner)
    public FrameLayout flytBanner;
    @BindView(R.id.ivGrid)
    public ImageView ivGrid;
    @BindView(R.id.tvGrid)
    public TextView tvGrid;
    @BindView(R.id.llytGrid)
    public LinearLayout llytGrid;
    @BindView(R.id.tvSequence)
    public TextView tvSequence;
    @BindView(R.id.llytSequence)
    public LinearLayout llytSequence;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvPlayType)
    public TextView tvPlayType;
    /**
     * tv1 to tv3 are the three info lines that showDetail fills by index through the tvs array.
     */
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    /**
     * Set only in onResume, from the play-history row that matches detailUrl.
     */
    @BindView(R.id.tvLastEpisode)
    public TextView tvLastEpisode;
    /**
     * Shown in place of tvDesc only when showDetail can build no description at all.
     */
    @BindView(R.id.tvNoDesc)
    public TextView tvNoDesc;
    @BindView(R.id.tvDesc)
    public ExpandableTextView tvDesc;
    /**
     * Horizontal list of channels; the episode list below shows the first channel's episodes by
     * default.
     */
    @BindView(R.id.rvChanel)
    public RecyclerView rvChanel;
    /**
     * Starts as a four-column grid; the llytGrid toggle swaps it to a vertical list and back.
     */
    @BindView(R.id.rvEpisode)
    public RecyclerView rvEpisode;

    /**
     * Starts as the intent title; showDetail replaces it whenever the parcel carries a non-empty
     * title.
     */
    public String videoTitle;
    /**
     * Replaced in showDetail only by a parcel cover address that starts with "http" and differs
     * from this one.
     */
    public String coverUrl;
    /**
     * Key that ties this screen to play history, collection rows and VideoPlayEvent messages; the
     * intent value overwrites the "" default.
     */
    public String detailUrl = "";
    public String extraString = "";

    /**
     * Source record that supplies the image referer and user agent for cover loading; it comes
     * from the intent or from the lookup by extraString.
     */
    public WebSourceVideoData webSourceVideo;
    public VideoDetailChanelAdapter chanelAdapter;
    public EpisodeAdapter episodeAdapter;

    /**
     * Stays null until showDetail receives a non-null parcel; the collect menu item refuses to act
     * while it is null.
     */
    public VideoDetailParcel detailParcel;
    public TextView[] tvs;

    @Override
    public void startInitThread() {
        new BaseActivity.InitThread().start();
    }

    @Override
    public IPresenter createPresenter() {
        // refreshDetail and the collect action cast presenter to IVideoSourcePresenter, so the
        // type returned here must implement that interface.
        return new VideoSourcePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Five extras are read: the record, the detail-page address, the title, the cover address,
        // and a key used only when the record is absent.
        webSourceVideo = getIntent().getParcelableExtra("key_parcel");
        detailUrl = getIntent().getStringExtra("key_string");
        videoTitle = getIntent().getStringExtra("key_string_1");
        coverUrl = getIntent().getStringExtra("key_string_2");
        extraString = getIntent().getStringExtra("key_string_3");

        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("详情");

        // The title appears at once from the intent, before any detail request completes.
        if (!TextUtils.isEmpty(videoTitle)) tvTitle.setText(videoTitle);

        appBarLayout.addOnOffsetChangedListener(new ActionBarTitleListener(this));

        ivPoster.setRectAdius(UiUtils.dpToPx(4));

        // Gathering the info views in an array lets showDetail fill them in a loop; any info lines
        // beyond three are dropped.
        tvs = new TextView[]{tv1, tv2, tv3};

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvChanel.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; showDetail supplies the channel list once details
        // arrive.
        chanelAdapter = new VideoDetailChanelAdapter(activity, null);
        chanelAdapter.listener = new VideoDetailChannelListener(VideoDetailActivity.this);
        rvChanel.setAdapter(chanelAdapter);

        // This spacing decoration is the only one added, so it is index 0, which the layout toggle
        // later removes and replaces. Nested scrolling is off so the list scrolls together with
        // the enclosing NestedScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        rvEpisode.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPx(15)));
        rvEpisode.setNestedScrollingEnabled(false);
        rvEpisode.setLayoutManager(gridLayoutManager);
        episodeAdapter = new EpisodeAdapter(activity, null, false);
        episodeAdapter.episodeListener = new EpisodeClickListener(this);
        episodeAdapter.host = new VideoEpisodeListener(this);

        rvEpisode.setAdapter(episodeAdapter);

        // The sequence toggle in onViewClicked flips this label between "倒序" and "正序" and uses the
        // current text as its state.
        tvSequence.setText("倒序");

        // There are three start-up cases. A record leads straight to refreshDetail. No record but
        // a lookup key starts an async search whose result reaches this activity through
        // VideoDetailFindCallback. Neither shows a toast and closes the screen.
        if (webSourceVideo == null) {
            if (TextUtils.isEmpty(extraString)) {
                new ToastHelper("数据异常，请重试").toast.show();
                finish();
            } else {
                BrowserDataStore.findWebSourceVideo(extraString, new VideoDetailFindCallback(this));
            }
        } else {
            refreshDetail();
        }
    }

    @Override
    public void onResume() {
        // This runs on every return to the foreground, so the last-episode label reflects any
        // playback that happened meanwhile.
        super.onResume();

        // 查询播放历史记录
        LitePal.where("detailUrl = ?", detailUrl).findFirstAsync(VideoHistoryData.class)
                .listen(new FindCallback<VideoHistoryData>() {
                    @Override
                    public void onFinish(VideoHistoryData videoHistoryData) {
                        // If no history row matches, the label keeps its layout text.
                        if (videoHistoryData != null) {
                            String episode = videoHistoryData.getLastEpisode();
                            if (TextUtils.isEmpty(episode)) {
                                tvLastEpisode.setText("上次看到：" + "无");
                            } else {
                                tvLastEpisode.setText("上次看到：" + episode);
                            }
                        }
                    }
                });

        // The code defaults to 4 when never stored; 4 and any unlisted code fall into the default
        // branch. These code-to-label pairs must match the ones in the play-type dialog below.
        int type = AppPreferences.getInt("go_player_type", 4);
        switch (type) {
            default:
                tvPlayType.setText("常规播放器 (KSY)");
                break;
            case -1:
                tvPlayType.setText("复制播放链接");
                break;
            case 3:
                tvPlayType.setText("电脑浏览器播放");
                break;
            case 5:
                tvPlayType.setText("QQ浏览器播放");
                break;
            case 6:
                tvPlayType.setText("UC浏览器播放");
                break;
            case 8:
                tvPlayType.setText("网页嗅探播放");
                break;
            case 9:
                tvPlayType.setText("DLNA投屏播放");
                break;
            case 10:
                tvPlayType.setText("悬浮窗播放 (KSY)");
                break;
            case 2:
                tvPlayType.setText("第三方播放器");
                break;
            case 12:
                tvPlayType.setText("QQ浏览器 (带下载)");
                break;
        }
    }

    @OnClick({2131362490, R.id.tvSource, R.id.tvPlayType, R.id.llytSequence, R.id.llytGrid})
    public void onViewClicked(View view) {
        // The branches below cover tvPlayType, llytSequence and llytGrid.
        switch (view.getId()) {
            case R.id.tvPlayType:
                // The ten dialog rows are built with plain labels, and the one matching the stored
                // code gets a check mark. For example, stored code 9 marks s2, which becomes row
                // 1; code 4 or an unknown code marks s7.
                int playerType = AppPreferences.getInt("go_player_type", 4);
                String s1 = "※ 复制播放链接";
                String s2 = "※ DLNA投屏播放";
                String s3 = "※ QQ浏览器播放";
                String s4 = "※ QQ浏览器 (带下载)";
                String s5 = "※ UC浏览器播放";
                String s6 = "※ 电脑浏览器播放";
                String s7 = "※ 常规播放器 (KSY)";
                String s8 = "※ 网页嗅探播放";
                String s9 = "※ 手机第三方播放器";
                String s10 = "※ 悬浮窗播放 (KSY)";
                switch (playerType) {
                    default:
                        s7 = "※ 常规播放器 (KSY)      √";
                        break;
                    case -1:
                        s1 = "※ 复制播放链接      √";
                        break;
                    case 3:
                        s6 = "※ 电脑浏览器播放      √";
                        break;
                    case 5:
                        s3 = "※ QQ浏览器播放      √";
                        break;
                    case 6:
                        s5 = "※ UC浏览器播放      √";
                        break;
                    case 8:
                        s8 = "※ 网页嗅探播放      √";
                        break;
                    case 9:
                        s2 = "※ DLNA投屏播放      √";
                        break;
                    case 10:
                        s10 = "※ 悬浮窗播放 (KSY)      √";
                        break;
                    case 2:
                        s9 = "※ 手机第三方播放器      √";
                        break;
                    case 12:
                        s4 = "※ QQ浏览器 (带下载)      √";
                        break;
                }
                // Row order is fixed, and onItemClick maps each position back to a code: 0→-1,
                // 1→9, 2→5, 3→12, 4→6, 5→3, 6→4, 7→8, 8→2, 9→10. Reordering this array without
                // changing that switch would store the wrong mode.
                final String[] items = new String[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10};
                BaseAlertDialog dialog = new BaseAlertDialog(activity);
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText("选择默认播放模式");
                dialog.setItems(items, new BaseAlertDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        int val;
                        switch (position) {
                            case 0:
                                val = -1;
                                tvPlayType.setText("复制播放链接");
                                break;
                            case 1:
                                val = 9;
                                tvPlayType.setText("DLNA投屏播放");
                                break;
                            case 2:
                                val = 5;
                                // Modes that hand off to another installed app first check that
                                // its package is present. If it is missing, a toast is shown and
                                // the method returns before putInt, so both the stored code and
                                // the label stay unchanged.
                                if (AppUtils.isAppInstalled(activity, "com.tencent.mtt")) {
                                    tvPlayType.setText("QQ浏览器播放");
                                } else {
                                    Toast.makeText(activity, "请先安装手机QQ浏览器", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                break;
                            case 3:
                                val = 12;
                                if (AppUtils.isAppInstalled(activity, "com.tencent.mtt")) {
                                    tvPlayType.setText("QQ浏览器 (带下载)");
                                } else {
                                    Toast.makeText(activity, "请先安装手机QQ浏览器", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                break;
                            case 4:
                                val = 6;
                                if (AppUtils.isAppInstalled(activity, "com.UCMobile")) {
                                    tvPlayType.setText("UC浏览器播放");
                                } else {
                                    Toast.makeText(activity, "请先安装手机UC浏览器", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                break;
                            case 5:
                                val = 3;
                                tvPlayType.setText("电脑浏览器播放");
                                break;
                            case 6:
                                val = 4;
                                tvPlayType.setText("常规播放器 (KSY)");
                                break;
                            case 7:
                                val = 8;
                                tvPlayType.setText("网页嗅探播放");
                                break;
                            case 8:
                                val = 2;
                                tvPlayType.setText("第三方播放器");
                                break;
                            case 9:
                                val = 10;
                                tvPlayType.setText("悬浮窗播放 (KSY)");
                                break;
                            // An out-of-range position returns without saving anything.
                            default:
                                return;
                        }
                        // The code is saved only after a branch has set val and updated the label,
                        // so the label and the preference agree.
                        AppPreferences.putInt("go_player_type", val);
                    }
                });
                dialog.show();

                break;
            case R.id.llytSequence:
                // 反序
                episodeAdapter.reverse();

                chanelAdapter.reverse();

                // No separate flag is kept; the current label text decides which label comes next.
                String sequenceText = tvSequence.getText().toString();
                if (sequenceText.equals("倒序")) {
                    tvSequence.setText("正序");
                } else {
                    tvSequence.setText("倒序");
                }

                break;
            case R.id.llytGrid:
                RecyclerView.LayoutManager layoutManager;
                RecyclerView.ItemDecoration spanDecoration;
                // The label names the layout a tap will switch to. "线性" turns the episodes into a
                // vertical list and relabels the button "网格"; any other text restores the
                // four-column grid and "线性".
                String textString = tvGrid.getText().toString();
                if (textString.equals("线性")) {
                    tvGrid.setText("网格");
                    ivGrid.setImageResource(R.drawable.ic_list_white_24dp);
                    layoutManager = new LinearLayoutManager(activity);
                    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                    rvEpisode.setNestedScrollingEnabled(false);
                    // The old decoration at index 0 is removed before a new one is added, so
                    // spacing never stacks from repeated toggles.
                    rvEpisode.removeItemDecorationAt(0);
                    spanDecoration = new SpacesItemDecoration(UiUtils.dpToPx(15), 1);
                } else {
                    tvGrid.setText("线性");
                    ivGrid.setImageResource(R.drawable.ic_grid_white_24dp);
                    layoutManager = new GridLayoutManager(activity, 4);
                    rvEpisode.setNestedScrollingEnabled(false);
                    rvEpisode.removeItemDecorationAt(0);
                    spanDecoration = new GridSpanDecoration(UiUtils.dpToPx(15));
                }
                // The new decoration is added before the layout manager is swapped, so the first
                // layout pass already uses the matching spacing.
                rvEpisode.addItemDecoration(spanDecoration);
                rvEpisode.setLayoutManager(layoutManager);

                break;
        }
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    /**
     * Loading stops, and the source address is still shown as underlined text, so the page address
     * stays visible after a failure.
     */
    @Override
    public void onLoadFailed() {
        setLoading(false);
        tvSource.setText(Html.fromHtml(new StringBuilder("<u>源网页：").append(detailUrl).append("<u/>").toString()));

        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_update;
    }

    /**
     * Reloads the cover from the current coverUrl, then passes the title, address and record to
     * the presenter. showDetail and onLoadFailed are this view's entry points for the outcome.
     */
    public final void refreshDetail() {
        loadCoverImage(coverUrl);

        ((IVideoSourcePresenter) presenter).showSourceDialog(activity, videoTitle, detailUrl, webSourceVideo);
    }

    /**
     * A found record is stored and the normal detail path resumes; a null result takes the failure
     * path.
     */
    @Override
    public void onSourceDataLoaded(WebSourceVideoData data) {
        if (data != null) {
            webSourceVideo = data;
            refreshDetail();
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void showDetail(VideoDetailParcel parcel) {
        // Loading is cleared before the null check, so a null parcel only stops the spinner and
        // leaves the screen as it was.
        setLoading(false);

        if (parcel == null) return;

        tvSource.setText(Html.fromHtml(new StringBuilder("<u>源网页：").append(detailUrl).append("<u/>").toString()));

        detailParcel = parcel;

        // Info lines go into the first three text views in order. If there are fewer than three,
        // the remaining views keep their old text.
        List<String> infoList = detailParcel.getTvsList();
        for (int j = 0; j < infoList.size(); j++) {
            if (j < tvs.length) {
                tvs[j].setText(infoList.get(j));
            }
        }

        if (!TextUtils.isEmpty(detailParcel.getTitle())) {
            videoTitle = detailParcel.getTitle();
            tvTitle.setText(videoTitle);
        }

        // The description is picked in three steps. A description of at least five characters is
        // shown as is. Otherwise, with no info lines, the "no description" view is shown.
        // Otherwise the non-empty info lines are joined with no separator. For example, a desc of
        // "abc" with info ["A", "", "B"] gives "AB".
        if (!TextUtils.isEmpty(detailParcel.getDesc()) && detailParcel.getDesc().length() >= 5) {
            tvDesc.setText(detailParcel.getDesc());
            tvDesc.setVisibility(View.VISIBLE);
            tvNoDesc.setVisibility(View.GONE);
        } else if (detailParcel.getTvsList().isEmpty()) {
            tvDesc.setText("");
            tvDesc.setVisibility(View.GONE);
            tvNoDesc.setVisibility(View.VISIBLE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < detailParcel.getTvsList().size(); i++) {
                String s = detailParcel.getTvsList().get(i);
                if (!TextUtils.isEmpty(s)) {
                    builder.append(s);
                }
            }

            tvDesc.setText(builder.toString());
            tvDesc.setVisibility(View.VISIBLE);
            tvNoDesc.setVisibility(View.GONE);
        }

        // With at least one channel, the episode list shows the first channel's episodes and the
        // tab list gets all channels. An empty channel list leaves both adapters as they were.
        if (!detailParcel.getChanelList().isEmpty()) {
            episodeAdapter.setEpisodes(detailParcel.getChanelList().get(0).getEpisodeList());
            chanelAdapter.setChanels(detailParcel.getChanelList());
        }

        // The cover is reloaded only for a non-empty "http" address that differs from the current
        // one, which avoids fetching the same image twice.
        if (!TextUtils.isEmpty(detailParcel.getCoverUrl())) {
            if (detailParcel.getCoverUrl().startsWith("http")) {
                if (!detailParcel.getCoverUrl().equals(coverUrl)) {
                    coverUrl = detailParcel.getCoverUrl();
                    loadCoverImage(coverUrl);
                }
            }
        }
    }

    /**
     * The collect icon is set asynchronously from the count of stored collection rows for
     * detailUrl: a non-zero count shows the filled icon, zero shows the outline.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_detail, menu);

        BrowserDataStore.countVideoCollect(detailUrl, new CountCallback() {
            @Override
            public void onFinish(int i) {
                if (i != 0) {
                    menu.findItem(R.id.menu_collect).setIcon(R.drawable.ic_collect_pressed_white_24dp);
                } else {
                    menu.findItem(R.id.menu_collect).setIcon(R.drawable.ic_collect_white_24dp);
                }
            }
        });

        return true;
    }

    /**
     * The toolbar's up arrow behaves the same as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                IntentLauncher.openSettings(activity);
                break;
            case R.id.menu_download:
                IntentLauncher.openDownloads(activity, 1);
                break;
            case R.id.menu_collect:
                // The collect action needs detailParcel, because saving reads its description.
                if (detailParcel == null) {
                    Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Toggle flow: the count is taken first. A non-zero count deletes the entry
                    // and sets the outline icon. Zero passes title, cover, description, address
                    // and record to the presenter's openSource and sets the filled icon. Either
                    // way a CollectionEvent tagged "video" is posted.
                    BrowserDataStore.countVideoCollect(detailUrl, new CountCallback() {
                        @Override
                        public void onFinish(int i) {
                            if (i != 0) {
                                BrowserDataStore.deleteVideoCollect(detailUrl);

                                item.setIcon(R.drawable.ic_collect_white_24dp);
                            } else {
                                ((IVideoSourcePresenter) presenter).openSource(videoTitle, coverUrl, detailParcel.getDesc(), detailUrl, webSourceVideo);

                                item.setIcon(R.drawable.ic_collect_pressed_white_24dp);
                            }

                            EventBus.getDefault().post(new CollectionEvent("video"));
                        }
                    });
                }
                break;
        }

        // Returning the base result lets the base class handle items not matched above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 同步选中正在播放的剧集
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideo(VideoPlayEvent playVideo) {
        // Events for other detail addresses are ignored. The position must be below the adapter's
        // item count; for example, with 12 episodes a position of 12 is ignored and 11 selects the
        // last one.
        int position = playVideo.getPosition();

        if (playVideo.getDetailUrl().equals(detailUrl)) {
            if (episodeAdapter != null) {
                if (episodeAdapter.getItemCount() > position) {
                    episodeAdapter.setSelectedPosition(position);
                }
            }
        }
    }

    /**
     * An empty path does nothing. Otherwise webSourceVideo must already be set, since its referer
     * and user agent are read for both image requests.
     */
    public final void loadCoverImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            final Activity activity = VideoDetailActivity.this.activity;
            String header = webSourceVideo.getImgReferer();
            String userAgent = webSourceVideo.getUserAgent();
            final ImageView ivCovetBg = VideoDetailActivity.this.ivCovetBg;
            if (!TextUtils.isEmpty(path) && ivCovetBg != null) {
                // Here activity is this BaseActivity, so the check comes down to skipping the
                // request while the screen is finishing.
                if (!(activity instanceof BaseActivity) || !((BaseActivity) activity).isFinishing()) {
                    // The background is fetched as a bitmap through Glide with the record's
                    // referer and user agent, center-cropped into a BitmapViewTarget on ivCovetBg.
                    RequestBuilder requestBuilder = Glide.with(activity).asBitmap();
                    ((RequestBuilder) requestBuilder.load(ImageLoader.buildUrlModel(path, header, userAgent))
                            .centerCrop()).into(new BitmapViewTarget(activity, ivCovetBg));
                }
            }

            // The poster request falls back to BrowserApp.userAgent when the record has no user
            // agent.
            String ref = TextUtils.isEmpty(webSourceVideo.getUserAgent()) ? BrowserApp.userAgent : webSourceVideo.getUserAgent();
            ImageLoader.loadImageWithPalette(activity, path, webSourceVideo.getImgReferer(), ref,
                    ivPoster, new ImageLoader.ImageSizeCallback() {
                        @Override
                        public void onBitmap(Bitmap resource) {

                        }

                        @Override
                        public void onSize(int color) {
                            collapsingToolbar.setContentScrimColor(color);
                        }
                    });
        }
    }

}
