/*
 * Keeps the app's city state in one process-wide instance: the current city, the hot and normal
 * region lists and three string lists. Each value is replaced wholesale through its setter and
 * read back as the same reference. Every value starts null until some caller sets it. Callers
 * reach the instance through getInstance. The public constants hold service paths and default city
 * values for other code to read.
 */
package com.torvolio.gqtteacher.services;

import android.content.Context;

import com.torvolio.gqtteacher.model.City;
import com.torvolio.gqtteacher.utils.DatabaseHelper;
import com.torvolio.gqtteacher.utils.SharedPreferencesEditor;

import java.util.List;

public class CityServiceImpl {

    private final String TAG = "RegionService";

    public static final String SERVICE_FIND_CRS_CITIES = "/crs/course/findCrsCities.ws";

    public static final String SERVICE_FIND_HOT_CITIES = "/order/hotCity/search.ws";

    public static final String REGION_CHINA_ID = "4";

    public static final String DEFAULT_CITY_NAME = "长沙";

    public static final Long DEFAULT_CITY_UID = 749L;

    public static final Double DEFAULT_LAT = 28.2282;
    public static final Double DEFAULT_LNG = 112.9388;

    /**
     * Volatile so that a thread sees the fully built instance once the null check in getInstance
     * fails.
     */
    private static volatile CityServiceImpl service;

    public final static String PREFS_CITY = "city_id";

    /**
     * 当前城市
     */
    private City currentCity;

    private List<City> hotRegions;

    private List<City> normalRegions;

    private DatabaseHelper databaseHelper;

    private SharedPreferencesEditor editor;

    List<String> grouped;
    List<String> index;
    List<String> hotGrouped;

    /**
     * Private so that only getInstance can build the instance; the context argument is not stored.
     */
    private CityServiceImpl(Context context) {
        databaseHelper = DatabaseHelper.getHelper();
        editor = new SharedPreferencesEditor();
    }

    /**
     * Returns the same list reference as getHotRegions.
     */
    public List<City> retriveHotRegions() {
        return hotRegions;
    }

    public void retriveRegions() {

    }

    public City getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(City city) {
        this.currentCity = city;
    }

    /**
     * get instance
     *
     * @param context
     * @return
     */
    public static synchronized CityServiceImpl getInstance(Context context) {
        // Only the first call builds the instance, using its context. Every later call returns
        // that instance and ignores the context it passes.
        if (service == null) {
            synchronized (CityServiceImpl.class) {
                if (service == null) {
                    service = new CityServiceImpl(context);

                }
            }
        }
        return service;
    }


    public List<City> getHotRegions() {
        return hotRegions;
    }

    public void setHotRegions(List<City> hotRegions) {
        this.hotRegions = hotRegions;
    }


    public List<String> getGrouped() {
        return grouped;
    }

    public void setGrouped(List<String> grouped) {
        this.grouped = grouped;
    }

    public List<String> getIndex() {
        return index;
    }

    public void setIndex(List<String> index) {
        this.index = index;
    }

    public List<String> getHotGrouped() {
        return hotGrouped;
    }

    public void setHotGrouped(List<String> hotGrouped) {
        this.hotGrouped = hotGrouped;
    }

    public List<City> getNormalRegions() {
        return normalRegions;
    }

    public void setNormalRegions(List<City> normalRegions) {
        this.normalRegions = normalRegions;
    }
}
