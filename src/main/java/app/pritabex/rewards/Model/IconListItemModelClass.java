/*
 * Holds one icon-list item that Gson fills from JSON by reflection. With no setters, every value
 * is read-only through its getter once parsed, and isBlink is a String flag rather than a boolean.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IconListItemModelClass implements Serializable {
    @SerializedName("image")
    private String image;

    @SerializedName("isBlink")
    private String isBlink;

    @SerializedName("label")
    private String label;

    @SerializedName("logo")
    private String logo;

    @SerializedName("url")
    private String url;

    /**
     * The capitalised JSON key must match exactly, because Gson matches keys case-sensitively.
     */
    @SerializedName("PlatformTitle")
    private String PlatformTitle;

    public String getPlatformTitle() {
        return PlatformTitle;
    }

    public String getImage() {
        return image;
    }

    public String getIsBlink() {
        return isBlink;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
