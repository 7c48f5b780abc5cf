/*
 * Runnable that clears activity.exitArmed when it runs, so a later back press no longer counts as
 * the second one.
 */
package app.pritabex.rewards.Activity;

/**
 * Ends the 2000 ms double-back window.
 */
class HomeExitDisarm implements Runnable{
    public final HomeActivity activity;

    public HomeExitDisarm(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitArmed = false;
    }
}
