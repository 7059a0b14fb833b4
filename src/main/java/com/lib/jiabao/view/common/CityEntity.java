package com.lib.jiabao.view.common;

/**
 * One line of the city.bin asset: region code, name, pinyin and short name.
 */
public class CityEntity {
    /**
     * All fields are final, so an entity never changes after it is built.
     */
    private final String code;
    private final String name;
    private final String pinYin;

    public CityEntity(String code, String name, String pinYin, String shortName) {
        this.code = code;
        this.name = name;
        this.pinYin = pinYin;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPinYin() {
        return pinYin;
    }
}
