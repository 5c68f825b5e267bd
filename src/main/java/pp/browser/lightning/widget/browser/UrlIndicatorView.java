/*
 * Displays the number passed to setAdBlockCount in tvAdbNum, next to a SearchView, fading the
 * counter in when it goes from hidden to shown. Both constructors run init, which inflates the
 * layout into this view, binds the two fields and builds a 150 ms fade-in and fade-out. The
 * fade-in reports to an IndicatorAnimationListener wrapping this view. hideTimer later fades the
 * counter out, unless the host is in incognito mode, in which case the timer cancels and discards
 * itself.
 */
package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AutoHideTimer;
import app.browser.lightning.BrowserController;
import app.browser.lightning.IndicatorAnimationListener;
import app.browser.lightning.R;

public class UrlIndicatorView extends LinearLayout implements AdapterCallback {
    @BindView(R.id.search)
    public SearchView search;
    @BindView(R.id.tv_adb_num)
    public TextView tvAdbNum;

    public Context context;
    public BrowserController host;

    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public UrlIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UrlIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The cast requires the Context to implement BrowserController; any other Context throws
        // ClassCastException during construction.
        host = (BrowserController) context;
        // With this view as root, inflate attaches the layout and returns this view, so
        // ButterKnife binds from the view itself.
        final View view = inflate(getContext(), R.layout.view_url_indicator, this);
        ButterKnife.bind(this, view);
        // The counter fades in, and once it is in, hideTimer hides it again.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(150);
        fadeInAnimation.setAnimationListener(new IndicatorAnimationListener(this));
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(150);
    }

    /** Shows the number of ad requests blocked on the page; 0 hides the counter. */
    public void setAdBlockCount(int count) {
        tvAdbNum.setText(String.valueOf(count));
        if (count == 0) {
            // A zero count stops any running fade and hides the counter at once.
            tvAdbNum.clearAnimation();
            tvAdbNum.setVisibility(View.GONE);
        } else if (tvAdbNum.getVisibility() != View.VISIBLE) {
            // Only a change from hidden to shown fades in: for counts 0, 3, 5 the fade runs once,
            // at 3, and 5 only updates the text.
            tvAdbNum.setVisibility(View.VISIBLE);
            tvAdbNum.startAnimation(fadeInAnimation);
        }
    }

    @OnClick({R.id.tv_adb_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_adb_num:
                break;
            default:
                break;
        }
    }

    // Hides the ad-block counter one second before the countdown ends
    public AutoHideTimer hideTimer = new AutoHideTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!host.isIncognito()) {
                // Integer division, so any value from 1000 to 1999 gives 1: for example 1990 gives
                // 1, while 2010 gives 2.
                long interval = millisUntilFinished / 1000;
                if (interval == 1) {
                    cancel();
                    if (tvAdbNum.getVisibility() == View.VISIBLE) {
                        tvAdbNum.setVisibility(View.GONE);
                        tvAdbNum.startAnimation(fadeOutAnimation);
                    }
                }
            } else {
                // In incognito the timer is cancelled and the field set to null, so hideTimer must
                // be checked for null wherever it is used after such a tick.
                cancel();
                hideTimer = null;
            }
        }

        @Override
        public void onFinish() {
            cancel();
        }
    };
}
