/*
 * A Gson-mapped holder for one instruction line. The setter lets code build or change a step
 * without JSON.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step of an offer's instructions, shown as a text row by OfferSimpleText.
 */
public class FootStepsModelClass implements Serializable {
    @SerializedName("steps")
    private String steps;

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }
}
