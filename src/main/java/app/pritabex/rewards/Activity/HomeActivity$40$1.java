package app.pritabex.rewards.Activity;

/**
 * Runs 500 ms after the home dialog closes. The permission prompt then waits another 2000 ms, 2500
 * ms in total.
 */
class HomeActivity_40_1 implements Runnable{
    public final HomeActivity_40 HomeActivity_40_this;

    public HomeActivity_40_1(HomeActivity_40 HomeActivity_40_this) {
        this.HomeActivity_40_this = HomeActivity_40_this;
    }

    @Override
    public final void run() {
        HomeActivity.requestNotificationPermission();
    }
}
