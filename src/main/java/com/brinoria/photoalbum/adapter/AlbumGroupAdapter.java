/*
 * Adapts the list of ImageListItemBean to rows. Each bind sets the name and count text, takes the
 * album's first entry that has a path as the cover, and loads that cover with Glide. A tap on a
 * row passes the holder's current adapter position to the listener, which maps it back to the list
 * given to the constructor. The list is held, not copied, so changes to it appear once the caller
 * notifies the adapter.
 */
package com.brinoria.photoalbum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinoria.photoalbum.R;
import com.brinoria.photoalbum.bean.ImageBean;
import com.brinoria.photoalbum.bean.ImageListItemBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The album list: each album's first photo, name and number of photos; a tap picks it.
 */
public class AlbumGroupAdapter extends RecyclerView.Adapter<AlbumGroupAdapter.ViewHolder> {
    private final Context context;
    private final List<ImageListItemBean> albums;
    private OnItemClickListener onItemClickListener;

    public AlbumGroupAdapter(Context context, List<ImageListItemBean> albums) {
        this.context = context;
        this.albums = albums;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageListItemBean album = albums.get(position);
        holder.nameTv.setText(album.fileName);
        // imageNumber is a String, so this calls the text overload; an int here would be read as a
        // resource id.
        holder.numberTv.setText(album.imageNumber);
        // The camera tile has no path, so the loop skips it: for an album whose list is [camera,
        // a.jpg, b.jpg] the cover is a.jpg. If no entry has a path, the cover stays null.
        String cover = null;
        for (ImageBean bean : album.imList) {
            if (bean.path != null) {
                cover = bean.path;
                break;
            }
        }
        Glide.with(context).load(cover).into(holder.coverIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets the tap.
                // getAdapterPosition gives the row's place now, which may differ from the position
                // it was bound at.
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverIv;
        final TextView nameTv;
        final TextView numberTv;

        ViewHolder(View itemView) {
            super(itemView);
            coverIv = itemView.findViewById(R.id.cover_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            numberTv = itemView.findViewById(R.id.number_tv);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }
}
