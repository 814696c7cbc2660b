/*
 * Photo dialog built by its Builder: the bytes are decoded once in create(), and a tap on the
 * photo closes it.
 */
package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.alrirel.microschoolparent.R;

/**
 * Shows the photo that the watch took; a tap closes it.
 */
public class PhotoShowDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private PhotoShowDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    public static class Builder {
        private final Context context;
        private byte[] data;

        public Builder(Context context) {
            this.context = context;
        }

        /** The photo's encoded bytes (JPEG). */
        public Builder setImag(byte[] data) {
            this.data = data;
            return this;
        }

        public PhotoShowDialog create() {
            final PhotoShowDialog dialog = new PhotoShowDialog(context);
            // The content view is set before findViewById, which finds nothing until then.
            dialog.setContentView(R.layout.dialog_photo_show);
            ImageView photoIv = (ImageView) dialog.findViewById(R.id.photo_iv);
            // Without bytes the image stays empty; bytes that BitmapFactory cannot decode give a
            // null bitmap, which also shows nothing.
            if (data != null) {
                photoIv.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
            photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
