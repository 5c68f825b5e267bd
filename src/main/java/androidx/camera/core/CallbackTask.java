/*
 * Wraps one callback dispatch as a Runnable, covering ten cases that each pair a target object
 * with one argument. Each constructor fixes a task code from 0 to 9 by its parameter types. run()
 * switches on that code, casts target and listener back, and calls the matching static dispatcher.
 * The listener slot holds whatever the second argument is, which is not always a listener: it can
 * be an image, a file, a URI, a surface request or saved-video results.
 */
package androidx.camera.core;

import android.net.Uri;

import androidx.camera.core.impl.ImageReaderProxy;

import java.io.File;

public final class CallbackTask implements Runnable {
    /**
     * Both slots are typed Object so that one class can serve every case. The casts in run() are
     * correct only because each constructor pairs a fixed task code with the argument types it
     * stores.
     */
    public final Object listener;
    public final int task;
    public final Object target;

    public CallbackTask(VideoCapture videoCapture, VideoCapture.OnVideoSavedCallback onVideoSavedCallback) {
        this.task = 9;
        this.target = videoCapture;
        this.listener = onVideoSavedCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Dispatch depends on the task code alone, so a new case needs a new constructor with an
        // unused code and a matching branch here. Reusing a code would cast the fields to the
        // wrong types when the task runs.
        switch (this.task) {
            case 0:
                AndroidImageReaderProxy.dispatchImageAvailable((AndroidImageReaderProxy) this.target, (ImageReaderProxy.OnImageAvailableListener) this.listener);
                return;
            case 1:
                // In case 1 the listener slot carries an image, which is handed to the capture
                // request rather than to a listener.
                ImageCapture.ImageCaptureRequest.dispatchImage((ImageCapture.ImageCaptureRequest) this.target, (ImageProxy) this.listener);
                return;
            case 2:
                ImageSaver.onFileSaved((ImageSaver) this.target, (File) this.listener);
                return;
            case 3:
                ImageSaver.onUriSaved((ImageSaver) this.target, (Uri) this.listener);
                return;
            case 4:
                MetadataImageReader.dispatchImageAvailable((MetadataImageReader) this.target, (ImageReaderProxy.OnImageAvailableListener) this.listener);
                return;
            case 5:
                ProcessingImageReader$2.dispatchImageAvailable((ProcessingImageReader$2) this.target, (ImageReaderProxy.OnImageAvailableListener) this.listener);
                return;
            case 6:
                VideoCapture.VideoSavedListenerWrapper.dispatchVideoSaved((VideoCapture.VideoSavedListenerWrapper) this.target, (VideoCapture.OutputFileResults) this.listener);
                return;
            case 7:
                ImageCapture.dispatchCaptureCallback((ImageCapture) this.target, (ImageCapture.OnImageCapturedCallback) this.listener);
                return;
            case 8:
                Preview.provideSurface((Preview.SurfaceProvider) this.target, (SurfaceRequest) this.listener);
                return;
            // Code 9 falls to this default branch, and only the constructor taking a VideoCapture
            // and an OnVideoSavedCallback sets it.
            default:
                VideoCapture.dispatchVideoCallback((VideoCapture) this.target, (VideoCapture.OnVideoSavedCallback) this.listener);
                return;
        }
    }

    public CallbackTask(Preview.SurfaceProvider surfaceProvider, SurfaceRequest surfaceRequest) {
        this.task = 8;
        this.target = surfaceProvider;
        this.listener = surfaceRequest;
    }

    public CallbackTask(ImageCapture imageCapture, ImageCapture.OnImageCapturedCallback onImageCapturedCallback) {
        this.task = 7;
        this.target = imageCapture;
        this.listener = onImageCapturedCallback;
    }

    public CallbackTask(VideoCapture.VideoSavedListenerWrapper videoSavedListenerWrapper, VideoCapture.OutputFileResults outputFileResults) {
        this.task = 6;
        this.target = videoSavedListenerWrapper;
        this.listener = outputFileResults;
    }

    public CallbackTask(ProcessingImageReader$2 processingImageReader$2, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.task = 5;
        this.target = processingImageReader$2;
        this.listener = onImageAvailableListener;
    }

    public CallbackTask(MetadataImageReader metadataImageReader, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.task = 4;
        this.target = metadataImageReader;
        this.listener = onImageAvailableListener;
    }

    public CallbackTask(ImageSaver imageSaver, Uri uri) {
        this.task = 3;
        this.target = imageSaver;
        this.listener = uri;
    }

    public CallbackTask(ImageSaver imageSaver, File file) {
        this.task = 2;
        this.target = imageSaver;
        this.listener = file;
    }

    public CallbackTask(ImageCapture.ImageCaptureRequest imageCaptureRequest, ImageProxy imageProxy) {
        this.task = 1;
        this.target = imageCaptureRequest;
        this.listener = imageProxy;
    }

    public CallbackTask(AndroidImageReaderProxy androidImageReaderProxy, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.task = 0;
        this.target = androidImageReaderProxy;
        this.listener = onImageAvailableListener;
    }
}
