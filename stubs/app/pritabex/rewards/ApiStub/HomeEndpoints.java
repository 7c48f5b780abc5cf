package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the home screen's balance (UJTHGDFVCX) and quick tasks (TYDHGFD).
 */
public class HomeEndpoints {
    public final RewardsApiState state;

    public HomeEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
