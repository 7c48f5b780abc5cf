/*
 * Click callback for a two-column grid section that passes the tapped oneRecords entry's redirect
 * number, title, url, id, task id and banners to ConstantClass.navigate.
 */
package app.pritabex.rewards.Activity;

import app.pritabex.rewards.Adapter.TwoGridAdapter;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;

/**
 * Opens the tapped two-column record. The adapter position indexes the section's oneRecords, so
 * the adapter must keep the same order.
 */
class HomeTwoGridItemClick implements TwoGridAdapter.ItemClick{
    public final HomeActivity activity;
    /**
     * Captured at construction; the list is never copied, so changes to it are seen at tap time.
     */
    public final MainDataListItemModelClass mainDataListItemModelClass;

    public HomeTwoGridItemClick(HomeActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int position) {
        // The record is fetched once per argument, and all six reads use the same position.
        ConstantClass.navigate(activity, mainDataListItemModelClass.getOneRecords().get(position).getRedirectNum(), mainDataListItemModelClass.getOneRecords().get(position).getTitle(), mainDataListItemModelClass.getOneRecords().get(position).getUrl(), mainDataListItemModelClass.getOneRecords().get(position).getId(), mainDataListItemModelClass.getOneRecords().get(position).getTaskId(), mainDataListItemModelClass.getOneRecords().get(position).getBanners());
    }
}
