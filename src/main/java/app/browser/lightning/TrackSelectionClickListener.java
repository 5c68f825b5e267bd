/*
 * Handles a click for its owner by changing track settings. If the enclosing view holds a non-null
 * IIlllllllll, it changes each renderer index that owner lists, passes the changed object back and
 * dismisses Illlllll.
 */
package app.browser.lightning;

import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.Objects;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwww owner;

    @Override
    public final void onClick(View view) {
        StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwww holder = this.owner;
        // If IIlllllllll is null, the click does nothing, and the dismiss is skipped as well.
        if (holder.this$0$.IIlllllllll != null) {
            DefaultTrackSelector.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww overrides = holder.this$0$.IIlllllllll.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
                    .Wwwwwwwwwwwwwwwwwwwwwww();
            // Clear the overrides of each listed renderer and disable it.
            for (int i = 0; i < this.owner.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.size(); i++) {
                int rendererIndex = this.owner.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.get(i);
                overrides.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(rendererIndex);
                overrides.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(rendererIndex, true);
            }
            // The field is read again here, so requireNonNull throws if it became null after the
            // check above.
            Objects.requireNonNull(holder.this$0$.IIlllllllll).Wwwwwwwwwwwwwwwwwwwwwwwwww(overrides);
            // Dismissal happens only after the changed overrides have been passed back.
            this.owner.this$0$.Illlllll.dismiss();
        }
    }

    public TrackSelectionClickListener(StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwww owner) {
        this.owner = owner;
    }

}
