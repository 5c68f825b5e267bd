/*
 * When run, builds an overlay guide that highlights the activity's icon view and shows a hint
 * image with text telling the user to tap the icon to enter the site reading mode. It then
 * displays the guide over the activity. The reading data goes to the dismissal listener, so it is
 * at hand when the guide's visibility changes.
 */
package app.browser.lightning;

import android.widget.ImageView;

import com.binioter.guideview.GuideBuilder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.view.BrowserActivity;

public final class ShowReadingGuideRunnable implements Runnable {
    public final BrowserActivity activity;
    public final WebReadingData readingData;

    public ShowReadingGuideRunnable(BrowserActivity browserActivity, WebReadingData webReadingData) {
        this.activity = browserActivity;
        this.readingData = webReadingData;
    }

    public final void run() {
        BrowserActivity activity2 = this.activity;
        ImageView imageView = activity2.iconView;
        WebReadingData webReadingData = this.readingData;
        // A null activity or readingData throws here, before any guide is built.
        Objects.requireNonNull(activity2);
        Intrinsics.checkNotNullParameter(webReadingData, "readingData");
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(imageView);
        // The overlay alpha is 150, and the highlight gets corner 20 and padding 10 around the
        // icon.
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetCorner(20);
        guideBuilder.setHighTargetPadding(10);
        // Touches outside the highlighted target are not passed through while the guide is
        // showing.
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        guideBuilder.setOnVisibilityChangedListener(new GuideDismissListener(activity2, webReadingData));
        guideBuilder.addComponent(new TextImageItem("点击此图标可进入网站阅览模式", -25, 5, 17, true));
        guideBuilder.createGuide().show(activity2);
    }
}
