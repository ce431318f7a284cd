/*
 * Shows three linked wheels for choosing a province, a city and a county from the greenDAO geo
 * database. initData loads the top-level rows and fills each wheel from the first item's children.
 * onItemSelected then rebuilds the adapters of the wheels below the one that moved and updates the
 * selected province, city and county that the getters return. The five style fields are pushed to
 * all three wheels by applyStyles whenever a setter changes one, so a change shows on every wheel
 * at once.
 */
package com.syraren.geo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syraren.geo.R;
import com.syraren.geo.model.Geo;
import com.syraren.geo.widget.wheelview.WheelView;
import com.syraren.geo.widget.wheelview.WheelTextView;
import com.syraren.geo.widget.wheelview.WheelAdapterView;
import com.syraren.geo.widget.wheelview.WheelGallery;
import com.syraren.mcy.business.geo.db.GeoDatabaseManager;
import com.syraren.mcy.business.geo.greendao.GeoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GeoPicker extends LinearLayout implements WheelAdapterView.OnItemSelectedListener {
    private WheelView provinceWheel, cityWheel, countyWheel;

    private List<Geo> provinces, cities, counties;

    /**
     * Current selection; county is null when the chosen city has no children.
     */
    private Geo province, city, county;

    private int selectColor, unselectColor;
    private int selectSize, unselectSize;
    private float unselectAlpha;

    /**
     * Style defaults must be set before initView, since applyStyles inside it reads them; the 0.5
     * alpha replaces the 1.0 that each WheelView sets for itself when built.
     */
    public GeoPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.selectColor = Color.BLACK;
        this.unselectColor = Color.GRAY;
        this.selectSize = 14;
        this.unselectSize = 12;
        this.unselectAlpha = 0.5f;
        initView();
    }

    public GeoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectColor = Color.BLACK;
        this.unselectColor = Color.GRAY;
        this.selectSize = 14;
        this.unselectSize = 12;
        this.unselectAlpha = 0.5f;
        initView();
    }

    public GeoPicker(Context context) {
        super(context);
        this.selectColor = Color.BLACK;
        this.unselectColor = Color.GRAY;
        this.selectSize = 14;
        this.unselectSize = 12;
        this.unselectAlpha = 0.5f;
        initView();
    }

    /**
     * 设置选中的颜色
     *
     * @param selectColor 选中的颜色
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        applyStyles();
    }

    /**
     * 未选中项的字体颜色
     *
     * @param unselectColor 未选中项的字体颜色
     */
    public void setUnselectColor(int unselectColor) {
        this.unselectColor = unselectColor;
        applyStyles();
    }

    /**
     * 被选中项的字体大小
     *
     * @param selectSize 被选中项的字体大小
     */
    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
        applyStyles();
    }

    /**
     * 未选中项的字体大小
     *
     * @param unselectSize 未选中项的字体大小
     */
    public void setUnselectSize(int unselectSize) {
        this.unselectSize = unselectSize;
        applyStyles();
    }

    /**
     * 未选中项的字体透明度
     *
     * @param unselectAlpha 未选中项的字体透明度
     */
    public void setUnselectAlpha(float unselectAlpha) {
        this.unselectAlpha = unselectAlpha;
        applyStyles();
    }


    public Geo getProvince() {
        return this.province;
    }

    public Geo getCity() {
        return this.city;
    }

    public Geo getCounty() {
        return this.county;
    }

    /**
     * Order matters: the wheels must be found before applyStyles touches them, and listeners are
     * attached before initData sets the adapters.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.com_syraren_geo_picker, this);
        provinceWheel = (WheelView) findViewById(R.id.wheelView1);
        cityWheel = (WheelView) findViewById(R.id.wheelView2);
        countyWheel = (WheelView) findViewById(R.id.wheelView3);
        applyStyles();
        provinceWheel.setOnItemSelectedListener(this);
        cityWheel.setOnItemSelectedListener(this);
        countyWheel.setOnItemSelectedListener(this);
        initData();
    }

    private void initData() {
        // Provinces are the rows whose ParentId is 0; cities and counties are reached through
        // getChilds. The database must hold at least one province whose first city has a county,
        // or a get(0) below throws IndexOutOfBoundsException.
        provinces = QueryBuilder.internalCreate(
                GeoDatabaseManager.getInstance(this.getContext()).daoSession.geoDao).where(GeoDao.Properties.ParentId.eq(0)
        ).build().list();
        cities = provinces.get(0).getChilds();
        counties = cities.get(0).getChilds();

        province = provinces.get(0);
        city = province.getChilds().get(0);
        county = city.getChilds().get(0);
        provinceWheel.setAdapter(new GeoAdapter(provinces));
        cityWheel.setAdapter(new GeoAdapter(cities));
        countyWheel.setAdapter(new GeoAdapter(counties));
    }


    private void applyStyles() {
        provinceWheel.setSelectTextColor(selectColor);
        provinceWheel.setSelectTextSize(selectSize);
        provinceWheel.setUnSelectTextSize(unselectSize);
        provinceWheel.setUnSelectTextColor(unselectColor);
        provinceWheel.setUnselectedAlpha(unselectAlpha);

        cityWheel.setSelectTextColor(selectColor);
        cityWheel.setSelectTextSize(selectSize);
        cityWheel.setUnSelectTextSize(unselectSize);
        cityWheel.setUnSelectTextColor(unselectColor);
        cityWheel.setUnselectedAlpha(unselectAlpha);

        countyWheel.setSelectTextColor(selectColor);
        countyWheel.setSelectTextSize(selectSize);
        countyWheel.setUnSelectTextSize(unselectSize);
        countyWheel.setUnSelectTextColor(unselectColor);
        countyWheel.setUnselectedAlpha(unselectAlpha);
    }

    /**
     * Changing the province resets city and county to the first child of each. Changing the city
     * resets the county to its first child. A city without children leaves the county null and
     * the county wheel empty.
     */
    @Override
    public final void onItemSelected(WheelAdapterView<?> sender, int position) {
        // Wheels are told apart by the sender; anything that is neither the province nor the city
        // wheel is treated as the county wheel.
        if (sender.equals(provinceWheel)) {
            province = provinces.get(position);
            cities = province.getChilds();
            // A province with no cities makes get(0) throw here.
            city = province.getChilds().get(0);
            county = city.getChilds().size() > 0 ? city.getChilds().get(0) : null;

            // Both lower wheels get fresh adapters, and setAdapter restarts a non-empty wheel at
            // its first row, matching the reset city and county.
            cityWheel.setAdapter(new GeoAdapter(cities));
            countyWheel.setAdapter(new GeoAdapter(city.getChilds()));
        } else if (sender.equals(cityWheel)) {
            city = cities.get(position);
            county = city.getChilds().size() > 0 ? city.getChilds().get(0) : null;
            counties = city.getChilds();
            countyWheel.setAdapter(new GeoAdapter(counties));
        } else {
            // The index is looked up in the current city's children, the same list the county
            // wheel's adapter was built from.
            county = city.getChilds().get(position);
        }
    }

    /**
     * Adapts a list of Geo rows to the wheels: each row is a centered black WheelTextView showing
     * the name at 16sp, 50dp wide. getItem returns a newly built view for the position, not the
     * Geo itself.
     */
    private final class GeoAdapter extends BaseAdapter {
        @Override
        public final Object getItem(int position) {
            return getView(position, null, null);
        }

        private List<Geo> items;
        private int itemWidth = 50;

        public GeoAdapter(List<Geo> items) {
            super();
            this.items = items;
            // The width starts as 50dp and is converted once per adapter; at density 2.0 it
            // becomes 100 pixels.
            this.itemWidth = dipToPx(GeoPicker.this.getContext(), itemWidth);
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            WheelTextView textView = null;
            // A recycled view is reused by casting it to WheelTextView, so only views this adapter
            // created may come back as convertView; either way the text is reset to the row's
            // name.
            if (view == null) {
                textView = new WheelTextView(GeoPicker.this.getContext());
                textView.setLayoutParams(new WheelGallery.LayoutParams(this.itemWidth));
                textView.setTextSize(16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                view = textView;
            }
            if (textView == null)
                textView = (WheelTextView) view;
            textView.setText(this.items.get(position).getName());

            return view;
        }
    }

    /**
     * Adding 0.5 before the cast rounds positive results to the nearest pixel: 7dp at density 1.5
     * is 10.5, plus 0.5 is 11.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
