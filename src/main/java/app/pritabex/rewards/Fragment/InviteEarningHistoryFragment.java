/*
 * Shows a paged list of history rows in a RecyclerView inside a NestedScrollView, and on the first
 * accepted page also sets up an HTML note, a top ad and a mini ad. onCreateView binds the views,
 * attaches an EarningHistoryAdapter over historyItems and requests page currentPage, then requests
 * currentPage + 1 each time the scroll view reaches its bottom while currentPage < totalPages.
 * showHistory takes a fetched page model, appends its wallet rows, moves currentPage and
 * totalPages forward, and switches between the empty view and the list. onCreateView must run
 * before showHistory, because it assigns every view that showHistory touches.
 */
package app.pritabex.rewards.Fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.EarningHistoryAdapter;
import app.pritabex.rewards.ApiCall.EarningHistoryAsync;
import app.pritabex.rewards.Model.EarningCoinHistoryModelclass;
import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * Shows the "13" history in pages. Each new page is appended to historyItems, the same list
 * instance the adapter reads, so rows are never replaced, only added.
 */
public class InviteEarningHistoryFragment extends Fragment {

    public WebView webView;
    public int currentPage = 1;
    public long totalPages;
    /**
     * The adapter is built over this exact instance, so rows must be added to it in place rather
     * than by assigning a new list.
     */
    public final ArrayList<MyBalanceListItemModelClass> historyItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout, topAdsLayout;
    public boolean historyInitialized = false;
    public NestedScrollView scrollView;
    public LottieAnimationView miniAdAnimation;
    public ImageView miniAdImage, miniAdCloseButton;
    public RelativeLayout miniAdLayout;
    public ProgressBar progressBar;

