// Stand-in for the XL download SDK's file-name holder.
package com.cyvolio.downloadlib.parameter;

public class GetFileName {
    public String mFileName;

    public String getFileName() {
        return mFileName;
    }
}
