/*
 * Stand-in for youth's Banner ImageLoader (not served by a reachable registry): the app's way of
 * putting one banner image into its view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
