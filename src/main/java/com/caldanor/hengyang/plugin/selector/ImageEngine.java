/*
 * Contract for a pluggable loader that puts a Uri's image into an ImageView. Thumbnail methods
 * take one resize value and a placeholder, full-image methods take separate X and Y sizes, and
 * each kind has a GIF variant.
 */
package com.caldanor.hengyang.plugin.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
