package app.pritabex.rewards.Activity;

/**
 * Ends the 2000 ms double-back window.
 */
class HomeActivity_22 implements Runnable{
    public final HomeActivity HomeActivity_this;

    public HomeActivity_22(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void run() {
        HomeActivity_this.exitArmed = false;
    }
}
