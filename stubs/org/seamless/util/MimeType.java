// Stand-in for seamless-util's MIME type (the library is served by no registry).
package org.seamless.util;

public class MimeType {
    public final String type;
    public final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
