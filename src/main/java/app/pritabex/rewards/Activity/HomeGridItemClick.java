/*
 * Click callback for a grid section that turns an adapter position into a ConstantClass.navigate
 * call built from the section's twoRecords list.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Adapter.GridTypeAdapter;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;

/**
 * Grid records come from twoRecords, and their title comes from getOfferTitle instead of getTitle.
 * The tapped view goes to disableViewTemporarily before navigation.
 */
class HomeGridItemClick implements GridTypeAdapter.GridItemClick{
     public final HomeActivity activity;
     /**
      * Section model captured at construction; its twoRecords list must line up with adapter
      * positions, or a tap opens the wrong record or throws.
      */
     public final MainDataListItemModelClass mainDataListItemModelClass;

    public HomeGridItemClick(HomeActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int position, View view) {
        ConstantClass.disableViewTemporarily(activity, view);

        // Arguments are passed in the order redirect number, title, url, id, task id and banners,
        // as in the other section handlers; each one reads the record again at the same position.
        ConstantClass.navigate(activity, mainDataListItemModelClass.getTwoRecords().get(position).getRedirectNum(), mainDataListItemModelClass.getTwoRecords().get(position).getOfferTitle(), mainDataListItemModelClass.getTwoRecords().get(position).getUrl(), mainDataListItemModelClass.getTwoRecords().get(position).getId(), mainDataListItemModelClass.getTwoRecords().get(position).getTaskId(), mainDataListItemModelClass.getTwoRecords().get(position).getBanners());

    }
}
