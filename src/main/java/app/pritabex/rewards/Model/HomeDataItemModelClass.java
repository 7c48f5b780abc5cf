/*
 * One item shape shared by several home lists, so each list may fill only some fields; Gson leaves
 * every absent key null. Every value is text, including points, delay and the ids, so readers
 * parse numbers themselves and must handle blank or null input. There are no setters, so items
 * stay as received.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One server-configured tile or quick task (oneRecords, taskList, giveawayCodeList). delay is in
 * seconds.
 */
public class HomeDataItemModelClass implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    /**
     * A second image field beside icon; either one may be null, depending on which key the server
     * sent.
     */
    @SerializedName("jsonImage")
    private String jsonImage;

    @SerializedName("banners")
    private String banners;

    /**
     * Text rather than a number, so a value such as "50" must be parsed before any arithmetic.
     */
    @SerializedName("points")
    private String points;

    /**
     * Text holding seconds. "30" must first be parsed to 30, and becomes 30000 wherever
     * milliseconds are needed.
     */
    @SerializedName("delay")
    private String delay;

    @SerializedName("url")
    private String url;

    @SerializedName("taskId")
    private String taskId;

    /**
     * redirectNum and screenNo are separate keys, and either may be absent for a given item.
     */
    @SerializedName("redirectNum")
    private String redirectNum;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("btnName")
    private String btnName;

    /**
     * Filled only where the server sends the key; it stays null elsewhere.
     */
    @SerializedName("couponCode")
    private String couponCode;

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

    public String getJsonImage() {
        return jsonImage;
    }

    public String getBanners() {
        return banners;
    }

    public String getPoints() {
        return points;
    }

    public String getDelay() {
        return delay;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getRedirectNum() {
        return redirectNum;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
