/*
 * Gson-mapped offer row. Each field is filled from the JSON key named in its @SerializedName, and
 * every value is kept as text, numbers and flags included, so callers compare or parse strings
 * themselves. There are only getters, so an instance cannot be changed after Gson builds it. A key
 * that is absent from the JSON leaves its field null.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One offer of the offers list. Colours are #RRGGBB text; isShowBanner, isShowDetails and
 * isShareTask are "1" when set.
 */
public class TaskListDataItemModelClass {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    @SerializedName("displayImage")
    private String displayImage;

    /**
     * Held as text, not a number, so any arithmetic needs parsing first. It is null when the key
     * is missing.
     */
    @SerializedName("points")
    private String points;

    @SerializedName("btnColor")
    private String btnColor;

    @SerializedName("titleTextColor")
    private String titleTextColor;

    @SerializedName("descriptionTextColor")
    private String descriptionTextColor;

    @SerializedName("isShowBanner")
    private String isShowBanner;

    @SerializedName("isShowDetails")
    private String isShowDetails;

    @SerializedName("isShareTask")
    private String isShareTask;

    /**
     * Held as text like points; it is read on its own, apart from the points of the offer itself.
     */
    @SerializedName("shareTaskPoint")
    private String shareTaskPoint;

    /**
     * Matched against the screen numbers in ConstantClass.navigate, which trims the value before
     * picking a screen. A number navigate does not know falls through to url.
     */
    @SerializedName("screenNo")
    private String screenNo;

    /**
     * navigate opens this in the browser only when screenNo matches no screen and this value is
     * not blank.
     */
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public String getPoints() {
        return points;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getDescriptionTextColor() {
        return descriptionTextColor;
    }

    public String getIsShowBanner() {
        return isShowBanner;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getIsShareTask() {
        return isShareTask;
    }

    public String getShareTaskPoint() {
        return shareTaskPoint;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }
}
