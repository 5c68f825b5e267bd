/*
 * Shows the detail screen for one web gallery: it reads the gallery record and an optional web
 * source from IntentExtras, checks the LitePal database for a saved copy with the same link, and
 * asks the presenter to fetch the gallery page plus any further pages it lists. Page results come
 * back through onDetailParsed or showError, which merge images and text into detailParcel and
 * count down pendingPageLoads. Once that count reaches zero, the content view is filled in and
 * animated in. The floating button toggles the collection. Menu items offer offline caching,
 * saving to the download folder and choosing a new cover. onDestroy clears cached images when the
 * collection was removed.
 */
package pp.browser.lightning.view.reading.gallery;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.king.zxing.R;
import com.pd.chocobar.ChocoBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.GalleryDetailView;
import app.browser.lightning.IPresenter;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.GalleryFindCallback;
import app.browser.lightning.GalleryPresenter;
import app.browser.lightning.GalleryPermissionCallback;
import app.browser.lightning.CoverUpdateCallback;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.ValuesBuilder;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.UiUtils;
import app.browser.lightning.IGalleryPresenter;
import pp.browser.lightning.adapter.GalleryDetailAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.bean.IMGParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.database.WebSourceMainData;
import pp.browser.lightning.data.event.CollectionEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;
import pp.browser.lightning.widget.listener.AppBarStateChangeListener;

