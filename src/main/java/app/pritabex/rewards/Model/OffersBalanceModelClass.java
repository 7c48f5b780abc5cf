/*
 * A read-only Gson holder for the taskBalance object. Every value is text, so flags, points and
 * dates all need parsing by the code that reads them. It is Serializable so it can be passed to
 * the dialog or another screen.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The taskBalance card and dialog. isTaskBalanceDialog is "1" to show the dialog; endDate is
 * "yyyy-MM-dd HH:mm:ss". An icon ending in .json is a Lottie animation.
 */
public class OffersBalanceModelClass implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * Compared as text against "1", so null or any other value leaves the dialog hidden.
     */
    @SerializedName("isTaskBalanceDialog")
    private String isTaskBalanceDialog;

    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Text such as "100", which must be parsed before any arithmetic.
     */
    @SerializedName("points")
    private String points;

    /**
     * The format holds no zone, so the time zone of the parsing code decides which instant the
     * text means.
     */
    @SerializedName("endDate")
    private String endDate;

    @SerializedName("redirectNum")
    private String redirectNum;

    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getIsTaskBalanceDialog() {
        return isTaskBalanceDialog;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPoints() {
        return points;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRedirectNum() {
        return redirectNum;
    }

    public String getUrl() {
        return url;
    }
}
