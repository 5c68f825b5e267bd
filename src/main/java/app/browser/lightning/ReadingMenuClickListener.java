package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.event.SaveImgEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.browser.CustomWebView;

/**
 * Each position runs one action on values captured when the menu was built, so positions must
 * match the menu's item order.
 */
public class ReadingMenuClickListener implements ContextMenuPopup.OnItemClickListener {
    public final String imageUrl;
    public final String text;
    public final String link;
    public final Activity activity;
    public final CustomWebView webView;
    public final String sourceUrl;
    public final WebReadingData readingData;
    public final BrowserController tab;

    @Override
    public void onClick2(View parent, int position) {

        // Positions outside 0 to 10 do nothing.
        switch (position) {
            case 0://图片

                tab.openUrl(0, imageUrl);
                break;
            case 1:

                String name;
                if (TextUtils.isEmpty(text)) {
                    // Empty or null text falls back to a file name taken from the image URL; the
                    // same name fills both name fields of the event.
                    name = UrlUtils.getFileName(imageUrl);
                } else {
                    name = text;
                }
                EventBus.getDefault().post(
                        new SaveImgEvent(imageUrl, name, name, "", link));
                break;
            case 2:
                ActivityHost activityHost = new ActivityHost(activity);

                activityHost.shareImage(imageUrl, "", link);

                break;
            case 3:
                webView.viewImage(imageUrl);
                break;

            case 4:
                tab.openUrl(0, sourceUrl);
                break;
            case 5:
                tab.openUrl(1, sourceUrl);
                break;
            case 6://复制文字
                // Null or empty text shows a toast instead of copying.
                if (TextUtils.isEmpty(text)) {
                    new ToastHelper("未获取到文字").toast.show();
                } else {
                    AppUtils.copyToClipboard(text);
                }

                break;
            case 7://复制链接
                AppUtils.copyToClipboard(sourceUrl);
                break;
            case 8:

                LoadingDialog loadingDialog = new LoadingDialog(activity);
                new SaveImageTask(activity, imageUrl, new ActivityDelegate(loadingDialog, activity, tab)).execute();

                break;
            case 9:
                tab.setState(true);
                break;
            case 10:
                //判断版本
                if (readingData.getNeedAppVersion() > 351) {
                    // Reading data that needs a version above 351 stops here, and the gallery
                    // never opens.
                    new ToastHelper("单页阅览需先更新App").toast.show();
                    return;
                }

                GalleryData data = new GalleryData();
                // The link is the web view's current URL, not sourceUrl.
                data.setLink(webView.getUrl());
                data.setWebSourceCode(readingData.getCode());

                IntentLauncher.openGalleryDetail(activity, data, null, false);
                break;

        }

    }

    public ReadingMenuClickListener(BrowserController tab, String imageUrl, String text, String link, Activity activity, CustomWebView webView, String url, WebReadingData readingData) {
        this.tab = tab;
        this.imageUrl = imageUrl;
        this.text = text;
        this.link = link;
        this.activity = activity;
        this.webView = webView;
        // The url argument is stored as sourceUrl, used by positions 4, 5 and 7.
        this.sourceUrl = url;
        this.readingData = readingData;
    }
}
