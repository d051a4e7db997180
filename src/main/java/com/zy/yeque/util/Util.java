/*
 * Turns a bitmap into bytes capped at the thumbnail limit, and recycles the bitmap afterwards when
 * asked, after which the caller must not use it again.
 */
package com.zy.yeque.util;

import android.graphics.Bitmap;

public class Util {
    /**
     * WeChat refuses a thumbnail over 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        byte[] bytes = WxShareUtils.bitmap2Bytes(bmp, THUMB_MAX_BYTES);
        if (needRecycle) {
            bmp.recycle();
        }
        return bytes;
    }
}
