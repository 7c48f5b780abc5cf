/*
 * A read-only Gson holder for the homeDialog popup. Every field is text, so the flags are compared
 * as strings, not booleans. A comparison written as "1".equals(value) treats a missing flag, which
 * is null, the same as any value other than "1". The id tells one popup apart from another.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The homeDialog popup. Flags isForce and isShowEverytime are "1" when set.
 */
public class HomeDialogModelClass implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("isForce")
    private String isForce;

    @SerializedName("btnName")
    private String btnName;

    @SerializedName("image")
    private String image;

    /**
     * A plain app package name as text, separate from url and screenNo as another possible target.
     */
    @SerializedName("packagename")
    private String packagename;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("url")
    private String url;

    @SerializedName("isShowEverytime")
    private String isShowEverytime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getImage() {
        return image;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getIsShowEverytime() {
        return isShowEverytime;
    }
}
