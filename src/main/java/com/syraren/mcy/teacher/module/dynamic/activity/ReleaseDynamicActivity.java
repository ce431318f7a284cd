/*
 * Lets a teacher write a text post, attach pictures and send it to one class. On start it asks the
 * server for the class list and preselects the first class. A tap on the class row picks another
 * class by name. Each new picture, from the album picker or the camera, is compressed and uploaded
 * at once, with progress drawn in the grid. On success the photo's path is replaced by the URL the
 * server returns. The title-bar button posts the text, the class id and the photo paths as a JSON
 * array, and stays disabled while uploads are pending or a send is running. All server answers
 * come through the shared request callbacks and are told apart by API path.
 */
package com.syraren.mcy.teacher.module.dynamic.activity;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ImageCompressor;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.FileUpload;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.dynamic.event.DynamicReleasedEvent;
import com.syraren.mcy.teacher.module.dynamic.widget.CameraPopup;
import com.syraren.mcy.teacher.module.mine.activity.SelectPhotoActivity;
import com.syraren.photomanager.adapter.CameraPhotoAdapter;
import com.syraren.photomanager.media.LocalPhotoQuery;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.UploadGridView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicActivity extends BaseTitleActivity implements View.OnClickListener {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvInputCount)
    TextView tvInputCount;
    @BindView(R.id.gvPicture)
    UploadGridView gvPicture;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.rlClass)
    RelativeLayout rlClass;
    /**
     * Content Uri the camera writes its picture to. It is kept across recreation so the capture
     * result can still be read.
     */
    private Uri cameraImageUri;
    /** Uploads sent and not yet answered; sending comes back when the last one is answered. */
    private int pendingUploads;

    /**
     * Built on the first tap of the grid's add cell and reused after that.
     */
    CameraPopup imagePicker;
    /**
     * Class list from the ChooseClass answer; null until that answer arrives.
     */
    private List<Clazz> classes;
    /**
     * Id of the chosen class, sent as "classId". It stays null if no class list arrived or the
     * list was empty.
     */
    String classId;

    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseDynamicActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera may have outlived this screen: its output Uri comes back from the saved state.
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        setContentView(R.layout.dynamic_activity_release_dynamic);
        ButterKnife.bind(this);
        titleBar.setCenterText("发布动态");
        gvPicture.setPickerImageResource(R.drawable.dynamic_addphoto_btn_pre);
        gvPicture.setUploadGridViewListener(new CameraPhotoAdapter.OnCameraClickListener() {
            @Override
            public final void onCameraClick() {
                if (imagePicker == null) {
                    imagePicker = new CameraPopup(ReleaseDynamicActivity.this);
                    imagePicker.cameraListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            List<LocalPhoto> photos = gvPicture.getPhotoList();
                            // Checked here before the camera opens: with nine or more photos
                            // attached, only a toast is shown.
                            if (photos.size() >= 9) {
                                ToastUtils.showToast(ReleaseDynamicActivity.this, "图片最多9张哦!");
                            } else {
                                // Runtime permissions start at API 23; on older systems they are
                                // granted at install, so the camera opens at once. Request code 1
                                // is matched in onRequestPermissionsResult.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                                    int hasWriteExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                                        openCamera();
                                    } else {
                                        ActivityCompat.requestPermissions(ReleaseDynamicActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }
                                } else {
                                    openCamera();
                                }
                            }
                        }
                    };
                    imagePicker.albumListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Passes the current photo list along. The selection comes back in
                            // onActivityResult, where it replaces the grid's list.
                            SelectPhotoActivity.startForResult(ReleaseDynamicActivity.this, gvPicture.getPhotoList(), "1");
                        }
                    };
                }
                // The popup is anchored to the first child of the window's content frame, which is
                // the layout set by setContentView.
                View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                imagePicker.showAtBottom(root);
            }
        });

        titleBar.setHelpIcon(R.drawable.message_tick_icon).onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public final void onHelpClick() {
                // Disabled first so repeated taps cannot send twice. Every later path that doesn't
                // finish the screen turns it back on: empty text here, or a failure or network
                // error in the callbacks.
                titleBar.setHelpEnabled(false);
                String content = etContent.getText().toString().trim();
                if (TimeTextUtils.emptyIfNull(content).length() == 0) {
                    ToastUtils.showToast(ReleaseDynamicActivity.this, "活动内容不能空哦!");
                    titleBar.setHelpEnabled(true);
                } else {
                    HttpRequest request = createRequest("/teacher/MsgActivitySend");
                    request.enableLog();
                    request.addParam("classId", classId);
                    request.addParam("content", content);
                    List<String> paths = new ArrayList<>();
                    List<LocalPhoto> localPhotos = gvPicture.getPhotoList();
                    for (LocalPhoto localPhoto : localPhotos) {
                        // After a successful upload this path holds the server's big-picture URL,
                        // so uploaded photos are sent as URLs.
                        paths.add(localPhoto.getOriginalPath());
                    }
                    request.addParam("pics", JSON.toJSONString(paths));
                    // The answer arrives in onRequestSucceeded, onRequestFailed or onError,
                    // matched by path.
                    request.post();
                }
            }
        };

        rlClass.setOnClickListener(this);
        HttpRequest request = createRequest("/teacher/ChooseClass");
        request.addParam("operation", 2);
        request.addParam("yxModId", "t09");
        request.post();


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the length; 12 typed characters show "12/800".
                tvInputCount.setText(s.length() + "/800");
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        // class list not loaded yet
        if (classes == null) {
            return;
        }
        ArrayList<String> lists = new ArrayList<>();
        for (int i = 0; i < classes.size(); i++) {
            lists.add(classes.get(i).getName());
        }

        // The current label is passed in as the preselected entry.
        PickerDialogs.showListPicker(this, 0, lists, tvClassName.getText().toString().trim(), new cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener() {
            @Override
            public final void onOptionPicked(String item) {
                tvClassName.setText(item);
                // Names are matched ignoring case and the loop doesn't stop at a match, so when
                // names repeat the last matching class wins.
                for (int i = 0; i < classes.size(); i++) {
                    if (item.equalsIgnoreCase(classes.get(i).getName())) {
                        classId = classes.get(i).getId();
                    }
                }
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // CAMERA is first in the requested array and storage second; the camera opens only
                // with both, as in the check before the request.
                if (grantResults.length > 1 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // Any other outcome lands here, including an empty result when the permission
                    // dialog is interrupted.
                    ToastUtils.showToast(this, "拍照权限被拒绝");
                }
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate. Without it, a capture that finishes after the screen was recreated
        // would have no Uri to read.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // An empty MediaStore row gives a content Uri for the camera to write into. Request code 1
        // leads to case 1 of onActivityResult.
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The returned "photos" list replaces the grid's list; a null result intent leaves the
            // grid unchanged.
            case 0:
                if (data != null) {
                    List<LocalPhoto> localPhotos = (ArrayList<LocalPhoto>) data.getSerializableExtra("photos");
                    gvPicture.setMargin(20);
                    gvPicture.setPhotoList(localPhotos);
                    // uploadPhoto skips photos whose progress is not zero, so photos already
                    // uploading or uploaded are not sent again.
                    for (int i = 0; i < localPhotos.size(); ++i) {
                        uploadPhoto(localPhotos.get(i));
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The picture is read back from the Uri saved in openCamera, uploaded, then
                    // added to the end of the grid's list.
                    LocalPhoto photo = LocalPhotoQuery.queryPhotoByUri(this, cameraImageUri);
                    gvPicture.setMargin(20);
                    uploadPhoto(photo);
                    List<LocalPhoto> photos = gvPicture.getPhotoList();
                    photos.add(photo);
                    gvPicture.setPhotoList(photos);
                }
                break;
        }
    }

    private void uploadPhoto(LocalPhoto photo) {
        // A progress of zero marks a photo that hasn't been sent yet.
        if (photo.getUploadProgress() == 0.0F) {
            HttpRequest request = createRequest("/user/FlieUpload");
            // Progress goes to onProgress. Using the photo as the tag lets each callback find
            // which picture an answer belongs to.
            request.setProgressCallback(this);
            request.setTag(photo);
            request.addParam("userType", "2");
            File file = ImageCompressor.compressImage(photo.getOriginalPath());
            // Only an upload that was actually sent counts as pending, since only it gets an
            // answer.
            if (file.exists()) {
                request.upload(file);
                pendingUploads++;
            }
            // Sending stays disabled while an upload is pending. The answer to the last pending
            // upload re-enables it.
            titleBar.setHelpEnabled(false);
        }
    }

    @Override
    public final void onProgress(HttpRequest request, float progress) {
        LocalPhoto photo = (LocalPhoto) request.getTag();
        // Adapter positions run one ahead of the photo list, so list index 0 is redrawn at adapter
        // position 1.
        int index = gvPicture.getPhotoList().indexOf(photo);
        photo.setUploadProgress(progress);
        gvPicture.adapter.notifyItemChanged(index + 1);
    }

    @Override
    public final void onStart(HttpRequest request) {
        super.onStart(request);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Answers are routed by API. Anything that is neither the send nor the class list is
        // treated as a photo upload.
        if (response.matchAPI("/teacher/MsgActivitySend", "post")) {
            ToastUtils.showToast(this, "动态发布成功");
            EventBus.getDefault().post(new DynamicReleasedEvent());
            finish();
        } else if (response.matchAPI("/teacher/ChooseClass", "post")) {
            ChooseClassRsp chooseClassRsp = response.parseObject(ChooseClassRsp.class);
            classes = chooseClassRsp.getClassInfoList();
            // The first class is preselected; an empty list leaves the label and classId
            // unchanged.
            if (classes.size() > 0) {
                tvClassName.setText(classes.get(0).getName());
                classId = classes.get(0).getId();
            }

        } else {
            ToastUtils.showToast(this, "上传成功");
            FileUpload fileUpload = JSON.parseObject(response.getData(), FileUpload.class);
            List<LocalPhoto> photos = gvPicture.getPhotoList();
            // With two uploads pending, the first answer leaves one and keeps sending off; the
            // second brings the count to zero and turns sending on.
            titleBar.setHelpEnabled(--pendingUploads == 0);
            for (LocalPhoto photo : photos) {
                LocalPhoto requestPhoto = (LocalPhoto) request.getTag();
                // Photos are matched by original id, not by identity. The first match gets the
                // server's big-picture URL in place of its local path.
                if (photo.getOriginalId() == requestPhoto.getOriginalId()) {
                    photo.setOriginalPath(fileUpload.getBigUrl());
                    break;
                }
            }
        }
    }

    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        super.onRequestFailed(request, response);
        // A failed send re-enables the button here, and so does a failed last pending upload.
        if (response.matchAPI("/teacher/MsgActivitySend", "post")) {
            titleBar.setHelpEnabled(true);
        } else if (response.matchAPI("/user/FlieUpload", "post")) {
            titleBar.setHelpEnabled(--pendingUploads == 0);
        }
    }

    @Override
    public final void onError(HttpRequest request, Exception error) {
        super.onError(request, error);
        // A send or upload that fails on the network re-enables the button as a failed answer does.
        if (request.getPath().equalsIgnoreCase("/teacher/MsgActivitySend")) {
            titleBar.setHelpEnabled(true);
        } else if (request.getPath().equalsIgnoreCase("/user/FlieUpload")) {
            titleBar.setHelpEnabled(--pendingUploads == 0);
        }
    }


}
