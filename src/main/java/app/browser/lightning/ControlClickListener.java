/*
 * Routes clicks from three kinds of targets through one listener class. Each constructor stores
 * its target in data and fixes type at 0, 1 or 2, and onClick casts data back according to type.
 * Type 0 pushes a rebuilt parameter set to the control view's track selector, updates a settings
 * entry and dismisses a window. Type 1 hands the click to OverflowLayout, and type 2 passes the
 * clicked view's text to the popup listener.
 */
package app.browser.lightning;

import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.Objects;

public final class ControlClickListener implements View.OnClickListener {

    /**
     * The constructors set only 0, 1 or 2; any value other than 0 and 1 reaches the default
     * branch, which treats data as a popup listener.
     */
    public final int type;
    /**
     * onClick casts this without checking, so data and type must come from the same constructor.
     */
    public final Object data;

    public ControlClickListener(StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww trackNamesAdapter) {
        this.type = 0;
        this.data = trackNamesAdapter;
    }

    public ControlClickListener(OverflowLayout overflowLayout) {
        this.type = 1;
        this.data = overflowLayout;
    }

    public ControlClickListener(ReadingPopupWindow.PopupItemListener popupItemListener) {
        this.type = 2;
        this.data = popupItemListener;
    }

    // The type selects which target the click is delivered to
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                //for StyledPlayerControlView
                StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww trackNamesAdapter = (StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) this.data;
                DefaultTrackSelector trackSelector = trackNamesAdapter.this$0$.trackSelector;
                // If the selector is null, only the parameter rebuild is skipped; the settings
                // text update and the dismiss below still run.
                if (trackSelector != null) {
                    DefaultTrackSelector.ParametersBuilder builder = trackSelector.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
                            .Wwwwwwwwwwwwwwwwwwwwwww();
                    // Each list element is unboxed with intValue, so a null element would throw
                    // NullPointerException.
                    for (int index = 0; index < trackNamesAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.size(); index++) {
                        builder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(trackNamesAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.get(index).intValue());
                    }
                    // The field is read again here instead of reusing trackSelector, and
                    // requireNonNull throws if it is null by now.
                    DefaultTrackSelector trackSelector2 = trackNamesAdapter.this$0$.trackSelector;
                    Objects.requireNonNull(trackSelector2);
                    trackSelector2.setParameters(builder);
                }
                StyledPlayerControlView controlView = trackNamesAdapter.this$0$;
                StyledPlayerControlView.Wwwwwwwwwwwwwwwwwwwwwwwwwwww settings = controlView.Illlllllll;
                // The text is loaded by a fixed resource id and stored as element 1 of the
                // settings array.
                String text = controlView.getResources().getString(2131886299);
                settings.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww[1] = text;
                trackNamesAdapter.this$0$.Illlllll.dismiss();
                break;
            }
            case 1:
                //for OverflowLayout
                OverflowLayout.handleClick((OverflowLayout) this.data, v);
                break;
            default: {
                ReadingPopupWindow.PopupItemListener listener = (ReadingPopupWindow.PopupItemListener) this.data;
                int state = ReadingPopupWindow.popupState;
                // A null listener means the click is ignored. Otherwise v must be a TextView, or
                // the cast throws ClassCastException.
                if (listener != null) {
                    listener.invoke(((TextView) v).getText().toString());
                }
                break;
            }
        }
    }
}