public class GalleryDetailActivity extends BaseActivity implements GalleryDetailView {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.root)
    public CoordinatorLayout root;
    @BindView(R.id.iv_top_bg)
    public ImageView ivTopBg;
    @BindView(R.id.iv_cover_mask)
    public ImageView ivCoverMask;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    public AppBarLayout appBar;
    @BindView(R.id.mContent)
    public NestedScrollView mContent;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_web)
    public TextView tvWeb;
    @BindView(R.id.rv_screenshots)
    public RecyclerView rvScreenshots;
    @BindView(R.id.flyt_banner_139)
    public FrameLayout flytBanner;
    @BindView(R.id.flyt_native)
    public FrameLayout flytNative;
    @BindView(R.id.fab)
    public FloatingActionButton mFab;
    @BindView(R.id.tv_screenshots_empty)
    public TextView tvScreenshotsEmpty;

    /**
     * Gallery record being shown, taken from IntentExtras. Its offline folder and name list are
     * later overwritten by the database lookup in initView and by onGalleryUpdated. Its link is
     * the key for every database query here.
     */
    public GalleryData galleryData;

    /**
     * Parsing source for the gallery's site. It stays null until it is passed in the extras or
     * delivered to showWebSourceGallery. loadCoverImage reads its referer and user agent when it
     * is set.
     */
    public WebSourceGalleryData webSourceGallery;

    /**
     * Collects the images, description, time and title of every parsed page. It is handed to the
     * grid adapter and the presenter.
     */
    public GalleryDetailParcel detailParcel = new GalleryDetailParcel();

    // 标记离线模式
    public boolean offlineMode;
    /**
     * Page requests sent but not yet answered. It goes up before each onImagesAdded call and down
     * in onDetailParsed or showError. Example: the first page lists two more pages, so the count
     * goes 1 to 0 and then to 2. The next answer brings it to 1, and the last to 0, which triggers
     * the display.
     */
    public int pendingPageLoads = 0;
    /**
     * Extra page URLs gathered from parsed pages. The whole list is sent along with every page
     * request.
     */
    public List<String> otherPageUrls = new ArrayList<>();
    @BindView(R.id.llyt_pb)
    public LinearLayout llytPb;
    /**
     * True after the button removes the collection and false again after saveCollection. onDestroy
     * reads it to decide whether to delete the cached image folder.
     */
    public boolean collectionChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_detail;
    }

    @Override
    public IPresenter createPresenter() {
        return new GalleryPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The parcel is the gallery record; without it the screen cannot work, so it shows an
        // error toast and closes.
        if (IntentExtras.getInstance().get("key_parcel") == null) {
            new ToastHelper("数据异常，请重试").toast.show();
            finish();
        }
        // The casts can fail, and unboxing a missing boolean throws. Either error is caught and
        // reported like a missing record.
        try {
            offlineMode = (Boolean) IntentExtras.getInstance().get("key_boolean");
            galleryData = (GalleryData) IntentExtras.getInstance().get("key_parcel");
            webSourceGallery = (WebSourceGalleryData) IntentExtras.getInstance().get("key_parcel_1");
            // Copies the site code, image referer and user agent into the record so later loads
            // and saves carry them.
            if (webSourceGallery != null) {
                galleryData.setWebSourceData(webSourceGallery.getCode(), webSourceGallery.getImgReferer(), webSourceGallery.getUserAgent());
            }
        } catch (Exception e) {
            e.printStackTrace();
            new ToastHelper("数据异常，请重试").toast.show();
            finish();
        }
        // A null record or an empty link both end the screen here, because every lookup below
        // depends on the link.
        if (galleryData == null || TextUtils.isEmpty(galleryData.getLink())) {
            new ToastHelper("数据异常，请重试").toast.show();
            finish();
            return;
        }

        // Darkens the cover image so the text drawn over it stays readable.
        ivCoverMask.setAlpha(0.55f);
        // Runs after the asynchronous lookup. If a row with the same link exists, the gallery
        // counts as collected: its offline folder and name list are copied over and the button
        // turns accent-colored. If not, both fields are cleared and the button uses the primary
        // color.
        FindCallback findCallback = new FindCallback() {
            @Override
            public void onFinish(Object object) {
                GalleryData data = (GalleryData) object;
                if (data == null) {
                    galleryData.setOfflineNameFolder("");
                    galleryData.setOfflineNameListJson("");
                    mFab.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                } else {
                    galleryData.setOfflineNameFolder(data.getOfflineNameFolder());
                    galleryData.setOfflineNameListJson(data.getOfflineNameListJson());
                    mFab.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorAccent));
                }
            }
        };
        LitePal.where("link = ?", galleryData.getLink()).findFirstAsync(GalleryData.class).listen(findCallback);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        TypedValue typedValue = new TypedValue();
        int actionBarHeight;
        // Reads the theme's action bar height and converts it from a dimension to pixels.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    context.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        if (actionBarHeight <= 0) {
            // 取不到主题中的高度时按横竖屏使用默认高度
            actionBarHeight = UiUtils.dpToPx(context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE ? 48 : 56);
        }
        // The toolbar is made taller by the status bar height, and its top padding equals that
        // same height. Its content therefore sits below the status bar, since the window is laid
        // out full screen below. Example: a 24dp status bar plus a 56dp bar gives an 80dp toolbar
        // with 24dp of top padding.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context) + actionBarHeight;
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(2131231237);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // Keeps the button drawn above the collapsing header.
        mFab.bringToFront();
        Window window = context.getWindow();
        // Lets the layout extend under a transparent status bar, so the cover image shows behind
        // it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Each tap checks the database by link. A saved row is deleted, a CollectionEvent is
        // posted once the delete finishes, and collectionChanged is set so onDestroy removes
        // cached files. With no saved row, the gallery is saved. A gallery that is not an offline
        // collection then also gets a snackbar whose action starts the permission request for
        // offline caching.
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryData == null) {
                    return;
                }
                BrowserDataStore.countGallery(galleryData.getLink(), new CountCallback() {
                    @Override
                    public void onFinish(int count) {
                        if (count > 0) {
                            mFab.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
                            BrowserDataStore.deleteGallery(galleryData.getLink(), new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    EventBus.getDefault().post(new CollectionEvent("gallery"));
                                }
                            });
                            collectionChanged = true;
                        } else {
                            saveCollection(GalleryDetailActivity.this);
                            if (!galleryData.isOfflineCollection()) {
                                ChocoBar.Builder builder = ChocoBar.builder();
                                builder.setActivity(GalleryDetailActivity.this);
                                builder.textTypefaceStyle = 0;
                                builder.text = "收藏成功";
                                builder.textTypefaceStyle = 0;
                                builder.actionText = "立即离线缓存收藏";
                                builder.setActionTextTypefaceStyle(1);
                                builder.onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        requestStoragePermissionAndSave(GalleryDetailActivity.this);
                                    }
                                };
                                builder.duration = 0;
                                builder.build()
                                        .show();
                            }
                        }
                    }
                });
            }
        });
        // Shows the gallery title in the toolbar only while the header is fully collapsed; it is
        // blank in the expanded and in-between states.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    tvTitle.setText("");
                } else if (state == State.COLLAPSED) {
                    tvTitle.setText(galleryData.getTitle());
                } else {
                    tvTitle.setText("");
                }
            }
        });

        TextUtils.isEmpty("");
        if (!BrowserApp.staticConstant.isReward()) {
            TextUtils.isEmpty("YOUR_AD_PLACEMENT_ID");
        }
        // Without a web source, an offline collection is rebuilt from the stored record by the
        // presenter. A record lacking a site code closes the screen. Any other record has its web
        // source looked up asynchronously. With a web source already given, the page is fetched
        // directly.
        if (webSourceGallery == null) {
            if (galleryData.isOfflineCollection()) {
                loadCoverImage(galleryData.getCoverUrl());
                ((IGalleryPresenter) presenter).onGalleryLoaded(galleryData);
            } else if (TextUtils.isEmpty(galleryData.getWebSourceCode())) {
                new ToastHelper("数据异常，请重试").toast.show();
                finish();
            } else {
                BrowserDataStore.findWebSourceGallery(galleryData.getWebSourceCode(), new GalleryFindCallback(this));
            }
        } else {
            loadGalleryPage();
        }

    }

    /**
     * Loads the cover and counts one pending request. It then asks the presenter to fetch the
     * gallery's own link, with the flag set to true, as the first page.
     */
    public final void loadGalleryPage() {
        if (galleryData != null) {
            loadCoverImage(galleryData.getCoverUrl());
            pendingPageLoads++;
            ((IGalleryPresenter) presenter).onImagesAdded(otherPageUrls, webSourceGallery, galleryData.getLink(), true);
        } else {
            new ToastHelper("数据异常，请重试").toast.show();
            finish();
        }
    }

    /**
     * An empty URL leaves the header unchanged. The referer is the web source's or empty. The user
     * agent is the web source's when non-empty, otherwise the app-wide one. The int given to
     * onSize is applied as the mask background and the collapsed scrim color.
     */
    public final void loadCoverImage(String coverUrl) {
        if (!TextUtils.isEmpty(coverUrl)) {
            String referer = webSourceGallery != null ? webSourceGallery.getImgReferer() : "";
            String userAgent = webSourceGallery != null && !TextUtils.isEmpty(webSourceGallery.getUserAgent()) ? webSourceGallery.getUserAgent() : BrowserApp.userAgent;
            ImageLoader.loadImageWithPalette(context, coverUrl, referer, userAgent, ivTopBg, new ImageLoader.ImageSizeCallback() {
                @Override
                public void onBitmap(Bitmap b) {

                }

                @Override
                public void onSize(int c) {
                    ivCoverMask.setBackgroundColor(c);
                    toolbarLayout.setContentScrimColor(c);
                }
            });
        }

    }

    /**
     * Stamps the current time and clears LitePal's saved state, so save() writes the record as a
     * new row. It then resets collectionChanged so a re-collected gallery keeps its cache, and
     * posts a CollectionEvent so other screens refresh.
     */
    public static void saveCollection(GalleryDetailActivity activity) {
        activity.mFab.setBackgroundTintList(ContextCompat.getColorStateList(activity.context, R.color.colorAccent));
        activity.galleryData.setTimestamp(System.currentTimeMillis());
        activity.galleryData.clearSavedState();
        activity.galleryData.save();
        activity.collectionChanged = false;
        EventBus.getDefault().post(new CollectionEvent("gallery"));
    }

    /**
     * Asks for both storage permissions; GalleryPermissionCallback handles the result.
     */
    public static void requestStoragePermissionAndSave(GalleryDetailActivity activity) {
        PermissionRequest info = new PermissionRequest(activity.context);
        info.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.request(new GalleryPermissionCallback(activity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collectionChanged) {
            // 说明此图集待删除，删除已经缓存的图片内容
            DownloadFileUtils.deleteDirectoryContents(galleryData.getOfflineNameFolder());
        }
    }

    /**
     * The parameter named galleryData is the web source, not the field of that name. A null source
     * shows the empty-images text and hides the progress view instead of loading.
     */
    @Override
    public void showWebSourceGallery(WebSourceGalleryData galleryData) {
        if (galleryData != null) {
            webSourceGallery = galleryData;
            loadGalleryPage();
        } else {
            rvScreenshots.setVisibility(View.GONE);
            tvScreenshotsEmpty.setVisibility(View.VISIBLE);
            llytPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public void showProgress(String url) {
        setLoading(true, url);
    }

    /**
     * Each call settles one request. Non-empty description, time and title from a later page
     * replace earlier ones, and images are appended in arrival order. Pages listed in the result
     * are each requested and counted. The screen is filled only when nothing is pending and the
     * content is still hidden, which makes it run once.
     */
    @Override
    public void onDetailParsed(boolean urlList, GalleryDetailParcel detail, String url) {
        pendingPageLoads--;
        if (detail != null) {
            detailParcel.getIMGParcels().addAll(detail.getIMGParcels());
            if (!TextUtils.isEmpty(detail.getDesc())) {
                detailParcel.setDesc(detail.getDesc());
            }
            if (!TextUtils.isEmpty(detail.getTime())) {
                detailParcel.setTime(detail.getTime());
            }
            if (!TextUtils.isEmpty(detail.getTitle())) {
                detailParcel.setTitle(detail.getTitle());
            }
        }
        if (detail != null && !detail.getOtherPages().isEmpty()) {
            otherPageUrls.addAll(detail.getOtherPages());
            for (int i = 0; i < detail.getOtherPages().size(); i++) {
                pendingPageLoads++;
                ((IGalleryPresenter) presenter).onImagesAdded(otherPageUrls, webSourceGallery, detail.getOtherPages().get(i), false);
            }
        } else if (pendingPageLoads <= 0 && mContent.getVisibility() != View.VISIBLE) {
            // With no record title, it takes the parsed title, then the description, then the
            // link. With a title, that title fills any empty parsed description or title.
            if (TextUtils.isEmpty(galleryData.getTitle())) {
                if (!TextUtils.isEmpty(detailParcel.getTitle())) {
                    galleryData.setTitle(detailParcel.getTitle());
                } else if (!TextUtils.isEmpty(detailParcel.getDesc())) {
                    galleryData.setTitle(detailParcel.getDesc());
                } else if (!TextUtils.isEmpty(galleryData.getLink())) {
                    galleryData.setTitle(galleryData.getLink());
                }
            } else {
                if (TextUtils.isEmpty(detailParcel.getDesc())) {
                    detailParcel.setDesc(galleryData.getTitle());
                }
                if (TextUtils.isEmpty(detailParcel.getTitle())) {
                    detailParcel.setTitle(galleryData.getTitle());
                }
            }
            // An empty cover URL takes the first image. An empty image list makes get(0) throw,
            // which is caught and leaves the cover unset.
            try {
                if (TextUtils.isEmpty(galleryData.getCoverUrl())) {
                    galleryData.setCoverUrl(detailParcel.getIMGParcels().get(0).getImageUrl());
                    loadCoverImage(galleryData.getCoverUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDesc.setText(detailParcel.getDesc());
            // In offline mode, an offline collection shows a tappable line that opens a dialog
            // with the cache folder. Outside offline mode it shows a cached notice. Any other
            // gallery shows the parsed time.
            if (galleryData.isOfflineCollection()) {
                if (offlineMode) {
                    tvTime.setText("【 离线缓存模式 】 ※ 点我查看缓存路径");
                    tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseAlertDialog dialog = new BaseAlertDialog(context);
                            dialog.tvTitle.setVisibility(View.VISIBLE);
                            dialog.tvTitle.setText("离线缓存路径");
                            String msg = galleryData.getOfflineNameFolder();
                            dialog.tvMsg.setText(msg);
                            dialog.setPositiveButton("OK", null);
                            dialog.show();
                        }
                    });
                } else {
                    tvTime.setText("※ 此图集已离线缓存到收藏");
                }
            } else {
                tvTime.setText(detailParcel.getTime());
            }
            tvWeb.setText(galleryData.getLink());
            // An empty image list shows the empty text. Otherwise the images fill a three-column
            // grid with 3dp gaps and nested scrolling turned off, so the outer scroll view does
            // the scrolling.
            if (detailParcel.getIMGParcels().isEmpty()) {
                rvScreenshots.setVisibility(View.GONE);
                tvScreenshotsEmpty.setVisibility(View.VISIBLE);
            } else {
                GalleryDetailAdapter adapter = new GalleryDetailAdapter(context, galleryData.isOfflineCollection(), webSourceGallery, detailParcel);
                adapter.listener = new ScreenshotClickListenerImpl(this);
                rvScreenshots.setAdapter(adapter);
                rvScreenshots.setNestedScrollingEnabled(false);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                rvScreenshots.setLayoutManager(layoutManager);
                rvScreenshots.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPx(3)));
                rvScreenshots.setNestedScrollingEnabled(false);
            }

            // Fades the progress view out over 200ms and removes it from layout when the fade
            // ends.
            llytPb.animate().setDuration(200).alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    llytPb.setVisibility(View.GONE);
                }
            }).start();
            // The content starts 120px lower and transparent, then slides up into place while
            // fading in over 500ms.
            mContent.setVisibility(View.VISIBLE);
            mContent.setY(mContent.getY() + 120);
            mContent.setAlpha(0f);
            mContent.animate().translationY(0).alpha(1f).setDuration(500).start();
        }
    }

    /**
     * A failed request counts as answered. When it was the last one, onDetailParsed runs with no
     * detail so whatever was merged is shown. That call lowers the count again, for example from 0
     * to -1, which still meets the zero-or-less test.
     */
    @Override
    public void showError(Throwable t) {
        pendingPageLoads--;
        if (pendingPageLoads <= 0) {
            onDetailParsed(true, null, "");
        }
    }

    /**
     * Records where the presenter cached the images and the list of their names.
     */
    @Override
    public void onGalleryUpdated(String offlineName, String urlJson) {
        galleryData.setOfflineNameFolder(offlineName);
        galleryData.setOfflineNameListJson(urlJson);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery_detail, menu);
        // The cover option appears only in offline mode.
        menu.findItem(R.id.action_modify).setVisible(offlineMode);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        BaseAlertDialog dialog;
        switch (item.getItemId()) {
            // Dialog with two ways to keep the gallery. The offline-cache choice saves the record
            // first if no row has its link, then requests storage permission to start caching. An
            // existing offline collection only gets a toast.
            case R.id.action_select:
                dialog = new BaseAlertDialog(context);
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText("选择保存模式");
                dialog.setNegativeButton("离线缓存收藏", new BaseAlertDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        if (galleryData.isOfflineCollection()) {
                            new ToastHelper("已经离线缓存收藏了").toast.show();
                        } else {
                            BrowserDataStore.countGallery(galleryData.getLink(), new CountCallback() {
                                @Override
                                public void onFinish(int count) {
                                    if (count <= 0) {//离线缓存收藏
                                        saveCollection(GalleryDetailActivity.this);
                                    }
                                    requestStoragePermissionAndSave(GalleryDetailActivity.this);
                                }
                            });
                        }
                    }
                });
                // After both permissions are granted, an offline collection goes to
                // onGalleryRemoved and any other gallery goes to onDetailUpdated with its parsed
                // images. A permanent denial also opens the app's settings page.
                dialog.setPositiveButton("保存到下载目录", new BaseAlertDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        PermissionRequest info = new PermissionRequest(context);
                        info.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        info.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        info.request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    if (galleryData.isOfflineCollection()) {
                                        ((IGalleryPresenter) presenter).onGalleryRemoved(galleryData);
                                    } else {
                                        ((IGalleryPresenter) presenter).onDetailUpdated(webSourceGallery, detailParcel);
                                    }
                                } else {
                                    new ToastHelper("请先授予读写权限").toast.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean permanentlyDenied) {
                                if (permanentlyDenied) {
                                    PermissionRequest.openAppSettings(context, permissions);
                                }
                                new ToastHelper("请先授予读写权限").toast.show();
                            }
                        });
                    }
                });
                dialog.show();
                break;
            case R.id.action_save:
                dialog = new BaseAlertDialog(context);
                dialog.tvTitle.setVisibility(View.VISIBLE);
                dialog.tvTitle.setText("提示");
                dialog.tvMsg.setText("观看一段视频可去除应用内所有广告并支持开发者，点击确定开始观看");
                dialog.setNegativeButton("取消", null);
                dialog.setPositiveButton("确定", new BaseAlertDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        if (!TextUtils.isEmpty("")) {
                            new HashMap<>();
                        }
                    }
                });
                dialog.show();
                break;
            // The entered number counts from 1 and is clamped at 0: "3" picks index 2, and "0" or
            // "1" pick index 0. An index past the last image does nothing. Non-numeric input
            // throws when parsed and shows the failure toast.
            case R.id.action_modify:
                if (offlineMode) {
                    EditText editText = new EditText(context);
                    editText.setHint("使用第几张图片");
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    dialog = new BaseAlertDialog(context);
                    dialog.tvTitle.setVisibility(View.VISIBLE);
                    dialog.tvTitle.setText("修改收藏封面图");
                    dialog.setCustomView(editText);
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确定", new BaseAlertDialog.OnOkListener() {
                        @Override
                        public void onOk() {
                            if (galleryData != null) {
                                String num = editText.getText().toString();
                                try {
                                    int index = Integer.valueOf(num) - 1;
                                    if (index <= 0) {
                                        index = 0;
                                    }
                                    if (detailParcel != null && detailParcel.getIMGParcels() != null && index < detailParcel.getIMGParcels().size()) {
                                        String coverUrl = detailParcel.getIMGParcels().get(index).getImageUrl();
                                        updateCoverUrl(GalleryDetailActivity.this, coverUrl);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    new ToastHelper("修改失败").toast.show();
                                }
                            } else {
                                new ToastHelper("修改失败").toast.show();
                            }
                        }
                    });
                    dialog.show();

                } else {
                    new ToastHelper("修改选项请在阅览收藏使用").toast.show();
                }
                break;
            // Passes the image grid and the parsed images to the presenter.
            case 2131361868:
                ((IGalleryPresenter) presenter).onDetailListReady(rvScreenshots, detailParcel);
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty URL shows a failure toast. Otherwise coverUrl is updated asynchronously on every
     * row with this link, and CoverUpdateCallback receives the result.
     */
    public static void updateCoverUrl(GalleryDetailActivity context, String coverUrl) {
        if (context.galleryData != null) {
            if (TextUtils.isEmpty(coverUrl)) {
                new ToastHelper("修改失败").toast.show();
            } else {
                GalleryData data = context.galleryData;
                CoverUpdateCallback callback = new CoverUpdateCallback(context, coverUrl);
                LitePal.updateAllAsync(GalleryData.class, ValuesBuilder.of("coverUrl", coverUrl), "link = ?", data.getLink()).listen(callback);
            }
        }
    }
}
