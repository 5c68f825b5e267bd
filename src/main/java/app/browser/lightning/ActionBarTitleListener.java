/*
 * Sets the video detail screen's action bar title from the app bar's collapse state. Only the
 * fully expanded and fully collapsed states change the title; anything in between leaves whatever
 * title was last set.
 */
package app.browser.lightning;

import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;

import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.widget.listener.AppBarStateChangeListener;

/**
 * 实现AppBarStateChangeListener，重写onStateChanged方法，根据不同状态显示不同标题
 */
public class ActionBarTitleListener extends AppBarStateChangeListener {
    public final VideoDetailActivity activity;

    public ActionBarTitleListener(VideoDetailActivity videoDetailActivity) {
        activity = videoDetailActivity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state, int VibHei) {
        ActionBar supportActionBar;
        String title;
        if (state == State.EXPANDED) {
            supportActionBar = activity.getSupportActionBar();
            title = "详情";
        } else {
            // States in between, and a collapsed bar whose video title is null or empty, return
            // early, so the previous title stays visible.
            if (state != State.COLLAPSED || TextUtils.isEmpty(activity.videoTitle)) {
                return;
            }
            supportActionBar = activity.getSupportActionBar();
            title = activity.videoTitle;
        }
        supportActionBar.setTitle(title);
    }
}
