/*
 * Holds one decoded server reply for the rewards home screen. Gson fills these fields from JSON,
 * either by matching field names or by the @SerializedName keys, and callers read them back
 * through getters. Most values, including flags and counts, arrive and stay as raw strings, so any
 * parsing or comparison is left to the caller. Nested objects and the two lists are held as other
 * model types, and the class is Serializable so a decoded instance can be passed along as a whole.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the nested DailyRewardModelClass,
 * HomeDialogModelClass and list element types are Serializable too.
 */
public class RewardDataListModelClass implements Serializable {
    @Expose
    private String taskId;
    @Expose
    private String screenNo;
    @Expose
    private String isTodayOfferExecuted;
    @Expose
    private String taskNote;
    @Expose
    private String taskButton;
    @Expose
    private List<HomeDataItemModelClass> taskList;
    @SerializedName("response")
    private String response;
    @SerializedName("advFailLink")
    private String advFailLink;
    @SerializedName("response_status")
    private String response_status;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("dailyBonus")
    private DailyRewardModelClass dailyBonus;
    @SerializedName("tigerInApp")
    private String tigerInApp;
    @SerializedName("homeDialog")
    private HomeDialogModelClass homeDialog;
    @SerializedName("earningPoint")
    private String earningPoint;
    @SerializedName("footerImage")
    private String footerImage;
    @SerializedName("homeNote")
    private String homeNote;
    @SerializedName("showAdjoeLeaderboaedImg")
    private String showAdjoeLeaderboaedImg;
    /**
     * Stays null, not empty, when the JSON lacks this key, so callers must check for null before
     * iterating.
     */
    @SerializedName("offerDataRecords")
    private List<MainDataListItemModelClass> offerDataRecords;
    @SerializedName("todayCompletedTask")
    private String todayCompletedTask;
    @SerializedName("giveawayCode")
    private String giveawayCode;
    @SerializedName("showGiftEventCode")
    private String showGiftEventCode;

    public String getAdvFailLink() {
        return advFailLink;
    }

    public DailyRewardModelClass getDailyBonus() {
        return dailyBonus;
    }

    /**
     * Like isTodayOfferExecuted, taskButton, taskNote, showAdjoeLeaderboaedImg and giveawayCode,
     * this field has a getter but no setter, so only deserialization writes it.
     */
    public String getEarningPoint() {
        return earningPoint;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public String getGiveawayCode() {
        return giveawayCode;
    }

    public HomeDialogModelClass getHomeDialog() {
        return homeDialog;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getIsTodayOfferExecuted() {
        return isTodayOfferExecuted;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * holder of this object.
     */
    public List<MainDataListItemModelClass> getOfferDataRecords() {
        return offerDataRecords;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getShowAdjoeLeaderboaedImg() {
        return showAdjoeLeaderboaedImg;
    }

    public String getShowGiftEventCode() {
        return showGiftEventCode;
    }

    public String getTaskButton() {
        return taskButton;
    }

    public String getTaskId() {
        return taskId;
    }

    public List<HomeDataItemModelClass> getTaskList() {
        return taskList;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getTodayCompletedTask() {
        return todayCompletedTask;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setDailyBonus(DailyRewardModelClass dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public void setFooterImage(String footerImage) {
        this.footerImage = footerImage;
    }

    public void setHomeDialog(HomeDialogModelClass homeDialog) {
        this.homeDialog = homeDialog;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public void setOfferDataRecords(List<MainDataListItemModelClass> offerDataRecords) {
        this.offerDataRecords = offerDataRecords;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public void setShowGiftEventCode(String showGiftEventCode) {
        this.showGiftEventCode = showGiftEventCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getTaskList.
     */
    public void setTaskList(List<HomeDataItemModelClass> taskList) {
        this.taskList = taskList;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTodayCompletedTask(String todayCompletedTask) {
        this.todayCompletedTask = todayCompletedTask;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
