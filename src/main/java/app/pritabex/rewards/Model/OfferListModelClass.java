/*
 * Gson fills this from the offers reply. Besides the paged offer list, it carries the session
 * fields (status, token, points) and the same home extras as the other replies. There are no
 * setters, so the object stays as received. Any field whose key is missing stays null, and for the
 * boxed totalPage, unboxing that null throws.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Offers screen response. currentPage is text while totalPage is a Long, as in
 * EarningCoinHistoryModelclass.
 */
public class OfferListModelClass {

    /**
     * Text compared with the shared status constants, as the other replies' status fields are.
     */
    @SerializedName("response_status")
    private String response_status;

    /**
     * A token the caller can save when it is not blank, the same pattern HomeDataAsync and
     * SignInApiAsync follow.
     */
    @SerializedName("userToken")
    private String userToken;

    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("note")
    private String note;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("topAds")
    private TopAdsModelClass topAds;

    @SerializedName("homeSlider")
    private List<HomeSliderModelClass> homeSlider;

    /**
     * Text, while totalPage is a number, so paging logic must parse it first: "2" becomes 2 before
     * it is compared with a totalPage of 5.
     */
    @SerializedName("currentPage")
    private String currentPage;

    @SerializedName("totalPage")
    private Long totalPage;

    /**
     * Both offer lists use the same item type, so one row renderer can serve either one.
     */
    @SerializedName("taskOffers")
    private List<TaskListDataItemModelClass> taskOffers;

    /**
     * The two scores are kept as text, with no parsing here.
     */
    @SerializedName("allOfferScore")
    private String allOfferScore;

    @SerializedName("highRewardOfferScore")
    private String highRewardOfferScore;

    @SerializedName("horizontalTaskLabel")
    private String horizontalTaskLabel;

    @SerializedName("horizontalTaskList")
    private List<TaskListDataItemModelClass> horizontalTaskList;

    public String getResponse_status() {
        return response_status;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getNote() {
        return note;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    public List<HomeSliderModelClass> getHomeSlider() {
        return homeSlider;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public List<TaskListDataItemModelClass> getTaskOffers() {
        return taskOffers;
    }

    public String getAllOfferScore() {
        return allOfferScore;
    }

    public String getHighRewardOfferScore() {
        return highRewardOfferScore;
    }

    public String getHorizontalTaskLabel() {
        return horizontalTaskLabel;
    }

    public List<TaskListDataItemModelClass> getHorizontalTaskList() {
        return horizontalTaskList;
    }
}
