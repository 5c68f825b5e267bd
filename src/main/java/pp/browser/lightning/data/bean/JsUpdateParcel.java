/*
 * Bundles a UserScript with the state of an update: the updateSuccess flag, a success count, the
 * dialogNotice flag and an include pattern. It only stores values and has no logic.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

import app.browser.lightning.UserScript;

public class JsUpdateParcel implements Serializable {
    /**
     * Starts null and stays null until setScript is called; the getter can therefore return null.
     */
    private UserScript script;
    private boolean dialogNotice;
    private boolean updateSuccess;//update success
    /**
     * Defaults to "*" and is not checked or parsed here.
     */
    private String include="*";//script url allow.
    /**
     * Starts at 0 and is only ever replaced whole by the setter; this class never increments it.
     */
    private int updateSuccessCount;//how much update success.

    public String getInclude() {
        return include;
    }

    public UserScript getScript() {
        return script;
    }

    public int getUpdateSuccessCount() {
        return updateSuccessCount;
    }

    public boolean isDialogNotice() {
        return dialogNotice;
    }

    public boolean isUpdateSuccess() {
        return updateSuccess;
    }

    public void setDialogNotice(boolean dialogNotice) {
        this.dialogNotice = dialogNotice;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setScript(UserScript script) {
        this.script = script;
    }

    public void setUpdateSuccess(boolean updateSuccess) {
        this.updateSuccess = updateSuccess;
    }

    public void setUpdateSuccessCount(int updateSuccessCount) {
        this.updateSuccessCount = updateSuccessCount;
    }
}
