package pp.browser.lightning.view.download;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import app.browser.lightning.IPresenter;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;

/**
 * Plays a downloaded file (or a remote address) in ExoPlayer, from the given position. Audio-only
 * hides the video surface; ExoPlayer plays on without one.
 */
public class LocalPlayerActivity extends BaseActivity {

    public SimpleExoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_player;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The keys are the ones IntentLauncher.openLocalPlayer puts. Its callers pass the file
        // path or address first and the name second.
        String url = getIntent().getStringExtra("key_string");
        long position = getIntent().getLongExtra("key_long", 0L);
        boolean onlyAudio = getIntent().getBooleanExtra("key_boolean", false);

        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("key_string_1"));
        PlayerView playerView = findViewById(R.id.playerView);
        if (onlyAudio) {
            playerView.getVideoSurfaceView().setVisibility(View.GONE);
        }

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        // A negative position (DialogDownManager passes -1) plays from the start.
        if (position > 0) {
            player.seekTo(position);
        }
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
