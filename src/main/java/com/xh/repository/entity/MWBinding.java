/*
 * Parcelable record of a third-party account binding that carries an id and a profile type through
 * a Parcel.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方账号绑定
 */
public class MWBinding implements Parcelable {

    private int id;
    private String profiletype;//QQ/WEIXIN/SINA/HUAWEI

    public int getId() {
        return id;
    }

    public String getProfiletype() {
        return profiletype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a new field has to
        // go into both at the same place.
        dest.writeInt(this.id);
        dest.writeString(this.profiletype);
    }

    public MWBinding() {
    }

    protected MWBinding(Parcel in) {
        this.id = in.readInt();
        this.profiletype = in.readString();
    }

    /**
     * Parcelable needs this static field to rebuild instances; newArray only allocates an empty
     * array.
     */
    public static final Creator<MWBinding> CREATOR = new Creator<MWBinding>() {
        @Override
        public MWBinding createFromParcel(Parcel source) {
            return new MWBinding(source);
        }

        @Override
        public MWBinding[] newArray(int size) {
            return new MWBinding[size];
        }
    };
}
