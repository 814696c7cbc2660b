/*
 * Binds one album's imList to grid cells and keeps the selection in the beans themselves. A tap on
 * the mark flips isSelect, rebinds that cell and tells the listener. The nine-photo limit is
 * checked against a fresh count of this list on each tap. A tap on the photo copies the list,
 * drops the camera tile, shifts the position and starts SendPhotoPreviewActivity.
 */
package com.brinoria.photoalbum.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinoria.photoalbum.R;
import com.brinoria.photoalbum.activity.SendPhotoPreviewActivity;
import com.brinoria.photoalbum.bean.ImageBean;
import com.brinoria.photoalbum.bean.ImageListItemBean;
import com.brinoria.photoalbum.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The photo grid of one album. The camera tile (no path) asks for the camera; the corner mark of a
 * photo selects it (at most nine); the photo itself opens the preview on it.
 */
public class SendPhotoListAdapter extends RecyclerView.Adapter<SendPhotoListAdapter.ViewHolder> {
    private static final int MAX_SELECT = 9;

    private final Activity activity;
    private final ImageListItemBean itemBean;
    private OnItemClickListener onItemClickListener;

    public SendPhotoListAdapter(Activity activity, ImageListItemBean itemBean) {
        this.activity = activity;
        this.itemBean = itemBean;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ImageBean bean = itemBean.imList.get(position);
        // Holders are reused for both the camera tile and photos, so each branch sets the mark's
        // visibility and the photo's click listener again. The camera branch returns before any
        // Glide load.
        if (bean.path == null) {
            holder.selectIv.setVisibility(View.GONE);
            holder.photoIv.setImageResource(bean.cameraId);
            holder.photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCameraClick();
                    }
                }
            });
            return;
        }
        holder.selectIv.setVisibility(View.VISIBLE);
        holder.selectIv.setImageResource(bean.isSelect ? R.drawable.ico_pic_cc_slc : R.drawable.ico_pic_cc_nor);
        Glide.with(activity).load(bean.path).into(holder.photoIv);
        holder.selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only selecting is limited; unselecting always works. With nine photos selected,
                // a tap on an unselected mark shows the toast and changes nothing, while a tap on
                // a selected mark drops the count to eight.
                if (!bean.isSelect && selectedCount() >= MAX_SELECT) {
                    ToastUtils.showToast(activity, activity.getString(R.string.nine_at_mos));
                    return;
                }
                bean.isSelect = !bean.isSelect;
                // getAdapterPosition gives the cell's place now, which may differ from the
                // position it was bound at.
                notifyItemChanged(holder.getAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemSelectClick();
                }
            }
        });
        holder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview(holder.getAdapterPosition());
            }
        });
    }

    /** The "all photos" album starts with the camera tile, which the preview does not show. */
    private void openPreview(int position) {
        // The camera tile is recognised only at index 0, by its null path.
        boolean hasCamera = !itemBean.imList.isEmpty() && itemBean.imList.get(0).path == null;
        // The copy shares its ImageBean objects with the grid's list, so removing the tile leaves
        // the grid's list unchanged.
        ArrayList<ImageBean> photos = new ArrayList<>(itemBean.imList);
        if (hasCamera) {
            photos.remove(0);
            // Preview index 0 is grid position 1, so a tap on grid position 3 opens preview index
            // 2.
            position--;
        }
        SendPhotoPreviewActivity.LaunchActivity(activity, hasCamera, photos, position);
    }

    /**
     * Counts the beans marked isSelect in this album only, with a full scan on each tap of a mark.
     */
    private int selectedCount() {
        int count = 0;
        for (ImageBean bean : itemBean.imList) {
            if (bean.isSelect) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return itemBean.imList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photoIv;
        final ImageView selectIv;

        ViewHolder(View itemView) {
            super(itemView);
            photoIv = itemView.findViewById(R.id.photo_iv);
            selectIv = itemView.findViewById(R.id.select_iv);
        }
    }

    public interface OnItemClickListener {
        /** A photo was selected or unselected. */
        void onItemSelectClick();

        void onCameraClick();
    }
}
