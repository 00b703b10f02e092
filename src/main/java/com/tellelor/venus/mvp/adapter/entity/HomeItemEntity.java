/*
 * Wraps an optional payload of any type with an int view-type code, which a multi-type adapter of
 * the BaseQuickAdapter library reads through getItemType to pick the row layout.
 */
package com.tellelor.venus.mvp.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeItemEntity<T> implements MultiItemEntity {

    private int itemType;
    private T data;


    /**
     * Row type codes; 1 to 8 and 20 to 25 are used, with a gap between the two ranges.
     */
    public static final int TYPE_HOME_BANNER = 1;
    public static final int TYPE_HOME_RECOMMEND_LIVE = 2;
    public static final int TYPE_HOME_RECOMMEND_HOT = 3;
    public static final int TYPE_HOME_RECOMMEND_NEW = 4;
    public static final int TYPE_HOME_TAB_LABEL = 5;
    public static final int TYPE_HOME_TAB_CONTENT = 6;
    public static final int TYPE_HOME_FREE = 7;
    public static final int TYPE_HOME_PACKAGE = 8;
    public static final int TYPE_HOME_LABEL0 = 20;
    public static final int TYPE_HOME_LABEL1 = 21;
    public static final int TYPE_HOME_LABEL2 = 22;
    public static final int TYPE_HOME_LABEL3 = 23;
    public static final int TYPE_HOME_LABEL4 = 24;
    public static final int TYPE_HOME_LABEL5 = 25;

    /**
     * Leaves data null, so getData returns null for rows built this way.
     */
    public HomeItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public HomeItemEntity(int itemType, T t) {
        this.itemType = itemType;
        this.data = t;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
