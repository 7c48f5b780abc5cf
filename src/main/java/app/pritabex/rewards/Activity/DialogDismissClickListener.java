/*
 * Closes a dialog when a view is clicked, with the variant picked by the int given at
 * construction. Types 2 and 3 skip a null dialog and print any exception thrown by dismiss instead
 * of letting it propagate.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * Picks the branch in onClick. Any value outside 0 to 3 takes the default branch, which acts
     * like types 0 and 1.
     */
    public final int type;

    public DialogDismissClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every variant dismisses the dialog; some guard against null and failures
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                // A null dialog just returns here, while types 0, 1 and default call dismiss on it
                // directly.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 3:
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
