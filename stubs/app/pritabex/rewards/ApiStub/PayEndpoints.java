package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for UPI validation (ERTYUGV), recharge orders (ATTYTRY) and their status (FDCCSDFD).
 */
public class PayEndpoints {
    public final RewardsApiState state;

    public PayEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
