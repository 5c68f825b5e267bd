/*
 * Starts a background bookmark export once storage permission is granted. It writes an HTML file
 * into the configured download location and reports the outcome with toasts. The fragment it is
 * built with supplies the activity used for preferences, settings and the success toast.
 */
package pp.browser.lightning.view.bookmark;

import android.widget.Toast;

import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BookmarkImportExportTask;
import app.browser.lightning.DateFormatUtils;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import pp.browser.lightning.utils.ToastHelper;

public class BookmarkExportPermissionCallback
        implements PermissionCallback
{
    public final BookmarksFragment fragment;


    public BookmarkExportPermissionCallback(BookmarksFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onGranted(final List<String> deniedPermissions, boolean always)
    {
        // Export runs only when always is true; otherwise the same permission hint used on denial
        // is shown.
        if (always)
        {
            // The name joins the download location, a fixed prefix and the current time, with
            // underscores between every time field, so exports made in different seconds get
            // distinct files.
            String fileName = AppPreferences.getDownloadLocation(fragment.activity) + "书签_" + DateFormatUtils.formatNow("yyyy_MM_dd_HH_mm_ss") + ".html";
            //后台执行导出书签操作
            BookmarkImportExportTask exportTask = new BookmarkImportExportTask();
            exportTask.listener = new BookmarkImportExportTask.OnFinishListener()
            {
                @Override
                public void onFinish(boolean success)
                {
                    if (success)
                    {
                        Toast.makeText(fragment.activity, fileName, Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        new ToastHelper("导出失败").toast.show();
                    }
                }
            };
            exportTask.filePath = fileName;
            exportTask.isImport = false;
            exportTask.execute();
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
            // When donotAskAgain is set, the app settings screen is opened for the denied
            // permissions; the hint toast follows in both cases.
            PermissionRequest.openAppSettings(fragment.activity, deniedPermissions);
        }
        new ToastHelper("请先授予读写权限").toast.show();
    }
}
