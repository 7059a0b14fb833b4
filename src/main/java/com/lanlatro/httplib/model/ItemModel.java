/*
 * One large-item category. The id, name and price come filled in; num is a count that the UI moves
 * through setNum, and category_id can be reassigned.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 大件回收的一个分类（带选中数量）
 */
public class ItemModel {

    private int id;
    private String category_id;
    /**
     * An int that starts at 0. setNum accepts any value, negatives included.
     */
    private int num;
    private String price;
    private String name;

    public int getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}
