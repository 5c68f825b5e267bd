/*
 * Wraps an XLLoader behind a lazily created singleton and checks a shared static status before
 * each task call. Constructing the manager creates the loader and marks status running. If the log
 * printer has no config yet and a log config file exists on external storage, the constructor also
 * loads that file and installs a DownloadLogSink. Each task method brackets its work with
 * beginCall and endCall, which count calls in progress. When the manager is not running or has no
 * loader, a task method returns -1 for task ids or 9900 for status codes.
 */
package app.browser.lightning;

import android.os.Environment;

import com.cyvolio.downloadlib.XLLoader;
import com.cyvolio.downloadlib.parameter.XLConstant;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.io.File;

public class XLDownloadManager {
   /**
    * Static, so it is shared by every instance; it starts as MANAGER_UNINIT until a constructor
    * runs.
    */
   public static XLConstant.XLManagerStatus status;
   public static XLDownloadManager instance;
   /**
    * Raised by beginCall and lowered by endCall under the instance lock; after a task method
    * returns normally, it is back to its earlier value.
    */
   public static int activeCalls;
   public XLLoader loader;
   static {
      status = XLConstant.XLManagerStatus.MANAGER_UNINIT;
      instance = null;
      activeCalls = 0;
   }

   public XLDownloadManager() {
      this.loader = null;
      this.loader = new XLLoader();
      // the engine is ready once its loader exists; until then every task call was refused
      status = XLConstant.XLManagerStatus.MANAGER_RUNNING;

      String storagePath = Environment.getExternalStorageDirectory().getPath();
      (new File(storagePath, "xunlei_ds_log.ini")).getPath();
      // Locking on the LogPrinter class makes the null test and the assignment one step, so two
      // constructions cannot both load a config.
      synchronized (com.cyvolio.downloadlib.android.LogPrinter.class) {
         if (com.cyvolio.downloadlib.android.LogPrinter.config == null) {
            storagePath = Environment.getExternalStorageDirectory().getPath();
            File configFile = new File(storagePath, "xunlei_ds_log.ini");
            if (configFile.exists()) {
               com.cyvolio.downloadlib.android.LogPrinter.config =
                       new com.cyvolio.downloadlib.android.LogConfig(configFile.getPath());
               // the lowest bit of the config flags switches the log sink on
               boolean sinkEnabled;
               // For example, destination 3 (binary 11) installs the sink, while 2 (binary 10)
               // does not.
               if ((com.cyvolio.downloadlib.android.LogPrinter.config.destination & 1) > 0) {
                  sinkEnabled = true;
               } else {
                  sinkEnabled = false;
               }

               // If bit 0 is clear, the configuration is kept but no sink is installed.
               if (sinkEnabled) {
                  com.cyvolio.downloadlib.android.LogPrinter.sink =
                          new DownloadLogSink(com.cyvolio.downloadlib.android.LogPrinter.config);
               }
            }
         }
      }

   }

   /**
    * Synchronized on the class, so concurrent first calls still create only one manager.
    */
   public static synchronized XLDownloadManager getInstance() {
      if (instance == null) {
         instance = new XLDownloadManager();
      }

      return instance;
   }

   public final synchronized void beginCall() {
      ++activeCalls;
   }

   public final synchronized void endCall() {
      --activeCalls;
   }

   /**
    * Returns the new task's id, or -1 while the manager is not running.
    */
   public long createTask(String url, String dirPath, String fileName) {
      this.beginCall();
      long taskId;
      if (status == XLConstant.XLManagerStatus.MANAGER_RUNNING && this.loader != null) {
         taskId = this.loader.createTask(url, dirPath, fileName);
      } else {
         taskId = -1;
      }

      this.endCall();
      return taskId;
   }

   public long createBtTask(String torrentPath, int index, String dirPath) {
      this.beginCall();
      long taskId;
      if (status == XLConstant.XLManagerStatus.MANAGER_RUNNING && this.loader != null) {
         taskId = this.loader.createBtTask(torrentPath, index, dirPath);
      } else {
         taskId = -1;
      }

      this.endCall();
      return taskId;
   }

   public int getTaskInfo(long taskId, XLTaskInfo info) {
      this.beginCall();
      int result;
      if (status == XLConstant.XLManagerStatus.MANAGER_RUNNING && this.loader != null) {
         result = this.loader.getTaskInfo(taskId, info);
      } else {
         result = 9900;
      }

      this.endCall();
      return result;
   }

   public int releaseTask(long taskId) {
      this.beginCall();
      int result;
      if (status == XLConstant.XLManagerStatus.MANAGER_RUNNING && this.loader != null) {
         result = this.loader.releaseTask(taskId);
      } else {
         // 9900 is returned while the manager is not running
         result = 9900;
      }

      this.endCall();
      return result;
   }

   public int stopTask(long taskId) {
      this.beginCall();
      int result;
      if (status == XLConstant.XLManagerStatus.MANAGER_RUNNING && this.loader != null) {
         result = this.loader.stopTask(taskId);
      } else {
         result = 9900;
      }

      // The result is logged whether it came from the loader or is the 9900 fallback.
      String message = "XLStopTask()----- ret=" + result;
      com.cyvolio.downloadlib.android.LogPrinter.log("XLDownloadManager", message);
      this.endCall();
      return result;
   }
}
