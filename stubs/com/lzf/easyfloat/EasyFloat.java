// Stand-in for EasyFloat (com.lzf.easyfloat): shows one layout as a floating window over other apps
// through WindowManager, optionally draggable, and removes it again.
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {
    static View floatView;
    static WindowManager windowManager;
    static OnFloatCallbacks floatCallbacks;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismissAppFloat() {
        if (floatView != null) {
            View view = floatView;
            floatView = null;
            windowManager.removeView(view);
            if (floatCallbacks != null) {
                floatCallbacks.dismiss();
            }
        }
    }

    /**
     * ShowPattern.ALL_TIME and SidePattern.DEFAULT are what an overlay window does anyway (it stays
     * over other apps and where it was dropped), and no animator is played, so those three settings
     * change nothing.
     */
    public static class Builder {
        final Context context;
        int gravity = Gravity.TOP | Gravity.START;
        boolean dragEnable;
        int layoutId;
        OnInvokeView invokeView;
        OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            return this;
        }

        public Builder setAppFloatAnimator(OnAppFloatAnimator animator) {
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * This stub adds the window at once, even when the overlay permission is missing, and
         * reports a refused add through createdResult(false, ...); EasyFloat itself asks for the
         * overlay permission first when a window meant to stay over other apps is shown without
         * it.
         */
        public void show() {
            // This stub keeps just one float window and replaces any shown one here, whereas
            // EasyFloat keeps its float windows by tag.
            dismissAppFloat();
            final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final View view = LayoutInflater.from(context).inflate(layoutId, null);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            if (dragEnable) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    float lastX, lastY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                            params.x += (int) (event.getRawX() - lastX);
                            params.y += (int) (event.getRawY() - lastY);
                            manager.updateViewLayout(view, params);
                        }
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        return true;
                    }
                });
            }
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            try {
                manager.addView(view, params);
            } catch (RuntimeException e) {
                if (callbacks != null) {
                    callbacks.createdResult(false, e.getMessage(), null);
                }
                return;
            }
            floatView = view;
            windowManager = manager;
            floatCallbacks = callbacks;
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
            }
        }
    }
}
