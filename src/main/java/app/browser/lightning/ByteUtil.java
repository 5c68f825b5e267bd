/*
 * Static byte helpers: a range bounds check that throws ArrayIndexOutOfBoundsException, a
 * byte-range comparison, and a shared UTF-8 Charset.
 */
package app.browser.lightning;

import java.nio.charset.Charset;

/**
 *
 * 字节的工具类
 */

public final class ByteUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The OR test catches a negative offset or count in one step, and size - offset avoids
     * overflow. For example, size 10, offset 8 and count 3 throws.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {

        //根据偏移判断是否越界
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount" +
                    "=%s", size, offset, byteCount));
        }
    }

    //判断字节是否相同
    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount){

        // There is no bounds check here, and a count of zero or less returns true.
        for (int i = 0; i < byteCount; i++) {
               if (a[i + aOffset] != b[i + bOffset]){//当前判断只有在遇到相同字节的时候才继续向下判断
                   return false;
               }
        }

        return true;
    }
}
