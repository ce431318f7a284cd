/*
 * Shows and edits the logged-in teacher's profile: avatar, name, address, birthday, gender,
 * signature and duty. Each time the screen comes to the front, it shows the cached user from
 * MCYApplication at once. It also posts a view request, and the reply replaces the cache and
 * redraws the screen. Birthday and gender are chosen in pickers and sent through alterUserInfo.
 * Name and signature are edited on other screens, and their changes come back as EventBus events.
 * A camera avatar is taken into a MediaStore row, then compressed and uploaded; the upload reply
 * stores the new picture URL through alterUserInfo.
 */
package com.syraren.mcy.teacher.module.mine.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ImageCompressor;
import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.AddressBean;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.FileUpload;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.UserLoginTeacherRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.dynamic.widget.CameraPopup;
import com.syraren.mcy.teacher.module.mine.profile.AddressUpdateEvent;
import com.syraren.mcy.teacher.module.mine.profile.AvatarChangedEvent;
import com.syraren.mcy.teacher.module.mine.profile.NameChangedEvent;
import com.syraren.mcy.teacher.module.mine.profile.SignatureChangedEvent;
import com.syraren.photomanager.media.LocalPhotoQuery;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PersonalDataActivity extends BaseTitleActivity {

    /**
     * The bound views stay null until ButterKnife.bind(this) runs in onCreate. That call must come
     * after setContentView, or the ids are not found.
     */
    @BindView(R.id.imgPortrait)
    SWTImageView imgPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.tvDuty)
    TextView tvDuty;
    /**
     * Built on the first tap of the portrait row and reused after that, so its camera and album
     * listeners are set once.
     */
    private CameraPopup portraitDialog;
    /**
     * Profile shown on screen. It is replaced from the application cache on each resume and by
     * each view or alter reply, and patched in place by the event handlers and the upload reply.
     */
    private User user;
    /**
     * Built lazily. It is used only to parse the shown birthday text into the picker's starting
     * date.
     */
    private SimpleDateFormat dateFormat;
    /**
     * MediaStore row that the camera writes into. launchCamera sets it, and onActivityResult reads
     * it to find the photo file.
     */
    private Uri cameraImageUri;
    /**
     * Taken from the user's school model in showUser and passed on when the duty row is tapped.
     */
    private List<Clazz> clazzList;

    /**
     * No extras are needed, because the screen reads its profile from the application's login
     * user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_personal_data);
        ButterKnife.bind(this);
        // Registered from onCreate to onDestroy rather than per resume, so events posted by the
        // name and signature screens still arrive while this screen is stopped behind them.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        titleBar.setCenterText("个人资料");
        // The camera may outlive this screen: the row it writes into comes back with the state.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        user = MCYApplication.getInstance().getLoginUser();

    }

    /**
     * Also runs when a child screen closes. The cached user is drawn at once, and the view
     * request's reply redraws it again in onRequestSucceeded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HttpRequest httpRequest = createRequest("/teacher/UserInfoViewTeacher");
        httpRequest.addParam("userType", "2");
        httpRequest.post();
        user = MCYApplication.getInstance().getLoginUser();
        showUser(user);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * A single handler serves all seven rows and branches on the clicked view's id. The shared
     * intent is used only by the name and signature branches.
     */
    @OnClick({R.id.llPortrait, R.id.llName, R.id.llAddress, R.id.rlBirthday, R.id.llGender, R.id.llSignature, R.id.llDuty})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.llPortrait:
                if (portraitDialog == null) {
                    portraitDialog = new CameraPopup(PersonalDataActivity.this);
                    //相机
                    portraitDialog.cameraListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // From API 23 the camera and storage permissions must be granted at
                            // run time. Below that they are granted at install, so the camera
                            // opens directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                                int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
                                    launchCamera();
                                } else {
                                    // The result comes back to onRequestPermissionsResult under
                                    // the same request code, 666.
                                    ActivityCompat.requestPermissions(PersonalDataActivity.this, new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                                }
                            } else {
                                launchCamera();
                            }
                        }
                    };
                    //相簿
                    portraitDialog.albumListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Started without startActivityForResult, so onActivityResult never
                            // sees what happens on the photo screen.
                            startActivity(new Intent(PersonalDataActivity.this, SelectPhotoActivity.class));
                        }
                    };
                }
                // The popup is anchored to the root child of the content view.
                portraitDialog.showAtBottom(((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
                break;
            case R.id.llName:
                intent.setClass(PersonalDataActivity.this, ModifyNameActivity.class);
                // The current name goes to the edit screen under the "Name" key. The edited value
                // returns through the NameChangedEvent handler.
                intent.putExtra("Name", tvName.getText().toString());
                startActivity(intent);
                break;
            case R.id.llAddress:
                MineAddressActivity.start(PersonalDataActivity.this);
                break;
            case R.id.rlBirthday:
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                }
                Date date = null;
                try {
                    // When the row shows only its hint, the text is empty and parse throws
                    // ParseException. date then stays null and is passed to the picker as null.
                    // Text such as "1990-05-12" parses to that day.
                    date = dateFormat.parse(tvBirthday.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                PickerDialogs.showDatePicker(PersonalDataActivity.this, 1, date, new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The three parts are joined with dashes. For example, year "1990", month
                        // "5" and day "12" are sent as "1990-5-12".
                        alterUserInfo("birthDay",year + "-" + month + "-" + day);
                    }
                });
                break;
            case R.id.llGender:
                // The gender text now shown is passed as the current choice. The picked string is
                // sent unchanged as the "sex" field.
                PickerDialogs.showListPicker(PersonalDataActivity.this, 1, null, tvGender.getText().toString().trim(), new cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String gender) {
                        alterUserInfo("sex",gender);
                    }
                });
                break;
            case R.id.llSignature:
                intent.setClass(PersonalDataActivity.this, PersonalitySignatureActivity.class);
                intent.putExtra("signature", tvSignature.getText().toString());
                startActivity(intent);
                break;
            case R.id.llDuty:
                // Passes the class list captured by the most recent showUser call.
                PositionActivity.start(PersonalDataActivity.this, clazzList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 666 matches the request made in the camera listener. Other request codes are left to the
        // superclass.
        if (requestCode == 666) {
            // Both results are read in the order they were requested. Any denial, or an interrupted
            // request without results, shows the toast instead of opening the camera.
            if (grantResults.length > 1 && permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                ToastUtils.showToast(this, "拍照权限被拒绝");
            }
        }
    }

    final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // An empty MediaStore row is inserted first so the camera writes the full-size photo to
        // this Uri. The Uri is kept in a field (and the saved state) for onActivityResult.
        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Request code 0 is the only one that onActivityResult acts on.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 0 is handled. A cancelled capture falls through both
        // switches.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0: {
                        // Resolves the file path behind the MediaStore row, compresses it, and
                        // uploads it only if the compressed file exists. The reply lands in the
                        // upload branch of onRequestSucceeded.
                        String imagePath = LocalPhotoQuery.queryPhotoByUri(this, cameraImageUri).getOriginalPath();
                        HttpRequest httpRequest = createRequest("/user/FlieUpload");
                        httpRequest.addParam("userType", "2");
                        // Upload progress is reported to onProgress on this activity.
                        httpRequest.setProgressCallback(PersonalDataActivity.this);
                        File file = ImageCompressor.compressImage(imagePath);
                        if (file.exists()) {
                            httpRequest.upload(file);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends one changed field per call, together with userType. The reply reaches the
     * UserInfoAlterTeacher branch below, which saves and redraws the whole returned user.
     */
    private void alterUserInfo(String key,String value){
        HttpRequest httpRequest = createRequest("/teacher/UserInfoAlterTeacher");
        httpRequest.addParam("userType", "2");
        httpRequest.addParam(key,value);
        httpRequest.post();
    }

    @Override
    public final void onProgress(HttpRequest request, float progress) {
        super.onProgress(request, progress);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/UserInfoViewTeacher", "post")) {
            //加载用户数据，更新视图并保存到缓存
            user = com.alibaba.fastjson.JSON.parseObject(response.getData(), UserLoginTeacherRsp.class).getTeacher();
            MCYApplication.getInstance().saveUser(user);
            showUser(user);
            // showUser never touches the address. It changes only here, when the name is
            // non-empty, and in the AddressUpdateEvent handler, so an empty address leaves the old
            // text.
            AddressBean addressModel = user.getAddressModel();
            if (addressModel != null && TimeTextUtils.emptyIfNull(addressModel.getName()).length() != 0) {
                tvAddress.setText(addressModel.getName());
            }
        } else if(response.matchAPI("/user/FlieUpload","post")){
            FileUpload data = com.alibaba.fastjson.JSON.parseObject(response.getData(), FileUpload.class);
            // The in-memory user and the image are updated first. alterUserInfo then stores the
            // big URL as myPicUrl, and that reply reloads the user.
            user.setPicURL(data.getBigUrl());
            user.setSmallPicUrl(data.getSmallURL());
            imgPortrait.loadCircleImg(data.getBigUrl());
            ToastUtils.showToast(this, "上传成功");
            alterUserInfo("myPicUrl",data.getBigUrl());
        }else if(response.matchAPI("/teacher/UserInfoAlterTeacher","post")){
            ToastUtils.showToast(this,"修改成功");
            // Replaces the in-memory user with the server's copy and caches it, so later resumes
            // show the saved values.
            user = com.alibaba.fastjson.JSON.parseObject(response.getData(), UserLoginTeacherRsp.class).getTeacher();
            MCYApplication.getInstance().saveUser(user);
            showUser(user);
        }
    }

    /**
     * Name, birthday and signature update their views only when the new value is non-empty, so an
     * empty value keeps the old text. Gender is cleared for any value other than 1 or 2.
     */
    private void showUser(User user) {
        // A picture URL takes priority. Without one, sex 2 gives the female default icon, and 1 or
        // any other value gives the male default.
        if (TimeTextUtils.emptyIfNull(user.getPicURL()).length() != 0) {
            imgPortrait.loadCircleImg(user.getPicURL());
        }else{
            if(user.getSex() == 1){
                imgPortrait.setImageResource(R.drawable.user_male_default_icon);
            }else if(user.getSex() == 2){
                imgPortrait.setImageResource(R.drawable.user_female_default_icon);
            }else{
                imgPortrait.setImageResource(R.drawable.user_male_default_icon);
            }
        }
        if (user.getSex() == 1) {
            tvGender.setText("男");
        } else if (user.getSex() == 2) {
            tvGender.setText("女");
        } else {
            tvGender.setText("");
        }
        if (TimeTextUtils.emptyIfNull(user.getName()).length() != 0) {
            tvName.setText(user.getName());
        }
        // "0001-01-01" stands for a birthday that has not been set
        if ("0001-01-01".equals(user.getBirthDay())) {
            tvBirthday.setHint("请添加生日");
        } else if (TimeTextUtils.emptyIfNull(user.getBirthDay()).length() != 0) {
            tvBirthday.setText(user.getBirthDay());
        }
        if (TimeTextUtils.emptyIfNull(user.getSignMsg()).length() != 0) {
            tvSignature.setText(user.getSignMsg());
        }
        // The duty row shows the first class's teacher type name. An empty list leaves the row's
        // text unchanged.
        clazzList = user.getSchoolModel().getClazzList();
        if (clazzList.size() > 0) {
            tvDuty.setText(clazzList.get(0).getTeacherTypeName());
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, which these handlers need because they
     * write to views. Each handler updates the view and the in-memory user, not the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignatureChangedEvent event) {
        tvSignature.setText(event.value);
        user.setSignMsg(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameChangedEvent event) {
        tvName.setText(event.value);
        user.setName(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressUpdateEvent event) {
        // Only the text changes here. The user object's address is not touched.
        tvAddress.setText(event.address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarChangedEvent event) {
        imgPortrait.loadCircleImg(event.value);
        user.setPicURL(event.value);
    }
}
