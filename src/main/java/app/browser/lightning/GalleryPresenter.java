/*
 * Drives a gallery detail view: it fetches pages and source configs with Retrofit, parses
 * responses with DetailParseTask, saves images with ImageLoader.ImageSaveTask, and reports
 * progress, results and errors through the inherited view. Network calls are enqueued, so their
 * callbacks, not the calling method, deliver results to the view. The only field declared here is
 * savedUrls, which makes onImagesAdded fetch each URL once. Offline saves append the page URL to
 * the image list, then write the saved names back through BrowserDataStore and announce the change
 * on EventBus. Sharing renders the visible list to a JPEG and opens a share chooser.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.bean.IMGParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.event.CollectionEvent;
import pp.browser.lightning.utils.SKUtils;
import pp.browser.lightning.utils.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryPresenter extends BasePresenter<GalleryDetailView> implements IGalleryPresenter {
    /**
     * Page URLs already passed to onImagesAdded; this class only ever adds to it, so each URL is
     * requested at most once per presenter instance.
     */
    public List<String> savedUrls = new ArrayList<>();

    @Override
    public void onGalleryRemoved(GalleryData galleryData) {
        view.showProgress("保存中...");
        String path = galleryData.getOfflineNameFolder();
        // Every "[offline]" marker is removed to get the target name, so "[offline]Trip" becomes
        // "Trip"; a path without the marker passes through unchanged.
        String name = path.replace("[offline]", "");
        OfflineGallerySaveTask task = new OfflineGallerySaveTask();
        task.listener = new OfflineGallerySaveTask.SaveListener() {};
        task.sourceFolder = path;
        task.targetName = name;
        task.execute();
    }

    @Override
    public void onDetailUpdated(WebSourceGalleryData webSourceGalleryData, GalleryDetailParcel galleryData) {
        // A null parcel, a null list and an empty list all stop here with a toast, so get(0) below
        // always has an element.
        if (galleryData == null || galleryData.getIMGParcels() == null || galleryData.getIMGParcels().isEmpty()) {
            new ToastHelper("未获取到图片").toast.show();
            return;
        }
        // Folder name fallback: the file name of the first image URL, replaced by the title if it
        // is non-empty, otherwise by the description; with no title and a description of "Beach",
        // the result is "Beach".
        String folderTitle = UrlUtils.getFileName(galleryData.getIMGParcels().get(0).getImageUrl());
        if (!TextUtils.isEmpty(galleryData.getTitle())) {
            folderTitle = galleryData.getTitle();
        } else if (!TextUtils.isEmpty(galleryData.getDesc())) {
            folderTitle = galleryData.getDesc();
        }

        // Passes false where onDetailLoaded passes true, and uses the same title for both name
        // arguments where onDetailLoaded prefixes the second with "[offline]"; an empty per-source
        // user agent falls back to BrowserApp.userAgent.
        ImageLoader.ImageSaveTask saveTask = new ImageLoader.ImageSaveTask((Activity) view.getContext(), false, galleryData.getIMGParcels(),
                webSourceGalleryData.getImgReferer(),
                TextUtils.isEmpty(webSourceGalleryData.getUserAgent()) ? BrowserApp.userAgent : webSourceGalleryData.getUserAgent(),
                folderTitle, folderTitle,
                new ImageLoader.SaveResultCallback() {
                    @Override
                    public void onSaveResult(boolean success, String folderName, List<String> imgNames) {
                        // Progress is hidden on both outcomes; only a failure shows a toast.
                        view.hideProgress();
                        if (!success) {
                            new ToastHelper("保存失败").toast.show();
                        }
                    }

                    @Override
                    public void onSaveStart() {
                        view.showProgress("正在保存专辑...");
                    }
                });
        saveTask.execute();
    }

    @Override
    public void release() {

    }

    @Override
    public void onImagesAdded(List<String> images, final WebSourceGalleryData gallery, String url, final boolean isShare) {
        // A repeated URL is reported as a successful parse with a null photoset, and no request is
        // made.
        if (savedUrls.contains(url)) {
            view.onDetailParsed(true, null, "");
            return;
        }
        // The URL is recorded before the request is sent, so a later call with the same URL
        // short-circuits even if this request fails.
        savedUrls.add(url);
        // The client is built for each call from the URL, the source's user agent and its
        // referer-host flag.
        final Call<ResponseBody> call =
                RetrofitFactory.createApi(url, gallery.getUserAgent(), gallery.isAddRefererHost()).get(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                view.showError(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw body, the caller's image list and the share flag go to DetailParseTask,
                // whose result is forwarded to the view unchanged.
                new DetailParseTask(view.getContext(), response.body(), images, gallery, isShare, new DetailParseTask.DetailParseCallback() {
                    @Override
                    public void onDetailParsed(boolean success, GalleryDetailParcel photoset, String errorMsg) {
                        view.onDetailParsed(success, photoset, errorMsg);
                    }
                }).execute();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // The message string itself is used as the request URL.
        Call<ResponseBody> call = RetrofitFactory.createApiForUrl(message, false).get(message);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                view.showWebSourceGallery(null);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any failure while reading, decrypting, decoding or parsing, including a null
                // body, is caught and reported as a null gallery, the same as a network failure.
                try {
                    String src = ContentDecoder.decode(SKUtils.decrypt(response.body().string()));
                    WebSourceGalleryData webSourceGalleryData = JSON.parseObject(src, WebSourceGalleryData.class);
                    // The parsed source is stored through BrowserDataStore before the view
                    // receives it.
                    BrowserDataStore.replaceWebSourceGallery(webSourceGalleryData, null);
                    view.showWebSourceGallery(webSourceGalleryData);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showWebSourceGallery(null);
                }
            }
        });
    }

    @Override
    public void onGalleryLoaded(GalleryData galleryData) {
        DetailParseTask task = new DetailParseTask(view.getContext(), galleryData, new DetailParseTask.DetailParseCallback() {
            @Override
            public void onDetailParsed(boolean success, GalleryDetailParcel photoset, String errorMsg) {
                // The parse task's error message is dropped, so the view always receives an empty
                // string.
                view.onDetailParsed(success, photoset, "");
            }
        });
        task.execute();
    }

    @Override
    public void onDetailListReady(RecyclerView visibleView, GalleryDetailParcel galleryData) {
        try {
            // The same cache file is overwritten on each share.
            File file = new File(view.getContext().getExternalFilesDir("cache"), "screenshot.jpg");
            Bitmap b = Bitmap.createBitmap(visibleView.getWidth(), visibleView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // JPEG has no alpha channel, so the list is drawn over an opaque #FAFAFA fill instead
            // of being compressed directly.
            c.drawColor(Color.parseColor("#FAFAFA"));

            Bitmap clipB = Bitmap.createBitmap(visibleView.getWidth(), visibleView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas clipC = new Canvas(clipB);
            visibleView.draw(clipC);

            c.drawBitmap(clipB, 0, 0, null);
            try (FileOutputStream out = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            // The caption prefers the description, then the title, which is the reverse of the
            // folder-name order used when saving; it stays empty when both are empty.
            String clip = "";
            if (!TextUtils.isEmpty(galleryData.getDesc())) {
                clip = galleryData.getDesc();
            } else if (!TextUtils.isEmpty(galleryData.getTitle())) {
                clip = galleryData.getTitle();
            }
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(view.getContext(), "pp.browser.lightning.fileProvider", file) : Uri.fromFile(file);
            // NEW_TASK lets the chooser start from a non-Activity context; the caption is sent
            // both as sms_body and as EXTRA_TEXT.
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).putExtra("sms_body", clip);
            shareIntent.putExtra(Intent.EXTRA_TEXT, clip);
            view.getContext().startActivity(Intent.createChooser(shareIntent, "分享此专辑"));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in rendering, writing or launching ends in a toast showing the exception
            // message.
            new ToastHelper("无法分享：" + e.getMessage()).toast.show();
        }
    }

    @Override
    public void onDetailLoaded(String url, final String sourceUrl, final WebSourceGalleryData gallery, GalleryDetailParcel pg) {
        if (pg == null || pg.getIMGParcels() == null || pg.getIMGParcels().isEmpty()) {
            new ToastHelper("未获取到图片").toast.show();
            return;
        }
        String folderTitle = UrlUtils.getFileName(pg.getIMGParcels().get(0).getImageUrl());
        if (!TextUtils.isEmpty(pg.getTitle())) {
            folderTitle = pg.getTitle();
        } else if (!TextUtils.isEmpty(pg.getDesc())) {
            folderTitle = pg.getDesc();
        }
        // The page URL is appended as one more image to pg's own list, so the caller's parcel is
        // changed as well.
        IMGParcel last = new IMGParcel();
        last.setImageUrl(url);
        pg.getIMGParcels().add(last);
        // The second name gets an "[offline]" prefix, so "Trip" becomes "[offline]Trip", the form
        // that onGalleryRemoved strips again.
        ImageLoader.ImageSaveTask task = new ImageLoader.ImageSaveTask((Activity) view.getContext(),
                true, pg.getIMGParcels(),
                gallery.getImgReferer(),
                TextUtils.isEmpty(gallery.getUserAgent()) ? BrowserApp.userAgent : gallery.getUserAgent(),
                folderTitle, Strings.concat("[offline]", folderTitle), new ImageLoader.SaveResultCallback() {
            @Override
            public void onSaveResult(boolean success, String folderName, List<String> gifNames) {
                view.hideProgress();
                if (success) {
                    try {
                        // The full list of saved names is stored as JSON.
                        String galleryJson = JSON.toJSONString(gifNames);
                        // The last name is paired with the URL appended last; an empty list throws
                        // here and is caught below as a save failure.
                        String real = gifNames.get(gifNames.size() - 1);
                        // The row count is ignored; once the update finishes, the view gets the
                        // folder and JSON, and a CollectionEvent tagged "gallery" is posted to
                        // EventBus subscribers.
                        BrowserDataStore.updateGallery(sourceUrl, folderName + "/" + real, folderName, galleryJson, new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                view.onGalleryUpdated(folderName, galleryJson);
                                EventBus.getDefault().post(new CollectionEvent("gallery"));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        new ToastHelper("保存失败").toast.show();
                    }
                } else {
                    new ToastHelper("保存失败").toast.show();
                }
            }

            @Override
            public void onSaveStart() {
                view.showProgress("正在离线缓存收藏...");
            }
        });
        task.execute();
    }
}
