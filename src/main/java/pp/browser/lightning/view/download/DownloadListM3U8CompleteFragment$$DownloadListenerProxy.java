/*
 * Forwards Aria's task-complete callback to a DownloadListM3U8CompleteFragment; setListener must
 * run first, because onTaskComplete calls through the stored obj field.
 */
package pp.browser.lightning.view.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadListM3U8CompleteFragment$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private DownloadListM3U8CompleteFragment obj;

  @Override public void onTaskComplete(DownloadTask task) {
    this.obj.taskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj=((DownloadListM3U8CompleteFragment)obj);
  }
}
