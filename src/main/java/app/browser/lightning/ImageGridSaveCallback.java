/*
 * Mirrors an image save on the grid screen. A loading indicator labelled "Saving" appears on start
 * and clears on any result, and a "Save failed" toast shows only when the save did not succeed.
 */
package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.images.IMGGridActivity;

public class ImageGridSaveCallback implements ImageLoader.SaveResultCallback {

    public final IMGGridActivity activity;

    public ImageGridSaveCallback(IMGGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveStart() {
        activity.setLoading(true, "正在保存");
    }

    @Override
    public void onSaveResult(boolean isSuccess, String message, List<String> links) {
        activity.setLoading(false);
        if (!isSuccess) {
            new ToastHelper("保存失败").toast.show();
        }
    }
}
