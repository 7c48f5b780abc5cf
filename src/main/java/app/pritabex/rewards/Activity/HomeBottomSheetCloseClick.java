/*
 * Dismisses the given dialog on click, the same end state as a back press or outside tap, so every
 * close path reaches the same dismiss handling.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * The close button dismisses the bottom sheet, which triggers HomeBottomSheetDismiss.
 */
class HomeBottomSheetCloseClick implements View.OnClickListener{
     public final Dialog dialog;

    public HomeBottomSheetCloseClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
