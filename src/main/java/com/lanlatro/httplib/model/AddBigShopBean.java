/*
 * Carries one add-to-cart request (a category id, a weight and a count) and lets Android pass it
 * between components as a Parcel. The Parcel constructor and writeToParcel must handle the three
 * fields in the same order.
 */
package com.lanlatro.httplib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加入最小购物车
 */
public class AddBigShopBean implements Parcelable {

    /**
     * Android's Parcelable machinery calls this to rebuild instances, through the Parcel
     * constructor below, and to allocate typed arrays.
     */
    public static final Creator<AddBigShopBean> CREATOR = new Creator<AddBigShopBean>() {
        @Override
        public AddBigShopBean createFromParcel(Parcel in) {
            return new AddBigShopBean(in);
        }

        @Override
        public AddBigShopBean[] newArray(int size) {
            return new AddBigShopBean[size];
        }
    };
    //　三级分类id
    public int second_id;
    //　重量
    public float weight;
    //　数量
    public int num;

    public AddBigShopBean() {}

    /**
     * Reads in the exact order writeToParcel writes (int, float, int). Swapping two reads would
     * put the bits into the wrong fields without any error.
     */
    protected AddBigShopBean(Parcel in) {
        second_id = in.readInt();
        weight = in.readFloat();
        num = in.readInt();
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSecond_id() {
        return second_id;
    }

    public void setSecond_id(int second_id) {
        this.second_id = second_id;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract that the Parcel constructor relies on, so any new field
     * must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(second_id);
        parcel.writeFloat(weight);
        parcel.writeInt(num);
    }

}
