/*
 * Scans barcodes from the live camera or from a picked gallery image and hands any decoded text to
 * the rest of the app through EventBus. initView sets up a transparent status bar, reads the scan
 * mode from the launching intent and starts the camera with a multi-format decoder. That decoder
 * reports each hit to onScanResultCallback. The gallery button asks for storage permission and
 * picks an image with request code 2; onActivityResult turns the returned Uri into a file path,
 * which QrImageDecodeTask decodes on a worker thread. Both routes end in handleScanResult, whose
 * behaviour depends on scanMode.
 */
package pp.browser.lightning.view.capture;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.king.zxing.config.CameraConfig;
import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.R;
import com.king.zxing.ViewfinderView;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.browser.lightning.IPresenter;
import app.browser.lightning.ContentUriUtils;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.R2;
import app.browser.lightning.Strings;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.data.event.QrCodeEvent;
import pp.browser.lightning.utils.ToastHelper;

public class CaptureActivity extends BaseActivity implements CameraScan.OnScanResultCallback
{
    /**
     * Bound by CaptureActivity_ViewBinding; its selected state mirrors whether the torch is on.
     */
    @BindView(R2.id.ivFlash)
    public ImageView ivFlash;

    /**
     * Created in initView and released in onDestroy; the torch button checks it for null before
     * use.
     */
    public CameraScan cameraScan;

    public PreviewView previewView;

    /**
     * Holds 0, the open-link value in scanMode's numbering.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * 扫描模式
     * 0 打开链接
     * 1 展示结果
     */
    public int scanMode;


    @OnClick({R2.id.ivFlash, R2.id.ibClose, R2.id.ibGallery})
    public void onViewClicked(View view)
    {
        int id = view.getId();
        if (id == app.browser.lightning.R.id.ivFlash)
        {
            // The torch is toggled from its current state, so repeated taps flip it on and off;
            // the icon is updated only while the view is still bound.
            if (cameraScan != null)
            {
                boolean isTorch = cameraScan.isTorchEnabled();
                cameraScan.enableTorch(!isTorch);
                if (ivFlash != null)
                {
                    ivFlash.setSelected(!isTorch);
                }
            }
        }
        else if (id == app.browser.lightning.R.id.ibClose)
        {
            finish();
        }
        else if (id == app.browser.lightning.R.id.ibGallery)
        {
            //请求读写权限
            PermissionRequest permissionRequest = new PermissionRequest(activity);
            permissionRequest.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionRequest.request(new PermissionCallback()
            {
                @Override
                public void onGranted(final List<String> deniedPermissions, boolean always)
                {
                    // The image picker opens only when always is true; its result returns to
                    // onActivityResult under request code 2.
                    if (always)
                    {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        CaptureActivity.this.startActivityForResult(pickIntent, 2);
                    }
                    else
                    {
                        new ToastHelper("请先授予读写权限").toast.show();
                    }
                }


                @Override
                public void onDenied(final List<String> deniedPermissions, boolean donotAskAgain)
                {
                    if (donotAskAgain)
                    {
                        PermissionRequest.openAppSettings(CaptureActivity.this.activity, deniedPermissions);
                    }
                    new ToastHelper("请先授予读写权限").toast.show();
                }
            });
        }
    }


    @Override
    public int getLayoutId()
    {
        return app.browser.lightning.R.layout.activity_capture;
    }


    @Override
    public IPresenter createPresenter()
    {
        // The activity runs without a presenter.
        return null;
    }


