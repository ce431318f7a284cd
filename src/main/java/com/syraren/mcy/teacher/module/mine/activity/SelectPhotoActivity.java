/*
 * Photo picker that works in three modes chosen by the "type" extra, compared case-insensitively.
 * For "1", multi-select has no count limit set here; for "2", multi-select is capped at 3. Both of
 * these return the selection to the caller through the confirm button. For any other value,
 * selection is single and capped at 3, and tapping a photo opens PictureTailorActivity for
 * cropping. Photos are loaded only after write-storage permission is known to be granted, either
 * immediately or in onRequestPermissionsResult.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.photomanager.adapter.LocalPhotoActionListener;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoAlbumView;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoActivity extends BaseTitleActivity {

    @BindView(R.id.photoAlbumView)
    PhotoAlbumView photoAlbumView;

    /**
     * Photos already chosen by the caller, preselected once the album has loaded.
     */
    private List<LocalPhoto> selectedPhotos;

    public static void startForResult(Activity context, List<LocalPhoto> selectList, String type) {
        Intent intent = new Intent(context, SelectPhotoActivity.class);
        // A null list becomes an empty one, so the picker always receives a list to preselect.
        if (selectList == null)
            selectList = new ArrayList<>();
        intent.putExtra("photos", (ArrayList<LocalPhoto>) selectList);
        intent.putExtra("type", type);
        // Request code 0; the result comes back under the same "photos" key, so the caller can
        // pass it straight back in next time to keep its picks.
        context.startActivityForResult(intent, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_select_photo);
        ButterKnife.bind(this);
        titleBar.setCenterText("选择照片");
        String type = getIntent().getStringExtra("type");
        selectedPhotos = (List<LocalPhoto>) getIntent().getSerializableExtra("photos");

        // Four photos per grid row in every mode.
        photoAlbumView.setRow(4);
        if (!"1".equalsIgnoreCase(type))
            photoAlbumView.setMaxSelectedCount(3);
        if (!"1".equalsIgnoreCase(type) && !"2".equalsIgnoreCase(type)) {
            photoAlbumView.setMultSelect(false);
            // In single-select mode a tap goes straight to cropping, so the checked callback is
            // left empty.
            photoAlbumView.setPhotoPickListener(new LocalPhotoActionListener() {
                @Override
                public void onPhotoChecked(LocalPhoto taggedPhoto) {

                }

                @Override
                public void onPhotoClicked(LocalPhoto photo) {
                    Intent intent = new Intent(SelectPhotoActivity.this, PictureTailorActivity.class);
                    intent.putExtra("localPhoto", photo);
                    startActivity(intent);
                }
            });
        } else {
            titleBar.setConfirmText("确定").onConfirmListener = new CommonTitleBar.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            List<LocalPhoto> photoList = photoAlbumView.getSelectedList();
                            // Handed to Bundle.putSerializable as an ArrayList, so the returned
                            // list is copied through serialization.
                            ArrayList<LocalPhoto> localPhotos = (ArrayList<LocalPhoto>) photoList;
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("photos", localPhotos);
                            intent.putExtras(bundle);

                            // Result code 0, with the selection under "photos".
                            setResult(0, intent);
                            finish();
                        }
                    };
            photoAlbumView.setMultSelect(true);
            // Multi-select modes draw a checkbox background on each photo.
            photoAlbumView.setPickerBackgroundSource(R.drawable.mine_checkbox_bg);

        }
        //6.0运行时检测读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                // Loading is postponed; it happens in onRequestPermissionsResult under the same
                // request code 1.
                ActivityCompat.requestPermissions(SelectPhotoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // Pages must be loaded before the caller's picks can be matched and marked.
                photoAlbumView.loadNextPage();
                photoAlbumView.setSelectedList(selectedPhotos);
            }

        } else {
            photoAlbumView.loadNextPage();
            photoAlbumView.setSelectedList(selectedPhotos);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the storage request made in onCreate.
        if (requestCode == 1) {
            // Any other result, or none (an interrupted request), closes the screen, because
            // nothing can be shown without the permission.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得授权
                photoAlbumView.loadNextPage();
                // Same load-then-preselect sequence as the already-granted branch in onCreate.
                photoAlbumView.setSelectedList(selectedPhotos);
            } else {
                // 被禁止授权
                SelectPhotoActivity.this.finish();
            }


        }

    }

}
