package com.alrirel.microschoolparent.View.pictureimage;

import android.content.Context;
import android.util.AttributeSet;

import com.brinoria.photoalbum.view.ZoomImageView;

/**
 * One page of PicturePagerActivity: a picture that can be pinched, double-tapped and dragged, as
 * the photo album's ZoomImageView.
 */
public class PictureImageView extends ZoomImageView {

    public PictureImageView(Context context) {
        super(context);
    }

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
