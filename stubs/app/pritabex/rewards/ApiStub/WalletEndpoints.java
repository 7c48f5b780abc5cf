package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the point and redeem histories (INFANTRY), redeem types and options (KJHYGFD, DIVISION), redeeming (BRIGADE), payment detail (REFDVCV) and tickets (KJHTRFDCWED, SEAL).
 */
public class WalletEndpoints {
    public final RewardsApiState state;

    public WalletEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            default:
                return null;
        }
    }
}
