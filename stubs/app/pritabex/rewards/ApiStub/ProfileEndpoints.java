package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the profile (BATTLE), account removal (LKIUJYHTGF) and the FAQ (faqData).
 */
public class ProfileEndpoints {
    public final RewardsApiState state;

    public ProfileEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
