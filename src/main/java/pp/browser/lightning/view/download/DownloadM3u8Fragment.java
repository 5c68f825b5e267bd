/*
 * Builds a download page with a toolbar and two tabs, in progress and finished, each backed by its
 * own list fragment inside a ViewPager. initData sets the title, wires the back, add and more
 * buttons, then creates the two pages and links the tabs to the pager. tabTitles and pageFragments
 * share the same indexes, and TabPagerAdapter reads its titles from that array, so the two must
 * change together.
 */
package pp.browser.lightning.view.download;

import android.Manifest;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.List;

import app.browser.lightning.AddTaskMenuListener;
import app.browser.lightning.IPresenter;
import app.browser.lightning.StopDownloadsClickListener;
import app.browser.lightning.ImportMenuListener;
import app.browser.lightning.PagerCallback;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.DialogDownManager;

/**
 * 下载界面
 */
public class DownloadM3u8Fragment extends BaseFragment {

    @BindView(R.id.txt_download_manager)
    public TextView txtDownloadManager;
    @BindView(R.id.img_add_task)
    public ImageView imgAddTask;
    @BindView(R.id.img_add_more)
    public ImageView imgAddMore;
    @BindView(R.id.tab_layout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewpager_download)
    public ViewPager viewpagerDownload;
    public String[] tabTitles = {"下载中", "已完成"};
    public SparseArray<BaseFragment> pageFragments = new SparseArray<>();
    public TabPagerAdapter pagerAdapter;
    public PopupWindow moreMenuPopup;
    public static final int defaultPosition = 0;

    @BindView(R.id.iv_top_back)
    public ImageView ivTopBack;
    @BindView(R.id.rlyt_toolbar)
    public RelativeLayout rlytToolbar;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_m3u8;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        txtDownloadManager.setText("Aria下载器");
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only acts when the host is a DownloadActivity; in any other host the arrow
                // does nothing.
                if (getActivity() instanceof DownloadActivity) {
                    getActivity().onBackPressed();
                }
            }
        });

        imgAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionRequest permissionRequest = new PermissionRequest(activity);
                permissionRequest.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionRequest.request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        // Only a full grant opens the add-task dialog; a partial grant shows the
                        // same hint as a denial.
                        if (all) {
                            new DialogDownManager(activity, false, "", "").show();

                        } else {
                            new ToastHelper("请先授予读写权限").toast.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is set, the app settings page is opened as well, and the hint
                        // toast is shown in both cases.
                        if (never) {
                            PermissionRequest.openAppSettings(activity, permissions);
                        }
                        new ToastHelper("请先授予读写权限").toast.show();
                    }
                });
            }
        });
        imgAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View bubbleView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_bubble_bottom_new, null, false);
                bubbleView.findViewById(R.id.menu_item_add_task).setOnClickListener(new AddTaskMenuListener(DownloadM3u8Fragment.this));
                bubbleView.findViewById(R.id.menu_item_close).setOnClickListener(new StopDownloadsClickListener(DownloadM3u8Fragment.this));
                bubbleView.findViewById(R.id.menu_item_import_task).setOnClickListener(new ImportMenuListener(DownloadM3u8Fragment.this));

                // A new popup is created on each tap and stored in moreMenuPopup; being focusable
                // with outside touch enabled, it closes when the user taps elsewhere.
                moreMenuPopup = new PopupWindow(bubbleView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                moreMenuPopup.setOutsideTouchable(true);
                moreMenuPopup.update();
                moreMenuPopup.setAnimationStyle(R.style.anim_popup_dir);
                // The computed offset is moved 7dp toward the start and 15dp up, each converted to
                // pixels for this screen, and showAtLocation reads the pair as x and y from the
                // top-start corner.
                int[] offset = UiUtils.calculatePopupOffset(view, bubbleView);
                offset[0] -= UiUtils.dpToPxRounded(activity, 7);
                offset[1] -= UiUtils.dpToPxRounded(activity, 15);
                moreMenuPopup.showAtLocation(view, Gravity.TOP | Gravity.START, offset[0], offset[1]);
            }
        });

        // Keys 0 and 1 match the tab order and the tabTitles indexes; the pager takes its pages
        // from this SparseArray.
        DownloadListM3U8Fragment downingFragment = new DownloadListM3U8Fragment();
        pageFragments.put(0, downingFragment);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));

        DownloadListM3U8CompleteFragment complete = new DownloadListM3U8CompleteFragment();
        pageFragments.put(1, complete);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), pageFragments, null);

        viewpagerDownload.setOffscreenPageLimit(3);
        viewpagerDownload.setAdapter(pagerAdapter);
        // Linking runs after setAdapter, so the tab layout can read the pager's pages and titles.
        tabLayout.setupWithViewPager(viewpagerDownload);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pages come from the SparseArray given to MyViewPagerAdapter; only the title lookup is added
     * here, and it fails for any position beyond the two entries of tabTitles.
     */
    public class TabPagerAdapter extends MyViewPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager, SparseArray<BaseFragment> fragmentArrays, PagerCallback pagerCallback) {
            super(fragmentManager, fragmentArrays);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
