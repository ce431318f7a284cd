/*
 * Shows a grid of local photos and hands the one the user checks back to the caller, finishing
 * right after. The first page loads at once below API 23, or when write-external-storage is
 * already granted. Otherwise it loads only after the permission callback reports a grant.
 */
package com.syraren.photomanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.syraren.photomanager.R;
import com.syraren.photomanager.adapter.LocalPhotoActionListener;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.PhotoAlbumView;

/**
 * 本地photo选择界面
 */
public class PhotoPickerActivity extends AppCompatActivity {

	private PhotoAlbumView albumView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mcy_activity_photo_picker);

		albumView = (PhotoAlbumView) findViewById(R.id.photoAlbumView);
		albumView.setPhotoPickListener(new LocalPhotoActionListener() {
			@Override
			public final void onPhotoChecked(LocalPhoto checkedPhoto) {
				Intent intent = new Intent();
				intent.putExtra("LocalPhoto", checkedPhoto);
				// The caller receives result code 2, with the checked photo under the "LocalPhoto"
				// extra.
				setResult(2, intent);
				finish();
			}

			@Override
			public final void onPhotoClicked(LocalPhoto clickedPhoto) {
				new StringBuilder("单击图片").append(clickedPhoto.getOriginalPath());
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permission != PackageManager.PERMISSION_GRANTED) {
				// Request code 1 is the value matched in onRequestPermissionsResult. Nothing is
				// loaded until that callback sees a grant.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			} else {
				albumView.loadNextPage();
			}
		} else {
			albumView.loadNextPage();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {
			// Only the first entry of the result arrays is inspected, because this request asks
			// for a single permission.
			if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
				albumView.loadNextPage();
			} else {
				// A denial, or an interrupted request (empty arrays), finishes without calling
				// setResult, so the caller gets RESULT_CANCELED.
				finish();
			}
		}
	}
}
