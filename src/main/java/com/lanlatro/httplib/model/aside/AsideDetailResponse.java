/*
 * Holds one idle-goods listing with price, category, images, address and contact fields, all
 * strings except the nested category and the image list. It does not extend BaseBean.
 */
package com.lanlatro.httplib.model.aside;

import java.util.List;

/**
 * desc   : 闲置详情
 */
public class AsideDetailResponse {
    private String goods_name;
    private String goods_desc;
    private String sale_price;
    private String original_price;
    private String cate_id;
    private CateBean cate;
    private List<String> img;
    private String address_id;
    private String code;
    private String address;
    private String name;
    private String phone;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    /**
     * Getter names differ from the field names here, such as getCateId for cate_id, so Kotlin
     * callers read cateId while the stored field stays cate_id.
     */
    public String getCateId() {
        return cate_id;
    }

    public CateBean getCate() {
        return cate;
    }

    /**
     * May be null when no images were sent; iterating it unchecked throws NullPointerException.
     */
    public List<String> getImg() {
        return img;
    }

    public String getAddressId() {
        return address_id;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public static class CateBean {
        private String cate_name;

        public String getCateName() {
            return cate_name;
        }
    }
}
