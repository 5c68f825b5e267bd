/*
 * Small pop-up bar for one mark, with an auto-hide countdown; its buttons open the bookmark editor
 * with the stored title and URL, or EditHomeMarkActivity with the stored mark. setMarkData stores
 * the title, URL and mark, chooses which of two button groups shows and toggles the bar.
 * setToolsVisible shows the bar and restarts hideTimer, or hides it and cancels the timer; the
 * timer in turn calls setToolsVisible(false, true) near its end while the controller's toolbar is
 * hidden. init, called by both constructors, binds the views and sets callback first.
 */
package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.browser.lightning.ToolMenuAnimations;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.AutoHideTimer;
import pp.browser.lightning.data.database.HomeMarkData;
import app.browser.lightning.BrowserController;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.homepage.EditHomeMarkActivity;

public class ToolBarView2 extends LinearLayout {

    /**
     * 工具栏回调
     */
    public BrowserController callback;
    public Context context;

    /**
     * Set by setMarkData and read by the click handler.
     */
    public String url;
    public String title;
    public HomeMarkData homeMark;

    /**
     * Constructed with 5000 and 1000L; onTick gets the remaining milliseconds, and integer
     * division makes millisUntilFinished / 1000 equal 1 for any value from 1000 to 1999, e.g. 1500
     * / 1000 = 1, which is when the bar hides.
     */
    public AutoHideTimer hideTimer = new AutoHideTimer(5000, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // callback.isToolBarVisible checks the controller's toolbar, not this bar; when that
            // toolbar is showing, the timer is cancelled and the field set to null, so later shows
            // no longer restart it.
            if (!callback.isToolBarVisible()) { // 当工具栏未显示
                if (millisUntilFinished / 1000 == 1) {
                    setToolsVisible(false, true);
                    cancel();
                }
            } else { // 当工具栏已显示
                cancel();
                hideTimer = null;
            }

        }

        @Override
        public void onFinish() {
            // Stops the countdown once it runs out.
            cancel();
        }
    };

    @BindView(2131362487)
    public LinearLayout llytTool;
    @BindView(2131362427)
    public LinearLayout llytLeft;
    @BindView(2131362460)
    public LinearLayout llytRight;

    public ToolBarView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolBarView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Both actions close the bar with animation first.
     */
    @OnClick({2131362968, 2131362969})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131362968:
                setToolsVisible(false, true);
                IntentLauncher.openBookmarkEditor(context, title, url, "", false);
                break;
            case 2131362969:
                setToolsVisible(false, true);
                // A null homeMark shows a data-error toast instead of opening the editor.
                if (homeMark != null) {
                    Intent intent = new Intent(context, EditHomeMarkActivity.class);
                    intent.putExtra("key_parcel", homeMark);
                    context.startActivity(intent);
                } else {
                    new ToastHelper("数据错误").toast.show();
                }
                break;
            default:
                break;
        }
    }

    public void setMarkData(String title, String url, int i, HomeMarkData bean) {
        this.title = title;
        this.url = url;
        this.homeMark = bean;
        // A null bean shows llytLeft and hides llytRight; a non-null bean does the reverse.
        if (bean == null) {
            llytLeft.setVisibility(VISIBLE);
            llytRight.setVisibility(GONE);
        } else {
            llytLeft.setVisibility(GONE);
            llytRight.setVisibility(VISIBLE);
        }
        // Toggles the bar: a visible bar is hidden and a hidden one shown, both with animation;
        // showing also restarts hideTimer.
        setToolsVisible(!isToolBarVisible(), true);
    }


    /**
     * Checks this bar's panel, unlike callback.isToolBarVisible used by the timer.
     */
    public boolean isToolBarVisible() {
        return llytTool.getVisibility() == VISIBLE;
    }

    public final void init(Context context) {
        this.context = context;
        this.callback = (BrowserController) context;
        ButterKnife.bind(this, LinearLayout.inflate(getContext(), 2131558716, this));
    }

    /**
     * @param visible    是否可见
     * @param hasAnimate 是否动画显示
     */
    public final void setToolsVisible(final boolean visible, final boolean hasAnimate) {
        if (visible) {
            // Showing an already visible bar returns early and leaves the timer running as it is.
            if (isToolBarVisible()) return;
            if (hasAnimate) {
                llytTool.clearAnimation();
                llytTool.setAnimation(ToolMenuAnimations.createShowAnimation(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llytTool.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));
            }
            // Visibility is set at once in both cases; with hasAnimate the show animation plays
            // over the visible panel.
            llytTool.setVisibility(VISIBLE);
            if (hideTimer != null) {
                // Cancelling before start makes each show begin a fresh countdown.
                hideTimer.cancel();
                hideTimer.start();
            }
        } else {
            if (!isToolBarVisible()) return;
            if (hasAnimate) {
                llytTool.clearAnimation();
                llytTool.setAnimation(ToolMenuAnimations.createHideAnimation(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // With animation, the timer is cancelled only when the hide animation
                        // ends, together with setting the panel GONE.
                        if (hideTimer != null) {
                            hideTimer.cancel();
                        }
                        llytTool.setVisibility(GONE);
                        llytTool.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));
            } else {
                // Without animation, the panel goes at once and the countdown is cancelled.
                llytTool.setVisibility(GONE);
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
            }
        }
    }


}
