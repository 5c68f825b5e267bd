/*
 * An autocomplete text field that tells a listener about short taps. It records the time of each
 * touch down and, on the up, calls onPreFocus if the press lasted less than the system long-press
 * timeout. The listener runs before the superclass handles the same event, so it acts ahead of the
 * base view's own tap handling.
 */
package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.king.zxing.R;

import java.util.concurrent.TimeUnit;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class SearchView extends AppCompatAutoCompleteTextView {
  public OnPreFocusListener preFocusListener;
  /**
   * Set from System.nanoTime, which is monotonic and unaffected by wall-clock changes.
   */
  public long downTime;
  public boolean touchDown;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    boolean isShortPress;
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.downTime = System.nanoTime();
        this.touchDown = true;
        break;
      case MotionEvent.ACTION_UP:
        if (this.touchDown) {
          long timeDiff = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.downTime);
          // With a 500 ms timeout, a 300 ms tap calls the listener and a 600 ms hold does not.
          isShortPress = timeDiff < ViewConfiguration.getLongPressTimeout();
          if (isShortPress) {
            if (null != this.preFocusListener) {
              this.preFocusListener.onPreFocus();
            }
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture, such as one taken over by a scrolling parent, clears the flag.
        this.touchDown = false;
        break;
    }

    return super.onTouchEvent(event);
  }

  public final OnPreFocusListener getOnPreFocusListener() {
    return this.preFocusListener;
  }

  public final void setOnPreFocusListener(OnPreFocusListener preFocusListener) {
    this.preFocusListener = preFocusListener;
  }

  public SearchView(Context context, AttributeSet attrs) {
    // Uses the autoCompleteTextViewStyle attribute from the imported R class as the default style.
    this(context, attrs, R.attr.autoCompleteTextViewStyle);
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public interface OnPreFocusListener {
    void onPreFocus();
  }
}
