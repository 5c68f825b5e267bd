/*
 * Acts as the AsyncFunction step in a future chain, receiving a List produced by the previous
 * stage. With a stored CameraDevice and configuration, it uses that List either to initialize a
 * CaptureSession from a SessionConfig or to open a SynchronizedCaptureSessionImpl from a
 * SessionConfigurationCompat. The constructor picks the tag and fills the shared session and
 * config fields, and apply returns the result of the chosen routine.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import java.util.List;

import app.browser.lightning.SurfaceSource;

public final class SessionConfigAsyncFunction implements AsyncFunction {
    // Selects which operation apply() performs.
    public final int type;
    public final CameraDevice cameraDevice;
    public final Object session;
    public final Object config;

    public SessionConfigAsyncFunction(CaptureSession captureSession, SessionConfig sessionConfig, CameraDevice cameraDevice) {
        this.type = 0;
        this.session = captureSession;
        this.config = sessionConfig;
        this.cameraDevice = cameraDevice;
    }

    public SessionConfigAsyncFunction(SynchronizedCaptureSessionImpl synchronizedSession, CameraDevice cameraDevice,
            SessionConfigurationCompat sessionConfiguration) {
        this.type = 1;
        this.session = synchronizedSession;
        this.cameraDevice = cameraDevice;
        this.config = sessionConfiguration;
    }

    @Override
    public final SurfaceSource apply(Object obj) {
        switch (this.type) {
            case 0:
                return CaptureSession.initializeSession((CaptureSession) this.session, (SessionConfig) this.config, this.cameraDevice, (List) obj);
            default:
                return SynchronizedCaptureSessionImpl.openSynchronizedSession((SynchronizedCaptureSessionImpl) this.session, this.cameraDevice, (SessionConfigurationCompat) this.config, (List) obj);
        }
    }
}
