/*
 * A read-only Gson holder. The id is the key for the once-a-day rule, and screenNo, url and taskId
 * describe where a tap leads.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The miniAds banner of the history screens, shown at most once a day per id.
 */
public class MiniAdsModelClass implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("taskId")
    private String taskId;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskId() {
        return taskId;
    }
}
