/*
 * Holds a set of boolean flags behind getter and setter pairs, and all of them serialize together.
 * All fields are non-static instance fields, so each instance keeps its own values. Values are
 * shared only where the same instance is shared. The four sniff flags start true and the other
 * seven start false.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

public class StaticConstant implements Serializable {
    /**
     * Starts false and changes only through setFloatPlaying; this class does not tie it to any
     * other flag.
     */
    private boolean isFloatPlaying = false;
    private boolean episodeVerticalMode = false;
    private boolean jsAutoUpdating = false;
    //指示当前是否为图览模式
    private boolean isPicMode = false;
    //check is reward.
    private boolean reward = false;
    /**
     * Kept apart from reward; nothing here sets one when the other changes.
     */
    private boolean rewardedMsg = false;

    public boolean isEpisodeVerticalMode() {
        return episodeVerticalMode;
    }

    public boolean isFloatPlaying() {
        return isFloatPlaying;
    }

    public boolean isJsAutoUpdating() {
        return jsAutoUpdating;
    }

    public boolean isPicMode() {
        return isPicMode;
    }

    public boolean isReward() {
        return reward;
    }

    public boolean isRewardedMsg() {
        return rewardedMsg;
    }

    public void setEpisodeVerticalMode(boolean episodeVerticalMode) {
        this.episodeVerticalMode = episodeVerticalMode;
    }

    public void setFloatPlaying(boolean floatPlaying) {
        isFloatPlaying = floatPlaying;
    }

    public void setJsAutoUpdating(boolean jsAutoUpdating) {
        this.jsAutoUpdating = jsAutoUpdating;
    }

    public void setPicMode(boolean picMode) {
        isPicMode = picMode;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public void setRewardedMsg(boolean rewardedMsg) {
        this.rewardedMsg = rewardedMsg;
    }

    /**
     * Defaults to true, so it stays on until setSniffNotify(false) is called.
     */
    private boolean sniffNotify = true;
    public boolean isSniffNotify() {
        return sniffNotify;
    }

    public void setSniffNotify(boolean sniffNotify) {
        this.sniffNotify = sniffNotify;
    }

    /**
     * Also defaults to true; the four sniff flags are independent, and setting one does not touch
     * the others.
     */
    private boolean sniffPlayFloatImmediately = true;

    public boolean isSniffPlayFloatImmediately() {
        return sniffPlayFloatImmediately;
    }

    public void setSniffPlayFloatImmediately(boolean sniffPlayFloatImmediately) {
        this.sniffPlayFloatImmediately = sniffPlayFloatImmediately;
    }

    /**
     * Defaults to true, like the other sniff flags.
     */
    private boolean sniffPlayHistory = true;

    public boolean isSniffPlayHistory() {
        return sniffPlayHistory;
    }

    public void setSniffPlayHistory(boolean sniffPlayHistory) {
        this.sniffPlayHistory = sniffPlayHistory;
    }

    /**
     * Defaults to true, like the other sniff flags.
     */
    private boolean sniffPlayFloatReplace = true;

    public boolean isSniffPlayFloatReplace() {
        return sniffPlayFloatReplace;
    }

    public void setSniffPlayFloatReplace(boolean sniffPlayFloatReplace) {
        this.sniffPlayFloatReplace = sniffPlayFloatReplace;
    }

    /**
     * Starts false; the setter and getter drop the "is" prefix that the field name keeps.
     */
    private boolean isManualChangeConfType = false;

    public boolean isManualChangeConfType() {
        return isManualChangeConfType;
    }

    public void setManualChangeConfType(boolean manualChangeConfType) {
        isManualChangeConfType = manualChangeConfType;
    }
}
