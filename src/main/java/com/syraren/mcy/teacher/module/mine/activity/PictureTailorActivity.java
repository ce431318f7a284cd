/*
 * Crops a chosen photo to a square frame and makes it the teacher's avatar. onCreate sizes the
 * crop frame and loads the photo passed in as the "localPhoto" extra. The title bar's confirm
 * button saves the crop and uploads the file to /user/FlieUpload. When that upload succeeds, its
 * big URL is posted to /teacher/UserInfoAlterTeacher; when that call succeeds, the returned
 * teacher is saved, an AvatarChangedEvent is broadcast and the app returns to
 * PersonalDataActivity. The uploadedFile field carries the upload result from the first response
 * to the second.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DisplayUtils;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.FileUpload;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.UserLoginTeacherRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.mine.profile.AvatarChangedEvent;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.photomanager.view.CropFrameView;
import com.syraren.photomanager.view.CropView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 图片裁剪界面
 *
 */

public class PictureTailorActivity extends BaseTitleActivity {

    @BindView(R.id.cropImg)
    CropView cropImg;

    /**
     * Path of the cropped image written by saveCroppedImage on confirm; this file is what gets
     * uploaded.
     */
    String imagePath;

    private Unbinder unbinder;
    /**
     * Set from the upload response and read again when the profile update succeeds. The upload
     * reply always comes first, because the update request is only sent from inside it.
     */
    private FileUpload uploadedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_picture_tailor);
        unbinder = ButterKnife.bind(this);

        titleBar.setCenterText("图片裁剪");
        titleBar.setConfirmText("确定").onConfirmListener = new CommonTitleBar.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Each confirm writes a fresh crop of whatever is currently inside the
                        // frame.
                        imagePath = cropImg.saveCroppedImage();
                        HttpRequest request = createRequest("/user/FlieUpload");
                        request.addParam("userType", "2");
                        File file = new File(imagePath);
                        // If the crop file was not written, confirm does nothing and the title bar
                        // stays clickable for another try.
                        if (file.exists()) {
                            request.upload(file);
                            // Blocks repeated confirms while the upload is in flight; the success
                            // and failure callbacks for this API turn it back on.
                            titleBar.setClickable(false);
                        }
                    }
                };

        LocalPhoto localPhoto = (LocalPhoto) getIntent().getSerializableExtra("localPhoto");
        // 裁剪框边长为屏幕宽度的80%
        // Both sides use the screen width, so the frame is square: a 1080 px wide screen gives an
        // 864 x 864 frame.
        float frameWidth = DisplayUtils.getScreenWidth(this) * 0.8f;
        float frameHeight = DisplayUtils.getScreenWidth(this) * 0.8f;
        // The frame's fields are written directly, so invalidate is called afterwards to make the
        // next draw use the new size.
        CropFrameView frameView = cropImg.frameView;
        frameView.frameWidth = frameWidth;
        frameView.frameHeight = frameHeight;
        // The crop rectangle's right and bottom edges take the same values as the frame size.
        frameView.cropRect.right = frameWidth;
        frameView.cropRect.bottom = frameHeight;
        frameView.invalidate();
        cropImg.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load("file://" + localPhoto.getOriginalPath()).into(cropImg.getImageView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding, which clears cropImg.
        unbinder.unbind();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Both API replies arrive through this one callback and are told apart by path and HTTP
        // method.
        if (response.matchAPI("/user/FlieUpload", "post")) {
            uploadedFile = response.parseObject(FileUpload.class);
            ToastUtils.showToast(this, "上传成功");
            String myPicUrl = uploadedFile.getBigUrl();
            HttpRequest alterRequest = createRequest("/teacher/UserInfoAlterTeacher");
            alterRequest.addParam("userType", "2");
            alterRequest.addParam("myPicUrl", myPicUrl);
            alterRequest.post();
            // Turned back on as soon as the upload is done, before the profile update has
            // answered.
            titleBar.setClickable(true);

        } else if (response.matchAPI("/teacher/UserInfoAlterTeacher", "post")) {
            UserLoginTeacherRsp rsp = JSON.parseObject(response.getData(), UserLoginTeacherRsp.class);
            User loginUser = rsp.getTeacher();
            MCYApplication.getInstance().saveUser(loginUser);

            // Sends the same big URL that went out as myPicUrl, taken from the stored upload
            // result.
            EventBus.getDefault().post(new AvatarChangedEvent(uploadedFile.getBigUrl()));
            Intent intent = new Intent(this, PersonalDataActivity.class);
            // CLEAR_TOP removes any screens stacked above an existing PersonalDataActivity; this
            // screen then finishes itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }


    }

    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        super.onRequestFailed(request, response);
        // Only a failed upload needs handling here. After a failed profile update the bar is
        // already clickable, because the upload success turned it back on.
        if (response.matchAPI("/user/FlieUpload", "post")) {
            titleBar.setClickable(true);
        }
    }
}
