/*
 * Shows a dialog that pulls 50 frames from a video on a background thread, then lists them as a
 * two-column grid of thumbnails with timestamps. The constructor inflates and binds the layout,
 * builds the dialog and adapter, and starts extraction. Progress and completion come back through
 * listeners on a FrameExtractConfig, which update the status text and hand the frame list to the
 * adapter. The complete flag gates the share button, which renders the grid into a JPEG and offers
 * it through a share chooser. Cancel marks the running config as cancelled and starts a fresh
 * extraction, and tapping a thumbnail opens the player at that frame's time.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.test.aplayer.APlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.PathUtils;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.UiUtils;
import app.browser.lightning.MediaTask;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.FrameInfo;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.RoundImageView;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import app.browser.lightning.FrameExtractConfig;

public class DialogXunleiPreview implements AdapterCallback {


  public Activity hostActivity;
  public String videoUrl;
  public String videoTitle;

  public DialogXunleiPreview(Activity activity, String title, String dataSrc) {
    hostActivity = activity;
    videoUrl = dataSrc;
    videoTitle = title;
    contentView = LayoutInflater.from(activity).inflate(2131558511, null);
    // Binding fills tvPreview, rvContent and flytBg from contentView, so it must run before any of
    // them is touched here or in extractFrames.
    ButterKnife.bind(this, contentView);
    // When the night_mode preference is on, the background frame gets a drawable; otherwise the
    // frame is hidden entirely.
    if (AppPreferences.isFeatureEnabled("night_mode")) {
      flytBg.setBackgroundResource(2131230872);
    } else {
      flytBg.setVisibility(View.GONE);
    }
    dialog = new Dialog(hostActivity, 2131951865);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(contentView);

    GridLayoutManager gridlayoutManager = new GridLayoutManager(hostActivity, 2);
    rvContent.setLayoutManager(gridlayoutManager);
    rvContent.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPx(15)));
    // The adapter starts empty; its list is replaced as a whole once extraction completes.
    this.adapter = new FileAdapter(hostActivity, new ArrayList<>());
    rvContent.setAdapter(this.adapter);
    extractFrames(false);
  }

  /**
   * Resets the flag and the UI to the progress text, builds a new config and runs MediaTask on a
   * new thread. The constructor passes false here and the cancel button passes true.
   */
  public final void extractFrames(boolean isExpectedEnd) {
    // While this is false, the share button only shows a toast.
    complete = false;
    frameCount = 0;
    rvContent.setVisibility(View.GONE);
    tvPreview.setVisibility(View.VISIBLE);
    // Shows progress against the fixed total of 50; frameCount has just been reset, so this always
    // starts at 0.
    tvPreview.setText(new StringBuilder("\u6b63\u5728\u8bfb\u53d6\u5e27\uff1a").append(frameCount).append(" / 50").toString());
    frameConfig = new FrameExtractConfig();
    frameConfig.videoPath = videoUrl;

    // getExternalCacheDir returns null when shared storage is unavailable, so the internal cache
    // directory is the fallback; both branches use a vodSrcCache subfolder.
    File cacheDirFile = hostActivity.getExternalCacheDir();
    if (cacheDirFile != null) {
      frameConfig.outputDir = PathUtils.join(new StringBuilder().append(cacheDirFile.getAbsolutePath()), File.separator, "vodSrcCache" , File.separator);
    } else {
      frameConfig.outputDir = PathUtils.join(new StringBuilder().append(hostActivity.getCacheDir().getAbsolutePath()), File.separator, "vodSrcCache" , File.separator);
    }
    File cacheDirFileS = new File(frameConfig.outputDir);
    if (!cacheDirFileS.exists()) {
      new File(frameConfig.outputDir).mkdirs();
    }
    // This count must match the "/ 50" written into both status texts.
    frameConfig.frameCount = 50;
    // 读帧进度回调
    frameConfig.frameListener = new FrameExtractConfig.ProgressListener() {
      @Override
      public void onFrameExtracted(int progress) {
        // The text shows the reported progress directly; the frameCount field is not updated.
        tvPreview.setText(new StringBuilder("\u6b63\u5728\u8bfb\u53d6\u5e27\uff1a").append(progress).append(" / 50").toString());
      }
    };
    // 读帧完毕回调
    frameConfig.finishListener = new FrameExtractConfig.CompleteListener() {
      @Override
      public void onComplete(List<FrameInfo> frames, boolean isExpectedEnd) {
        // A null list throws here, before complete is set, so the share button stays locked.
        Objects.requireNonNull(frames);
        complete = true;
        // This isExpectedEnd is the callback's own argument and shadows the outer parameter. When
        // it is false, complete is still true, but the grid stays hidden and the status text
        // remains.
        if (isExpectedEnd) {
          try {
            // The list is taken by reference, not copied.
            adapter.frames = frames;
            adapter.notifyDataSetChanged();
            // With zero frames the status text stays visible and the grid stays hidden.
            if (adapter.frames.size() != 0) {
              rvContent.setVisibility(View.VISIBLE);
              tvPreview.setVisibility(View.GONE);
            }
          } catch (Exception e) {
            e.printStackTrace();
            new ToastHelper(e.getMessage()).toast.show();
          }
        }
      }
    };

    // Extraction runs off the calling thread; each call starts its own thread with its own config.
    Thread workThread = new Thread(new MediaTask(frameConfig, isExpectedEnd));
    workThread.start();
  }

  /**
   * One handler serves all three buttons; the generated binding attaches it through debounced
   * listeners.
   */
  @OnClick({R.id.lsrt_connection, R.id.lsrt_close, R.id.lsrt_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lsrt_connection:
        if (complete) {
          if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
          }
          try {
            // JPEG has no alpha channel, so the grid is drawn into a second bitmap and composited
            // over an opaque #FAFAFA base. If the grid's width or height is zero, createBitmap
            // throws, and the catch below turns that into a toast.
            Bitmap baseBitmap = Bitmap.createBitmap(rvContent.getWidth(), rvContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(baseBitmap);
            canvas.drawColor(Color.parseColor("#FAFAFA"));
            Bitmap bitmap = Bitmap.createBitmap(rvContent.getWidth(), rvContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);
            rvContent.draw(canvas2);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The name is fixed, so each share overwrites the previous screenshot.
            File file = new File(hostActivity.getExternalFilesDir("cache"), "screenshot.jpg");
            // Try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
              baseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
              outputStream.flush();
            }

            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              //通过FileProvider创建一个content类型的Uri进行封装
              imageUri = FileProvider.getUriForFile(hostActivity, "pp.browser.lightning.fileProvider", file);
            } else {
              imageUri = Uri.fromFile(file);
            }

            Intent intentShare = new Intent(Intent.ACTION_SEND)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, imageUri);
            hostActivity.startActivity(Intent.createChooser(intentShare, "\u5206\u4eab\u9884\u89c8"));
          } catch (Exception e) {
            e.printStackTrace();
            new ToastHelper(e.getMessage()).toast.show();
          }
        } else {
          new ToastHelper("\u8bf7\u7b49\u5f85\u8bfb\u5e27\u5b8c\u6210").toast.show();
        }
        break;
      case R.id.lsrt_close:
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
        break;
      // Sets the flag on the config that the running task holds, then drops this reference so the
      // restart builds a new config. Each tap therefore cancels the current run and begins
      // another.
      case R.id.lsrt_cancel:
        if (frameConfig != null) {
          frameConfig.cancelled = true;
          frameConfig = null;
          extractFrames(true);
        }
        break;
    }
  }

  /**
   * Set false at the start of every extraction and true when onComplete receives a non-null list.
   */
  public boolean complete;
  /**
   * Holds the config of the most recent extraction, or null only briefly during cancel.
   */
  public FrameExtractConfig frameConfig;
  /**
   * Reset to 0 on every extraction and read only for the initial status text.
   */
  public int frameCount = 0;
  public Dialog dialog;
  public FileAdapter adapter;

  /**
   * Inner class so it can read the dialog's videoUrl and videoTitle when a thumbnail is tapped.
   */
  public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

    public Activity activity;
    /**
     * Filled from the constructor list, then replaced by reference in onComplete.
     */
    public List<FrameInfo> frames = new ArrayList<>();

    public FileAdapter(Activity activity, List<FrameInfo> list) {
      this.activity = activity;
      this.frames.addAll(list);
    }
    @Override
    public int getItemCount() {
      return this.frames == null ? 0 : this.frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = ViewInflater.inflate(parent, 2131558566, parent, false);
      return new FileAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      int h, m, s;
      // Each field comes from whole seconds. For timeMs 3725000 that is 3725 s, giving h=1,
      // m=(3725%3600)/60=2 and s=5, shown as "01:02:05". For 65000 h is 0, so only "01:05" is
      // shown.
      h = (int) (frames.get(position).timeMs / 1000L) / 3600;
      m = (int) (frames.get(position).timeMs / 1000L) % 3600 / 60;
      s = (int) (frames.get(position).timeMs / 1000L) % 60;
      viewHolder.tvTime.setText(h != 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s));
      File file = new File(frames.get(position).path);
      RoundImageView ivBmp = viewHolder.ivBmp;
      // 页面已关闭时不再加载缩略图
      if (ivBmp != null && (!(activity instanceof BaseActivity) || !((BaseActivity) activity).isFinishing())) {
        RequestBuilder requestBuilder = Glide.with(activity).asBitmap();
        // Loads the extracted frame file, using the same drawable as the placeholder and for
        // errors.
        requestBuilder = requestBuilder.load(Uri.fromFile(file));
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.centerCrop())
                .placeholder(2131230844)).error(2131230844))
                .into(ivBmp);
      }

      // A new listener is set on every bind and captures the position passed to this bind.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The frame time in milliseconds becomes the player's start position.
          int playPosition = (int) frames.get(position).timeMs;
          // Falls back to rate index 2 when the preference is unset.
          int speedIndex = AppPreferences.getInt("default_player_rate_index", 2);
          // An empty video URL shows a toast and nothing is launched.
          if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(activity, "\u89c6\u9891\u5730\u5740\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
          } else {
            Intent intent = new Intent(activity, APlayerActivity.class);
            intent.putExtra("title", TextUtils.isEmpty(videoTitle) ? "" : videoTitle);
            intent.putExtra("url", videoUrl);
            intent.putExtra("isLive", false);
            intent.putExtra("speedIndex", speedIndex);
            intent.putExtra("position", playPosition);
            // The result comes back to the host activity under request code 201.
            activity.startActivityForResult(intent, 201);
          }
        }
      });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.libeirc_iv_bmp)
      public RoundImageView ivBmp;
      @BindView(R.id.libeirc_tv_time)
      public TextView tvTime;

      public ViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, because the next line uses ivBmp.
        ButterKnife.bind(this, itemView);
        // Rounds the thumbnail corners by 3 dp converted for the adapter's activity.
        ivBmp.setRectAdius(UiUtils.dpToPxRounded(activity, 3.0));
      }
    }
  }

  /**
   * Root view inflated in the constructor; it is both the dialog content and the source for
   * binding.
   */
  public View contentView;


  @BindView(R.id.labfw_tv_preview)
  public TextView tvPreview;
  @BindView(R.id.labfw_rv_content)
  public RecyclerView rvContent;
  @BindView(R.id.labfw_flyt_bg)
  public FrameLayout flytBg;
}
