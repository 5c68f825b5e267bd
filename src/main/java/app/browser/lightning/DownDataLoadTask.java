/*
 * Runs in two phases: doInBackground builds the folder list off the main thread, and onPostExecute
 * passes it to the FragmentCallback on the main thread. Like any AsyncTask, an instance can be
 * executed only once.
 */
package app.browser.lightning;

import android.app.Activity;
import android.os.AsyncTask;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pp.browser.lightning.data.bean.MyDownData;

/**
 * Reads Aria's finished tasks and groups them by the folder their file lies in.
 */
public class DownDataLoadTask extends AsyncTask<Void, Void, List<MyDownData>> {
    public final Activity activity;
    public final FragmentCallback callback;

    public DownDataLoadTask(Activity activity, FragmentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected List<MyDownData> doInBackground(Void... voids) {
        // LinkedHashMap keeps folders in the order their first file appears in Aria's list, so the
        // result follows the task order.
        Map<String, List<DownloadEntity>> dirs = new LinkedHashMap<>();
        List<DownloadEntity> tasks = Aria.download(activity).getAllCompleteTask();
        // A null task list leaves the map empty and yields an empty result, which the callback
        // shows as the empty view.
        if (tasks != null) {
            for (DownloadEntity entity : tasks) {
                // Files at /sdcard/Download/a.mp4 and /sdcard/Download/b.mp4 both get the key
                // /sdcard/Download and land in one group.
                String dirPath = new File(entity.getFilePath()).getParent();
                List<DownloadEntity> children = dirs.get(dirPath);
                if (children == null) {
                    children = new ArrayList<>();
                    dirs.put(dirPath, children);
                }
                children.add(entity);
            }
        }
        List<MyDownData> list = new ArrayList<>();
        for (Map.Entry<String, List<DownloadEntity>> dir : dirs.entrySet()) {
            // Each group becomes one entry named by the folder's last segment (Download in the
            // example above), with its full path and its files.
            list.add(new MyDownData(new File(dir.getKey()).getName(), dir.getKey(), dir.getValue()));
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<MyDownData> list) {
        callback.onLoaded(list);
    }
}
