// Stand-in for EasyFloat's OnFloatCallbacks (com.lzf.easyfloat.interfaces): told whether the float
// window was added (view is null when it was not) and when it is dismissed.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnFloatCallbacks {
    void createdResult(boolean isCreated, String msg, View view);

    void dismiss();
}
