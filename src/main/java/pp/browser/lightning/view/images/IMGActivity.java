/*
 * Shows a gallery's images full screen in a ViewPager, one page per image, and lets the user save
 * or share the current image or open the grid screen. The gallery and a start image URL come from
 * the shared IntentExtras store, both in initView and again in onNewIntent. A single tap toggles
 * the toolbar. The handler runs show and hide steps after a delay, so the toolbar hides 3 seconds
 * after it appears or after each page change, and the system bars go immersive 300 ms after a
 * hide. currentPosition tracks the selected page and feeds the download action.
 */
package pp.browser.lightning.view.images;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.browser.lightning.ActivityHost;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.ImageSaveCallback;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtils;
import pp.browser.lightning.adapter.IMGAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.utils.ToastHelper;

/**
 * 画廊详情页面
 */
public class IMGActivity extends BaseActivity {
    /**
     * Fallback page used when the computed start position is outside the adapter's range.
     */
    public static final int defaultPosition = 0;
    @BindView(R.id.layout_toolbar_mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.activity_img_vp_mViewPager)
    public ViewPager mPager;
    public GalleryDetailParcel galleryParcel;
    public int currentPosition;
    public IMGAdapter imgAdapter;
    /**
     * Decides which branch toggleControls takes; hideControls and the startup code in initView set
     * it back to false.
     */
    public boolean controlsVisible;
    /**
     * Both 150 ms alpha fades are single shared instances, created once and replayed on mToolbar
     * each time the controls change.
     */
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    // 点击屏幕控制标题显隐
    public final Handler handler;
    public final Runnable showControlsRunnable;
    public final Runnable hideControlsRunnable;
    public final Runnable hideSystemUiRunnable;

    // 为 true 时隐藏图集菜单项
    public boolean hideItem;
    /**
     * Set up in initView and fed every touch on the pager; it only reacts to single taps.
     */
    public GestureDetector gestureDetector;
    /**
     * Null until onCreateOptionsMenu runs; while null, showControlsRunnable leaves menu items
     * alone.
     */
    public Menu optionsMenu;
    public String stringExtra1;
    public String stringExtra2;

    /**
     * The runnables are built here because their fields are final, but they touch mPager and
     * mToolbar, so they must not run before view binding has filled those fields.
     */
    public IMGActivity() {
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(150);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(150);
        handler = new Handler();
        hideSystemUiRunnable = new Runnable() {
            @SuppressLint("InlinedApi")
            @Override
            public void run() {
                // Hides the status and navigation bars with sticky immersive mode, so an edge
                // swipe shows the bars only for a moment, while LAYOUT_STABLE keeps the content
                // from jumping.
                mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        };
        showControlsRunnable = new Runnable() {
            @Override
            public void run() {
                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                // The field is read each time the runnable runs, so a hideItem value loaded by
                // onNewIntent takes effect the next time the controls show.
                boolean hideItem = IMGActivity.this.hideItem;

                if (IMGActivity.this.optionsMenu != null) {
                    for (int index = 0; index < IMGActivity.this.optionsMenu.size(); index++) {
                        // Only the gallery-grid item can be hidden; every other item is made
                        // visible and enabled again each time, which undoes any earlier hiding.
                        if (IMGActivity.this.optionsMenu.getItem(index).getItemId() == R.id.action_gallery_fragment
                                && hideItem) {
                            IMGActivity.this.optionsMenu.getItem(index).setVisible(false);
                            IMGActivity.this.optionsMenu.getItem(index).setEnabled(false);
                        } else {
                            IMGActivity.this.optionsMenu.getItem(index).setVisible(true);
                            IMGActivity.this.optionsMenu.getItem(index).setEnabled(true);
                        }
                    }
                }
                IMGActivity.this.mToolbar.startAnimation(fadeInAnimation);
            }
        };

        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * title：当前页 / 总页数
     */
    public final void updateTitle() {
        // The pager index is zero-based, so the third of 12 images reads "3 / 12".
        String comicDetailMsg = mPager.getCurrentItem()+ 1 + " / " +Integer.valueOf(imgAdapter.getCount());
        getSupportActionBar().setTitle(comicDetailMsg);
        // Removing before posting keeps at most one auto-hide pending, so the 3-second timer
        // restarts on every page change.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    public final void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            // Keeps only the layout flags, so the system bars come back while the content stays
            // laid out behind them at full size.
            mPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            controlsVisible = true;
            // A pending immersive switch from an earlier hide is cancelled first, or it would hide
            // the bars again after they reappear.
            handler.removeCallbacks(hideSystemUiRunnable);
            handler.postDelayed(showControlsRunnable, 300);
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 3000);
        }
    }

