package app.browser.lightning;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.constraintlayout.motion.widget.ViewTransition;

import cn.jzvd.JZMediaSystem;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import pp.browser.lightning.utils.player.JZMediaExo;
import pp.browser.lightning.utils.player.JZMediaIjk;
import pp.browser.lightning.widget.dialog.DialogXunleiPreview;
import pp.browser.lightning.widget.dialog.DialogXunleiPreview.FrameProgressTask;
import pp.browser.lightning.widget.dialog.DialogXunleiPreview.FileListUpdateTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Runnable that carries two arguments and runs one of several deferred
 * actions on them, chosen by {@link #taskType}.
 */
public final class TypedTask implements Runnable {
  /**
   * Each constructor fixes the runtime types of both arguments along with taskType, and run()
   * casts them back without checks, so a mismatched pair would fail with ClassCastException.
   */
  public final Object firstArg;
  public final Object secondArg;
  /**
   * Codes in use are 0 to 7 and 9 to 19; no constructor sets 8, and 19 has no case of its own but
   * is handled by the default branch.
   */
  public final int taskType;

  public TypedTask(
      CameraRepository cameraRepository,
      CameraInternal cameraInternal) {
    taskType = 0;
    this.firstArg = cameraRepository;
    this.secondArg = cameraInternal;
  }

  public TypedTask(
      DeferrableSurface deferrableSurface,
      String string) {
    taskType = 1;
    this.firstArg = deferrableSurface;
    this.secondArg = string;
  }

  public TypedTask(
      ViewTransition viewTransition,
      View[] array) {
    taskType = 2;
    this.firstArg = viewTransition;
    this.secondArg = array;
  }

  public TypedTask(MediaPlayer mediaPlayer, HandlerThread handlerThread) {
    taskType = 3;
    this.firstArg = mediaPlayer;
    this.secondArg = handlerThread;
  }

  public TypedTask(com.google.android.exoplayer2.Wwwwwwwwwwwwwww exoPlayer, HandlerThread handlerThread) {
    taskType = 17;
    this.firstArg = exoPlayer;
    this.secondArg = handlerThread;
  }

  public TypedTask(
      com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww playerImpl,
      com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwww playerMessage) {
    taskType = 6;
    this.firstArg = playerImpl;
    this.secondArg = playerMessage;
  }

  public TypedTask(
      com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwww mediaPeriodHolder,
      com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww owner) {
    taskType = 5;
    this.firstArg = mediaPeriodHolder;
    this.secondArg = owner;
  }

  public TypedTask(
      com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener,
      Format format) {
    taskType = 7;
    this.firstArg = listener;
    this.secondArg = format;
  }

  public TypedTask(
      com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww sourceHolder,
      SeekMap seekMap) {
    taskType = 9;
    this.firstArg = sourceHolder;
    this.secondArg = seekMap;
  }

  public TypedTask(SphericalGLSurfaceView sphericalGLSurfaceView,
      SurfaceTexture surfaceTexture) {
    taskType = 10;
    this.firstArg = sphericalGLSurfaceView;
    this.secondArg = surfaceTexture;
  }

  public TypedTask(
      com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww videoRendererHolder,
      Surface surface) {
    taskType = 12;
    this.firstArg = videoRendererHolder;
    this.secondArg = surface;
  }

  public TypedTask(
      com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww videoRendererHolder, Format format) {
    taskType = 13;
    this.firstArg = videoRendererHolder;
    this.secondArg = format;
  }

  public TypedTask(CopyOnWriteArrayList copyOnWriteArrayList,
      com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener) {
    taskType = 4;
    this.firstArg = copyOnWriteArrayList;
    this.secondArg = listener;
  }

  public TypedTask(JZMediaExo jZMediaExo, Context context) {
    taskType = 16;
    this.firstArg = jZMediaExo;
    this.secondArg = context;
  }

  public TypedTask(JZMediaIjk jZMediaIjk, IMediaPlayer iMediaPlayer) {
    taskType = 18;
    this.firstArg = jZMediaIjk;
    this.secondArg = iMediaPlayer;
  }

  public TypedTask(Scheduler.Task task, Scheduler scheduler) {
    taskType = 11;
    this.firstArg = task;
    this.secondArg = scheduler;
  }

  /**
   * Overloads are chosen by the second argument: a List gives type 15 and a FrameInfo gives type
   * 14. A bare null literal matches both, so it does not compile.
   */
  public TypedTask(FrameExtractConfig config, List result) {
    this.taskType = 15;
    this.firstArg = config;
    this.secondArg = result;
  }

  public TypedTask(FrameExtractConfig config, FrameInfo result) {
    this.taskType = 14;
    this.firstArg = config;
    this.secondArg = result;
  }

  /**
   * Type 19 reaches run()'s default branch, so any new code without its own case would be cast as
   * an IjkMediaPlayer and a HandlerThread.
   */
  public TypedTask(IjkMediaPlayer ijkPlayer, HandlerThread handlerThread) {
    taskType = 19;
    this.firstArg = ijkPlayer;
    this.secondArg = handlerThread;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 0:
        CameraRepository.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
          (CameraRepository) this.firstArg, (CameraInternal) this.secondArg);
      break;
      case 1:
        DeferrableSurface.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
          (DeferrableSurface) this.firstArg, (String) this.secondArg);
      break;
      case 2:
        ViewTransition.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
          (ViewTransition) this.firstArg,
          (View[]) this.secondArg);
      break;
      case 3:
        JZMediaSystem.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
          (MediaPlayer) this.firstArg, (HandlerThread) this.secondArg);
      break;
      case 4:
        com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwww.Kkkkkkkkkkkkkkkkkkkkkkkk(
          (CopyOnWriteArrayList) this.firstArg,
          (com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.secondArg);
      break;
      case 5:
        com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwww mediaPeriodHolder1
          = (com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwww) this.firstArg;
        com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww sampleHolder
          = (com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.secondArg;
        // The counter drops by the holder's amount before the test, so the block below runs only
        // for the call that brings it to exactly zero.
        int pendingCount = mediaPeriodHolder1.Wwwwwwwwwwwwwww -= sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        // Flag and value are copied only when the holder marks them as set, so earlier values
        // survive calls that leave them unset.
        if (sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
          mediaPeriodHolder1.Wwwwwwwwwwwwww = true;
          mediaPeriodHolder1.Wwwwwwwwwwwww = sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        }
        if (sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
          mediaPeriodHolder1.Wwwwwwwwwwww = sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
        }
        if (pendingCount == 0) {
          com.google.android.exoplayer2.Wwwwwwwwwwwww entry = sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
          // Resets to -1 and 0L only when both checks agree; otherwise the previous values are
          // kept.
          if (!mediaPeriodHolder1.Wwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwww()
              && entry.Wwwwwwwwwwwwwwwwww()) {
            mediaPeriodHolder1.Wwwwwwwww = -1;
            mediaPeriodHolder1.Wwwwwwww = 0L;
          }
          // Entries are assigned by index, so the composite's order must match the list's order,
          // and the preceding call is given whether the two sizes are equal.
          if (!entry.Wwwwwwwwwwwwwwwwww()) {
            List entryList = Arrays.asList(((CompositeEntry) entry).entries);
            com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                entryList.size() == mediaPeriodHolder1.Wwwwwwwwwwwwwwwwwwwwwww.size());
            for (int i = 0; i < entryList.size(); i++) {
              mediaPeriodHolder1.Wwwwwwwwwwwwwwwwwwwwwww.get(i).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww
                = (com.google.android.exoplayer2.Wwwwwwwwwwwww) entryList.get(i);
            }
          }
          // The flag is read and then cleared before the call, so each completed batch reports
          // only what was set since the last one.
          boolean flagB2 = mediaPeriodHolder1.Wwwwwwwwwwwwww;
          mediaPeriodHolder1.Wwwwwwwwwwwwww = false;
          mediaPeriodHolder1.Kkkkkkkkkkkkkkkkkk(sampleHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, flagB2,
              mediaPeriodHolder1.Wwwwwwwwwwwww, 1, mediaPeriodHolder1.Wwwwwwwwwwww, false);
        }
      break;
      case 6:
        com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww playerImpl
          = (com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww) this.firstArg;
        com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwww playerMessage
          = (com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwww) this.secondArg;
        try {
          playerImpl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(playerMessage);
        } catch (ExoPlaybackException e) {
          // run() cannot throw a checked exception, so after logging, the failure is rethrown
          // unchecked on whichever thread runs this task.
          ErrorLog.logError("Unexpected error delivering message on external thread.", e);
          throw new RuntimeException(e);
        }
      break;
      case 7:
        com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener1
          = (com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.firstArg;
        Format format
          = (Format) this.secondArg;
        com.google.android.exoplayer2.audio.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww audioListener
          = listener1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        int utilValue = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
        audioListener.Wwwwwwwwwwww(format);
      break;
      case 9:
        com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww sourceHolder1
          = (com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww) this.firstArg;
        SeekMap seekMap
          = (SeekMap) this.secondArg;
        // When Wwwww is set, the given map is replaced by an unseekable one with duration
        // Long.MIN_VALUE + 1, the same value the duration is compared against below.
        sourceHolder1.Kkkkkkkkkkkkkkkkkkkkkk = sourceHolder1.Wwwww == null ? seekMap
            : new SeekMap.Unseekable(-9223372036854775807L, 0L);
        sourceHolder1.Kkkkkkkkkkkkkkkkkkkkk
          = seekMap.getDurationUs();
        // Counts as live only when Kkkkkkkkkkkkkkk is -1 and the map's duration equals that same
        // Long.MIN_VALUE + 1 value.
        boolean isLive = sourceHolder1.Kkkkkkkkkkkkkkk == -1L
            && seekMap.getDurationUs() == -9223372036854775807L;
        sourceHolder1.Kkkkkkkkkkkkkkkkkkkk = isLive;
        sourceHolder1.Kkkkkkkkkkkkkkkkkkk = isLive ? 7 : 1;
        com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener
          = sourceHolder1.Wwwwwwwwwwwwwwww;
        long durationUs = sourceHolder1.Kkkkkkkkkkkkkkkkkkkkk;
        // Seekability is read from the argument map, not from the map stored above.
        boolean mIsSeekable = seekMap.isSeekable();
        boolean watchLive = sourceHolder1.Kkkkkkkkkkkkkkkkkkkk;
        ((com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwww) listener)
            .Wwwwwwwwwwwww(durationUs, mIsSeekable, watchLive);
        // Wwwwwwwww() runs only when this flag is false.
        if (!sourceHolder1.Kkkkkkkkkkkkkkkkkkkkkkkkk) {
          sourceHolder1.Wwwwwwwww();
        }
      break;
      case 10:
        SphericalGLSurfaceView uSPHGLSurfaceView
          = (SphericalGLSurfaceView) this.firstArg;
        SurfaceTexture surfaceTexture
          = (SurfaceTexture) this.secondArg;
        // The current texture and surface are captured before being replaced, so they can be
        // released afterwards.
        SurfaceTexture presentSurfaceTexture = uSPHGLSurfaceView.Wwwwwwwwwwwwwwww;
        Surface presentSurface = uSPHGLSurfaceView.Wwwwwwwwwwwwwww;
        uSPHGLSurfaceView.Wwwwwwwwwwwwwwww = surfaceTexture;
        uSPHGLSurfaceView.Wwwwwwwwwwwwwww = new Surface(surfaceTexture);
        com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww videoListener
          = uSPHGLSurfaceView.Wwwwwwwwwwwwww;
        // Without a listener, the new surface is stored but handed to no one.
        if (videoListener != null) {
          ((com.google.android.exoplayer2.Wwwwwwwwwwwwwww) videoListener)
              .Kkkkkkkkkkkkkkk(uSPHGLSurfaceView.Wwwwwwwwwwwwwww);
        }
        // The old objects are released only after the listener has been given the new surface.
        if (presentSurfaceTexture != null) {
          presentSurfaceTexture.release();
        }
        if (presentSurface != null) {
          presentSurface.release();
        }
      break;
      case 11:
        Scheduler.Task task = (Scheduler.Task)
            this.firstArg;
        Scheduler scheduler = (Scheduler)
            this.secondArg;
        Scheduler.Task noOp = Scheduler.Task.NO_OP;
        task.run(scheduler);
      break;
      case 12:
        com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww videoRenderHolder
          = (com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.firstArg;
        Surface surface
          = (Surface) this.secondArg;
        com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww videoSink
          = videoRenderHolder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        int utilValue1 = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
        videoSink.Wwwwwwwwwwwwwwwwwwwwwwwwwww(surface);
      break;
      case 13:
        com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww holder
          = (com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.firstArg;
        Format format1
          = (Format) this.secondArg;
        com.google.android.exoplayer2.video.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww sink
          = holder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        int utilValue2 = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;
        sink.Wwwwwwwwwwwwwwwww(format1);
      break;
      case 14:
        FrameExtractConfig config
          = (FrameExtractConfig) this.firstArg;
        FrameInfo result
          = (FrameInfo) this.secondArg;
        FrameProgressTask progressTask
          = (FrameProgressTask) config.task;
        // Progress is counted only while the dialog is showing, so updates that arrive after it is
        // dismissed change nothing. The total shown is always 50.
        if (progressTask.owner.dialog != null && progressTask.owner.dialog.isShowing()) {
          progressTask.owner.frameCount += 1;
          progressTask.owner.tvPreview.setText("正在读取帧："
            + progressTask.owner.frameCount + " / 50");
        }
      break;
      case 15:
        FrameExtractConfig config1
          = (FrameExtractConfig) this.firstArg;
        List result1
          = (List) this.secondArg;
        FileListUpdateTask task1
          = (FileListUpdateTask) config1.task;
        if (task1.owner.dialog != null && task1.owner.dialog.isShowing()) {
          DialogXunleiPreview.FileAdapter adapter = task1.owner.adapter;
          // A null adapter throws NullPointerException here, before the list or the views are
          // touched.
          Objects.requireNonNull(adapter);
          // A null result keeps the previous items, but the preview is still marked complete and
          // the views are still swapped.
          if (result1 != null) {
            adapter.items.clear();
            adapter.items.addAll(result1);
            adapter.notifyDataSetChanged();
          }
          task1.owner.complete = true;
          task1.owner.tvPreview.setVisibility(View.GONE);
          task1.owner.rvContent.setVisibility(View.VISIBLE);
        }
      break;
      case 16:
        JZMediaExo jZMediaExo
          = (JZMediaExo) this.firstArg;
        Context context
          = (Context) this.secondArg;
        JZMediaExo.attachContext(jZMediaExo, context);
      break;
      case 17:
        com.google.android.exoplayer2.Wwwwwwwwwwwwwww exoPlayer
          = (com.google.android.exoplayer2.Wwwwwwwwwwwwwww) this.firstArg;
        HandlerThread handlerThread
          = (HandlerThread) this.secondArg;
        JZMediaExo.releaseExo(exoPlayer, handlerThread);
      break;
      case 18:
        JZMediaIjk jZMediaIjk
          = (JZMediaIjk) this.firstArg;
        IMediaPlayer iMediaPlayer
          = (IMediaPlayer) this.secondArg;
        JZMediaIjk.attachPlayer(jZMediaIjk, iMediaPlayer);
      break;
      // Reached by type 19 and by any code without a case of its own, such as 8.
      default:
        IjkMediaPlayer player
          = (IjkMediaPlayer) this.firstArg;
        HandlerThread thread
          = (HandlerThread) this.secondArg;
        JZMediaIjk.releaseIjk(player, thread);
      break;
    }
  }
}
