// Stand-in for the XL download SDK's local-address holder, filled by XLLoader.getLocalUrl.
package com.cyvolio.downloadlib.parameter;

public class XLTaskLocalUrl {
    public String mStrUrl;
}
