package app.pritabex.rewards.Activity;

/**
 * Ends the 2000 ms double-back window.
 */
class HomeExitDisarm implements Runnable{
    public final HomeActivity HomeActivity_this;

    public HomeExitDisarm(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void run() {
        HomeActivity_this.exitArmed = false;
    }
}
