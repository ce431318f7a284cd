/*
 * Exercises the profile screen and the screens it opens, and checks each edit both on screen and
 * in teacher t1's server record. It covers birthday and gender through picker dialogs, a missing
 * birthday, the avatar from the album with cropping and from the camera (also across a
 * recreation), name and signature, class duties, and shipping addresses with the region picker.
 * The Before and After hooks snapshot and restore the teacher and the whole address list, so the
 * tests don't see each other's edits. Every read or write of server data holds the server.data()
 * monitor.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syraren.geo.model.Geo;
import com.syraren.geo.widget.GeoPicker;
import com.syraren.geo.widget.wheelview.WheelView;
import com.syraren.mcy.business.geo.db.GeoDatabaseManager;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.photomanager.media.MediaStoreStandIn;
import com.syraren.photomanager.view.CropView;
import com.syraren.photomanager.view.PhotoAlbumView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalDataActivityTest extends AppTest {

    /**
     * These are copies taken by keepTeacher, and restoreTeacher writes them back after each test.
     */
    private JSONObject savedTeacher;
    private JSONArray savedAddresses;

    /** The tests change the seeded teacher and her addresses: each leaves them as it found them. */
    @Before
    public void keepTeacher() {
        synchronized (server.data()) {
            // Parsing the JSON text yields an object independent of the live record, so later
            // edits to the teacher leave the snapshot untouched.
            savedTeacher = JSON.parseObject(teacher().toJSONString());
            savedAddresses = JSON.parseArray(server.data().list("addresses").toJSONString());
        }
    }

    @After
    public void restoreTeacher() {
        synchronized (server.data()) {
            JSONObject teacher = teacher();
            // The record is cleared and refilled in place rather than swapped for a new object, so
            // the object the server's data holds is the one restored.
            teacher.clear();
            teacher.putAll(savedTeacher);
            // The whole list is restored, not just t1's entries, because the snapshot holds the
            // whole list.
            server.data().list("addresses").clear();
            server.data().list("addresses").addAll(savedAddresses);
        }
    }

    private static JSONObject teacher() {
        // Returns the live record, so a change made here is what login and the screens then see,
        // as showsATeacherWithoutBirthday relies on.
        return server.data().get("teachers", "id", "t1");
    }

    private static String stored(String key) {
        synchronized (server.data()) {
            return teacher().getString(key);
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click has happened before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tick (or text button) at the right of a screen's title bar. */
    private static void titleRight(BaseTitleActivity activity, int child) {
        // Child 2 of the title bar is its right-hand group, and child picks a view inside it: 0 on
        // the crop, address list and address form screens, and 1 on the name and signature
        // screens.
        assertTrue(((ViewGroup) activity.titleBar.getChildAt(2)).getChildAt(child).performClick());
        idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns a picker wheel to the given value as a finger would. */
    private static void turn(NumberPicker wheel, String value) {
        // The old value is kept for the listener call below.
        int old = wheel.getValue();
        // The picker's values are taken to start at 0, so a value's position in the displayed
        // values is also the value to set; a missing value gives -1.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        wheel.setValue(index);
        // NumberPicker.setValue does not notify the change listener, so the screen would never
        // hear of the turn; the listener is called by hand with the old and new value.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    private static Activity open(Activity from, Intent intent) {
        try {
            // The intent itself is passed along, so its extras reach the screen being started.
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test at once instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void changesBirthdayAndGender() {
        login();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        assertEquals("1990-05-12", text(profile, R.id.tvBirthday));
        assertEquals("女", text(profile, R.id.tvGender));

        // The first NumberPicker in the birthday dialog is turned to 1991 while month and day
        // stay, so 1990-05-12 becomes 1991-05-12 in both the record and the label.
        click(profile, R.id.rlBirthday);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        turn(find(picker, NumberPicker.class, null), "1991");
        assertTrue(withText(picker, "确定").performClick());
        waitFor(() -> "1991-05-12".equals(stored("birthDay")) && text(profile, R.id.tvBirthday).equals("1991-05-12"));

        click(profile, R.id.llGender);
        picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        turn(find(picker, NumberPicker.class, null), "男");
        assertTrue(withText(picker, "确定").performClick());
        // The gender shown as 男 is stored as "1" in the sex field.
        waitFor(() -> "1".equals(stored("sex")) && text(profile, R.id.tvGender).equals("男"));
    }

    @Test
    public void showsATeacherWithoutBirthday() {
        synchronized (server.data()) {
            // The field is removed before login, so the profile loads without it; restoreTeacher
            // puts it back afterwards.
            teacher().remove("birthDay");
        }
        login();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        assertEquals("", text(profile, R.id.tvBirthday));
    }

    @Test
    public void uploadsTheCameraPhotoWhenTheProfileWasRecreatedMeanwhile() throws Exception {
        MediaStoreStandIn.install();
        // Both permissions are granted up front, so choosing the camera opens it straight away
        // instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login();
        ActivityController<PersonalDataActivity> controller = Robolectric.buildActivity(PersonalDataActivity.class).setup();
        click(controller.get(), R.id.llPortrait);
        assertTrue(popup().getContentView().findViewById(R.id.btnPictures).performClick());
        // This is the camera intent the first instance started, and its result is later handed to
        // the recreated instance.
        Intent camera = next(controller.get());
        takePicture(camera);
        String before = stored("picURL");
        // the system recreates the profile while the camera is in front
        PersonalDataActivity profile = controller.recreate().get();
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // Success means a new URL under /files/ in the record, different from the one before, plus
        // the success toast.
        waitFor(() -> stored("picURL").contains("/files/") && !stored("picURL").equals(before)
                && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The controller's activity is taken through its remaining lifecycle so it does not
        // outlive the test.
        controller.pause().stop().destroy();
    }

    /** Waits until the Mine tab's avatar shows a loaded picture, not the default icon. */
    private static void mineTabShowsPicture() {
        FoundActivity found = start(FoundActivity.class);
        // Tab 3 is clicked to show the avatar, and idle lets the tab switch run.
        assertTrue(((ViewGroup) found.findViewById(R.id.tabLayout)).getChildAt(3).performClick());
        idle();
        ImageView avatar = found.findViewById(R.id.ivAvatar);
        // getCreatedFromResId is positive only for a drawable loaded from a resource, so 0 or less
        // means a decoded picture rather than the default icon.
        waitFor(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() <= 0);
    }

    @Test
    public void changesTheAvatarFromTheAlbumAndTheCamera() throws Exception {
        MediaStoreStandIn.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A single 400 by 300 image means the album shows exactly one cell.
        MediaStoreStandIn.addImage(RuntimeEnvironment.getApplication(), "me.jpg", 400, 300, 1000L);
        login();
        PersonalDataActivity profile = start(PersonalDataActivity.class);

        // the album: one photo, cropped, uploaded
        click(profile, R.id.llPortrait);
        assertTrue(popup().getContentView().findViewById(R.id.btnPhoto).performClick());
        SelectPhotoActivity album = (SelectPhotoActivity) open(profile, next(profile));
        PhotoAlbumView albumView = album.findViewById(R.id.photoAlbumView);
        waitFor(() -> albumView.getAdapter().getItemCount() == 1);
        // In the test the list has no size until it is measured and laid out, and without that it
        // has no child views to click.
        albumView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        albumView.layout(0, 0, 480, 800);
        assertTrue(albumView.getChildAt(0).performClick());
        PictureTailorActivity tailor = (PictureTailorActivity) open(album, next(album));
        CropView crop = tailor.findViewById(R.id.cropImg);
        waitFor(() -> crop.getImageView().getDrawable() != null);
        View root = ((ViewGroup) tailor.findViewById(android.R.id.content)).getChildAt(0);
        // The crop screen's root gets the same fixed size, so the crop view has real bounds before
        // the save.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        String before = stored("picURL");
        titleRight(tailor, 0);
        // A one-element array lets the lambda store the intent it found, because a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(tailor)) != null);
        String fromAlbum = stored("picURL");
        assertTrue(fromAlbum.contains("/files/") && !fromAlbum.equals(before));
        Intent back = started[0];
        assertEquals(PersonalDataActivity.class.getName(), back.getComponent().getClassName());
        // The crop screen returns to the existing profile with CLEAR_TOP rather than stacking
        // another profile on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        mineTabShowsPicture();

        // the camera: a photo taken, uploaded
        click(profile, R.id.llPortrait);
        assertTrue(popup().getContentView().findViewById(R.id.btnPictures).performClick());
        Intent camera = next(profile);
        // The second popup button starts the system image capture action.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        takePicture(camera);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera upload must produce a URL different from the album's.
        waitFor(() -> stored("picURL").contains("/files/") && !stored("picURL").equals(fromAlbum));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        ImageView portrait = profile.findViewById(R.id.imgPortrait);
        waitFor(() -> portrait.getDrawable() != null && shadowOf(portrait.getDrawable()).getCreatedFromResId() <= 0);
        mineTabShowsPicture();
    }

    @Test
    public void changesNameAndSignature() {
        login();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.llName);
        ModifyNameActivity name = (ModifyNameActivity) open(profile, next(profile));
        assertEquals("李老师", text(name, R.id.etName));
        // An empty name is refused with a toast and the screen stays open; the valid name after it
        // is then saved.
        type(name, R.id.etName, "");
        titleRight(name, 1);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        type(name, R.id.etName, "李园丁");
        titleRight(name, 1);
        waitFor(name::isFinishing);
        assertEquals("李园丁", stored("name"));
        assertEquals("李园丁", text(profile, R.id.tvName));

        click(profile, R.id.llSignature);
        PersonalitySignatureActivity signature = (PersonalitySignatureActivity) open(profile, next(profile));
        assertEquals("用心陪伴每一个孩子", text(signature, R.id.etSignature));
        type(signature, R.id.etSignature, "快乐每一天");
        titleRight(signature, 1);
        waitFor(signature::isFinishing);
        assertEquals("快乐每一天", stored("signMsg"));
        assertEquals("快乐每一天", text(profile, R.id.tvSignature));
    }

    @Test
    public void showsTheDutiesOfTheTeachersClasses() {
        login();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        // The duty label is waited for rather than read at once, and the expected value is the
        // first of the teacher's class duties.
        waitFor(() -> text(profile, R.id.tvDuty).equals("班主任"));
        click(profile, R.id.llDuty);
        PositionActivity duties = (PositionActivity) open(profile, next(profile));
        RecyclerView list = duties.findViewById(R.id.positionRecyclerView);
        // Laying out the list creates its rows, one for each of the teacher's two classes.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("班主任", ((TextView) list.getChildAt(0).findViewById(R.id.tvPosition)).getText().toString());
        assertEquals("配班老师", ((TextView) list.getChildAt(1).findViewById(R.id.tvPosition)).getText().toString());
    }

    private static List<JSONObject> addresses() {
        synchronized (server.data()) {
            // The result is in list order: index 0 is the seeded address and index 1 is the one
            // this test adds.
            return server.data().where("addresses", "teacherId", "t1");
        }
    }

    @Test
    public void managesShippingAddressesWithTheRegionPicker() {
        login();
        PersonalDataActivity profile = start(PersonalDataActivity.class);
        click(profile, R.id.llAddress);
        MineAddressActivity mine = (MineAddressActivity) open(profile, next(profile));
        RecyclerView list = mine.findViewById(R.id.rvAddressItem);
        // The test starts from the one seeded address.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // add one: the code's checks, then the region from geo.db
        titleRight(mine, 0);
        NewAddressActivity add = (NewAddressActivity) open(mine, next(mine));
        // The first save has no name, so the toast names that field.
        titleRight(add, 0);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etName, "王芳");
        type(add, R.id.etPhone, "13700000007");
        // Each save checks the fields in order (name, region, then detail address), toasts the
        // first empty one and leaves the form open.
        titleRight(add, 0);
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tvRegion);
        View popup = popup().getContentView();
        com.syraren.geo.widget.GeoPicker geo = popup.findViewById(R.id.geoPickerAddress);
        ((com.syraren.geo.widget.wheelview.WheelView) geo.findViewById(R.id.wheelView1)).setSelection(1);
        idle();
        // btnOk copies the picked region into the form.
        assertTrue(popup.findViewById(R.id.btnOk).performClick());
        assertEquals("上海市市辖区黄浦区", text(add, R.id.tvRegion));
        titleRight(add, 0);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tvAddress, "南京东路1号");
        titleRight(add, 0);
        waitFor(() -> add.isFinishing() && list.getAdapter().getItemCount() == 2);
        JSONObject added = addresses().get(1);
        assertEquals("王芳", added.getString("linkman"));
        assertEquals(9, added.getJSONObject("address").getIntValue("parentId"));

        // set it as the default
        assertTrue(row(list, 1).findViewById(R.id.addressCB).performClick());
        waitFor(() -> "1".equals(addresses().get(1).getString("isHomeAddr")) && "0".equals(addresses().get(0).getString("isHomeAddr")));

        // edit it: the region comes back from geo.db
        assertTrue(row(list, 1).performClick());
        NewAddressActivity edit = (NewAddressActivity) open(mine, next(mine));
        assertEquals("上海市市辖区黄浦区", text(edit, R.id.tvRegion));
        type(edit, R.id.tvAddress, "南京东路2号");
        titleRight(edit, 0);
        waitFor(() -> edit.isFinishing() && "南京东路2号".equals(addresses().get(1).getJSONObject("address").getString("name")));

        // delete the first one
        waitFor(() -> ((TextView) row(list, 1).findViewById(R.id.tvAddress)).getText().toString().equals("南京东路2号"));
        assertTrue(row(list, 0).findViewById(R.id.tvDelete).performClick());
        waitFor(() -> addresses().size() == 1 && list.getAdapter().getItemCount() == 1);
        // The remaining address is not the seeded a1, which shows the first row's delete removed
        // that one.
        assertNotEquals("a1", addresses().get(0).getString("id"));
    }

    @Test
    public void regionPickerTakesCitiesWithoutCounties() {
        // as in the national list: cities without counties, one of them first in its province
        GeoDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.geoDao.insertOrReplaceInTx(
                new Geo(37L, "海南省", 1, 460000, 0), new Geo(38L, "海口市", 1, 460100, 37), new Geo(39L, "秀英区", 1, 460105, 38),
                new Geo(43L, "龙华区", 1, 460106, 38), new Geo(40L, "儋州市", 1, 460400, 37), new Geo(41L, "甘肃省", 1, 620000, 0), new Geo(42L, "嘉峪关市", 1, 620200, 41));
        Activity screen = start(Activity.class);
        GeoPicker geo = new GeoPicker(screen);
        screen.setContentView(geo);
        ((WheelView) geo.findViewById(R.id.wheelView1)).setSelection(5);
        idle();
        assertEquals("秀英区", geo.getCounty().getName());
        ((WheelView) geo.findViewById(R.id.wheelView2)).setSelection(1);
        idle();
        assertEquals("儋州市", geo.getCity().getName());
        assertNull(geo.getCounty());
        assertEquals(0, ((WheelView) geo.findViewById(R.id.wheelView3)).getAdapter().getCount());
        ((WheelView) geo.findViewById(R.id.wheelView1)).setSelection(6);
        idle();
        assertEquals("嘉峪关市", geo.getCity().getName());
        assertNull(geo.getCounty());
    }
}
