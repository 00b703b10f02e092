/*
 * Wraps a single score value that is read through its getter.
 */
package com.xh.repository.entity;

/**
 * 用户积分
 */
public class Integral {

    private int current_score;//当前积分

    public int getCurrent_score() {
        return current_score;
    }
}
