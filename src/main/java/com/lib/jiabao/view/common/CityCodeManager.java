/*
 * Loads region codes from the city.bin asset into a map keyed by code and a province list sorted
 * by pinyin initial, once, on the first sharedInstance call. Codes are six-character strings:
 * provinces end in "0000" and cities end in "00". getCitys and getDistricts therefore find child
 * regions by matching key prefixes. Both clear and refill the shared cityList and districtList on
 * each call. The lists from getCityList and getDistrictList always reflect the latest lookup, and
 * each returned name sits at the same index as its entry.
 */
package com.lib.jiabao.view.common;

import android.content.res.AssetManager;

import com.infrastructure.utils.StringHelper;
import com.lib.jiabao.engine.MainApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class CityCodeManager {
    /**
     * Created lazily by sharedInstance; construction reads the whole asset on the calling thread.
     */
    private static CityCodeManager mInstance = null;
    private ArrayList<CityEntity> provinceList = new ArrayList<>();
    private ArrayList<CityEntity> cityList = new ArrayList<>();
    private ArrayList<CityEntity> districtList = new ArrayList<>();

    public ArrayList<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityEntity> cityList) {
        this.cityList = cityList;
    }

    public ArrayList<CityEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<CityEntity> districtList) {
        this.districtList = districtList;
    }

    public static CityCodeManager sharedInstance() {
        if (mInstance == null) {
            mInstance = new CityCodeManager();
        }
        return mInstance;
    }

    // Orders entries by the first letter of their pinyin only
    Comparator comparator = new Comparator<CityEntity>() {
        @Override
        public int compare(CityEntity lhs, CityEntity rhs) {
            String a = lhs.getPinYin().substring(0, 1);
            String b = rhs.getPinYin().substring(0, 1);
            int flag = a.compareTo(b);
            if (0 == flag) {
                return a.compareTo(b);
            } else {
                return flag;
            }
        }
    };

    /**
     * Holds every parsed row keyed by its code; when a code repeats, the last row read wins.
     */
    private Map<String, CityEntity> originalCityList = new HashMap<String, CityEntity>();

    public Map<String, CityEntity> getOriginalCityList() {
        return originalCityList;
    }

    private CityCodeManager() {
        provinceList = new ArrayList<CityEntity>();
        initCityDatas();
    }

    public ArrayList<CityEntity> getProvinceList() {
        return provinceList;
    }

    public String[] getProvinces() {
        String[] province = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            province[i] = provinceList.get(i).getName();
        }
        return province;
    }

    /**
     * Returns the cities of codeId's province: keys with the same first two characters and "00" at
     * positions 4–6, excluding codeId itself. For "110000", the key "110100" qualifies and
     * "110101" does not. The order follows HashMap iteration and is not sorted.
     */
    public String[] getCitys(String codeId) {
        cityList.clear();
        String c = codeId.substring(0, 2);
        for (String cc : originalCityList.keySet()) {
            String codestr = cc.substring(0, 2);
            String unit = cc.substring(4, 6);
            if (!cc.equals(codeId) && codestr.equals(c) && unit.equals("00")) {
                cityList.add(originalCityList.get(cc));
            }
        }
        // When no city is found, the list holds only codeId's own entry, so a region without
        // sub-cities still offers one choice. An unknown codeId puts null in the list, and the
        // name loop below then throws NullPointerException.
        if (cityList.size() <= 0) {
            cityList.add(originalCityList.get(codeId));
        }
        String[] city = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            city[i] = cityList.get(i).getName();
        }
        return city;
    }

    /**
     * Returns every key that shares codeId's first four characters, except codeId itself; the last
     * two characters are not checked. For "110100", both "110101" and "110102" qualify. The same
     * one-entry fallback as in getCitys applies.
     */
    public String[] getDistricts(String codeId) {
        districtList.clear();
        String c = codeId.substring(0, 4);
        for (String cc : originalCityList.keySet()) {
            String codestr = cc.substring(0, 4);
            if (!cc.equals(codeId) && codestr.equals(c)) {
                districtList.add(originalCityList.get(cc));
            }
        }
        if (districtList.size() <= 0) {
            districtList.add(originalCityList.get(codeId));
        }
        String[] district = new String[districtList.size()];
        for (int i = 0; i < districtList.size(); i++) {
            district[i] = districtList.get(i).getName();
        }
        return district;
    }

    private void initCityDatas() {
        AssetManager asset = MainApplication.sharedInstance().getAssets();
        try {
            InputStream input = asset.open("city.bin");
            if(input != null)
            {
                InputStreamReader inputStreamReader = null;
                inputStreamReader = new InputStreamReader(input);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() < 1) {
                        continue;
                    }
                    // Each non-empty line needs at least four comma-separated fields. The first
                    // field is the code, and it needs six characters for the province test.
                    String[] str = StringHelper.convertStrToArray(line, ",");
                    originalCityList.put(str[0], new CityEntity(str[0], str[1], str[2], str[3]));
                    String comp = str[0].substring(2, 6);
                    if (comp.equals("0000")) {
                        provinceList.add(new CityEntity(str[0], str[1], str[2], str[3]));
                    }
                }
                input.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }finally{
            // Runs even after a failure, so the provinces read so far are still sorted.
            if(provinceList!=null) Collections.sort(provinceList, comparator);
        }
    }

    /**
     * Returns "" for a code that is not in the map.
     */
    public String getName(String codeId) {
        if (originalCityList.get(codeId) == null) {
            return "";
        }
        return originalCityList.get(codeId).getName();
    }
}
