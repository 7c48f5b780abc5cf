/*
 * Gson fills this from the dailyBonus object. The list has one entry per streak day, and the other
 * fields describe the claim state, the website-watch task, the home note and the top banner. Only
 * lastClaimedDay and isTodayClaimed have setters. Those two can therefore change in place after a
 * claim, while every other field stays as received.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The dailyBonus block of the daily login response. lastClaimedDay, isTodayClaimed and
 * watchWebsiteTime are numbers as text.
 */
public class DailyRewardModelClass implements Serializable {

    /**
     * Left null when the key is absent, so readers must check it before iterating.
     */
    @SerializedName("data")
    private List<DailyRewardItemModelClass> data;

    @SerializedName("lastClaimedDay")
    private String lastClaimedDay;

    @SerializedName("isTodayClaimed")
    private String isTodayClaimed;

    @SerializedName("isWatchWebsite")
    private String isWatchWebsite;

    @SerializedName("watchWebsiteUrl")
    private String watchWebsiteUrl;

    @SerializedName("watchWebsiteTime")
    private String watchWebsiteTime;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("topAds")
    private TopAdsModelClass topAds;

    public List<DailyRewardItemModelClass> getData() {
        return data;
    }

    public String getLastClaimedDay() {
        return lastClaimedDay;
    }

    public String getIsTodayClaimed() {
        return isTodayClaimed;
    }

    public String getIsWatchWebsite() {
        return isWatchWebsite;
    }

    public String getWatchWebsiteUrl() {
        return watchWebsiteUrl;
    }

    public String getWatchWebsiteTime() {
        return watchWebsiteTime;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    /**
     * Takes text like the field itself, so the caller passes a day number already converted to a
     * string.
     */
    public void setLastClaimedDay(String lastClaimedDay) {
        this.lastClaimedDay = lastClaimedDay;
    }

    /**
     * Like the other flags, this stays text, so a caller writes a string value rather than a
     * boolean.
     */
    public void setIsTodayClaimed(String isTodayClaimed) {
        this.isTodayClaimed = isTodayClaimed;
    }
}
