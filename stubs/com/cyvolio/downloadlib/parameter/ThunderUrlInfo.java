// Stand-in for the XL download SDK's thunder:// link holder, filled by XLLoader.parserThunderUrl.
package com.cyvolio.downloadlib.parameter;

public class ThunderUrlInfo {
    public String mUrl;
}
