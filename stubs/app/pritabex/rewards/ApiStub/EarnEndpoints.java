package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the earn screen (DRAGOON), the daily reward streak (VTDVDTF, TACTIC) and the giveaway codes (WERTYHGVB, SNIPER).
 */
public class EarnEndpoints {
    public final RewardsApiState state;

    public EarnEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
