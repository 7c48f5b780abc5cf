/*
 * Holds one list entry parsed by Gson, and the type nests inside itself through twoRecords while
 * oneRecords holds HomeDataItemModelClass items, so one JSON object can describe an entry together
 * with its children. Every field carries @Expose and maps to the JSON key equal to its name, so
 * parsing works the same whether or not the Gson instance excludes unexposed fields. Every value,
 * including counts, points, dates and flags, is a String accessed through plain getters and
 * setters.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainDataListItemModelClass implements Serializable {
    @SerializedName("twoRecords")
    @Expose
    private List<MainDataListItemModelClass> twoRecords;

    @Expose
    private String banners;

    @Expose
    private String bgColor;

    @Expose
    private String buttonText;
    @Expose
    private String category;

    /**
     * columnCount is text, so a layout that needs a number parses it (for example "2" becomes 2)
     * and must handle null or non-numeric input itself. It has no setter.
     */
    @Expose
    private String columnCount;

    /**
     * The three daily-reward fields are unparsed Strings. Comparing dailyRewardTodayDate with
     * dailyRewardEndDate needs parsing by the reader unless both use one fixed-width format.
     */
    @Expose
    private String dailyRewardPoints;

    @Expose
    private String dailyRewardEndDate;

    @Expose
    private String dailyRewardTodayDate;

    @Expose
    private String fullImage;

    @Expose
    private String historyScreenNo;

    @Expose
    private String icon;

    @Expose
    private String iconBGColor;

    @Expose
    private String id;

    @Expose
    private String isActive;

    @Expose
    private String isBlink;

    @Expose
    private String isBorder;

    /**
     * Like isActive, isBlink and isBorder, this flag is a String, so a check compares text and
     * must treat the null from a missing key separately.
     */
    @Expose
    private String isTodayOfferExecuted;

    @Expose
    private String isViewAll;

    @Expose
    private String label;

    @Expose
    private String notActiveMessage;

    @Expose
    private String offerTitle;

    /**
     * Gson builds the elements as HomeDataItemModelClass from the declared generic type. This list
     * is separate from twoRecords, and either, both or neither may be present.
     */
    @Expose
    private List<HomeDataItemModelClass> oneRecords;

    @Expose
    private String pointBackgroundColor;

    @Expose
    private String pointTextColor;

    /**
     * redirectNum is kept as text, so code that branches on it parses or compares the string.
     */
    @Expose
    private String redirectNum;

    @Expose
    private String response;


    @Expose
    private String subTitle;

    @Expose
    private String taskId;

    /**
     * taskCount, todayEarning, totalEarning and winningPoints are numeric-looking Strings, so sums
     * or comparisons need parsing first; compared as Strings, "10" sorts before "9".
     */
    @Expose
    private String taskCount;

    @Expose
    private String todayEarning;

    @Expose
    private String totalEarning;

    @Expose
    private String url;

    @Expose
    private String winningPoints;

    /**
     * leaderboardRank, lottieBgUrl, winningPoints, columnCount and isBlink have getters only, so
     * deserialization is the only way they get a value.
     */
    @Expose
    private String leaderboardRank;

    @Expose
    private String lottieBgUrl;

    public String getIsViewAll() {
        return isViewAll;
    }

    public void setIsViewAll(String isViewAll) {
        this.isViewAll = isViewAll;
    }

    public String getWinningPoints() {
        return winningPoints;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLeaderboardRank() {
        return leaderboardRank;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public String getTodayEarning() {
        return todayEarning;
    }

    public void setTodayEarning(String todayEarning) {
        this.todayEarning = todayEarning;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    public String getLottieBgUrl() {
        return lottieBgUrl;
    }

    public String getIsTodayOfferExecuted() {
        return isTodayOfferExecuted;
    }

    public String getDailyRewardPoints() {
        return dailyRewardPoints;
    }

    public String getDailyRewardEndDate() {
        return dailyRewardEndDate;
    }

    public String getDailyRewardTodayDate() {
        return dailyRewardTodayDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setDailyRewardEndDate(String dailyRewardEndDate) {
        this.dailyRewardEndDate = dailyRewardEndDate;
    }

    public void setDailyRewardPoints(String dailyRewardPoints) {
        this.dailyRewardPoints = dailyRewardPoints;
    }

    public void setDailyRewardTodayDate(String dailyRewardTodayDate) {
        this.dailyRewardTodayDate = dailyRewardTodayDate;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public String getNotActiveMessage() {
        return notActiveMessage;
    }

    public void setNotActiveMessage(String notActiveMessage) {
        this.notActiveMessage = notActiveMessage;
    }

    public String getPointTextColor() {
        return pointTextColor;
    }

    public void setPointTextColor(String pointTextColor) {
        this.pointTextColor = pointTextColor;
    }

    public String getPointBackgroundColor() {
        return pointBackgroundColor;
    }

    public void setPointBackgroundColor(String pointBackgroundColor) {
        this.pointBackgroundColor = pointBackgroundColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setIsTodayOfferExecuted(String isTodayOfferExecuted) {
        this.isTodayOfferExecuted = isTodayOfferExecuted;
    }

    public String getIsBorder() {
        return isBorder;
    }

    public void setIsBorder(String isBorder) {
        this.isBorder = isBorder;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getColumnCount() {
        return columnCount;
    }

    public String getFullImage() {
        return fullImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public String getHistoryScreenNo() {
        return historyScreenNo;
    }

    public void setHistoryScreenNo(String historyScreenNo) {
        this.historyScreenNo = historyScreenNo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconBGColor() {
        return iconBGColor;
    }

    public void setIconBGColor(String iconBGColor) {
        this.iconBGColor = iconBGColor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsBlink() {
        return isBlink;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRedirectNum() {
        return redirectNum;
    }

    public void setRedirectNum(String redirectNum) {
        this.redirectNum = redirectNum;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through it changes
     * this instance.
     */
    public List<MainDataListItemModelClass> getTwoRecords() {
        return twoRecords;
    }

    public void setTwoRecords(List<MainDataListItemModelClass> twoRecords) {
        this.twoRecords = twoRecords;
    }

    public List<HomeDataItemModelClass> getOneRecords() {
        return oneRecords;
    }

    /**
     * Replaces the list reference without copying the caller's list; passing null clears it.
     */
    public void setOneRecords(List<HomeDataItemModelClass> oneRecords) {
        this.oneRecords = oneRecords;
    }
}
