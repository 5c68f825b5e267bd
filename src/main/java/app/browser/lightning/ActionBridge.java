/*
 * Adapts one of four target objects, kept as target, to a player failure callback. Only
 * onSystemPlayerFail uses the target, and it treats it as the player activity.
 */
package app.browser.lightning;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.view.CameraController;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

import org.mozilla.javascript.Script;

public final class ActionBridge implements APlayerAndroid.OnSystemPlayerFailListener {

    /**
     * Holds whichever object the chosen constructor was given.
     */
    public final Object target;

    public ActionBridge(APlayerActivity aplayer) {
        this.target = aplayer;
    }

    public ActionBridge(Camera2CameraControl c2c) {
        this.target = c2c;
    }

    public ActionBridge(CameraController cc) {
        this.target = cc;
    }

    public ActionBridge(Script script) {
        this.target = script;
    }

    /**
     * Works only when this bridge was built from an APlayerActivity. With any other target the
     * cast throws ClassCastException.
     */
    @Override
    public void onSystemPlayerFail() {
        ((APlayerActivity) target).player.setConfig(209, "1");
    }
}
