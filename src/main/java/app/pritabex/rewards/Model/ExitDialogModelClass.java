/*
 * A read-only holder that Gson fills from the exitDialog object. Readers use the button's label,
 * colour, screenNo and url together to draw the promo and route the tap. It is Serializable so it
 * can go into an Intent or Bundle.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The exitDialog promo shown on leaving Home. An image ending in .json is a Lottie animation.
 */
public class ExitDialogModelClass implements Serializable {

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("btnName")
    private String btnName;

    /**
     * Kept as raw text, so any conversion to a colour happens in the code that reads it.
     */
    @SerializedName("btnColor")
    private String btnColor;

    @SerializedName("screenNo")
    private String screenNo;

    @SerializedName("url")
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public String getUrl() {
        return url;
    }
}
