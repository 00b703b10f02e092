/*
 * Pairs one MWCourse with two int codes, a header code and a list-kind code, and turns the header
 * code into a label; the values are set at construction and only read afterwards.
 */
package com.tellelor.venus.mvp.adapter.entity;

import com.xh.repository.entity.MWCourse;

public class DataFavoriteSectionEntity {

    private int favType;
    private int headtype;
    private MWCourse collect;
    public static final int TODAY = 1;
    public static final int WEEK = 2;
    public static final int BEFORE = 3;
    public static final int VIDEO_COLLECT = 0x1111;
    public static final int VIDEO_HISTORY = 0x2222;

    /**
     * Takes headtype before favType, the reverse of the field order, so swapped arguments still
     * compile.
     */
    public DataFavoriteSectionEntity(int headtype, int favType, MWCourse collect) {
        this.favType = favType;
        this.headtype = headtype;
        this.collect = collect;
    }
    public int getFavType() {
        return favType;
    }

    public int getHeadtype() {
        return headtype;
    }

    public MWCourse getCollect() {
        return collect;
    }

    /**
     * Codes other than 1, 2 and 3, including 0, fall back to 默认.
     */
    public String getHeadtypeStr() {
        String typeStr = "默认";
        if (headtype == TODAY) {
            typeStr = "今天";
        } else if (headtype == WEEK) {
            typeStr = "一周内";
        } else if (headtype == BEFORE) {
            typeStr = "更早";
        }
        return typeStr;
    }


}
