package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.images.IMGActivity;

public class ImageSaveCallback implements ImageLoader.SaveResultCallback {

    public final IMGActivity activity;

    public ImageSaveCallback(IMGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveStart() {
        activity.setLoading(true, "正在保存");
    }

    @Override
    public void onSaveResult(boolean success, String saveDirectory, List<String> savedPaths) {
        // The loading indicator is hidden on both outcomes. Only failure shows a toast; success
        // is reported by the save task itself.
        activity.setLoading(false);
        if (!success) {
            new ToastHelper("保存失败").toast.show();
        }
    }
}
