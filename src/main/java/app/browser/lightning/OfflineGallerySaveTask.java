/*
 * Runs a folder copy off the main thread and reports the outcome on the main thread with a toast:
 * on success it names the target path, on failure it shows a fixed message. sourceFolder and
 * targetName start empty, so both must be set before execute.
 */
package app.browser.lightning;

import android.os.AsyncTask;

import pp.browser.lightning.utils.ToastHelper;

/**
 * Copies an offline gallery's cached folder to targetName, a full folder path, e.g.
 * ".../pictures/[offline]Trip" to ".../pictures/Trip".
 */
public class OfflineGallerySaveTask extends AsyncTask<Void, Void, Boolean> {
    public SaveListener listener;
    public String sourceFolder = "";
    public String targetName = "";

    public interface SaveListener {
    }

    @Override
    public Boolean doInBackground(Void... unused) {
        // copyDirectory receives the target path first and the source second.
        return DownloadFileUtils.copyDirectory(targetName, sourceFolder);
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            new ToastHelper(new StringBuilder("成功保存到 ").append(targetName).toString()).toast.show();
        } else {
            new ToastHelper("保存失败").toast.show();
        }
    }
}
