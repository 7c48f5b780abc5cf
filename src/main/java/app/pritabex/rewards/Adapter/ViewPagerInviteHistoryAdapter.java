/*
 * Supplies a two-page pager for invite history. Page 0 is an InviteEarningHistoryFragment titled
 * "Invite Income" and page 1 an InviteUserHistoryFragment titled "Invite Users"; both are created
 * once in the constructor and the same instances are returned on every getItem call.
 */
package app.pritabex.rewards.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.pritabex.rewards.Fragment.InviteEarningHistoryFragment;
import app.pritabex.rewards.Fragment.InviteUserHistoryFragment;

public class ViewPagerInviteHistoryAdapter extends FragmentPagerAdapter {

    public final InviteEarningHistoryFragment earningHistoryFragment;
    public final InviteUserHistoryFragment userHistoryFragment;

    public ViewPagerInviteHistoryAdapter(FragmentManager fm) {
        super(fm);
        earningHistoryFragment = new InviteEarningHistoryFragment();
        userHistoryFragment = new InviteUserHistoryFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the positions getItem and getPageTitle handle; any other position
        // yields null from both.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return earningHistoryFragment;
        } else if (position == 1) {
            return userHistoryFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Invite Income";
        } else if (position == 1) {
            return "Invite Users";
        }
        return null;
    }
}
