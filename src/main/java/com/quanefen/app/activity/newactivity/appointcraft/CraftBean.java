/*
 * Holds one artisan record as parsed from JSON, and can be passed between components as a Parcel.
 * Gson fills the fields by the names in SerializedName. writeToParcel and the Parcel constructor
 * copy the same nine fields in one fixed order, and CREATOR uses that constructor to rebuild an
 * instance.
 */
package com.quanefen.app.activity.newactivity.appointcraft;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CraftBean implements Parcelable {
    @SerializedName("id")
    int id;
    @SerializedName("addr")
    String addr;
    @SerializedName("working")
    String working;
    @SerializedName("artisan_name")
    String artisan_name;
    @SerializedName("artisan_img")
    String artisan_img;
    @SerializedName("artisan_title")
    String artisan_title;
    @SerializedName("remarks")
    String remarks;
    @SerializedName("details_url")
    String details_url;
    @SerializedName("artisan_png")
    String artisan_png;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this order exactly. Adding a field
        // means inserting it at the same position in both places; otherwise the later fields are
        // read into the wrong members.
        dest.writeInt(this.id);
        dest.writeString(this.addr);
        dest.writeString(this.working);
        dest.writeString(this.artisan_name);
        dest.writeString(this.artisan_img);
        dest.writeString(this.artisan_title);
        dest.writeString(this.remarks);
        dest.writeString(this.details_url);
        dest.writeString(this.artisan_png);
    }

    /**
     * The presenter also uses this constructor to build its no-artisan marker, which leaves every
     * field at its default.
     */
    public CraftBean() {
    }

    protected CraftBean(Parcel in) {
        this.id = in.readInt();
        this.addr = in.readString();
        this.working = in.readString();
        this.artisan_name = in.readString();
        this.artisan_img = in.readString();
        this.artisan_title = in.readString();
        this.remarks = in.readString();
        this.details_url = in.readString();
        this.artisan_png = in.readString();
    }

    /**
     * The platform looks up this static field by name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<CraftBean> CREATOR = new Parcelable.Creator<CraftBean>() {
        @Override
        public CraftBean createFromParcel(Parcel source) {
            return new CraftBean(source);
        }

        @Override
        public CraftBean[] newArray(int size) {
            return new CraftBean[size];
        }
    };
}
