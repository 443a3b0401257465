/*
 * Decodes a drawable resource at full size; BitmapFactory returns null when it cannot decode it.
 */
package com.solneren.fanlitou.util;

import android.content.Context;
import android.graphics.*;

public class BitmapLoader {

    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
