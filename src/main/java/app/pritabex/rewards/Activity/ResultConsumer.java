/*
 * Consumer that receives a OneSignal ContinueResult and checks whether it succeeded with data
 * equal to Boolean.TRUE. Both type values run the same steps.
 */
package app.pritabex.rewards.Activity;

import com.onesignal.ContinueResult;

import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {

    public final int type;

    public ResultConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        // The boolean outcome is evaluated but not used
        switch (this.type) {
            case 0:
                // A non-ContinueResult argument throws ClassCastException, and a null argument
                // throws NullPointerException at isSuccess.
                ContinueResult result = (ContinueResult) obj;
                if (result.isSuccess()) {
                    Boolean.TRUE.equals(result.getData());
                    return;
                }
                return;
            default:
                result = (ContinueResult) obj;
                if (result.isSuccess()) {
                    Boolean.TRUE.equals(result.getData());
                    return;
                }
                return;
        }
    }
}
