/*
 * Plays an episode video from a video source in a JiaoZi-based player and remembers where playback
 * stopped, keyed by the video address. initView reads the page, episode and source from the intent
 * and calls playVideo. When resuming, playVideo starts playback only after the stored position
 * lookup returns. Going back, pausing, replaying and auto-advancing each save the position through
 * BrowserDataStore.countVideoPlayPos with a PlayPosSaveCallback. The follow-up (finish, reopen or
 * next episode) is handed to that callback instead of running at once. playNext walks
 * BrowserApp.nowPlayList to find the episode after episodeUrl.
 */
package pp.browser.lightning.view.reading.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.data.database.VideoPlayPosData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.player.MyJzvdStd;
import pp.browser.lightning.utils.service.FloatPlayService;
import pp.browser.lightning.widget.selectionLayout.SelectionLayout;

/**
 * Plays one video address of a video site in the JiaoZi player. The position is stored per
 * videoUrl when the screen is left and is resumed from there on the next play.
 */
public class KSYPlayerActivity extends BaseActivity {

    /**
     * Follow-up run once a position save has finished.
     */
    public interface OnFinishListener {
        /**
         * Given to PlayPosSaveCallback as the step to run after a position save, so closing or
         * switching videos waits for the write.
         */
        void onFinish();
    }

    /**
     * Replays the current address: the position is saved first, then the video opens again from
     * it.
     */
    public static class ControlListener implements View.OnClickListener {
        public final KSYPlayerActivity activity;

        public ControlListener(KSYPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Saves the current position of videoUrl first. ActivityFinishAction, wrapping this
            // listener, is the follow-up handed to the save callback.
            BrowserDataStore.countVideoPlayPos(activity.videoUrl,
                    new PlayPosSaveCallback(activity, false, new ActivityFinishAction(this)));
        }
    }

    public NestedScrollView scrollView;
    public Toolbar toolbar;
    public AppBarLayout appBar;
    public SelectionLayout slOverall;
    public TextView tvTitle;
    public LinearLayout llytParse;
    public LinearLayout llytAirplay;
    public LinearLayout llytPcplay;
    public LinearLayout llytThirdPlayer;
    public LinearLayout llytOperate;
    public FrameLayout flytBanner;
    public RecyclerView rvEpisode;
    public RelativeLayout rlytOperate;
    public MyJzvdStd myJzvdStd;
    public TextView tvSource;

    public WebSourceVideoData currentSource;
    public String pageUrl = "";
    // 视频地址，也是保存播放位置的键
    public String videoUrl = "";
    public String videoTitle = "";
    public String episodeTitle = "";
    public String sourceName = "";
    // 剧集的链接，在 BrowserApp.nowPlayList 中找下一集
    public String episodeUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ksy_player;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The keys are the ones IntentLauncher.buildKsyPlayerIntent puts.
        pageUrl = getIntent().getStringExtra("key_string");
        episodeUrl = getIntent().getStringExtra("key_string_2");
        episodeTitle = getIntent().getStringExtra("key_string_3");
        currentSource = getIntent().getParcelableExtra("key_parcel");
        // key_boolean decides whether the stored position is resumed.
        boolean resume = getIntent().getBooleanExtra("key_boolean", true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(episodeTitle);

        // Read only here in initView, so a changed preference applies the next time the screen
        // opens.
        myJzvdStd.hideBottomProgress = AppPreferences.isFeatureEnabled("hide_ksy_bottom_progress");
        // Completion leads into playNext, which does nothing more unless auto-play of the next
        // episode is enabled.
        myJzvdStd.completeListener = new MyJzvdStd.OnCompleteListener() {
            @Override
            public void onComplete() {
                playNext();
            }
        };

        // key_string_1 is the video address and key_string_4 its title. A missing source parcel
        // gives an empty source name instead of a call on null.
        playVideo(resume,
                getIntent().getStringExtra("key_string_1"),
                currentSource == null ? "" : currentSource.getWebSourceSiteName(),
                getIntent().getStringExtra("key_string_4"));
    }

