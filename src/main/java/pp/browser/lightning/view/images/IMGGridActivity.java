/*
 * Shows every image of a gallery parcel in a four-column grid and can save them all to storage.
 * initView reads the parcel, referrer and folder name from the shared IntentExtras holder under
 * fixed keys, closes the screen with a toast when the parcel is missing, and builds the grid
 * adapter from the parcel's image list. The export button first asks for storage read and write
 * permission. Once permission is granted, it starts an ImageLoader save task over the whole image
 * list, and the task reports through an ImageGridSaveCallback tied to this activity.
 */
package pp.browser.lightning.view.images;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.util.List;

import app.browser.lightning.IPresenter;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.ImageGridSaveCallback;
import app.browser.lightning.UiUtils;
import app.browser.lightning.UrlUtils;
import pp.browser.lightning.adapter.IMGGridAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;

/**
 * 预览全部图片
 */
public class IMGGridActivity extends BaseActivity {

    /**
     * Picks which image's URL supplies the fallback file name; 0 is the first image in the parcel.
     */
    public static final int defaultIndex = 0;//默认保存的图片索引

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    /**
     * Filled in initView. Later steps assume parcel is non-null, because initView finishes early
     * when it is null.
     */
    public GalleryDetailParcel parcel;
    public String referrer;
    public String folderName;

    public IMGGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_img;
    }

    @Override
    public IPresenter createPresenter() {
        // Returning null means this screen works without a presenter.
        return null;
    }

    @Override
    public void initView(Bundle bundle) {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));

        // A NullPointerException thrown while reading these extras gets the same handling as a
        // missing parcel: an error toast and finish.
        try {
            parcel = (GalleryDetailParcel) IntentExtras.getInstance().
                    get("key_parcel");
            referrer = (String) IntentExtras.getInstance().
                    get("key_string_1");
            folderName = (String) IntentExtras.getInstance().
                    get("key_string_2");

            // Returning right after finish keeps the adapter from being built on a null parcel.
            // Referrer and folder name are not checked, so either may be null.
            if (parcel == null) {
                new ToastHelper("数据异常，请重试").toast.show();
                finish();
                return;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            new ToastHelper("数据异常，请重试").toast.show();
            finish();
            return;
        }

        adapter = new IMGGridAdapter(mActivity, parcel, parcel.getIMGParcels(), referrer, folderName);
        // Four columns per row, with spacing of 3dp rounded to whole pixels between cells.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPxRounded(mActivity, 3.0)));
        rvContent.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.fab_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_export:
                PermissionRequest request = new PermissionRequest(mActivity);
                request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                request.addPermission("android.permission.READ_EXTERNAL_STORAGE");
                //文件读取授权
                request.request(new PermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean granted) {
                        if (granted) {
                            // Exports only when the grid has items; otherwise it shows a
                            // data-error toast.
                            if (null != adapter && adapter.getItemCount() > 0) {
                                // The name falls back in this order: title first, then
                                // description, then the file name from the first image's URL. With
                                // an empty title and the description "Beach", the name is "Beach".
                                // The first image is read before the title is checked, so the
                                // image list must not be empty.
                                String fileName = UrlUtils.getFileName(parcel.getIMGParcels().get(defaultIndex).getImageUrl());
                                if (!TextUtils.isEmpty(parcel.getTitle())) {
                                    fileName = parcel.getTitle();
                                } else if (!TextUtils.isEmpty(parcel.getDesc())) {
                                    fileName = parcel.getDesc();
                                }
                                // The same chosen name goes into both name arguments, and the
                                // whole image list is saved, not only the first image.
                                ImageLoader.ImageSaveTask task = new ImageLoader.ImageSaveTask(mActivity, false,
                                        parcel.getIMGParcels(), referrer,
                                        folderName, fileName, fileName,
                                        new ImageGridSaveCallback(IMGGridActivity.this));
                                task.execute();
                            } else {
                                new ToastHelper("数据错误").toast.show();
                            }
                        } else {
                            new ToastHelper("请先授予读写权限").toast.show();
                        }
                    }

                    // When the flag passed with the denial is true, the app's settings page opens
                    // for the listed permissions. The reminder toast shows in every case.
                    @Override
                    public void onDenied(List<String> permissions, boolean granted) {
                        //指导用户前往设置界面开启权限
                        if (granted) {
                            PermissionRequest.openAppSettings(mActivity, permissions);
                        }
                        new ToastHelper("请先授予读写权限").toast.show();
                    }
                });
                break;
            // Back closes the grid without saving anything.
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
