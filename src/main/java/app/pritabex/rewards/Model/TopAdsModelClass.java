/*
 * Gson-mapped holder of one image address. ConstantClass.showTopAd hides its layout when this
 * object is null or the image is blank.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The topAds banner block of several responses.
 */
public class TopAdsModelClass implements Serializable {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
