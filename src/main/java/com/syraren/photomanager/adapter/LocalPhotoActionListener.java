/*
 * Callbacks a photo picker grid fires when a photo is tapped or checked.
 */
package com.syraren.photomanager.adapter;

import com.syraren.photomanager.model.LocalPhoto;

public interface LocalPhotoActionListener {
    void onPhotoClicked(LocalPhoto photo);
    void onPhotoChecked(LocalPhoto photo);
}
