/*
 * Gson entry ("MOTName", "MOTID") that also implements Parcelable, so it can travel in Android
 * parcels. writeToParcel and the private Parcel constructor must use the same order: the name
 * string, then a presence byte, then the int only when that byte is nonzero.
 */
package com.jalrera.greentech.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OsMotDetailedList implements Parcelable {
@SerializedName("MOTName")
private String motname;
@SerializedName("MOTID")
 private int motid;
/**
 * The id arrives boxed and is unboxed into the int field, so passing null throws
 * NullPointerException.
 */
public OsMotDetailedList(Integer motid,String motname)
{
    this.motid=motid;
    this.motname=motname;
}
    /**
     * Leaves motid at its default of 0.
     */
    public OsMotDetailedList(String motname)
    {

        this.motname=motname;
    }



    /**
     * Returns the primitive boxed, so the result is never null.
     */
    public Integer getMotid() {
        return motid;
    }

    public String getMotname() {
        return motname;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException.
     */
    public void setMotid(Integer motid) {
        this.motid = motid;
    }

    public void setMotname(String motname) {
        this.motname = motname;
    }


    @Override
    public int describeContents() {
        return 0;
    }
    private OsMotDetailedList(Parcel in) {

        motname = in.readString();
        // A zero byte means writeToParcel skipped the int, so nothing more is read and the id
        // stays 0.
        if (in.readByte() == 0) {
            motid = 0;
        } else {
            motid = in.readInt();
        }
    }

    public static final Creator<OsMotDetailedList> CREATOR = new Creator<OsMotDetailedList>() {
        @Override
        public OsMotDetailedList createFromParcel(Parcel in) {
            return new OsMotDetailedList(in);
        }

        @Override
        public OsMotDetailedList[] newArray(int size) {
            return new OsMotDetailedList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(motname);
        // An id of 5 is written as name, byte 1, int 5. An id of 0 is written as name and byte 0
        // only, and it reads back as 0.
        if (motid == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(motid);
        }
    }
}
