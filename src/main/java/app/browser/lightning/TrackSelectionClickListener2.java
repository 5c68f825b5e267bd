/*
 * Handles a click in one of two unrelated choice lists, chosen by the constructor used and
 * recorded in mode. In mode 0 the clicked view's Integer tag and the current play position go to
 * the JzvdStd player, then a label and the row colours are refreshed and a player field is
 * dismissed. In mode 1 the click rewrites ExoPlayer selection overrides for the renderers the
 * adapter lists, applies them to the DefaultTrackSelector and dismisses a field of the enclosing
 * view. The player and layout fields are held as Object and cast back in onClick according to
 * mode.
 */
package app.browser.lightning;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectionClickListener2 implements View.OnClickListener {
   public final Object layout;
      public final Object player;
   /**
    * 0 from the JzvdStd constructor, 1 from the control-view constructor; any other value makes
    * onClick do nothing.
    */
   public final int mode;

public TrackSelectionClickListener2(JzvdStd player, LinearLayout view) {
         this.mode = 0;
         this.player  = player;
         this.layout   = view;
}
public TrackSelectionClickListener2(StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwww v, StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwww dialogLocalAdapter) {
   this.mode = 1;
      this.player  = v;
      this.layout   = dialogLocalAdapter;
}

@Override
public void onClick(View v) {
   switch (this.mode) {
        case 0:
           final JzvdStd jzvdStd = (JzvdStd) this.player;
           LinearLayout layout = (LinearLayout) this.layout;
           // 视频清晰度回调
           Integer mCclickIndex = (Integer) v.getTag();
           // A tag that is not an Integer throws ClassCastException before this call.
           jzvdStd.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(mCclickIndex, jzvdStd.getCurrentPositionWhenPlaying());

           jzvdStd.Illllllllllllllllllll.setText(jzvdStd.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().toString());

           // Rows are matched by child position: the row whose index equals the player's stored
           // index is tinted #fff85959 and the rest white, so every child must be a TextView.
           for (int i = 0; i < layout.getChildCount(); i++) {
              if (i == jzvdStd.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
                 ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor("#fff85959"));
              } else {
                 ((TextView) layout.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
              }
           }
           if (jzvdStd.Illlllllllllllllllll != null) {
              jzvdStd.Illlllllllllllllllll.dismiss();
           }
           return;

        case 1:
           StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwww adapter = (StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwww) this.player;
           StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwww dialogLocalAdapter = (StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwww) this.layout;
           // Nothing changes unless both the adapter's track info and the selector are present.
           if (adapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww != null) {
              DefaultTrackSelector trackSelector = adapter.this$0.IIlllllllll;
              if (trackSelector != null) {
                 DefaultTrackSelector.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww parameters = trackSelector.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww().Wwwwwwwwwwwwwwwwwwwwwww();
                 // For each renderer index in the adapter's list, only the one equal to the dialog
                 // adapter's renderer index gets the new override.
                 for (int j = 0; j < adapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.size(); j++) {
                    int rendererIndex = adapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.get(j);
                    if (rendererIndex == dialogLocalAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) {
                       com.google.android.exoplayer2.trackselection.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww trackInfo = adapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
                       Objects.requireNonNull(trackInfo);
                       TrackGroupArray trackGroupArray = trackInfo.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww[rendererIndex];
                       DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(dialogLocalAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, dialogLocalAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
                       Map<TrackGroupArray, DefaultTrackSelector.SelectionOverride> overrides = parameters.Wwwww.get(rendererIndex);
                       if (overrides == null) {
                          overrides = new HashMap<>();
                          parameters.Wwwww.put(rendererIndex, overrides);
                       }
                       // An equal override already stored for this group is kept; otherwise the
                       // new one is put.
                       if (!overrides.containsKey(trackGroupArray) || !com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(overrides.get(trackGroupArray), override)) {
                          overrides.put(trackGroupArray, override);
                       }
                       parameters.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(rendererIndex, false);
                    } else {
                       // Other renderers get two calls, one with the index alone and one passing
                       // true where the chosen renderer got false.
                       parameters.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(rendererIndex);
                       parameters.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(rendererIndex, true);
                    }
                 }
                 trackSelector = adapter.this$0.IIlllllllll;
                 Objects.requireNonNull(trackSelector);
                 // The parameters take effect only here, after the loop has handled every listed
                 // renderer.
                 trackSelector.Wwwwwwwwwwwwwwwwwwwwwwwwww(parameters);
                 adapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(dialogLocalAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
                 adapter.this$0.Illlllll.dismiss();
              }
           }


           return;
        default:
   }

}
}
