package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the offers list (SOLDIER), offer detail (MARINE) and proof upload (COMMANDO).
 */
public class OfferEndpoints {
    public final RewardsApiState state;

    public OfferEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