    public final void hideControls() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mToolbar.startAnimation(fadeOutAnimation);
        controlsVisible = false;
        // Cancels a pending show, so tapping twice within 300 ms ends hidden instead of showing
        // the toolbar again.
        handler.removeCallbacks(showControlsRunnable);
        handler.postDelayed(hideSystemUiRunnable, 300);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //改变状态栏的颜色
        int statusColor = ContextCompat.getColor(hostActivity, R.color.gallery_detail_primary);
        Window window = hostActivity.getWindow();
        //绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //取消半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusColor);
        //判断数据
        if(IntentExtras.getInstance().get("key_parcel")==null
                ||IntentExtras.getInstance().get("key_string")==null){
            new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
            finish();
        }
        // An empty value means no target image, which starts the pager at the first page.
        String stringExtra = "";
        try {

            galleryParcel= (GalleryDetailParcel) IntentExtras.getInstance().get("key_parcel");
            if(galleryParcel==null){
                new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
                finish();
            }

            stringExtra = (String) IntentExtras.getInstance().get("key_string");

            // Unboxing a missing boolean throws NullPointerException, which the catch below turns
            // into the error toast and finish.
            hideItem = (boolean) IntentExtras.getInstance().get("key_boolean");

            boolean comicDetailIsVip = (boolean) IntentExtras.getInstance().get("key_boolean_1");
            stringExtra1 = (String) IntentExtras.getInstance().get("key_string_1");
            stringExtra2 = (String) IntentExtras.getInstance().get("key_string_2");
        } catch (NullPointerException e) {
            e.printStackTrace();
            new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
            finish();
        }
        // This is the only check here that returns, so the code below can assume a non-empty image
        // list.
        if (galleryParcel == null||galleryParcel.getIMGParcels()==null||galleryParcel.getIMGParcels().size()==0) {
            new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
            finish();
            return;
        }
        //如果有图片地址，寻找自动定位到当前图
        if (!TextUtils.isEmpty(stringExtra)) {
            // The first image whose URL equals the target wins. For URLs [a, b, c], target "b"
            // gives 1, while "z" leaves 0 because each miss resets the position.
            for (int index = 0; index < galleryParcel.getIMGParcels().size(); index++) {
                if (galleryParcel.getIMGParcels().get(index).getImageUrl().equals(stringExtra)) {
                    currentPosition = index;
                    break;
                } else {
                    currentPosition = 0;
                }
            }
        } else {
            currentPosition = 0;
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //透明导航栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                toggleControls();
                return true;
            }
        });
        // Returning false passes the event on to the pager so swiping still works; the detector
        // only watches for taps.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        // Startup state is hidden controls, with immersive mode applied at once instead of after
        // the usual 300 ms delay.
        final ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        mToolbar.startAnimation(fadeOutAnimation);
        controlsVisible = false;
        hideSystemUiRunnable.run();

        // The adapter's click listener also toggles the controls, covering taps that a page view
        // consumes before the pager's touch listener sees them.
        imgAdapter = new IMGAdapter(hostActivity, galleryParcel.getIMGParcels(),stringExtra1,stringExtra2);
        imgAdapter.clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls();
            }
        };
        mPager.setAdapter(imgAdapter);
        // Guards setCurrentItem against a position outside the page range, though the search above
        // only produces indexes of the same list.
        if (currentPosition < 0 || currentPosition >= imgAdapter.getCount())
            currentPosition = defaultPosition;
        mPager.setCurrentItem(currentPosition);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Keeps currentPosition in step with the visible page for the download action, and
            // restarts the auto-hide timer through updateTitle.
            public void onPageSelected(final int position) {
                currentPosition = position;
                updateTitle();
            }
        });
        // Because the controls were just hidden, this shows the toolbar after 300 ms and schedules
        // a hide at 3 seconds, so it appears briefly on open.
        toggleControls();
        updateTitle();

        if (!BrowserApp.staticConstant.isReward()) {
            String unitId = "";
            TextUtils.isEmpty(unitId);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(IntentExtras.getInstance().get("key_parcel")==null
        ||IntentExtras.getInstance().get("key_string")==null
        ){
            new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
            finish();
        }
        String stringExtra = "";
        try {

            // Unlike initView, this null check returns at once.
            galleryParcel= (GalleryDetailParcel) IntentExtras.getInstance().get("key_parcel");
            if(galleryParcel==null){
                new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
                finish();
                return;
            }
            stringExtra = (String) IntentExtras.getInstance().get("key_string");
            hideItem = (boolean) IntentExtras.getInstance().get("key_boolean");

            boolean comicDetailIsVip = (boolean) IntentExtras.getInstance().get("key_boolean_1");
            stringExtra1 = (String) IntentExtras.getInstance().get("key_string_1");
            stringExtra2 = (String) IntentExtras.getInstance().get("key_string_2");
        } catch (NullPointerException e) {
            e.printStackTrace();
            new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
            finish();
        }
        if (galleryParcel == null||galleryParcel.getIMGParcels()==null||galleryParcel.getIMGParcels().size()==0) {
            new ToastHelper("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5").toast.show();
            finish();
            return;
        }

        //如果有图片地址，寻找自动定位到当前图
        if (!TextUtils.isEmpty(stringExtra)) {
            for (int index = 0; index < galleryParcel.getIMGParcels().size(); index++) {
                if (galleryParcel.getIMGParcels().get(index).getImageUrl().equals(stringExtra)) {
                    currentPosition = index;
                    break;
                } else {
                    currentPosition = 0;
                }
            }
        } else {
            currentPosition = 0;
        }
        // The adapter's list is replaced in place and notifyDataSetChanged makes the pager rebuild
        // its pages for the new gallery.
        imgAdapter.images.clear();
        imgAdapter.images.addAll(galleryParcel.getIMGParcels());

        imgAdapter.notifyDataSetChanged();

        // setCurrentItem fires onPageSelected only when the page actually changes, so updateTitle
        // is called again below to refresh the title either way.
        if (currentPosition < 0 || currentPosition >= imgAdapter.getCount())
            currentPosition = defaultPosition;
        mPager.setCurrentItem(currentPosition);

        updateTitle();
        if (!BrowserApp.staticConstant.isReward()) {
            String unitId = "";
            TextUtils.isEmpty(unitId);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so showControlsRunnable can hide or restore menu items later.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_image_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_download:
                // Both storage permissions are requested, and the save runs only when every one is
                // granted.
                PermissionRequest request = new PermissionRequest(hostActivity);
                request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                request.request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> result, boolean allPermissionsGranted) {
                        if (allPermissionsGranted) {
                            // currentPosition comes from the page listener, so it is checked
                            // against the list size before indexing.
                            if (currentPosition < galleryParcel.getIMGParcels().size()) {
                                // Title falls back from the gallery title to its description to
                                // the URL's file name; name uses the image's own title if it has
                                // one, else the same title. With an empty gallery title,
                                // description "x" and no image title, both become "x".
                                String title = UrlUtils.getFileName(galleryParcel.getIMGParcels().get(currentPosition).getImageUrl());
                                if (!TextUtils.isEmpty(galleryParcel.getTitle())) {
                                    title = galleryParcel.getTitle();
                                } else if (!TextUtils.isEmpty(galleryParcel.getDesc())) {
                                    title = galleryParcel.getDesc();
                                }
                                String name = title;
                                if (!TextUtils.isEmpty(galleryParcel.getIMGParcels().get(currentPosition).getImageTitle())) {
                                    name = galleryParcel.getIMGParcels().get(currentPosition).getImageTitle();
                                }

                                // The save task gets the image URL together with the two extra
                                // strings loaded from the store, and reports back through an
                                // ImageSaveCallback bound to this activity.
                                ImageLoader.ImageSaveTask imageSaveTask = new ImageLoader.ImageSaveTask(hostActivity,
                                        galleryParcel.getIMGParcels().get(currentPosition).getImageUrl(),
                                        stringExtra1, stringExtra2,
                                        name, title, new ImageSaveCallback(IMGActivity.this));
                                imageSaveTask.execute();
                            }
                        } else {
                                new ToastHelper("\u8bf7\u5148\u6388\u4e88\u8bfb\u5199\u6743\u9650").toast.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> result, boolean neverAskAgain) {
                        // When the user chose never to ask again, the app settings screen opens;
                        // the toast is shown in both cases.
                        if (neverAskAgain) {
                            PermissionRequest.openAppSettings(hostActivity, result);
                        }
                            new ToastHelper("\u8bf7\u5148\u6388\u4e88\u8bfb\u5199\u6743\u9650").toast.show();
                    }
                });
                return true;
            case R.id.action_gallery_fragment:
                Context context = hostActivity;
                Intent intent = new Intent(context, IMGGridActivity.class);
                // The grid screen reads its data from the same store; these values are wrapped in
                // WeakReference, so they stay reachable only while something else still holds them
                // strongly.
                IntentExtras.getInstance().values.put("key_parcel", new WeakReference<>(galleryParcel));
                IntentExtras.getInstance().values.put("key_string_1", new WeakReference<>(stringExtra1));
                IntentExtras.getInstance().values.put("key_string_2", new WeakReference<>(stringExtra2));
                context.startActivity(intent);
                finish();
                // After break the item is also handed to the superclass handler.
                break;
            case R.id.action_share:
                // Uses the pager's current item directly instead of currentPosition, and checks it
                // against the list size before indexing.
                int position = mPager.getCurrentItem();
                if (position >= galleryParcel.getIMGParcels().size()) {
                    new ToastHelper("\u6570\u636e\u9519\u8bef").toast.show();
                    return true;
                }
                // Shares the current image's URL along with stringExtra1; the null argument is
                // passed as is.
                new ActivityHost(hostActivity).shareImage(galleryParcel.getIMGParcels().get(position).getImageUrl(), null, stringExtra1);
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