    @Override
    public void initView(Bundle savedInstanceState)
    {
        // 沉浸式状态栏
        Window window = activity.getWindow();
        // These layout flags let the content, including the camera preview, extend under the now
        // transparent status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        // A missing extra falls back to 1, the show-result mode, so only callers passing 0 get the
        // open-link behaviour.
        scanMode = getIntent().getIntExtra("key_integer", 1);

        previewView = findViewById(R.id.previewView);
        ViewfinderView viewfinderView = findViewById(R.id.viewfinderView);

        // The scanner drives previewView and must exist before the configuration chain below,
        // which ends by starting the camera.
        cameraScan = new DefaultCameraScan(this, previewView);

        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig
                .setHints(DecodeFormatManager.ALL_HINTS)
                .setSupportVerticalCode(true)//设置是否支持扫垂直的条码
                .setSupportLuminanceInvert(true)//是否支持识别反色码（黑白反色的二维码），反色码即白色前景，黑色背景的码
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setFullAreaScan(false);//只在识别框内识别
        cameraScan.setPlayBeep(false)//设置是否播放音效
                .setVibrate(false)//设置识别成功是否振动
                .setCameraConfig(new CameraConfig()) //设置相机配置信息
                .setNeedAutoZoom(false)//智能变焦码太小时，自动变焦
                .setNeedTouchZoom(true)//多指触摸伸缩变倍
                .setDarkLightLux(45.0f)//设置暗光阈值
                .setBrightLightLux(100.0f)//设置亮光阈值
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))//设置自定义解码器
                .setAnalyzeImage(true)//设置是否分析图像
                .startCamera();//启动相机
    }


    @Override
    public void onDestroy()
    {
        // Releases the camera resources held by cameraScan before the base class finishes its own
        // teardown.
        cameraScan.release();
        super.onDestroy();
    }


    @Override
    public boolean onScanResultCallback(Result result)
    {
        // Every camera hit goes through the same handler as gallery decodes, but this route leaves
        // the activity open, while the gallery route finishes it.
        handleScanResult(result.getText());
        return false;
    }


    public final void handleScanResult(String result)
    {
        // Null or empty text only shows a toast.
        if (!TextUtils.isEmpty(result))
        {
            // Mode 0 posts a LoadUrlEvent with the text and mode 1 a QrCodeEvent; any other mode
            // value posts nothing and shows no toast.
            switch (scanMode)
            {
                case 0:// 打开链接
                    EventBus.getDefault().post(new LoadUrlEvent(result, false, true));
                    break;

                case 1:// 展示结果
                    EventBus.getDefault().post(new QrCodeEvent(result));
                    break;
            }
        }
        else
        {
            new ToastHelper("扫描结果为空").toast.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored, and of the rest only request code
        // 2, the gallery pick, is handled.
        if (resultCode == RESULT_OK && data != null)
        {
            if (requestCode == 2)
            {
                //选擇相片完成
                Uri selectImage = data.getData();
                String imagePath = null;
                // Document Uris need their id resolved through the owning provider, and plain
                // content Uris are queried directly. Any other Uri leaves imagePath null, so
                // nothing is decoded.
                if (DocumentsContract.isDocumentUri(this, selectImage))
                {//如果是document类型
                    //通过document id处理
                    String wholeId = DocumentsContract.getDocumentId(selectImage);
                    String authority = selectImage.getAuthority();
                    if ("com.android.providers.media.documents".equals(authority))
                    {
                        //使用':'分割
                        String id = wholeId.split(":")[1];
                        String selection = Strings.concat("_id=", id);
                        imagePath = ContentUriUtils.getDataColumn(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    }
                    else if ("com.android.providers.downloads.documents".equals(authority))
                    {
                        // For the downloads provider, the whole document id is parsed as a long
                        // and appended to the public downloads URI. An id that is not a plain
                        // number leaves the path empty.
                        try
                        {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeId));
                            imagePath = ContentUriUtils.getDataColumn(this, contentUri, null);
                        }
                        catch (NumberFormatException e)
                        {
                            imagePath = null;
                        }
                    }
                }
                else if ("content".equalsIgnoreCase(selectImage.getScheme()))
                {
                    //返回的是一个 content:// type的Uri
                    imagePath = ContentUriUtils.getDataColumn(this, selectImage, null);
                }
                LogUtils.d("path:" + imagePath);
                if (!TextUtils.isEmpty(imagePath))
                {
                    // Decoding a file runs on a new thread, and QrImageDecodeTask switches back to
                    // the UI thread to report the result and finish.
                    new Thread(new QrImageDecodeTask(this, imagePath)).start();
                }
            }
        }
    }
}
