/*
 * Runnable posted after the home dialog closes; when run it calls the static
 * HomeActivity.requestNotificationPermission, which needs no activity instance.
 */
package app.pritabex.rewards.Activity;

/**
 * Runs 500 ms after the home dialog closes. The permission prompt then waits another 2000 ms, 2500
 * ms in total.
 */
class HomeDialogPermissionDelay implements Runnable{
    public final HomeDialogDismiss dismissListener;

    public HomeDialogPermissionDelay(HomeDialogDismiss dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        HomeActivity.requestNotificationPermission();
    }
}