    /**
     * Handles one fetched page. A null or empty wallet list, or a page that does not follow the
     * last one shown (asked for again before its reply came), leaves the items and paging state
     * unchanged, but the empty/list visibility below is still updated.
     */
    public final void showHistory(EarningCoinHistoryModelclass model) {
        // Short-circuiting means the page string is parsed only when rows exist and the list is
        // already non-empty, so the first batch is accepted whatever page number it carries. A
        // duplicate reply is dropped: with page 2 shown, a second reply for page 2 fails 2 > 2. A
        // non-numeric page string would throw NumberFormatException from parseInt.
        if (model.getWalletList() != null && model.getWalletList().size() > 0 && (historyItems.isEmpty() || Integer.parseInt(model.getCurrentPage()) > currentPage)) {
            // This is the row count before the append, which is where the new rows start; for
            // example, 20 rows plus a page of 10 gives notifyItemRangeInserted(20, 10).
            int lastIndex = historyItems.size();
            historyItems.addAll(model.getWalletList());
            // When the list was empty before this page, the whole adapter is refreshed instead of
            // reporting an inserted range.
            if (lastIndex == 0) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                recyclerView.getAdapter().notifyItemRangeInserted(lastIndex, model.getWalletList().size());
            }
            // The page number is taken from the reply, not incremented, so a reply for page 3
            // moves straight to 3.
            currentPage = Integer.parseInt(model.getCurrentPage());
            totalPages = model.getTotalPage();
            // The note and ad setup below run only for the first accepted page.
            if (!historyInitialized) {
                if (model.getHomeNote() != null) {
                    webView.setVisibility(VISIBLE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setBackgroundColor(getActivity().getColor(R.color.transparent));
                    // The HTML comes straight from the model, with no base URL, and JavaScript was
                    // enabled on the line above.
                    webView.loadDataWithBaseURL(null, model.getHomeNote(), "text/html", "UTF-8", null);
                } else {
                    webView.setVisibility(GONE);
                }
                // A failure while showing the top ad is printed and swallowed, so the mini ad
                // setup still runs.
                try {
                    if (model.getTopAds() != null && !ConstantClass.isBlank(model.getTopAds().getImage())) {
                        ConstantClass.showTopAd(getActivity(), topAdsLayout, model.getTopAds());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The mini ad is shown at most once per day for each ad id
                if (model.getMiniAds() != null && !ConstantClass.isBlank(model.getMiniAds().getImage()) && (PreferenceController.getInstance().getString("pointHistoryMiniAdShownDate" + model.getMiniAds().getId()).length() == 0 || !PreferenceController.getInstance().getString("pointHistoryMiniAdShownDate" + model.getMiniAds().getId()).equals(ConstantClass.getCurrentDate()))) {
                    // Any exception in the mini ad setup is caught below; the history rows were
                    // already added before this point.
                    try {
                        if (model.getMiniAds() != null) {
                            // An image URL ending in ".json" is treated as a Lottie animation
                            // loaded from that URL and looped forever. The progress bar is hidden
                            // at once instead of waiting for the load.
                            if (model.getMiniAds().getImage().endsWith(".json")) {
                                miniAdAnimation.setVisibility(VISIBLE);
                                miniAdAnimation.setAnimationFromUrl(model.getMiniAds().getImage());
                                miniAdAnimation.setRepeatCount(ValueAnimator.INFINITE);
                                miniAdAnimation.setOnClickListener(view -> ConstantClass.navigate(getActivity(), model.getMiniAds().getScreenNo(), model.getMiniAds().getTitle(), model.getMiniAds().getUrl(), model.getMiniAds().getId(), model.getMiniAds().getTaskId(), model.getMiniAds().getImage()));
                                progressBar.setVisibility(GONE);
                            } else {
                                miniAdImage.setOnClickListener(view -> ConstantClass.navigate(getActivity(), model.getMiniAds().getScreenNo(), model.getMiniAds().getTitle(), model.getMiniAds().getUrl(), model.getMiniAds().getId(), model.getMiniAds().getTaskId(), model.getMiniAds().getImage()));

                                // The image is requested at _8sdp by _5sdp, center-cropped and
                                // then rounded with a _25sdp radius. The progress bar gives way to
                                // the image only in onResourceReady, so after a failed load the
                                // spinner stays and the image stays hidden.
                                Glide.with(this).load(model.getMiniAds().getImage()).override(getResources().getDimensionPixelSize(R.dimen._8sdp), getResources().getDimensionPixelSize(R.dimen._5sdp)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen._25sdp))))).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide go on with its normal failure
                                        // handling for the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                        progressBar.setVisibility(GONE);
                                        miniAdImage.setVisibility(VISIBLE);
                                        // Returning false lets Glide still place the drawable into
                                        // miniAdImage.
                                        return false;
                                    }
                                }).into(miniAdImage);
                            }

                            // Closing only hides the layout; nothing is stored on close.
                            miniAdCloseButton.setOnClickListener(view -> miniAdLayout.setVisibility(GONE));
                            miniAdLayout.setVisibility(VISIBLE);

                            // The date is recorded as soon as the ad is shown, not when it is
                            // clicked or closed, so it will not reappear today even if it was
                            // never seen.
                            PreferenceController.getInstance().setString("pointHistoryMiniAdShownDate" + model.getMiniAds().getId(), ConstantClass.getCurrentDate());
                        } else {
                            miniAdLayout.setVisibility(GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This is set after the first accepted page even if ad setup threw, so the one-time
            // block never runs again.
            historyInitialized = true;
        }
        // This runs for every reply, including rejected ones, so an empty first reply shows the
        // empty view.
        emptyLayout.setVisibility(historyItems.isEmpty() ? VISIBLE : GONE);

        recyclerView.setVisibility(historyItems.isEmpty() ? GONE : VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_history_layout, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        webView = view.findViewById(R.id.webView);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        scrollView = view.findViewById(R.id.scrollView);
        topAdsLayout = view.findViewById(R.id.topAdsLayout);
        miniAdLayout = view.findViewById(R.id.miniAdLayout);
        progressBar = view.findViewById(R.id.progressBar);
        miniAdAnimation = view.findViewById(R.id.miniAdAnimation);
        miniAdImage = view.findViewById(R.id.miniAdImage);
        miniAdCloseButton = view.findViewById(R.id.miniAdCloseButton);
        // The adapter shares historyItems and is given the "13" type with a no-op callback.
        final EarningHistoryAdapter adapter = new EarningHistoryAdapter(getActivity(), historyItems, "13", () -> {
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Load the next page once the list is scrolled to the bottom
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // This fires only when scrollY exactly equals the content height minus the viewport
            // height; for example, 3000 − 1200 fires at scrollY 1800. It can fire again before a
            // reply arrives, and the duplicate replies are then dropped by the page check in
            // showHistory.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // totalPages starts at 0, so no next page is requested until a page has been
                // accepted.
                if (currentPage < totalPages) {
                    new EarningHistoryAsync(getActivity(), "13", String.valueOf((currentPage + 1)));
                }
            }
        });

        // Requests the first page, using currentPage's initial value of 1, as soon as the view is
        // built.
        new EarningHistoryAsync(getActivity(), "13", String.valueOf(currentPage));

        return view;
    }

}
