/*
 * Combines the common reply fields (status, token, message, tigerInApp) with the offer's own
 * fields. One parse therefore gives both the session update and the screen content. There are no
 * setters, so the object stays as received.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the offer detail call (OffersInfoAsync), shown by OffersDetailActivity.showHidden.
 * Gson maps it by the JSON names below; a missing key leaves its field null.
 */
public class OffersInfoResponseModelClass implements Serializable {
    /**
     * Text compared with the shared status constants, as in the other replies.
     */
    @SerializedName("response_status")
    private String response_status;

    @SerializedName("userToken")
    private String userToken;

    /**
     * The server's message, which the other callers here show in an alert when the status is not
     * success.
     */
    @SerializedName("response")
    private String response;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Points kept as text, so any display or arithmetic parses it first.
     */
    @SerializedName("points")
    private String points;

    @SerializedName("icon")
    private String icon;

    /** Sent back unchanged with the proof image (OffersImageUploadAsync). */
    @SerializedName("offerCurrency")
    private String offerCurrency;

    /** Router target of the action button (ConstantClass.navigate). */
    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("url")
    private String url;

    @SerializedName("btnName")
    private String btnName;

    /** "1" shows the proof-image upload section. */
    @SerializedName("isImageUpload")
    private String isImageUpload;

    /**
     * Each element is one instruction row. A missing key leaves the list null, so readers must
     * check it before looping.
     */
    @SerializedName("steps")
    private List<FootStepsModelClass> steps;

    public String getResponse_status() {
        return response_status;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getResponse() {
        return response;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getId() {
        return id;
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

    public String getIcon() {
        return icon;
    }

    public String getOfferCurrency() {
        return offerCurrency;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getIsImageUpload() {
        return isImageUpload;
    }

    public List<FootStepsModelClass> getSteps() {
        return steps;
    }
}
