/*
 * Fills province, city and district lookup tables from a text asset for the wheel pickers that
 * extend this activity. initProvinceDatas gathers names into insertion-ordered maps, so file order
 * is kept and repeated names are removed. It then converts them into the protected arrays and
 * maps. It also selects the first province, its first city and that city's first district, along
 * with the district's zip code, as the starting choice. Subclasses must call it before reading any
 * of these fields.
 */
package com.jaltevio.android.ui.act;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the province/city/district tables from assets/province_data.txt
 * (one line per district: province,city,district,zip; the zip and, where a city has none, the district
 * may be empty). Districts are keyed by province and city name, as cities such as 市辖区 recur.
 */
public class WheelBaseActivity extends Activity {

    protected String[] mProvinceDatas = new String[0];
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    protected void initProvinceDatas() {
        Map<String, List<String>> cities = new LinkedHashMap<>();
        Map<String, List<String>> districts = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("province_data.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty fields: "P,C,D," splits into 4 parts with an
                // empty zip. Without it, that line would give 3 parts and be skipped.
                String[] parts = line.trim().split(",", -1);
                if (parts.length < 4) {
                    continue;
                }
                addTo(cities, parts[0], parts[1]);
                // Concatenating province and city gives the district key, so the same city name
                // under two provinces keeps separate lists.
                addTo(districts, parts[0] + parts[1], parts[2]);
                // Keyed by district name alone, so a later line with the same district name
                // replaces the earlier zip.
                mZipcodeDatasMap.put(parts[2], parts[3]);
            }
        } catch (IOException e) {
            // Lines read before the failure are still turned into tables below.
            e.printStackTrace();
        }
        mProvinceDatas = cities.keySet().toArray(new String[0]);
        for (Map.Entry<String, List<String>> e : cities.entrySet()) {
            mCitisDatasMap.put(e.getKey(), e.getValue().toArray(new String[0]));
        }
        for (Map.Entry<String, List<String>> e : districts.entrySet()) {
            mDistrictDatasMap.put(e.getKey(), e.getValue().toArray(new String[0]));
        }
        // With an empty or unreadable file, the tables stay empty and the current names keep their
        // initial values.
        if (mProvinceDatas.length > 0) {
            mCurrentProviceName = mProvinceDatas[0];
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName)[0];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    /**
     * Appends value under key only if it is not already in the list; order of first appearance is
     * kept.
     */
    private static void addTo(Map<String, List<String>> map, String key, String value) {
        List<String> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        if (!list.contains(value)) {
            list.add(value);
        }
    }
}
