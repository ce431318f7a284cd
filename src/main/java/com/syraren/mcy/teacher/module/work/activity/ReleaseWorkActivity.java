/*
 * Screen for composing and publishing homework. onCreate posts the class and subject list
 * requests, and their answers fill classList and subjectRsp, which the class and subject rows then
 * use. Photos come from the camera (request code 1) or the album (request code 0). Each photo is
 * uploaded on its own, the tick stays disabled while any upload is pending, and a successful
 * upload swaps the photo's path for the server URL. The tick validates the fields and posts
 * PublishWork, and that request's success posts WorkPublishedEvent and closes the screen.
 */
package com.syraren.mcy.teacher.module.work.activity;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ImageCompressor;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.FileUpload;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.business.model.rsp.ChooseSubjectRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.KeyboardHeightHelper;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.dynamic.widget.CameraPopup;
import com.syraren.mcy.teacher.module.mine.activity.SelectPhotoActivity;
import com.syraren.mcy.teacher.module.work.event.WorkPublishedEvent;
import com.syraren.photomanager.adapter.CameraPhotoAdapter;
import com.syraren.photomanager.media.LocalPhotoQuery;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.UploadGridView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseWorkActivity extends BaseTitleActivity {
    @BindView(R.id.etWorkContent)
    EditText etWorkContent;
    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.gvPicture)
    UploadGridView gvPicture;

    @BindView(R.id.tvSubject)
    TextView tvSubject;

    /**
     * Null until the ChooseSubject answer arrives; the subject row ignores taps until then.
     */
    ChooseSubjectRsp subjectRsp;

    /**
     * Filled from the ChooseClass answer and handed to ChooseClassActivity as the choices.
     */
    private List<Clazz> classList;
    CameraPopup photoPopup;

    /**
     * Set by the subject picker from the list entry whose name matches the picked one.
     */
    String subjectId;
    /**
     * Parallel lists in the order the classes were ticked: index i of both belongs to the same
     * class, and both go to the server as JSON arrays.
     */
    ArrayList<String> classIds = new ArrayList<>();
    ArrayList<String> classNames = new ArrayList<>();

    /**
     * True once a non-empty class choice has been applied, which tells the next choice to empty
     * both lists first.
     */
    private boolean classSelected = false;
    private Uri photoUri;
    /** Uploads sent and not yet answered, failed ones included; the tick comes back when none is left. */
    private int pendingUploads;

    public static void start(Context context) {
        Intent starter = new Intent(context, ReleaseWorkActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.work_activity_release_work);
        ButterKnife.bind(this);

        // ADJUST_RESIZE shrinks the window above the soft keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        new KeyboardHeightHelper(this);

        titleBar.setCenterText("发布作业");
        // The camera may outlive this screen: the row it writes into comes back with the state.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        titleBar.setRightImage(R.drawable.message_tick_icon).onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public void onHelpClick() {
                // The three fields are trimmed and then checked in this order; only the first
                // empty one is reported.
                String className = tvClassName.getText().toString().trim();
                String workSubject = tvSubject.getText().toString().trim();
                String workContent = etWorkContent.getText().toString().trim();
                if (TimeTextUtils.emptyIfNull(className).length() == 0) {
                    ToastUtils.showToast(ReleaseWorkActivity.this, "班级不能为空哦!");
                    return;
                }
                if (TimeTextUtils.emptyIfNull(workSubject).length() == 0) {
                    ToastUtils.showToast(ReleaseWorkActivity.this, "科目不能为空哦!");
                    return;
                }
                if (TimeTextUtils.emptyIfNull(workContent).length() == 0) {
                    ToastUtils.showToast(ReleaseWorkActivity.this, "作业内容不能为空哦!");
                    return;
                }

                HttpRequest request = createRequest("/teacher/PublishWork");
                request.addParam("subjectName", workSubject);
                request.addParam("subjectId", subjectId);
                // fastjson turns each list into JSON array text, for example ["c1","c2"] for two
                // classes.
                request.addParam("classIds", com.alibaba.fastjson.JSON.toJSONString(classIds));
                request.addParam("classNames", com.alibaba.fastjson.JSON.toJSONString(classNames));
                request.addParam("content", workContent);

                // After an upload succeeds, getOriginalPath holds the server's big URL, so picList
                // carries URLs only for finished uploads. The tick is disabled while any upload is
                // pending.
                List<LocalPhoto> photoList = gvPicture.getPhotoList();
                // One entry per photo, in grid order.
                List<String> uploadList = new ArrayList<>();
                for (LocalPhoto photo : photoList) {
                    uploadList.add(photo.getOriginalPath());
                }

                request.addParam("picList", com.alibaba.fastjson.JSON.toJSONString(uploadList));

                // No branch below matches the PublishWork answer by name; it falls into the last
                // branch of onRequestSucceeded.
                request.post();
            }
        };

        gvPicture.setPickerImageResource(R.drawable.dynamic_addphoto_btn_pre);
        gvPicture.setUploadGridViewListener(new CameraPhotoAdapter.OnCameraClickListener() {
            @Override
            public void onCameraClick() {
                // Built on the first tap and reused after that, so its two listeners are set only
                // once.
                if (photoPopup == null) {
                    photoPopup = new CameraPopup(ReleaseWorkActivity.this);
                    photoPopup.cameraListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Caps the grid at three photos before any permission or camera step.
                            if (gvPicture.getPhotoList().size() >= 3) {
                                ToastUtils.showToast(ReleaseWorkActivity.this, "图片最多3张哦!");
                                return;
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //检查相机和存储权限是否已授权，PackageManager.PERMISSION_GRANTED表示已授权
                                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    //请求权限
                                    ActivityCompat.requestPermissions(ReleaseWorkActivity.this, new String[]{
                                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    openCamera();
                                }
                            } else {//以前的版本不用请求权限，直接打开
                                openCamera();
                            }
                        }
                    };
                    photoPopup.albumListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The current photos go along; the chosen list comes back under
                            // request code 0 in onActivityResult.
                            SelectPhotoActivity.startForResult(ReleaseWorkActivity.this, gvPicture.getPhotoList(), "2");
                        }
                    };
                }
                // Anchors the popup on the first child of the content frame, which is the root of
                // this screen's layout.
                photoPopup.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
            }
        });

        // Both list requests are sent on every creation; their answers may arrive in either order,
        // and each has its own branch.
        HttpRequest request = createRequest("/teacher/ChooseClass");
        request.addParam("yxModId", "t08");
        request.post();

        request = createRequest("/teacher/ChooseSubject");
        request.post();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; onCreate reads it back only when saved state exists.
        outState.putParcelable("photoUri", photoUri);
    }

    /**
     * An empty MediaStore row is inserted first so the camera writes into that URI. photoUri is
     * kept (also in the saved state) to read the shot back under request code 1.
     */
    final void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 需要将拍摄好的图片完整输出到我们产生的这个文件地址当中
        ContentValues values = new ContentValues();
        // Empty ContentValues create a blank image row, and its URI is where the camera app writes
        // the picture.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(openCameraIntent, 1);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        // Branches are tried by API path, and any successful answer not matched is taken as the
        // publish result.
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/ChooseSubject", "post")) {
            subjectRsp = response.parseObject(ChooseSubjectRsp.class);
        } else if (response.matchAPI("/teacher/ChooseClass", "post")) {
            ChooseClassRsp rsp = response.parseObject(ChooseClassRsp.class);
            classList = rsp.getClassInfoList();
        } else if (response.matchAPI("/user/FlieUpload", "post")) {
            ToastUtils.showToast(this, "上传成功");
            // The upload answer's data is parsed into FileUpload, whose big URL replaces the local
            // path.
            FileUpload upload = com.alibaba.fastjson.JSON.parseObject(response.getData(), FileUpload.class);
            List<LocalPhoto> photoList = gvPicture.getPhotoList();
            // Counts this answer first; for example, with two uploads pending the first answer
            // leaves 1 and the tick disabled, and the second leaves 0 and enables it.
            titleBar.setRightEnabled(--pendingUploads == 0);
            for (LocalPhoto photo : photoList) {
                // The request's tag is the photo that was sent; the first list entry with the same
                // original id gets the URL, and the loop stops.
                if (photo.getOriginalId() == ((LocalPhoto) request.getTag()).getOriginalId()) {
                    photo.setOriginalPath(upload.getBigUrl());
                    break;
                }
            }
        } else {
            ToastUtils.showToast(this, "作业发布成功");
            // Subscribers to WorkPublishedEvent hear of the new homework before this screen
            // finishes.
            EventBus.getDefault().post(new WorkPublishedEvent());
            finish();
        }
    }

    @Override
    public void onError(HttpRequest request, Exception error) {
        super.onError(request, error);
        // A failed upload is answered too: the tick comes back with the last pending answer.
        if (request.getPath().equalsIgnoreCase("/user/FlieUpload")) {
            // Transport errors on uploads decrement the count just as server-side errors do below.
            titleBar.setRightEnabled(--pendingUploads == 0);
        }
    }

    @Override
    public void onError(HttpRequest request, SWTResponse response) {
        // A server-side failure of an upload counts as answered; other API errors get no handling
        // in this method.
        if (response.matchAPI("/user/FlieUpload", "post")) {
            titleBar.setRightEnabled(--pendingUploads == 0);
        }
    }

    @OnClick({R.id.rlClass, R.id.rlSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSubject:
                // Until the subject list has come, the row does nothing.
                if (subjectRsp == null) {
                    break;
                }
                final ArrayList<String> items = new ArrayList<>();
                // items follows getSubjectList order, and the picked name is later looked up by
                // name rather than by index.
                if (subjectRsp.getSubjectList().size() > 0) {
                    for (int i = 0; i < subjectRsp.getSubjectList().size(); i++) {
                        items.add(subjectRsp.getSubjectList().get(i).getSubjectName());
                    }

                    PickerDialogs.showListPicker(this, 2, items,
                            tvSubject.getText().toString().trim(),
                            new OptionPicker.OnOptionPickListener() {
                                @Override
                                public void onOptionPicked(String item) {
                                    tvSubject.setText(item);
                                    // There is no break, so when two subjects share a name
                                    // ignoring case, the last one's id wins.
                                    for (int i = 0; i < subjectRsp.getSubjectList().size(); i++) {
                                        if (item.equalsIgnoreCase(subjectRsp.getSubjectList().get(i).getSubjectName())) {
                                            subjectId = subjectRsp.getSubjectList().get(i).getSubjectId();
                                        }
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast(ReleaseWorkActivity.this, "请到学校后台管理添加学科哦!");
                }
                break;
            case R.id.rlClass:
                // Returns under request code 2, handled in onActivityResult.
                ChooseClassActivity.start(ReleaseWorkActivity.this, classList);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // The album returns the whole selection, which replaces the grid's list before
                    // each photo is considered for upload.
                    ArrayList<LocalPhoto> photos = (ArrayList<LocalPhoto>) data.getSerializableExtra("photos");
                    gvPicture.setMargin(20);
                    gvPicture.setPhotoList(photos);
                    addPhotos(photos);
                }
                break;
            case 1://只有拍照选中才会回调
                if (resultCode == RESULT_OK) {
                    // photoUri is the row openCamera created, or the one restored from saved state
                    // if the screen was recreated while the camera was open.
                    LocalPhoto photo = LocalPhotoQuery.queryPhotoByUri(this, photoUri);
                    gvPicture.setMargin(20);
                    // The upload starts before the photo joins the grid's list.
                    uploadPhoto(photo);
                    List<LocalPhoto> photos = gvPicture.getPhotoList();
                    photos.add(photo);
                    gvPicture.setPhotoList(photos);
                }
                break;
            case 2:
                if (data != null) {
                    ArrayList<Clazz> clazzs = (ArrayList<Clazz>) data.getSerializableExtra("CLAZZ");
                    // An empty selection is ignored, so confirming with nothing ticked keeps the
                    // current classes.
                    if (clazzs.size() > 0) {
                        // The previous choice is cleared only after a successful pick; backing
                        // out keeps it.
                        if (classSelected) {
                            // removeAll called with the list itself empties that list.
                            classIds.removeAll(classIds);
                            classNames.removeAll(classNames);
                            classSelected = false;
                        }
                        for (int i = 0; i < clazzs.size(); i++) {
                            String id = clazzs.get(i).getId();
                            String cName = clazzs.get(i).getName();
                            classIds.add(id);
                            classNames.add(cName);
                        }
                        // Names are joined with "、"; for example, classes A, B and C show as
                        // "A、B、C", with no separator after the last.
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < clazzs.size(); i++) {
                            sb.append(clazzs.get(i).getName());
                            if (i < clazzs.size() - 1) {
                                sb.append("、");
                            }
                        }
                        tvClassName.setText(sb.toString());
                        classSelected = true;
                    }
                }
                break;
        }
    }

    private void addPhotos(ArrayList<LocalPhoto> photoList) {
        for (int i = 0; i < photoList.size(); i++) {
            uploadPhoto(photoList.get(i));
        }
    }

    private void uploadPhoto(final LocalPhoto photo) {
        // Only photos whose progress is still zero are sent, so photos already uploading or
        // uploaded are skipped when the album list comes back.
        if (photo.getUploadProgress() == 0) {
            HttpRequest request = createRequest("/user/FlieUpload");
            request.setProgressCallback(this);
            request.setTag(photo);
            request.addParam("userType", "2");
            // The compressed copy is what gets uploaded; when it does not exist, nothing is sent
            // and the counter stays as it was.
            File source = ImageCompressor.compressImage(photo.getOriginalPath());
            if (source.exists()) {
                request.upload(source);
                pendingUploads++;
            }
            titleBar.setRightEnabled(false);
        }
    }

    @Override
    public final void onProgress(HttpRequest request, float progress) {
        LocalPhoto photo = (LocalPhoto) request.getTag();
        // The adapter's cell for a photo sits one past its index in the photo list, so position +
        // 1 is the cell redrawn.
        int position = gvPicture.getPhotoList().indexOf(photo);
        // Storing progress on the tagged photo also keeps uploadPhoto from sending it again once
        // the value is above zero.
        photo.setUploadProgress(progress);
        gvPicture.adapter.notifyItemChanged(position + 1);
    }
}