    /**
     * Opens url in the player; with resume set, playback starts at the position stored for url.
     */
    public void playVideo(boolean resume, String url, String name, String title) {
        videoUrl = url;
        sourceName = name;
        // An empty or null title falls back to the intent's episode title. For example, a next
        // episode whose count is empty is shown under episodeTitle.
        videoTitle = TextUtils.isEmpty(title) ? episodeTitle : title;
        tvTitle.setText(videoTitle);
        tvSource.setText(sourceName);
        // The player is prepared with the new address before either branch sets seekOnStart and
        // starts, so the seek applies to this address.
        myJzvdStd.prepare(videoUrl, videoTitle, Jzvd.SCREEN_NORMAL, FloatPlayService.chosenMediaClass());
        if (resume) {
            // Playback starts only inside the callback, after seekOnStart is set from the stored
            // quit time. If no row is stored, playback begins at 0.
            BrowserDataStore.findVideoPlayPos(videoUrl, new FindCallback<VideoPlayPosData>() {
                @Override
                public void onFinish(VideoPlayPosData data) {
                    myJzvdStd.seekOnStart = data == null ? 0 : data.getQuitTime();
                    myJzvdStd.startPlayback();
                }
            });
        } else {
            // Reset explicitly, because seekOnStart is a field on the reused player and may still
            // hold the value from the previous address.
            myJzvdStd.seekOnStart = 0;
            myJzvdStd.startPlayback();
        }
    }

    /**
     * With 自动播放下一集 on, the episode after this one in BrowserApp.nowPlayList plays next; the
     * position of this one, played to its end, is stored as 0 first.
     */
    public void playNext() {
        // With the preference off, reaching the end of a video does nothing more here.
        if (!AppPreferences.isFeatureEnabled("play_next_auto")) {
            return;
        }
        List<EpisodeParcel> episodes = BrowserApp.nowPlayList.getEpisodeListPlay();
        // The loop stops one short of the end, so i + 1 is always a valid index. With 3 episodes,
        // only indexes 0 and 1 are checked. When episodeUrl is the last episode or isn't in the
        // list, nothing plays next.
        for (int i = 0; i < episodes.size() - 1; i++) {
            if (episodes.get(i).getLink().equals(episodeUrl)) {
                final EpisodeParcel next = episodes.get(i + 1);
                // The flag is true here for an episode played to its end. The next address opens
                // only when the save's follow-up runs.
                BrowserDataStore.countVideoPlayPos(videoUrl, new PlayPosSaveCallback(this, true, new OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // episodeUrl moves forward before playing, so the next completion looks up
                        // the episode after this one.
                        episodeUrl = next.getLink();
                        // resume is true, so the next episode continues from its own stored
                        // position if it has one.
                        playVideo(true, next.getLink(), sourceName, next.getCount());
                    }
                }));
                return;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_parse:
                // Replaying shares ControlListener's path: save the position, then reopen from it.
                new ControlListener(this).onClick(view);
                break;
            case R.id.llyt_pcplay:
            case R.id.tvSource:
                // Both the PC-play button and the source label open the page address, not the
                // video address.
                IntentLauncher.openExternalUrl(activity, pageUrl);
                break;
            case R.id.llyt_third_player:
                IntentLauncher.playExternalVideo(activity, videoUrl);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the player has consumed the back press, for example to leave fullscreen, the screen
        // stays open and nothing is saved.
        if (Jzvd.backPress()) {
            return;
        }
        // The screen closes only after the position is written, while the player still has it.
        BrowserDataStore.countVideoPlayPos(videoUrl, new PlayPosSaveCallback(this, false, new OnFinishListener() {
            @Override
            public void onFinish() {
                finish();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // A finishing screen is skipped, since the back path saves before it calls finish. This
        // save covers pauses that leave the screen alive.
        if (!isFinishing()) {
            BrowserDataStore.countVideoPlayPos(videoUrl, new PlayPosSaveCallback(this, false, null));
        }
        // Paired with goOnPlayOnResume in onResume, so the player pauses and continues along with
        // the activity.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player state after the activity's own teardown, so no video keeps playing
        // once the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
