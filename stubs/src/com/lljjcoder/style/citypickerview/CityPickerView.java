// Stand-in for com.lljjcoder.style.citypickerview.CityPickerView (CityPicker library, not served by any Maven
// registry): a dialog with three wheels (province, city, district) over a small built-in list, opening on the
// config's defaults where the list has them. "确定" reports onSelected, "取消" (or back) onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /** province|city:district,district;city:district,...  */
    private static final String[] DATA = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区,建邺区;苏州市:姑苏区,吴中区,虎丘区",
            "浙江省|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区",
            "广东省|广州市:越秀区,天河区,海珠区;深圳市:福田区,罗湖区,南山区",
            "四川省|成都市:锦江区,青羊区,武侯区;绵阳市:涪城区,游仙区",
    };

    private final List<ProvinceBean> provinces = new ArrayList<>();
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public CityPickerView() {
        for (String p : DATA) {
            String[] pc = p.split("\\|");
            ProvinceBean province = new ProvinceBean(pc[0]);
            for (String c : pc[1].split(";")) {
                String[] cd = c.split(":");
                CityBean city = new CityBean(cd[0]);
                for (String d : cd[1].split(",")) {
                    city.getCityList().add(new DistrictBean(d));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
    }

    public void init(Context context) {
        // Only keeps the context, because the list is built in the constructor, whereas the
        // library's init parses its province data here.
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker districtPicker = new NumberPicker(context);
        fill(provincePicker, provinces, indexOf(provinces, config.getDefaultProvinceName()));
        final List<CityBean> firstCities = provinces.get(provincePicker.getValue()).getCityList();
        fill(cityPicker, firstCities, indexOf(firstCities, config.getDefaultCityName()));
        final List<DistrictBean> firstDistricts = firstCities.get(cityPicker.getValue()).getCityList();
        fill(districtPicker, firstDistricts, indexOf(firstDistricts, config.getDefaultDistrict()));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = provinces.get(newVal).getCityList();
                fill(cityPicker, cities, 0);
                fill(districtPicker, cities.get(0).getCityList(), 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, provinces.get(provincePicker.getValue()).getCityList().get(newVal).getCityList(), 0);
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Only the config's title is used here; its title text size and visible-item count are
        // ignored, while the library's picker applies them.
        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            ProvinceBean province = provinces.get(provincePicker.getValue());
                            CityBean city = province.getCityList().get(cityPicker.getValue());
                            listener.onSelected(province, city, city.getCityList().get(districtPicker.getValue()));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker picker, List<?> items, int value) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }
}
