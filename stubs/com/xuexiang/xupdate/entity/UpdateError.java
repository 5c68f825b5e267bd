// Stand-in for XUpdate's update failure (the library is served by no registry).
package com.xuexiang.xupdate.entity;

import android.content.Context;

public class UpdateError extends Throwable {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;

    public final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The library reads its error texts from the context here; the stand-in's texts are fixed.
     */
    public static void init(Context context) {
    }
}
