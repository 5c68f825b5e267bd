/*
 * Merges a list of segment files into one output file through a native muxer and relays its
 * progress and completion to Java listeners. The constructor hands the segment paths and output
 * path to native setup, start runs the native merge and returns its int result, and native code
 * reports back through postEventFromNative, which forwards to whichever listeners are set at that
 * moment. release frees the native side and must be called before the object is finalized, or
 * finalize throws. MuxTask runs construct, start and release on a new thread and lets a caller
 * cancel while start is still running.
 */
package com.veltato;

import android.util.Log;
import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 分段文件合并工具
 */
public class XLMutilSegmentMuxer {

    private static final String TAG = "meeeXLMutilSegmentMuxer";
    private static final int MSG_WHAT_PROGRESS = 0x0801;
    private static final int MSG_WHAT_COMPLETE = 0x0802;
    @Keep
    private long mNativeContext = 0; // field accessed by native method
    private boolean isReleased;

    private ArrayList<String> mSegments = new ArrayList<>();
    private String mOutPath;

    private OnProgressListener mOnProgressListener;
    private OnCompleteListener mOnCompleteListener;


    public interface OnProgressListener {
        void onProgress(int percent);
    }

    public interface OnCompleteListener {
        void onComplete(boolean success);
    }

    @Keep
    private static void postEventFromNative(Object object, int type, int arg1, int arg2) {
        XLMutilSegmentMuxer self = (XLMutilSegmentMuxer) object;
        switch (type) {
            case MSG_WHAT_PROGRESS:
                if (self.mOnProgressListener != null) {
                    self.mOnProgressListener.onProgress(arg2);
                }
                Log.e(TAG, "java progress = " + arg1);
                break;
            case MSG_WHAT_COMPLETE:
                if (self.mOnCompleteListener != null) {
                    self.mOnCompleteListener.onComplete(arg2 != 0);
                }
                Log.e(TAG, "java complete =" + arg1);
                break;
        }
    }

    public XLMutilSegmentMuxer(ArrayList<String> segments, String outPath) {
        mSegments = segments;
        mOutPath = outPath;
        // Native setup runs here, so listeners set after construction still receive events,
        // because the fields are read at callback time.
        _setup(mSegments, mOutPath);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public int start(){
        return _start();
    }

    public void cancel() {
        _cancel();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (!isReleased) {
            throw new Exception("XLMutilSegmentMuxer not released!");
        }
    }

    /**
     * Setting isReleased is what lets finalize pass without throwing.
     */
    public void release() {
        _release();
        isReleased = true;
    }

    private native void _setup(ArrayList<String> segments, String outPath);
    private native int _start();
    private native void _cancel();
    private native void _release();

    private static native void _init();

    static {
        try {
            System.loadLibrary("aplayer_android_1.2.2.318");
        } catch (Exception e) {
            Log.e(TAG, "loadLibrary fail"  + e.toString());
        }
        _init();
    }

    public static class MuxTask {

        private ArrayList<String> mSegments;
        private String mOutPath;

        private OnProgressListener mOnProgressListener;
        private OnCompleteListener mOnCompleteListener;

        private XLMutilSegmentMuxer muxer;
        /**
         * volatile so a cancel call from another thread sees the value the worker thread writes.
         */
        private volatile boolean mProcessEnd;

        public MuxTask(ArrayList<String> segments, String outPath,
                       OnProgressListener onProgressListener,
                       OnCompleteListener onCompleteListener) {
            mSegments = segments;
            mOutPath = outPath;
            mOnProgressListener = onProgressListener;
            mOnCompleteListener = onCompleteListener;

            // With null or empty input no thread starts, muxer stays null, and cancel does
            // nothing.
            if (mSegments != null && mOutPath != null && !mSegments.isEmpty()) {
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                muxer = new XLMutilSegmentMuxer(mSegments, mOutPath);
                                muxer.setOnProgressListener(mOnProgressListener);
                                muxer.setOnCompleteListener(mOnCompleteListener);
                                mProcessEnd = false;
                                muxer.start();
                                // Processing counts as ended once start returns, which blocks
                                // later cancel calls before release runs.
                                mProcessEnd = true;
                                muxer.release();
                            }
                        }
                ).start();
            }
        }

        public void cancel() {
            // This does nothing before the worker has created the muxer or after start has
            // returned.
            if (muxer != null && !mProcessEnd)
                muxer.cancel();
        }

    }
}
