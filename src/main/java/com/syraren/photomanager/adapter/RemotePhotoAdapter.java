/*
 * Grid adapter for photos held as remote records. Each cell loads the record's small-picture
 * address, and a tap reports its position to the grid's photo-click listener. The placeholder and
 * error images default to the library placeholder and can be changed before any cells are built.
 */
package com.syraren.photomanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.photomanager.R;
import com.syraren.photomanager.model.RemotePhoto;
import com.syraren.photomanager.view.PhotoGridItem;
import com.syraren.photomanager.view.PhotoGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程图片Adapter
 *
 */
public final class RemotePhotoAdapter extends RecyclerView.Adapter {

    public List<RemotePhoto> photos = new ArrayList<>();
    public PhotoGridView.OnPhotoClickListener clickListener;
    private Context context;
    public int placeholderResId = R.mipmap.com_syraren_mcy_placeholder;
    public int errorResId = R.mipmap.com_syraren_mcy_placeholder;

    public RemotePhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoGridItem view = new PhotoGridItem(context);
        // These resources are copied into the view only when it is created, so changing the fields
        // later affects only cells built afterwards.
        view.setPlaceholderResId(this.placeholderResId);
        view.setErrorResId(this.errorResId);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        RemotePhoto photo = photos.get(position);
        photoViewHolder.photoView.loadImage(photo.getMinPic());

        photoViewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener gets the adapter position, which indexes photos directly
                    // because this grid has no offset cell.
                    clickListener.onPhotoClick(position);
                }
            }
        });
    }

    static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoGridItem photoView;

        public PhotoViewHolder(PhotoGridItem view) {
            super(view);
            photoView = view;
        }
    }
}
