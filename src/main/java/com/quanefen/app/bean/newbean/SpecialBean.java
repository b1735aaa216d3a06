/*
 * A featured topic built from local data: an image resource id plus title, content and page URL.
 * It can be carried across screens in a Parcel. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order, the int first and then the three strings, and CREATOR
 * is what Android calls to rebuild the object.
 */
package com.quanefen.app.bean.newbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 精选专题 (本地数据)，经 Intent 的 "specialBeans" 传给专题详情页
 */
public class SpecialBean implements Parcelable {

    /**
     * 图片资源 id
     */
    private int imgUrl;
    private String title;
    private String content;
    private String pageUrl;

    public SpecialBean(int imgUrl, String title, String content, String pageUrl) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.content = content;
        this.pageUrl = pageUrl;
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; if the two orders differ,
     * the strings land in the wrong fields.
     */
    protected SpecialBean(Parcel in) {
        imgUrl = in.readInt();
        title = in.readString();
        content = in.readString();
        pageUrl = in.readString();
    }

    public static final Creator<SpecialBean> CREATOR = new Creator<SpecialBean>() {
        @Override
        public SpecialBean createFromParcel(Parcel in) {
            return new SpecialBean(in);
        }

        @Override
        public SpecialBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which Android then fills.
            return new SpecialBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgUrl);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(pageUrl);
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
