/*
 * Builds three equal-width wheels in one row for province, city and district. Their data is a JSON
 * list that is parsed once per process and shared by every instance. Selection cascades through
 * the wheels' callbacks: a province change refills the city wheel and resets it to the first item,
 * and that refills the district wheel, so the three lists always belong together. The getters read
 * each wheel's current item and return an empty string when that wheel has no data.
 */
package com.pritatec.mlmanager.wheelpicker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.wheelpicker.WheelPicker;
import com.pritatec.mlmanager.wheelpicker.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and district wheels. The data is the CityInfo list in assets/city.json; choosing
 * a province refills the cities, choosing a city refills the districts.
 */
public class WheelAreaPicker extends LinearLayout {

    private static final String TAG = WheelAreaPicker.class.getSimpleName();
    private static final String CITY_ASSET = "city.json";
    /**
     * Shared parse result. It is null until the first loadProvinces call and never null after it:
     * when the asset is missing, empty or malformed it is an empty list.
     */
    private static List<CityInfo> sProvinces;

    private final AreaWheel provinceWheel;
    private final AreaWheel cityWheel;
    private final AreaWheel areaWheel;

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Reads the same WheelPicker styleable as a single wheel, defaulting to gray items and a
        // black selected item. The TypedArray is recycled as soon as both colours are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int textColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, Color.GRAY);
        int selectedColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, Color.BLACK);
        a.recycle();

        provinceWheel = addWheel(context, textColor, selectedColor, new Runnable() {
            @Override
            public void run() {
                updateCities();
            }
        });
        cityWheel = addWheel(context, textColor, selectedColor, new Runnable() {
            @Override
            public void run() {
                updateAreas();
            }
        });
        // The district wheel ends the cascade, so it gets no callback.
        areaWheel = addWheel(context, textColor, selectedColor, null);

        // The province data must be set before updateCities, because updateCities reads the
        // province wheel's selection. That explicit call then fills the city and district wheels
        // from the first province.
        provinceWheel.setData(loadProvinces(context));
        updateCities();
    }

    private AreaWheel addWheel(Context context, int textColor, int selectedColor, Runnable onChanged) {
        AreaWheel wheel = new AreaWheel(context, onChanged);
        wheel.setItemTextColor(textColor);
        wheel.setSelectedItemTextColor(selectedColor);
        // A width of 0 with weight 1 splits the row evenly among the three wheels.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Synchronized, so pickers built at the same time parse the asset only once. A
     * RuntimeException from Gson on malformed JSON is logged and leaves an empty list, so the
     * picker shows empty wheels instead of failing to inflate.
     */
    private static synchronized List<CityInfo> loadProvinces(Context context) {
        if (sProvinces == null) {
            List<CityInfo> list = null;
            String json = StringUtil.getAssetTxt(context.getApplicationContext(), CITY_ASSET);
            if (!TextUtils.isEmpty(json)) {
                try {
                    list = new Gson().fromJson(json, new TypeToken<List<CityInfo>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    Log.e(TAG, "bad " + CITY_ASSET, e);
                }
            }
            sProvinces = list == null ? new ArrayList<CityInfo>() : list;
        }
        return sProvinces;
    }

    /**
     * Returns the item under the wheel's current position, or null for an empty wheel, so callers
     * treat an empty wheel like a missing parent. The list is raw because each wheel holds a
     * different item type.
     */
    private static Object selected(WheelPicker wheel) {
        List data = wheel.getData();
        return data.isEmpty() ? null : data.get(wheel.getCurrentItemPosition());
    }

    private void updateCities() {
        CityInfo province = (CityInfo) selected(provinceWheel);
        // With no province selected, or a province without a city list, the city wheel gets an
        // empty list. selected() then returns null for it, and updateAreas empties the district
        // wheel in turn.
        List cities = province == null || province.cityList == null ? new ArrayList() : province.cityList;
        cityWheel.setData(cities);
        // Position 0 keeps the index inside the new list, which may be shorter than the old one,
        // before updateAreas reads it.
        cityWheel.setSelectedItemPosition(0);
        updateAreas();
    }

    private void updateAreas() {
        CityInfo.CityListBeanX city = (CityInfo.CityListBeanX) selected(cityWheel);
        // Same rule one level down: no city, or a city without districts, leaves the district
        // wheel empty.
        List areas = city == null || city.cityList == null ? new ArrayList() : city.cityList;
        areaWheel.setData(areas);
        areaWheel.setSelectedItemPosition(0);
    }

    /**
     * The getters return "" rather than null when a wheel is empty, so callers can join the three
     * names without null checks.
     */
    public String getProvince() {
        CityInfo province = (CityInfo) selected(provinceWheel);
        return province == null ? "" : province.name;
    }

    public String getCity() {
        CityInfo.CityListBeanX city = (CityInfo.CityListBeanX) selected(cityWheel);
        return city == null ? "" : city.name;
    }

    public String getArea() {
        CityInfo.CityListBeanX.CityListBean area = (CityInfo.CityListBeanX.CityListBean) selected(areaWheel);
        return area == null ? "" : area.name;
    }

    /**
     * Wheel showing the name of a province, city or district.
     */
    private static class AreaWheel extends WheelPicker {
        private final Runnable onChanged;

        AreaWheel(Context context, Runnable onChanged) {
            super(context);
            this.onChanged = onChanged;
        }

        /**
         * Provinces and cities show their name field. Any other item, a district included, is
         * rendered by WheelPicker's own getItemText.
         */
        @Override
        protected String getItemText(Object item) {
            if (item instanceof CityInfo) {
                return ((CityInfo) item).name;
            }
            if (item instanceof CityInfo.CityListBeanX) {
                return ((CityInfo.CityListBeanX) item).name;
            }
            return super.getItemText(item);
        }

        /**
         * Runs the cascade step given at construction; for the district wheel it is null and
         * nothing happens.
         */
        @Override
        protected void onItemSelected(int position) {
            if (onChanged != null) {
                onChanged.run();
            }
        }
    }
}
