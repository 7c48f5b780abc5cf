/*
 * Holds one guide entry whose String fields Gson fills from JSON keys equal to the field names;
 * InviteResponseModelClass carries a list of these as usageGuide.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HowToWorkModelClass implements Serializable {
    @Expose
    private String key;

    @Expose
    private String logo;

    @Expose
    private String points;

    @Expose
    private String summary;

    @Expose
    private String title;

    private String numberValue;

    public String getKey() {
        return key;
    }

    public String getLogo() {
        return logo;
    }

    public String getNumberValue() {
        return numberValue;
    }

    /**
     * points has no setter, so deserialization is the only way it gets a value.
     */
    public String getPoints() {
        return points;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNumberValue(String numberValue) {
        this.numberValue = numberValue;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
