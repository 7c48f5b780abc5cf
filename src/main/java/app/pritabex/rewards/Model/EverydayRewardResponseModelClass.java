/*
 * Decodes a daily-reward response. It holds a list of per-day items under the data key, plus
 * dates, totals, button text and colour, and a claim flag. It also carries the usual status,
 * token, interstitial and ad-fallback fields. It does not implement Serializable.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EverydayRewardResponseModelClass {

    @SerializedName("data")
    private List<EverydayRewardDataItemModelClass> data;

    /**
     * todayDate, endDate and totalPoints are kept as raw strings, and no date or number parsing
     * happens in this class.
     */
    @Expose
    private String todayDate;

    @Expose
    private String totalPoints;

    @Expose
    private String response;

    @Expose
    private String btnColor;

    @Expose
    private String earningPoint;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private String endDate;

    @Expose
    private String isClaimedDailyReward;

    @Expose
    private String advFailLink;

    @Expose
    private String response_status;

    @Expose
    private String onInterstitial;

    @Expose
    private String btnName;

    @Expose
    private String homeNote;

    @Expose
    private String userToken;

    @Expose
    private String notes;
    public List<EverydayRewardDataItemModelClass> getData() { return data; }

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getIsClaimedDailyReward() {
        return isClaimedDailyReward;
    }

    public String getNotes() {
        return notes;
    }

    public String getOnInterstitial() {
        return onInterstitial;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Only data, onInterstitial, response, response_status and totalPoints have setters. The
     * remaining fields change only when Gson writes them by reflection.
     */
    public void setData(List<EverydayRewardDataItemModelClass> value) {
        this.data = value;
    }

    public void setOnInterstitial(String value) {
        this.onInterstitial = value;
    }

    public void setResponse(String value) {
        this.response = value;
    }

    public void setResponse_status(String value) {
        this.response_status = value;
    }

    public void setTotalPoints(String value) {
        this.totalPoints = value;
    }
}
