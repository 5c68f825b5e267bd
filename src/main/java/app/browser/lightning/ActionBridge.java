package app.browser.lightning;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;

/**
 * One target per instance; each method casts it to its own type. Calling a method that does not
 * match the constructor used throws ClassCastException.
 */
public final class ActionBridge implements CallbackToFutureAdapter.Resolver,
        Function,
        APlayerAndroid.OnSystemPlayerFailListener,
        Converters.LongConverter,
        ContextAction {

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

    public ActionBridge(SeekMap2 seekMap) {
        this.target = seekMap;
    }

    @Override
    public long toLong(long j) {
        // Passes the position straight to the wrapped SeekMap2.
        return ((SeekMap2)target).getSeekPosition(j);
    }

    @Override
    public Object apply(Object processCameraProvider) {
        return CameraController.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((CameraController) target,
                (ProcessCameraProvider) processCameraProvider);
    }

    @Override
    public Object run(Context context) {
        return JavaAdapter.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Script) target, context);
    }

    /**
     * On system player failure, changes one config value on the activity's player.
     */
    @Override
    public void onSystemPlayerFail() {
        ((APlayerActivity) target).aPlayer.setConfig(209, "1");
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer is handed on together with the wrapped Camera2CameraControl.
        return Camera2CameraControl.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww((Camera2CameraControl) target, completer);
    }
}
