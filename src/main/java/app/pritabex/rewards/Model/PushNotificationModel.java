/*
 * A read-only Gson holder for the tap target of a push. Unlike most models here it is not
 * Serializable, so it is kept in preferences as JSON text and parsed back on read. screenNo, url,
 * id and taskId are the same routing fields that the home models carry, all as text.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Push payload stored as pref notificationData, read by Home to route the tap.
 */
public class PushNotificationModel {

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("id")
    private String id;

    @SerializedName("taskId")
    private String taskId;

    @SerializedName("image")
    private String image;

    public String getScreenNo() {
        return screenNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getImage() {
        return image;
    }
}
