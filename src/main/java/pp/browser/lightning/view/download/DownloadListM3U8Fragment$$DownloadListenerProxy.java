/*
 * Forwards each Aria download task callback to the fragment's list adapter by handing the task's
 * entity to updateEntity. It covers pre, start, running, stop, cancel, fail, complete, wait and
 * resume. Every method reads the fragment from the obj field, so setListener must run before any
 * callback arrives. The adapter field is read on each call, so it must already have been created
 * in the fragment's initData.
 */
package pp.browser.lightning.view.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria 任务回调代理，将任务状态转发给下载列表适配器
 */
public final class DownloadListM3U8Fragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownloadListM3U8Fragment obj;

  @Override public void onPre(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
    task.getTaskName();
    task.getState();
  }

  @Override public void onTaskStart(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    task.getTaskName();
    task.getState();
    tmp.adapter.updateEntity(task.getEntity());
  }

  @Override public void onTaskRunning(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
  }

  @Override public void onTaskStop(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
  }

  @Override public void onTaskCancel(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
  }

  @Override public void onTaskComplete(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
  }

  @Override public void onWait(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    if (task != null) {
      tmp.adapter.updateEntity(task.getEntity());
    }
  }

  @Override public void onTaskResume(DownloadTask task) {
    DownloadListM3U8Fragment tmp = obj;
    task.getTaskName();
    task.getState();
    tmp.adapter.updateEntity(task.getEntity());
  }

  @Override
  public void setListener(Object targetObj) {
    // The target is cast to the fragment type, so passing any other object throws
    // ClassCastException here.
    obj = (DownloadListM3U8Fragment) targetObj;
  }
}
