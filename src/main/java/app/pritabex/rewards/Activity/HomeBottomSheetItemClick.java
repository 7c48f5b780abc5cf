/*
 * Adapter item listener that routes through ConstantClass.navigate using only the item's redirect
 * number; title, URL, ids and icon go as empty strings.
 */
package app.pritabex.rewards.Activity;

import app.pritabex.rewards.Adapter.MainBottomSheetAdapter;
import app.pritabex.rewards.Util.ConstantClass;

/**
 * Opens the redirect of the tapped bottom sheet item. It reads homeData's bottom grid list, the
 * same list passed to showBottomSheet.
 */
class HomeBottomSheetItemClick implements MainBottomSheetAdapter.BottomListItemClick{
     public final HomeActivity activity;

    public HomeBottomSheetItemClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The position indexes getBottomGriddata directly, so it must be within that list's range.
        ConstantClass.navigate(activity, activity.homeData.getBottomGriddata().get(position).getRedirectNum(), "", "", "", "", "");

    }
}
