/*
 * Lets a teacher write a campus notice with a title, a target role, a description with a live
 * character counter, and up to three pictures, then posts it to "/teacher/PublishNotification".
 * Pictures come either from the camera, which writes into a MediaStore row whose Uri is kept in
 * photoUri, or from SelectPhotoActivity. Each new photo is compressed and uploaded at once to
 * "/user/FlieUpload", with the photo itself as the request tag. onProgress and onRequestSucceeded
 * use that tag to find the photo in the grid's list, then update its progress or replace its
 * original path with the returned URL. Publishing sends those paths as a JSON array, so a photo
 * whose upload has finished is sent as a server URL.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ImageCompressor;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.FileUpload;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.dynamic.widget.CameraPopup;
import com.syraren.mcy.teacher.module.home.data.NoticeRefreshEvent;
import com.syraren.mcy.teacher.module.mine.activity.SelectPhotoActivity;
import com.syraren.photomanager.adapter.CameraPhotoAdapter;
import com.syraren.photomanager.media.LocalPhotoQuery;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.UploadGridView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发布校园通知
 */

public class ReleaseCampusNoticeActivity extends BaseTitleActivity {

    @BindView(R.id.etTitleContent)
    EditText etTitleContent;
    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.etInstructions)
    EditText etInstructions;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.gvPicture)
    UploadGridView gvPicture;
    private Uri photoUri;
    /**
     * Created on the first tap of the add-photo cell and then reused, so its camera and album
     * listeners are set only once.
     */
    CameraPopup imagePicker;

    /**
     * Plain launch with no extras; the screen needs no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseCampusNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_release_campus_notice);
        ButterKnife.bind(this);
        setTitleText("添加校园通知");
        // The camera may outlive this screen: the row it writes into comes back with the state.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        // Checks the title first and the role second; if either is blank, a toast is shown and
        // nothing is sent.
        titleBar.addRightButton("发布").onConfirmListener = new CommonTitleBar.OnConfirmListener() {
            @Override
            public void onConfirm() {
                String content = etTitleContent.getText().toString().trim();
                String role = tvRole.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.showToast(ReleaseCampusNoticeActivity.this, "通知标题不能为空哦!");
                } else if (role.isEmpty()) {
                    ToastUtils.showToast(ReleaseCampusNoticeActivity.this, "通知对象不能为空哦!");
                } else {
                    HttpRequest request = createRequest("/teacher/PublishNotification");
                    request.addParam("sncTitle", content);
                    // Maps the picked role text to a code: "全部" is 0, "家长" is 10 and "教师" is 20.
                    // Text that matches none of these leaves sncbRoleTypeCode out of the request.
                    if ("全部".equalsIgnoreCase(role)) {
                        request.addParam("sncbRoleTypeCode", 0);
                    } else if ("家长".equalsIgnoreCase(role)) {
                        request.addParam("sncbRoleTypeCode", 10);
                    } else if ("教师".equalsIgnoreCase(role)) {
                        request.addParam("sncbRoleTypeCode", 20);
                    }
                    // The description is sent untrimmed and may be empty.
                    request.addParam("sncDesc", etInstructions.getText().toString());
                    // Each entry is the photo's original path, which onRequestSucceeded replaces
                    // with the uploaded URL. A photo still uploading is sent with its local path.
                    List<String> picList = new ArrayList<>();
                    List<LocalPhoto> photoList = gvPicture.getPhotoList();
                    for (int i = 0; i < photoList.size(); i++) {
                        picList.add(photoList.get(i).getOriginalPath());
                    }
                    request.addParam("picList", JSON.toJSONString(picList));
                    // On success, onRequestSucceeded shows a toast, posts NoticeRefreshEvent and
                    // finishes the screen.
                    request.post();
                }
            }
        };
        gvPicture.setPickerImageResource(R.drawable.dynamic_addphoto_btn_pre);
        gvPicture.setUploadGridViewListener(new CameraPhotoAdapter.OnCameraClickListener() {
            @Override
            public void onCameraClick() {
                if (imagePicker == null) {
                    imagePicker = new CameraPopup(ReleaseCampusNoticeActivity.this);
                    imagePicker.cameraListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int arraySize = gvPicture.getPhotoList().size();
                            // The limit counts photos already in the grid. With 2 photos, 2 < 3
                            // and a third can be taken; with 3 photos the toast is shown instead.
                            boolean hasEnoughSpace = arraySize < 3;
                            if (hasEnoughSpace) {
                                // 判读系统版本，并申请权限
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int granted = PackageManager.PERMISSION_GRANTED;
                                    int checkCamera = checkSelfPermission(Manifest.permission.CAMERA);
                                    int checkWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (checkCamera != granted || checkWrite != granted) {
                                        ActivityCompat.requestPermissions(
                                                ReleaseCampusNoticeActivity.this,
                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                1);
                                    } else {
                                        openCamera();
                                    }
                                } else {
                                    openCamera();
                                }
                            } else {
                                ToastUtils.showToast(ReleaseCampusNoticeActivity.this, "图片最多3张哦!");
                            }
                        }
                    };
                    imagePicker.albumListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the current list to the picker. Unlike the camera path, no
                            // three-photo check is made here.
                            SelectPhotoActivity.startForResult(ReleaseCampusNoticeActivity.this, gvPicture.getPhotoList(), "2");
                        }
                    };
                }
                // Anchors the popup at the first child of the content frame, which is the layout
                // root set by setContentView.
                View parent = findViewById(android.R.id.content);
                parent = ((ViewGroup) parent).getChildAt(0);
                imagePicker.showAtBottom(parent);
            }
        });
        etInstructions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 100; for example, 42 characters shows "42/100".
                // This only displays the count and does not cut the input.
                tvCount.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.rlRole})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlRole:
                // The text chosen here is what the publish handler compares against the three role
                // names.
                PickerDialogs.showListPicker(this, 3, null, "", new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String item) {
                        tvRole.setText(item);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a camera result that arrives after recreation
        // still finds its row.
        outState.putParcelable("photoUri", photoUri);
    }

    /**
     * Inserts an empty MediaStore image row and asks the camera to write the full-size shot into
     * it. photoUri must stay set until the result comes back under request code 1; it is kept in
     * the saved state for a screen recreated meanwhile.
     */
    final void openCamera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Empty values give the new row only default columns; the camera fills in the image.
        ContentValues values = new ContentValues();
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Replaces the whole grid list with the returned photos and uploads each one.
            // uploadPhoto skips any photo whose progress is already non-zero, so none is sent
            // twice.
            case 0:
                // Null data means the picker closed without a result, and the grid stays as it
                // was.
                if (data != null) {
                    ArrayList<LocalPhoto> files = (ArrayList<LocalPhoto>) data.getSerializableExtra("photos");
                    gvPicture.setMargin(20);
                    gvPicture.setPhotoList(files);
                    for (int i = 0; i < files.size(); i++) {
                        uploadPhoto(files.get(i));
                    }
                }
                break;

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Runs only on RESULT_OK; the photo is read back from the row saved in
                    // photoUri.
                    LocalPhoto newPhoto = LocalPhotoQuery.queryPhotoByUri(this, photoUri);
                    gvPicture.setMargin(20);
                    // The upload starts before the photo is added to the list, while its progress
                    // and success callbacks look the photo up in that list.
                    uploadPhoto(newPhoto);
                    List<LocalPhoto> newFiles = gvPicture.getPhotoList();
                    newFiles.add(newPhoto);
                    gvPicture.setPhotoList(newFiles);
                }
                break;
        }
    }

    private void uploadPhoto(LocalPhoto photo) {
        // A progress of 0 means the upload has not started; any other value means it is in
        // progress or done.
        if (photo.getUploadProgress() != 0f) {
            return;
        }

        // The tag lets the progress and success callbacks map a response back to its photo.
        HttpRequest request = createRequest("/user/FlieUpload");
        request.setProgressCallback(this);
        request.setTag(photo);
        request.addParam("userType", "2");
        // A compressed copy is uploaded while the photo keeps its original path until success. If
        // no compressed file exists, no request is made and the progress stays 0, so a later pick
        // can try again.
        File compressedFile = ImageCompressor.compressImage(photo.getOriginalPath());
        if (compressedFile.exists()) {
            request.upload(compressedFile);
        }

    }

    @Override
    public final void onProgress(HttpRequest request, float progress) {
        LocalPhoto selectedPhoto = (LocalPhoto) request.getTag();
        List<LocalPhoto> files = gvPicture.getPhotoList();
        // Found with indexOf, which relies on LocalPhoto equality.
        int position = files.indexOf(selectedPhoto);
        selectedPhoto.setUploadProgress(progress);
        // The adapter position is the list index plus one; for example, the photo at index 1
        // refreshes adapter item 2.
        gvPicture.adapter.notifyItemChanged(position + 1);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Only the publish call is matched; any other success is treated as a photo upload.
        if (response.matchAPI("/teacher/PublishNotification", "post")) {
            ToastUtils.showToast(this, "校园通知发布成功");
            EventBus.getDefault().post(new NoticeRefreshEvent());
            finish();
        } else {
            ToastUtils.showToast(this, "上传成功");
            FileUpload file = JSON.parseObject(response.getData(), FileUpload.class);
            Iterator<LocalPhoto> iterator = gvPicture.getPhotoList().iterator();
            while (iterator.hasNext()) {
                LocalPhoto photo = iterator.next();
                LocalPhoto tag = (LocalPhoto) request.getTag();
                // Matches by original id rather than by object. Only the first match gets the big
                // URL as its path, which publishing then sends. The iterator is only used to
                // search; the list is not changed.
                if (photo.getOriginalId() == tag.getOriginalId()) {
                    photo.setOriginalPath(file.getBigUrl());
                    break;
                }
            }
        }
    }
}
