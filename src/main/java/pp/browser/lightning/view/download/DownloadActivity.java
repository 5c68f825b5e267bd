/*
 * Download center screen with a three-item tab bar over a pager whose swiping is switched off.
 * initView puts two fragment pages into a SparseArray keyed by pager position (0 is
 * DownloadXunleiFragment, 1 is DownloadM3u8Fragment) and hands that array to the adapter. The
 * first two tabs switch pages and swap the tab colors and icons. The third tab asks for storage
 * permissions and then opens an ExFilePicker file browser on the download folder. The intent extra
 * "key_integer" picks the starting tab by simulating a click, so the first page and its tab
 * styling come from the same handlers.
 */
package pp.browser.lightning.view.download;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.NoScrollViewPager;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

/**
 * 下载中心界面入口
 */
public class DownloadActivity extends BaseActivity {

    /**
     * BaseActivity inflates this layout, and it must contain every id that
     * DownloadActivity_ViewBinding looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_download_contain;
    }

    /**
     * This view and the other bound views below are filled in by DownloadActivity_ViewBinding and
     * are null again after unbind.
     */
    @BindView(R.id.ivTabbarM3u8)
    public ImageView ivTabbarM3u8;
    @BindView(R.id.ivTabbarBT)
    public ImageView ivTabbarBT;
    @BindView(R.id.ivTabbarFile)
    public ImageView ivTabbarFile;

    @BindView(R.id.tvTabbarM3u8)
    public TextView tvTabbarM3u8;
    @BindView(R.id.tvTabbarBt)
    public TextView tvTabbarBt;
    @BindView(R.id.tvTabbarFile)
    public TextView tvTabbarFile;

    @BindView(R.id.mViewPager)
    public NoScrollViewPager mViewPager;

    @BindView(R.id.llytTabbarBt)
    public LinearLayout llytTabbarBt;
    @BindView(R.id.llytTabbarM3u8)
    public LinearLayout llytTabbarM3u8;
    @BindView(R.id.llytTabbarFile)
    public LinearLayout llytTabbarFile;

    public DownloadXunleiFragment xunleiFragment;
    public DownloadM3u8Fragment m3u8Fragment;
    /**
     * Keys are pager positions; the put order below fixes which index each tab passes to
     * setCurrentItem.
     */
    public SparseArray<BaseFragment> fragments = new SparseArray<>();

    public static final int defaultTab = 0;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the status bar to a white color taken from the AgentWeb library's resources.
        StatusBarUtils.setStatusBarColor(
                context,
                ContextCompat.getColor(context, com.just.agentweb.R.color.white)
        );

        xunleiFragment = new DownloadXunleiFragment();
        // Each fragment gets an empty Bundle, so getArguments returns a bundle with no keys rather
        // than null.
        Bundle bundle1 = new Bundle();
        xunleiFragment.setArguments(bundle1);

        m3u8Fragment = new DownloadM3u8Fragment();
        Bundle bundle5 = new Bundle();
        m3u8Fragment.setArguments(bundle5);

        fragments.put(0, xunleiFragment);
        fragments.put(1, m3u8Fragment);

        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(myViewPagerAdapter);
        // A limit of 3 is above the two pages, so both fragments stay attached and keep their
        // state when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);//预加载
        mViewPager.setNoScroll(true);//禁止滑动

        llytTabbarBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false switches the page without animation; each tab handler then highlights its
                // own label and icon and dims the other tab's.
                mViewPager.setCurrentItem(0, false);
                tvTabbarBt.setTextColor(ContextCompat.getColor(context, R.color.title_color_project));
                ivTabbarBT.setImageResource(R.drawable.icon_chuangzuo_focus);
                tvTabbarM3u8.setTextColor(ContextCompat.getColor(context, R.color.white70));
                ivTabbarM3u8.setImageResource(R.drawable.icon_music2);
            }
        });
        llytTabbarM3u8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the tab handler above for position 1: the m3u8 tab gets the focus
                // color and icon and the BT tab is dimmed.
                mViewPager.setCurrentItem(1, false);
                tvTabbarBt.setTextColor(ContextCompat.getColor(context, R.color.white70));
                ivTabbarBT.setImageResource(R.drawable.icon_chuangzuo_blur);
                tvTabbarM3u8.setTextColor(ContextCompat.getColor(context, R.color.title_color_project));
                ivTabbarM3u8.setImageResource(R.drawable.icon_music2_focus);
            }
        });
        llytTabbarFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file tab never changes the pager page; it only requests both
                // external-storage permissions before opening the browser.
                PermissionRequest pr = new PermissionRequest(context);
                pr.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                pr.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                pr.request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean result) {
                        //申请是否被允许
                        if (result) {
                            // The chosen download folder is created before launch so that it
                            // exists when the picker starts in it.
                            String downFolderPath = AppPreferences.getDownloadLocation(context);
                            DownloadFileUtils.mkdirsWithParents(downFolderPath);//强制路径一下
                            String defDir = AppPreferences.getDefaultDownloadLocation(DownloadActivity.this.context);
                            String tiltleName = "文件管理";
                            Intent intent = new Intent(context, ExFilePickerActivity.class);
                            // These string keys configure ExFilePickerActivity: choosing is
                            // disabled, long press deletes, hidden files are hidden, and items are
                            // sorted by name ascending.
                            intent.putExtra("CAN_CHOOSE_ONLY_ONE_ITEM", false);
                            intent.putExtra("CHOOSE_MODE_ENABLE", false);
                            intent.putExtra("LONG_CLICK_DEL_FILE", true);
                            intent.putExtra("SHOW_ONLY_EXTENSIONS", (String[]) null);
                            intent.putExtra("EXCEPT_EXTENSIONS", (String[]) null);
                            intent.putExtra("IS_NEW_FOLDER_BUTTON_DISABLED", false);
                            intent.putExtra("IS_SORT_BUTTON_DISABLED", false);
                            intent.putExtra("IS_QUIT_BUTTON_ENABLED", true);
                            intent.putExtra("CHOICE_TYPE", ExFilePicker.ChoiceType.ALL);
                            intent.putExtra("SORTING_TYPE", ExFilePicker.SortingType.NAME_ASC);
                            intent.putExtra("START_DIRECTORY", downFolderPath);//初始目录
                            intent.putExtra("DEFAULT_DIRECTORY", defDir);
                            intent.putExtra("TITLE_NAME", tiltleName);
                            intent.putExtra("USE_FIRST_ITEM_AS_UP_ENABLED", false);
                            intent.putExtra("HIDE_HIDDEN_FILES", true);
                            // Request code 0; onActivityResult only calls super, so nothing the
                            // picker returns is used here.
                            context.startActivityForResult(intent, 0);
                            // Tells the user that a long press deletes a file.
                            new ToastHelper("长按可删除文件").toast.show();
                        } else {
                            new ToastHelper("请先授予读写权限").toast.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean result) {
                        // When result is true, the user is sent to the app settings page with the
                        // denied permissions; the toast below is shown in either case.
                        if (result) {
                            //申请被拒绝、可以再次申请
                            PermissionRequest.openAppSettings(context, permissions);
                        }
                        new ToastHelper("请先授予读写权限").toast.show();
                    }
                });
            }
        });

        // A missing extra defaults to 0; only 1 selects the m3u8 tab, and any other value, such as
        // 5, falls back to the BT tab. performClick runs the tab handler, so the page and the tab
        // styles are set together.
        int key = getIntent().getIntExtra("key_integer", 0);
        if (key == 1) {//m3u8
            llytTabbarM3u8.performClick();
        } else {
            llytTabbarBt.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to super, so the file picker's result is not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
