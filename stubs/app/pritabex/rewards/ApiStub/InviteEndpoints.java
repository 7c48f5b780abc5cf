package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the invite screen (WARRIOR) and the invite histories (INFANTRY types 13 and 16).
 */
public class InviteEndpoints {
    public final RewardsApiState state;

    public InviteEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
