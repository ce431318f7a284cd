/*
 * Grid adapter whose first cell is a camera entry and whose other cells show local photos with
 * their upload progress. Photo positions are shifted by one: with three photos the count is four,
 * and position 2 shows photos.get(1). Tapping the camera cell calls the listener's onCameraClick;
 * tapping a photo cell does nothing.
 */
package com.syraren.photomanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.photomanager.R;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机拍照的Adapter
 *
 */
public final class CameraPhotoAdapter extends RecyclerView.Adapter {
    //要显示到界面的照片数据
    public List<LocalPhoto> photos = new ArrayList<>();
    //相机icon
    public int cameraIconResId = -1;
    //监听
    public OnCameraClickListener listener;
    private Context context;

    public CameraPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra item is the camera cell, so an empty photo list still yields one cell.
        return photos.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoGridItem view;
        view = new PhotoGridItem(context);
        return new CameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CameraViewHolder cameraHolder = (CameraViewHolder) holder;
        //第一项为相机入口
        if (position == 0) {
            cameraHolder.view.getWheelProgress().setVisibility(View.GONE);
            // -1 means no icon was set, so the library's default camera icon is used.
            if (cameraIconResId == -1) {
                cameraHolder.view.getImageView().setImageResource(R.mipmap.com_photomanager_camera_icon);
            } else {
                cameraHolder.view.getImageView().setImageResource(cameraIconResId);
            }

            cameraHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
        } else {
            // Subtracting one skips the camera cell at position 0.
            LocalPhoto photo = photos.get(position - 1);
            cameraHolder.view.loadImage(photo.getThumbnailPath());
            cameraHolder.view.setProgress(photo.getUploadProgress());

            // An empty handler still has to be set here, because a recycled camera cell would
            // otherwise keep calling onCameraClick.
            cameraHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public interface OnCameraClickListener {
        void onCameraClick();
    }


    static final class CameraViewHolder extends RecyclerView.ViewHolder {
        PhotoGridItem view;

        public CameraViewHolder(PhotoGridItem view) {
            super(view);
            this.view = view;
        }
    }
}
