/*
 * A read-only Gson holder. It is Serializable so that its parent block, list included, can be
 * passed in an Intent or Bundle.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One day of the daily login streak; both values are numbers as text.
 */
public class DailyRewardItemModelClass implements Serializable {

    @SerializedName("day_id")
    private String day_id;

    @SerializedName("day_points")
    private String day_points;

    public String getDay_id() {
        return day_id;
    }

    public String getDay_points() {
        return day_points;
    }
}
