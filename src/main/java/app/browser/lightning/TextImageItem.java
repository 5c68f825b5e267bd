/*
 * Builds a vertical view with white text above an icon that switches on showIcon. It reports a
 * fixed height of 32 and priority 4, with side margins converted from dp through UiUtils.dpToPx.
 */
package app.browser.lightning;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.R;

public class TextImageItem implements ViewItem {
    public String text;
    public int textSize;
    public int margin;
    public boolean showIcon;

    /**
     * The third argument is discarded. The fourth argument (margin) later sets the text size, and
     * the second (textSize) sets the right margin.
     */
    public TextImageItem(String text, int textSize, int ignored, int margin, boolean showIcon) {
        this.text = text;
        this.textSize = textSize;
        this.margin = margin;
        this.showIcon = showIcon;
    }

    @Override
    public int getViewHeight() {
        // Returned as a raw number, with no dp conversion, unlike the margins.
        return 32;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // A new layout is built on every call, so each call returns a fresh view tree.
        LinearLayout layout = new LinearLayout(inflater.getContext());
        // Full parent width, height wrapped to content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);
        TextView textView = new TextView(inflater.getContext());
        textView.setText(this.text);
        textView.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
        // TextView.setTextSize(float) takes sp units. For example, margin 14 gives 14sp text.
        textView.setTextSize(this.margin);
        ImageView imageView = new ImageView(inflater.getContext());
        // Chooses one of two drawable resource ids depending on showIcon.
        imageView.setImageResource(this.showIcon ? 2131231133 : 2131231134);
        layout.removeAllViews();
        // The text is added first, so the vertical layout places it above the image.
        layout.addView(textView);
        layout.addView(imageView);
        return layout;
    }

    @Override
    public int getLeftMargin() {
        return UiUtils.dpToPx(5);
    }

    @Override
    public int getRightMargin() {
        // The right margin comes from the second constructor argument. For example, textSize 12
        // yields dpToPx(12).
        return UiUtils.dpToPx(this.textSize);
    }

    @Override
    public int getPriority() {
        return 4;
    }
}
