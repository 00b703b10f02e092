/*
 * Plain holder for one image address and its jump_id, shaped like the JSON sample below; it does
 * not implement Parcelable.
 */
package com.xh.repository.entity;

public class MWFoodImage {

    /**
     "image": "http://images.example/home/index/banner/867882.jpg",
     "jump_id": 23148
     */

    private String image;
    private int jump_id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getJump_id() {
        return jump_id;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }
}
