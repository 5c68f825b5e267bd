/*
 * Loads images into ImageViews through Glide and saves network or local images to disk as
 * full-quality JPEG files. Each load method returns early on an empty url, a null view or a
 * finishing BaseActivity, then builds a bitmap request whose model usually comes from
 * buildUrlModel, which turns a non-network path into a File and a network address into a GlideUrl
 * with optional Referer and User-Agent headers. ImageSaveTask runs on an AsyncTask: onPreExecute
 * reports the start, doInBackground cleans the title and description, picks the folder, fetches
 * each bitmap synchronously through Glide and writes it through a ContentResolver stream, and
 * onPostExecute reports the folder and the file names gathered in savedPaths. The interfaces at
 * the end are the callbacks these methods drive.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.IMGParcel;

/**
 * Stateless helper; every load method is static and shares the same guard-then-request pattern,
 * with only the request model, transforms and callbacks differing.
 */
public class ImageLoader implements AdapterCallback {

    /**
     * 加载图片，加载成功后回调Bitmap并生成Palette配色
     * @param context 上下文
     * @param url 图片地址（网络地址或本地文件路径）
     * @param referer 请求Referer
     * @param userAgent 请求UA
     * @param target 目标ImageView
     * @param callback 回调（返回加载到的Bitmap）
     */
    public static void loadImageWithPalette(Context context, String url, String referer, String userAgent,
                                  @Nullable ImageView target, ImageSizeCallback callback) {
        // A null target would make into() fail, and an empty url has nothing to load, so both
        // cases silently do nothing and no callback fires.
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        // Avoids starting a Glide load bound to an activity that is going away; contexts that are
        // not a BaseActivity skip this check.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Placeholder and error use the same resource id, so a failed load leaves the view showing
        // the placeholder image.
        RequestBuilder<Bitmap> loader = Glide.with(context)
                .asBitmap()
                .load(buildUrlModel(url, referer, userAgent))
                .centerCrop()
                .placeholder(2131230844)
                .error(2131230844);

        loader.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                    DataSource dataSource, boolean isFirstResource) {
                // The cast holds because the request was built with asBitmap().
                Bitmap bitmap = (Bitmap) resource;

                // 回调 Bitmap，并提取Palette配色
                if (callback != null) {
                    // The bitmap goes to the callback before Palette runs, and the Palette
                    // listener receives the same callback object; a null callback skips both
                    // steps, while the image is still shown.
                    callback.onBitmap(bitmap);
                    // Palette.generate with a listener computes the swatches asynchronously, so
                    // the listener fires later than onBitmap and not within this call.
                    Palette.from(bitmap).generate(new PaletteGeneratedListener(callback));
                }
                // Failures are not forwarded to the callback here, unlike loadImage.
                return false; // 返回false：Glide继续显示图片到ImageView
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                    Object model, Target target, boolean isFirstResource) {
                return false; // 返回false：Glide显示失败占位图
            }
        }).into(target);
    }

    /**
     * Same request as loadImageWithPalette but reports only success or failure, without the bitmap
     * or palette; the callback may be null.
     */
    public static void loadImage(Context context, String url, String referer, String userAgent,
                                 ImageView target, ImageLoadCallback callback) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap()
                .load(buildUrlModel(url, referer, userAgent))
                .centerCrop()
                .placeholder(2131230844)
                .error(2131230844);

        // 添加图片加载监听器
        requestBuilder.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                                           DataSource dataSource, boolean isFirstResource) {
                // 图片加载成功回调
                if (callback != null) {
                    // Fires before Glide sets the bitmap on the view, since returning false hands
                    // the resource back to Glide afterwards.
                    callback.onSuccess();
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target target, boolean isFirstResource) {
                // 图片加载失败回调
                if (callback != null) {
                    // The exception may be null, as the parameter annotation allows.
                    callback.onFailure(e);
                }
                return false;
            }
        });

        // 执行加载
        requestBuilder.into(target);
    }

    /**
     * Loads the url as given with no headers, and applies CenterCrop before RoundedCorners so the
     * corners are cut on the already cropped bitmap; swapping them would crop the rounded corners
     * away. The radius is in pixels.
     */
    public static void loadRoundedImage(Context context, String url,
                                        int radius,
                                        ImageView target, ImageLoadCallback callback) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        RequestBuilder<Bitmap> loader = Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(com.just.agentweb.R.color.white)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(radius))
                );
        loader.listener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                                           DataSource dataSource, boolean isFirstResource) {
                // 图片加载成功回调
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target target, boolean isFirstResource) {
                // 图片加载失败回调
                if (callback != null) {
                    callback.onFailure(e);
                }
                return false;
            }
        }).into(target);
    }


    /**
     * Lets the caller choose the placeholder and error image and reports nothing back.
     */
    public static void loadImageSized(Context context,
                                      String url,
                                String referer, String userAgent,
                                ImageView target, int placeholderRes) {
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }

        RequestBuilder<Bitmap> loader = null;
        // With neither header present the raw string is passed to Glide, so a local path goes
        // through Glide's own string handling instead of being turned into a File by
        // buildUrlModel.
        if (TextUtils.isEmpty(referer) && TextUtils.isEmpty(userAgent)) {
            // 无Referer和UA时直接加载地址
            loader = Glide.with(context)
                    .asBitmap()
                    .load(url);
        } else {
            loader = Glide.with(context)
                    .asBitmap()
                    .load(buildUrlModel(url, referer, userAgent));
        }
        loader.centerCrop()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(target);
    }

    public static Object buildUrlModel(String url, String referer, String userAgent) {
        // 非网络地址按本地文件加载
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("ftp")) {
            return new File(url);
        }
        // Headers are added only when non-empty, so an empty value never replaces a request
        // header.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        if (!TextUtils.isEmpty(referer)) {
            builder.addHeader("Referer", referer);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.addHeader("User-Agent", userAgent);
        }
        LazyHeaders headers = builder.build();
        // GlideUrl's cache key is the url string, so loads of the same address with different
        // headers share cache entries.
        return new GlideUrl(url, headers);
    }

    /**
     * Loads a drawable resource id with no placeholder, error image or listener.
     */
    public static void loadResource(Context context, int resId, ImageView target) {
        if (target == null) {
            return;
        }
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .centerCrop()
                .into(target);
    }

    /**
     * Shows a fixed drawable resource, center-cropped.
     */
    public static void loadDefaultImage(Context context, ImageView target) {
        if (target == null) {
            return;
        }
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(2131230843)
                .centerCrop()
                .into(target);
    }

    /**
     * Saves either one url or a list of IMGParcel images off the main thread; the public fields
     * hold both inputs and results, and doInBackground writes saveDirectory and savedPaths, which
     * onPostExecute then passes to the callback.
     */
    public static class ImageSaveTask extends AsyncTask<Void, Void, Boolean> {
        public Activity activity;
        public String imageUrl;
        public String referer = "";
        public String userAgent = "";
        public String saveDirectory = "";
        /**
         * Collects file names only, not full paths, in the order the bitmaps were fetched.
         */
        public List<String> savedPaths = new ArrayList<>();
        public boolean imageListMode;
        public List<IMGParcel> imageList;
        /**
         * The constructors overwrite title and description; both must be non-null because
         * doInBackground calls length() on them before any try block.
         */
        public String title = "";
        public String description = "";
        /**
         * Used only in list mode to decide how the base download folder is resolved.
         */
        public boolean singleImage;
        public SaveResultCallback callback;

        /**
         * Single-image mode: imageUrl is the source, and imageList stays null.
         */
        public ImageSaveTask(Activity activity, String imageUrl, String referer, String userAgent,
                             String title, String description, SaveResultCallback callback) {
            this.activity = activity;
            this.imageUrl = imageUrl;
            this.callback = callback;
            this.description = description;
            this.title = title;
            this.referer = referer;
            this.userAgent = userAgent;
            this.imageListMode = false;
            savedPaths.clear();
        }

        /**
         * List mode: each IMGParcel supplies its own url and optional title.
         */
        public ImageSaveTask(Activity activity, boolean singleImage, List<IMGParcel> imageList,
                             String referer, String userAgent,
                             String title, String description,
                             SaveResultCallback callback) {
            this.activity = activity;
            this.imageList = imageList;
            this.description = description;
            this.callback = callback;
            this.title = title;
            this.referer = referer;
            this.userAgent = userAgent;
            this.imageListMode = true;
            this.singleImage = singleImage;
            savedPaths.clear();
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (callback != null) {
                // Runs on the UI thread before any background work starts.
                callback.onSaveStart();
            }
        }

        /**
         * Reads the configured download location, creates it together with any missing parents,
         * and returns it as a File.
         */
        public final File getSaveDirectory() {
            String downloadLocation = AppPreferences.getDownloadLocation(activity);
            // 确保目录存在
            DownloadFileUtils.mkdirsWithParents(downloadLocation);
            return new File(downloadLocation);
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Invalid input returns false before any folder is created, so saveDirectory stays
            // empty and savedPaths stays empty in the result callback.
            if (imageListMode) {
                if (imageList == null || imageList.isEmpty()) {
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(imageUrl)) {
                    return false;
                }
            }

            // 清理标题和文件夹名中的冒号
            if(title.length()>55){
                // Example: a 60-character title keeps its first 55 characters plus "...", for 58
                // in total.
                title = title.substring(0,55)+"...";
            }
            try {
                // Both ASCII and full-width colons become "-", because these strings end up in
                // folder and file names.
                title = title
                        .replace(":","-")
                        .replace("：","-");
            } catch (Exception e){}

            if(description.length()>55){
                description = description.substring(0,55)+"...";
            }
            try {
                description = description
                        .replace(":","-")
                        .replace("：","-");
            } catch (Exception e){}

            try {
                if (imageListMode) {
                    // 批量保存模式
                    File baseDir;
                    // Either branch yields the download location directory, created if needed.
                    if (singleImage) {
                        String location = AppPreferences.getDownloadLocation(activity);
                        DownloadFileUtils.mkdirsWithParents(location);
                        baseDir = new File(location);
                    } else {
                        baseDir = getSaveDirectory();
                    }
                    // The description names a subfolder under "pictures"; mkdirs returns false
                    // without error if it already exists.
                    File saveDir = picturesDir(baseDir, description);
                    saveDir.mkdirs();
                    saveDirectory = saveDir.getAbsolutePath();

                    for (int i = 0; i < imageList.size(); i++) {
                        try {
                            // A failure on one image is logged and the loop moves on, so the task
                            // still returns true even if some images failed.
                            saveImage(imageList, i, saveDir, title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Posts the completion runnable once, after the last index; with 3 images
                        // it is posted when i is 2, whether or not the earlier saves worked.
                        if (i+1 == imageList.size()){
                            activity.runOnUiThread(new SaveCompleteRunnable(ImageSaveTask.this, saveDir));
                        }
                    }


                } else {
                    // 单张保存模式
                    File saveDir = TextUtils.isEmpty(description) ? new File(getSaveDirectory(),"/pictures/") : picturesDir(getSaveDirectory(), description);
                    saveDir.mkdirs();
                    saveDirectory = saveDir.getAbsolutePath();

                    boolean failed = false;
                    try {
                        saveBitmapToFile(imageUrl, referer, userAgent, saveDir);
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                    // The failed flag tells the UI runnable whether the single save threw, while
                    // doInBackground itself still returns true.
                    activity.runOnUiThread(new SaveResultTask(ImageSaveTask.this, failed, saveDir));
                }


            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        /**
         * Keeps a user-supplied name to a single path segment: "a/b" becomes "a-b", and "." or
         * ".." become "-" or "--" so they cannot point to the current or parent folder.
         */
        private static String fileNameSegment(String name) {
            String segment = name.replace('/', '-').replace('\\', '-');
            if (segment.equals(".") || segment.equals("..")) {
                return segment.replace('.', '-');
            }
            return segment;
        }

        /**
         * A child string starting with "/" is still resolved under baseDir by the File
         * constructor, giving baseDir/pictures/<segment>.
         */
        private File picturesDir(File baseDir, String title) {
            return new File(baseDir, String.format("/pictures/%s", fileNameSegment(title))
                    .replaceAll("^(?!(COM[0-9]|LPT[0-9]|CON|PRN|AUX|CLOCK\\$|NUL)$)[^./\\\\:*?\u200C\u200B\"<>|]+$", "-"));
        }

        /**
         * Downloads one list entry and writes it as JPEG; it must run on a background thread
         * because FutureTarget.get() blocks and Glide rejects it on the main thread.
         */
        private void saveImage(List<IMGParcel> imageList, int index, File saveDir, String baseFileName)
                throws Exception {

            // Glide获取原始尺寸图片
            RequestManager gc = Glide.with(activity);
            // Integer.MIN_VALUE for both sizes equals Glide's Target.SIZE_ORIGINAL, so the bitmap
            // keeps its source dimensions.
            FutureTarget<Bitmap> futureTarget = gc
                    .asBitmap()
                    .load(buildUrlModel(imageList.get(index).getImageUrl(), referer, userAgent))
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

            Bitmap bitmap = futureTarget.get();

            // Name pattern is "<title>_<yyyy-MM-dd_HH_mm_ss>_<index+1>", using the entry's own
            // title when present and the task title otherwise; numbering starts at 1.
            String fileNamePart = TextUtils.isEmpty(imageList.get(index).getImageTitle()) ?
                    fileNameSegment(baseFileName) + "_" + DateFormatUtils.formatNow("yyyy-MM-dd_HH_mm_ss")+"_" + (index + 1) :
                    fileNameSegment(imageList.get(index).getImageTitle()) + "_" + DateFormatUtils.formatNow("yyyy-MM-dd_HH_mm_ss")+ "_" + (index + 1);
            // The name is recorded before the file is written, so a write failure still leaves it
            // in savedPaths.
            savedPaths.add(fileNamePart + ".jpg");
            fileNamePart = fileNamePart + ".jpg";

            File imageFile = new File(saveDir, fileNamePart);

            // 保存图片
            android.net.Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // From API 24 the file is addressed through a FileProvider content URI; the
                // authority must match a provider declared in the manifest, and the file must sit
                // under one of its configured paths or getUriForFile throws.
                uri = FileProvider.getUriForFile(activity, "pp.browser.lightning.fileProvider", imageFile);
            } else {
                uri = android.net.Uri.fromFile(imageFile);
            }


            OutputStream fos = activity.getContentResolver().openOutputStream(uri);
            // JPEG at quality 100; any alpha channel in the source is dropped, since JPEG has no
            // transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        }

        /**
         * Single-image variant of saveImage: same original-size fetch and URI handling, but the
         * name has no index suffix.
         */
        private void saveBitmapToFile(String imageUrl, String referer, String userAgent, File saveDir)
                throws Exception {

            // Glide获取原始尺寸图片
            RequestManager gc = Glide.with(activity);
            FutureTarget<Bitmap> futureTarget = gc
                    .asBitmap()
                    .load(buildUrlModel(imageUrl, referer, userAgent))
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

            Bitmap bitmap = futureTarget.get();

            // 生成文件名
            savedPaths.add(fileNameSegment(title) + "_" + DateFormatUtils.formatNow("yyyy-MM-dd_HH_mm_ss") + ".jpg");
            // Uses the title after doInBackground has truncated it and replaced its colons.
            String finalFileName = fileNameSegment(title) + "_" + DateFormatUtils.formatNow("yyyy-MM-dd_HH_mm_ss") + ".jpg";

            File file = new File(saveDir, finalFileName);

            android.net.Uri uri = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "pp.browser.lightning.fileProvider", file);
            } else {
                uri = android.net.Uri.fromFile(file);
            }

            OutputStream fos = activity.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        }


        // 回调保存结果
        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Runs on the UI thread after doInBackground has returned, with the success flag and
            // whatever saveDirectory and savedPaths that method left.
            if (callback != null) {
                callback.onSaveResult(success, saveDirectory, savedPaths);
            }
        }
    }

    /**
     * onSaveStart comes from onPreExecute and onSaveResult from onPostExecute, both on the UI
     * thread.
     */
    public interface SaveResultCallback {

        /**
         * 开始保存图片前回调此方法
         */
        void onSaveStart();

        /**
         * 返回保存结果
         * @param success 图片是否成功
         * @param saveDirectory 保存路径（多图时为批量存放图片的独立文件夹）
         * @param savedPaths 保存图片文件名，例如 ["xxxxx.jpg","xxxxxx.jpg"]
         */
        void onSaveResult(boolean success, String saveDirectory, List<String> savedPaths);

    }

    /**
     * Used by loadImage and loadRoundedImage; each load calls at most one of these methods, and
     * neither when it returns early.
     */
    public interface ImageLoadCallback {
        void onSuccess(); // 加载成功回调
        void onFailure(GlideException e); // 加载失败回调
    }

    /**
     * Used by loadImageWithPalette, which calls onBitmap on success and also passes this object to
     * PaletteGeneratedListener.
     */
    public interface ImageSizeCallback {
        void onSize(int size);

        void onBitmap(android.graphics.Bitmap resource);
    }

}
