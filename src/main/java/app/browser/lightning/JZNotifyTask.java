/*
 * Runnable that packs a media player target and two integer arguments so a notify call can be
 * posted and run later. A type code set at construction picks which static notify method gets
 * them.
 */
package app.browser.lightning;

import pp.browser.lightning.utils.player.JZMediaExo;
import pp.browser.lightning.utils.player.JZMediaIjk;

public final class JZNotifyTask implements Runnable {
    public final int mArg1;
    public final int mArg2;
    public final Object mTarget;
    public final int mType;

    public void run() {
        // Type 0 sends info and type 1 sends an error to a JZMediaIjk target. Any other value,
        // such as the 2 set by the JZMediaExo constructor, reports a video size change.
        switch (this.mType) {
            case 0:
                JZMediaIjk.notifyInfo((JZMediaIjk) this.mTarget, this.mArg1, this.mArg2);
                return;
            case 1:
                JZMediaIjk.notifyError((JZMediaIjk) this.mTarget, this.mArg1, this.mArg2);
                return;
            default:
                JZMediaExo.notifyVideoSizeChanged((JZMediaExo) this.mTarget, this.mArg1, this.mArg2);
                return;
        }
    }

    /**
     * Callers pass 0 for info or 1 for error. For any other type, run casts the target to
     * JZMediaExo.
     */
    public JZNotifyTask(JZMediaIjk target, int arg1, int arg2, int type) {
        this.mType = type;
        this.mTarget = target;
        this.mArg1 = arg1;
        this.mArg2 = arg2;
    }

    public JZNotifyTask(JZMediaExo target, int arg1, int arg2) {
        this.mType = 2;
        this.mTarget = target;
        this.mArg1 = arg1;
        this.mArg2 = arg2;
    }
}
