/*
 * Grid adapter for picking local photos, with a checkbox per cell and a cap on how many can be
 * selected. The selection lives in selectedPhotos. It is reapplied on every bind by matching
 * original ids, so recycled cells show the right check state. When the count reaches
 * maxSelectCount the whole grid is rebound and every unchecked cell gets a mask; dropping below
 * the cap rebinds again to clear the masks. Taps on a cell and check changes are passed to the
 * LocalPhotoActionListener.
 */
package com.syraren.photomanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.syraren.photomanager.R;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 由本地照片生成Grid的Adapter
 *
 */
public final class LocalPhotoAdapter extends RecyclerView.Adapter {
    //要显示到界面的照片数据
    public List<LocalPhoto> photos = new ArrayList<>();
    public boolean multiSelect = true;
    private Context context;
    public int maxSelectCount = 9;
    //选中区域的背景资源
    public int pickerBackgroundResId;
    //新建条目时图片控件显示的图片
    public int checkedIconResId = -1;
    //照片点击回调
    public LocalPhotoActionListener listener;

    public List<LocalPhoto> selectedPhotos = new ArrayList<>();

    public LocalPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoSelectItem view = new PhotoSelectItem(context);

        // checkedIconResId is applied only once, when the cell is created; -1 keeps the item's own
        // image.
        if (this.checkedIconResId != -1) {
            view.imageView.setImageResource(checkedIconResId);
        }
        view.setPickerBackground(pickerBackgroundResId);

        LocalPhotoViewHolder holder = new LocalPhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LocalPhotoViewHolder photoHolder = (LocalPhotoViewHolder) holder;
        final LocalPhoto photo = photos.get(position);
        PhotoSelectItem pickerView = photoHolder.pickerView;
        // The reload is skipped when the cell already holds an equal photo, so a rebind after
        // notifyDataSetChanged doesn't flash the placeholder. A different photo shows the
        // placeholder until Glide's thumbnail load arrives.
        if (pickerView.photo != null) {
            if (!pickerView.photo.equals(photo)) {
                pickerView.imageView.setImageResource(R.mipmap.com_syraren_mcy_placeholder);
                pickerView.photo = photo;
                Glide.with(pickerView.getContext()).load("file://" + photo.getThumbnailPath()).into(pickerView.imageTarget);
            }
        } else {
            pickerView.photo = photo;
            Glide.with(pickerView.getContext()).load("file://" + photo.getThumbnailPath()).into(pickerView.imageTarget);
        }
        //刷新选项状态
        // The previous bind's listener is dropped first, so restoring the check state reports
        // no pick; the listener for this position is set below.
        photoHolder.pickerView.checkBox.setOnCheckedChangeListener(null);
        // Resets the cell to a known state first, since a recycled view may still hold another
        // position's check and mask.
        photoHolder.pickerView.checkBox.setChecked(false);
        photoHolder.pickerView.setMultSelect(multiSelect);
        photoHolder.pickerView.maskView.setVisibility(View.GONE);
        if (refreshSelection(photo)) {
            photoHolder.pickerView.checkBox.setChecked(true);
        } else {
            photoHolder.pickerView.checkBox.setChecked(false);
            // Unselected cells are masked only once the cap is reached, for example 9 selected
            // with maxSelectCount 9.
            if (selectedPhotos.size() >= maxSelectCount) {
                photoHolder.pickerView.maskView.setVisibility(View.VISIBLE);
            }
        }

        //用户点击选择按钮
        photoHolder.pickerView.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // onClick runs after the checkbox has toggled, so isChecked is already the new
                // state.
                if (checkBox.isChecked()) {
                    //判断选中的个数
                    if (selectedPhotos.size() < maxSelectCount) {
                        selectedPhotos.add(photo);
                    } else {
                        //已达上限，取消勾选
                        checkBox.setChecked(false);
                    }
                    // Reaching the cap exactly, for example the 9th of 9, rebinds all cells so the
                    // unchecked ones get masked.
                    if (selectedPhotos.size() == LocalPhotoAdapter.this.maxSelectCount) {
                        notifyDataSetChanged();
                    }
                } else {
                    selectedPhotos.remove(photo);
                    // Rebinds so the masks shown at the cap are cleared, for example when going
                    // from 9 back to 8 of 9.
                    if (selectedPhotos.size() < LocalPhotoAdapter.this.maxSelectCount) {
                        notifyDataSetChanged();
                    }
                }
            }
        });

        photoHolder.pickerView.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onPhotoChecked(photos.get(position));
                }
            }
        });

        photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClicked(photos.get(position));
                }
            }
        });
    }

    //照片已选中时，用当前对象替换选中列表中的旧对象并同步上传进度和原图路径
    private boolean refreshSelection(LocalPhoto photo) {
        for (LocalPhoto storedPhoto : selectedPhotos) {
            // Matching is by original id, not by object identity, so a fresh LocalPhoto for the
            // same picture still counts as selected.
            if (storedPhoto.getOriginalId() == photo.getOriginalId()) {
                photo.setUploadProgress(storedPhoto.getUploadProgress());
                photo.setOriginalPath(storedPhoto.getOriginalPath());
                // Returning right after the remove ends the loop, so the list is never iterated
                // again after being changed.
                selectedPhotos.remove(storedPhoto);
                selectedPhotos.add(photo);
                return true;
            }
        }
        return false;
    }

    static final class LocalPhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoSelectItem pickerView;

        public LocalPhotoViewHolder(PhotoSelectItem view) {
            super(view);
            pickerView = view;
        }
    }
}
