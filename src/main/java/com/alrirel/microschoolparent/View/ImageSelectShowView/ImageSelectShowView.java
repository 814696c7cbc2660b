/*
 * Shows a flowing set of image tiles with an "add" tile kept as the last child. Each setter
 * removes that add tile, appends one tile per image through the shared ImageItemUtils, then
 * appends a fresh add tile, so new images land before it. Tapping a tile's delete icon reports the
 * tile's current child index to the delete listener, then removes the tile. Tapping the add tile
 * calls the add listener. Both listener fields are read at click time, so they can be set after
 * tiles exist.
 */
package com.alrirel.microschoolparent.View.ImageSelectShowView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;

import java.util.List;

public class ImageSelectShowView extends FlowLayout {

    private static final int DELETE_IMAGE_RES_ID = R.mipmap.icon_delh_luyin;
    private static final int ADD_IMAGE_RESID = R.mipmap.icon_upload;
    /**
     * Read when each image tile is built, so a change affects only tiles added afterwards;
     * existing tiles keep their icon.
     */
    private int mDeleteImageResId = DELETE_IMAGE_RES_ID;
    private OnDeleteClickListener onDeleteClickListener;


    public interface OnAddClickListener {
        void onAddClick();
    }

    public ImageSelectShowView(Context context) {
        super(context);
        init();
    }

    public ImageSelectShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ImageSelectShowView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }


    private void init() {
        addAddImage();
    }

    /**
     * Clears the helper shared by every instance of this view, not just this one.
     */
    public void release() {
        ImageItemUtils.getInstance().release();
    }

    /**
     * 清除所有图片
     */
    public void clearImage() {
        // Removes every child before the last, keeping the add tile: with 4 children,
        // removeViews(0, 3) drops indices 0 to 2. With 0 or 1 children there are no images, so
        // nothing is removed.
        if (getChildCount() >= 2) {
            removeViews(0, getChildCount() - 1);
        }
    }

    /**
     * Zero makes new tiles leave the delete view as the layout defines it, because ImageItemUtils
     * ignores a zero id.
     */
    public void setDeleteImage(int deleteImageResId) {
        this.mDeleteImageResId = deleteImageResId;
    }

    public void setImageRes(List<Integer> imageResList) {
        // Drops the trailing add tile so the images go before the new one; an empty list just
        // rebuilds the add tile.
        removeViewAt(getChildCount() - 1);
        for (int imageRes : imageResList) {
            addImage(imageRes);
        }
        addAddImage();
    }

    public void setImageRes(int imageRes) {
        removeViewAt(getChildCount() - 1);
        addImage(imageRes);
        addAddImage();
    }

    public void setImage(String imageUrl) {
        removeViewAt(getChildCount() - 1);
        addImage(imageUrl);
        addAddImage();
    }

    public void setImage(List<String> imageUrlList) {
        removeViewAt(getChildCount() - 1);
        for (String imageUrl : imageUrlList) {
            addImage(imageUrl);
        }
        addAddImage();
    }

    private void addImage(String imageUrl) {
        final View childView = View.inflate(getContext(), R.layout.image_select_item_layout, null);
        ImageItemUtils.getInstance()
                .findView(childView)
                .setImageUrl(imageUrl)
                .setDeleteImage(mDeleteImageResId)
                .setOnDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteClickListener != null) {
                            // The index is looked up when clicked, before removal, so it reflects
                            // earlier deletions: after tile 0 of three is deleted, the old tile 1
                            // reports 0.
                            onDeleteClickListener.onDelete(indexOfChild(childView));
                        }
                        removeView(childView);
                    }
                });
        // Appended at the end, which is why the add tile is removed first and re-added after.
        addView(childView);
    }

    private void addImage(int imageRes) {
        final View childView = View.inflate(getContext(), R.layout.image_select_item_layout, null);
        ImageItemUtils.getInstance()
                .findView(childView)
                .setImageRes(imageRes)
                .setDeleteImage(mDeleteImageResId)
                .setOnDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onDelete(indexOfChild(childView));
                        }
                        removeView(childView);
                    }
                });
        addView(childView);
    }

    /**
     * Builds the trailing tile with the upload icon and no delete icon; the click is set on the
     * whole tile.
     */
    private void addAddImage() {
        final View childView = View.inflate(getContext(), R.layout.image_select_item_layout, null);
        ImageItemUtils.getInstance()
                .findView(childView)
                .setImageRes(ADD_IMAGE_RESID);
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            }
        });
        addView(childView);
    }


    private OnAddClickListener onAddClickListener;

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDelete(int index);
    }
}
