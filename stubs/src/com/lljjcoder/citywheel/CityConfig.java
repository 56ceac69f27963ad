// Stand-in for com.lljjcoder.citywheel.CityConfig (CityPicker library, not served by any Maven registry): the
// picker's title and the province/city/district it opens on.
package com.lljjcoder.citywheel;

public class CityConfig {

    private String title = "";
    private int titleTextSize = 18;
    private int visibleItems = 5;
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";

    public static class Builder {
        /**
         * Takes no settings and returns a default config, unlike the library's Builder, whose
         * chained setters fill the config it builds.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }
}
