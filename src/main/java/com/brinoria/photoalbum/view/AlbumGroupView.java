/*
 * Creates the adapter in the constructor, but the overlay view exists only after initView; until
 * then openView and closeView do nothing. The overlay fills its parent. A tap on its own area,
 * outside the rows that handle their own taps, hides it again.
 */
package com.brinoria.photoalbum.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoria.photoalbum.R;
import com.brinoria.photoalbum.adapter.AlbumGroupAdapter;
import com.brinoria.photoalbum.bean.ImageListItemBean;

import java.util.ArrayList;

/**
 * The album list laid over the photo grid: initView adds it (hidden) to the page, openView shows
 * it, closeView hides it; photoListAdapter reports the album picked.
 */
public class AlbumGroupView {
    /**
     * Public so the page can set the row click listener, which receives the position of the album
     * picked.
     */
    public final AlbumGroupAdapter photoListAdapter;
    private final Activity activity;
    private View rootView;

    public AlbumGroupView(Activity activity, ArrayList<ImageListItemBean> albums) {
        this.activity = activity;
        this.photoListAdapter = new AlbumGroupAdapter(activity, albums);
    }

    public void initView(ViewGroup parent) {
        // Not attached here, so it can be added below with MATCH_PARENT in both directions.
        rootView = LayoutInflater.from(activity).inflate(R.layout.album_group_view, parent, false);
        RecyclerView listRv = rootView.findViewById(R.id.album_list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(activity));
        listRv.setAdapter(photoListAdapter);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
        // Starts hidden, so the page shows the photo grid until openView.
        rootView.setVisibility(View.GONE);
        parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void openView() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void closeView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
