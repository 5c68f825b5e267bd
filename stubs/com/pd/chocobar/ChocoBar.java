// Stand-in for ChocoBar (com.pd.chocobar): its builder makes a Material Snackbar at the bottom of
// the activity's content, with an optional action.
package com.pd.chocobar;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class ChocoBar {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Activity activity;
        public String text;
        public String actionText;
        public View.OnClickListener onClickListener;
        /** Typeface styles such as Typeface.NORMAL (0) or Typeface.BOLD (1). */
        public int textTypefaceStyle;
        public int actionTextTypefaceStyle;
        /** A Snackbar length: LENGTH_LONG is 0. */
        public int duration = Snackbar.LENGTH_SHORT;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setActionTextTypefaceStyle(int style) {
            actionTextTypefaceStyle = style;
            return this;
        }

        public Snackbar build() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
            TextView message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            message.setTypeface(Typeface.create(message.getTypeface(), textTypefaceStyle));
            if (actionText != null) {
                snackbar.setAction(actionText, onClickListener);
                TextView action = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
                action.setTypeface(Typeface.create(action.getTypeface(), actionTextTypefaceStyle));
            }
            return snackbar;
        }
    }
}
