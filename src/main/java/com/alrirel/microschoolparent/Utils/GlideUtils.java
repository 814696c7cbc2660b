/*
 * Loads a URL into an ImageView through Glide, with the request bound to the view's context.
 */
package com.alrirel.microschoolparent.Utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
