/*
 * Shows a paged list of invite-user rows in a RecyclerView inside a NestedScrollView, using the
 * same layout as the earning history screen. onCreateView binds the views and wires an
 * InviteUserHistoryAdapter over historyItems. It then requests page currentPage with type "16",
 * and requests the next page each time the scroll view reaches its bottom while currentPage <
 * totalPages.
 */
package app.pritabex.rewards.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.InviteUserHistoryAdapter;
import app.pritabex.rewards.ApiCall.EarningHistoryAsync;
import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
import app.pritabex.rewards.R;

import java.util.ArrayList;

public class InviteUserHistoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public WebView webView;
    public int currentPage = 1;
    public long totalPages;
    /**
     * The adapter receives this instance by reference, so additions made to it in place are what
     * the adapter reads.
     */
    public final ArrayList<MyBalanceListItemModelClass> historyItems = new ArrayList<>();
    public LinearLayout emptyLayout, topAdsLayout;
    public boolean historyInitialized = false;
    public NestedScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_history_layout, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        webView = view.findViewById(R.id.webView);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        scrollView = view.findViewById(R.id.scrollView);
        topAdsLayout = view.findViewById(R.id.topAdsLayout);

        // The adapter is configured through its public inflater and items fields before it is
        // attached to the RecyclerView.
        InviteUserHistoryAdapter inviteUserHistoryAdapter = new InviteUserHistoryAdapter();
        inviteUserHistoryAdapter.inflater = LayoutInflater.from(getActivity());
        inviteUserHistoryAdapter.items = historyItems;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(inviteUserHistoryAdapter);

        // Load the next page once the list is scrolled to the bottom
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is detected by exact equality of scrollY with the content height minus
            // the viewport height, the same as the earning history screen.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // totalPages keeps its default of 0 until it is set, and while it is 0 no
                // next-page request is made.
                if (currentPage < totalPages) {
                    new EarningHistoryAsync(getActivity(), "16", String.valueOf(currentPage + 1));
                }
            }
        });

        // Requests the first page with type "16" when the view is created.
        new EarningHistoryAsync(getActivity(), "16", String.valueOf(currentPage));

        return view;
    }
}
