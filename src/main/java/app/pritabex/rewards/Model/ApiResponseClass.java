/*
 * Gson fills the single field, and callers decrypt its text into the response model of that
 * endpoint.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of every endpoint; JSON {"encrypt": "<encrypted payload>"}.
 */
public class ApiResponseClass {

    @SerializedName("encrypt")
    private String encrypt;

    public String getEncryptData() {
        return encrypt;
    }
}
