/*
 * Shows a full-screen, swipeable gallery of remote pictures, opened at a chosen page. Callers use
 * one of two static starters. One puts plain URL strings and the other a serializable RemotePhoto
 * list, both under the same "photoList" extra. onCreate tells them apart by the "type" extra,
 * turns both into one RemotePhoto list and hands it to PhotoPagerAdapter. The adapter makes a
 * PicturePreviewFragment for each picture from its big-picture URL. A horizontal UltraViewPager
 * with a dot indicator is built in code and added to the llTop container.
 */
package com.syraren.mcy.teacher.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.util.DisplayUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.dynamic.fragment.PicturePreviewFragment;
import com.syraren.photomanager.model.RemotePhoto;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends FragmentActivity {

    @BindView(R.id.llTop)
    LinearLayout llTop;

    private ArrayList<RemotePhoto> photos;
    private ArrayList<String> photoPaths;

    /**
     * Setting "type" to 1 tells onCreate to read "photoList" as a string list; subscript is the
     * 0-based index into photoUrls of the page shown first.
     */
    public static void startWithPaths(Context context, ArrayList<String> photoUrls, int subscript) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putStringArrayListExtra("photoList", photoUrls);
        intent.putExtra("key_subscript", subscript);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * The list reaches the bundle through a cast, so callers must pass a Serializable list such as
     * an ArrayList. No "type" is set, so onCreate's default of 0 takes the serializable branch.
     */
    public static void startWithPhotos(Context context, List<RemotePhoto> photos, int subscript) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoList", (Serializable)photos);
        intent.putExtra("key_subscript", subscript);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_picture_preview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        int position = intent.getIntExtra("key_subscript", 0);


        // Each URL becomes a RemotePhoto with the same value as big and small picture. The adapter
        // reads only the big one.
        if (type == 1) {
            photos = new ArrayList<>();
            photoPaths = getIntent().getStringArrayListExtra("photoList");
            for (int i = 0; i < photoPaths.size(); i++) {
                RemotePhoto remotePhoto = new RemotePhoto();
                remotePhoto.setBigPic(photoPaths.get(i));
                remotePhoto.setMinPic(photoPaths.get(i));
                photos.add(remotePhoto);
            }
        } else {
            photos = (ArrayList<RemotePhoto>)intent.getSerializableExtra("photoList");
        }


        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos);

        UltraViewPager ultraViewPager = new UltraViewPager(this);
        ultraViewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setAdapter(adapter);

        // initIndicator has to come before getIndicator, and the style set next only takes effect
        // when build() runs below.
        ultraViewPager.initIndicator();

        //set style of indicators
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#333333"))
                .setNormalColor(Color.parseColor("#FFFFFF"))
                .setRadius(DisplayUtils.dp2px(this, 5.0F))
                .setMargin(0, 0, DisplayUtils.dp2px(this, 10.0F), DisplayUtils.dp2px(this, 20.0F))
                .setIndicatorPadding(DisplayUtils.dp2px(this, 5.0F));

        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
        // With looping off, paging stops at the first and last picture.
        ultraViewPager.setInfiniteLoop(false);
        ultraViewPager.setCurrentItem(position);
        llTop.addView(ultraViewPager);
    }

    /**
     * Keeps the list by reference, so it is the same list as the activity's photos field.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private List<RemotePhoto> photos;

        public PhotoPagerAdapter(FragmentManager fm, List<RemotePhoto> list) {
            super(fm);
            this.photos = list;
        }

        @Override
        public final int getCount() {
            // A null list gives zero pages instead of failing.
            return null == photos ? 0 : photos.size();
        }

        @Override
        public final Fragment getItem(int i) {
            // Each call makes a fresh fragment. FragmentStatePagerAdapter asks again whenever a
            // page it dropped is needed.
            return PicturePreviewFragment.newInstance(photos.get(i).getBigPic());
        }
    }


}
