/*
 * Shows a paged list of history rows for one history type taken from the launching intent.
 * onCreate reads the cached home data and the intent extras, binds MobilePayHistoryAdapter for
 * types "17" and "35" or EarningHistoryAdapter for any other type to the shared list, and starts
 * an EarningHistoryAsync request for page 1. Scrolling the NestedScrollView to its bottom requests
 * the page after currentpage while currentpage is below totalPage. getData takes a page reply,
 * appends accepted pages to list, updates the paging counters and, on the first accepted page
 * only, sets up the HTML note, top ad and mini ad. A ticket screen opened from a row returns
 * through onActivityResult, which updates that row using clickedpos.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.EarningHistoryAdapter;
import app.pritabex.rewards.Adapter.MobilePayHistoryAdapter;
import app.pritabex.rewards.ApiCall.EarningHistoryAsync;
import app.pritabex.rewards.Model.EarningCoinHistoryModelclass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EarningHistoryActivity extends AppCompatActivity {

    public ImageView ivBack;
    public TextView tvTitle, titleLogoText, tvbalance;
    public LinearLayout no_historyLay, ivMiniAdd;
    public RecyclerView historyLst;
    public WebView webView;
    public NestedScrollView nestedSV;
    /**
     * currentpage is the number of the last page added to list and starts at 1; clickedpos is the
     * row whose ticket screen is open, or -1 when none is.
     */
    public int currentpage = 1, clickedpos = -1;
    /**
     * Page count from the last accepted reply; it stays 0 until then, so the scroll listener asks
     * for no further page before the first page arrives.
     */
    public long totalPage;
    public EarningCoinHistoryModelclass earningCoinHistoryModelclass;
    public HomeResponsModelClass homeData;
    /**
     * Rows for the bound adapter; getData only appends to it and onActivityResult changes one
     * row's ticket id, each followed by an adapter notify call.
     */
    public final ArrayList<MyBalanceListItemModelClass> list = new ArrayList<>();
    /**
     * History type sent with every page request and used to pick the adapter; it stays "0" when
     * the intent has no "type" extra.
     */
    public String type = "0";
    /**
     * Becomes true after the first accepted page, so the note and ads are set up once per screen.
     */
    public boolean isInitailsLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_earning_history);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvbalance = findViewById(R.id.tvbalance);
        webView = findViewById(R.id.webView);
        no_historyLay = findViewById(R.id.no_historyLay);
        historyLst = findViewById(R.id.historyLst);
        nestedSV = findViewById(R.id.nestedSV);
        ivMiniAdd = findViewById(R.id.ivMiniAdd);
        titleLogoText = findViewById(R.id.titleLogoText);

        Gson gson = new Gson();
        // Parsed from the JSON saved under "HomeData"; the balance line below reads its task
        // balance whenever the user is logged in.
        homeData = gson.fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);


        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("type")) {
                type = getIntent().getStringExtra("type");
            }
        }

        // The heading shows the "historyName" extra when present and a fixed text otherwise.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("historyName")) {
            titleLogoText.setText(getIntent().getStringExtra("historyName"));
        } else {
            titleLogoText.setText("No earning history");
        }

        tvTitle.setText(getIntent().getStringExtra("title"));


        // Logged-in users with a task balance see their points followed by ConstantClass's point
        // balance text; everyone else sees only the points.
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            tvbalance.setText(PreferenceController.getInstance().getPoints() + " + " + ConstantClass.getPointBalanceText());
        } else {
            tvbalance.setText(PreferenceController.getInstance().getPoints());
        }

        ivBack.setOnClickListener(view -> onBackPressed());

        // Recharge / mobile pay history uses its own adapter
        if (type.equals("17") || type.equals("35")) {
            // This adapter is set up through its public fields rather than a constructor; items is
            // the same list object that getData fills.
            MobilePayHistoryAdapter historyAdapter = new MobilePayHistoryAdapter();
            historyAdapter.context = EarningHistoryActivity.this;
            historyAdapter.inflater = LayoutInflater.from(EarningHistoryActivity.this);
            historyAdapter.items = list;
            historyAdapter.listener = new MobilePayHistoryAdapter.ListItemClick() {
                @Override
                public void onItemClick() {

                }

                @Override
                public void onTicketClick(int position) {
                    try {

                        // Remembered so onActivityResult can write the returned ticket id back
                        // into this row.
                        clickedpos = position;
                        // A blank id or "0" means no ticket exists yet, so the help screen opens
                        // to raise one; otherwise it also gets the ticketId and opens to show its
                        // status. Both starts use request code 1000, which onActivityResult
                        // checks.
                        if (ConstantClass.isBlank(list.get(position).getRaisedTicketId()) || list.get(position).getRaisedTicketId().equals("0")) {
                            startActivityForResult(new Intent(EarningHistoryActivity.this, HelpQueryActivity.class).putExtra("withdrawId", list.get(position).getId().toString()).putExtra("transactionId", list.get(position).getTxnID()).putExtra("title", "Raise a Ticket"), 1000);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            startActivityForResult(new Intent(EarningHistoryActivity.this, HelpQueryActivity.class).putExtra("withdrawId", list.get(position).getId().toString()).putExtra("transactionId", list.get(position).getTxnID()).putExtra("title", "Check Ticket Status").putExtra("ticketId", list.get(position).getRaisedTicketId()), 1000);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDetailsClick(int position) {

                    try {
                        // Rows with a null coupon code copy nothing and show no toast.
                        String copyText = list.get(position).getCouponeCode();

                        if (copyText != null) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Copied Text", copyText);
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(EarningHistoryActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHelpClick(int position) {
                    try {
                        // Only rows whose withdraw type equals ConstantClass.rechargeWithdrawType open the
                        // detail screen. Taps on other rows do nothing.
                        if (list.get(position).getWithdraw_type().equals(ConstantClass.rechargeWithdrawType)) {
                            Intent i = new Intent(EarningHistoryActivity.this, MobilePayDetailActivity.class);
                            i.putExtra("withdrawID", list.get(position).getId());
                            startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            historyLst.setLayoutManager(new LinearLayoutManager(EarningHistoryActivity.this, RecyclerView.VERTICAL, false));
            historyLst.setAdapter(historyAdapter);
        } else {
            // Every type other than "17" and "35" uses this adapter, which also receives the type;
            // its item click does nothing here.
            EarningHistoryAdapter historyAdapter = new EarningHistoryAdapter(EarningHistoryActivity.this, list, type, new EarningHistoryAdapter.HistoryItemClick() {
                @Override
                public void onItemClick() {

                }
            });

            historyLst.setLayoutManager(new LinearLayoutManager(EarningHistoryActivity.this, RecyclerView.VERTICAL, false));
            historyLst.setAdapter(historyAdapter);
       }

        // First request, for page 1; later pages are requested only from the scroll listener
        // below.
        new EarningHistoryAsync(EarningHistoryActivity.this, type, String.valueOf(currentpage));
        Log.e("TAG", "onScrollChange: 2222" + currentpage);

        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once the bottom is reached
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Example: after page 2 of 5, currentpage is 2, so page 3 is requested; once
                    // currentpage equals totalPage no further request is made. Each scroll event
                    // at the bottom can send a request, so the same page may be requested more
                    // than once.
                    if (currentpage < totalPage) {
                        new EarningHistoryAsync(EarningHistoryActivity.this, type, String.valueOf(currentpage + 1));
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides in the reverse direction of the forward slide used when opening the help screens.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void getData(EarningCoinHistoryModelclass response) {
        // Kept in a field because the mini ad click listeners read it when tapped, so a later
        // reply stored here changes what those listeners use.
        earningCoinHistoryModelclass = response;

        // A page is added only when it follows the last one shown, so a page asked for twice
        // (the bottom reached again before its reply) is not added twice.
        if ((earningCoinHistoryModelclass.getWalletList() != null && earningCoinHistoryModelclass.getWalletList().size() > 0 || (earningCoinHistoryModelclass.getData() != null && earningCoinHistoryModelclass.getData().size() > 0)) && (list.isEmpty() || Integer.parseInt(earningCoinHistoryModelclass.getCurrentPage()) > currentpage)) {
            // The reply must hold at least one row in its wallet list or data, and its current
            // page must be above currentpage unless list is empty. Example: with 20 rows shown and
            // a page-3 reply of 10 rows, index is 20 and rows 20 to 29 are announced as inserted.
            // Wallet list rows are added before data rows.
            int index = list.size();
            if (earningCoinHistoryModelclass.getWalletList() != null) {
                list.addAll(earningCoinHistoryModelclass.getWalletList());
            }
            if (earningCoinHistoryModelclass.getData() != null) {
                list.addAll(earningCoinHistoryModelclass.getData());
            }
            // The first fill refreshes the whole adapter; later pages only announce the appended
            // range.
            if (index == 0) {
                historyLst.getAdapter().notifyDataSetChanged();
            } else {
                historyLst.getAdapter().notifyItemRangeInserted(index, list.size() - index);
            }

            // Both counters come from the reply rather than the page that was asked for, and
            // getCurrentPage must parse as an integer.
            totalPage = earningCoinHistoryModelclass.getTotalPage();
            currentpage = Integer.parseInt(earningCoinHistoryModelclass.getCurrentPage());

            if (!isInitailsLoad) {

                // The note is HTML rendered with JavaScript on and a transparent background;
                // without a note the WebView is hidden.
                if (earningCoinHistoryModelclass.getHomeNote() != null) {
                    webView.setVisibility(View.VISIBLE);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setBackgroundColor(getColor(R.color.transparent));
                    webView.loadDataWithBaseURL(null, earningCoinHistoryModelclass.getHomeNote(), "text/html", "UTF-8", null);

                } else {
                    webView.setVisibility(View.GONE);
                }

                // A failure while showing the top ad is caught and logged, so the mini ad setup
                // still runs.
                try {
                    if (earningCoinHistoryModelclass.getTopAds() != null && !ConstantClass.isBlank(earningCoinHistoryModelclass.getTopAds().getImage())) {
                        ConstantClass.showTopAd(EarningHistoryActivity.this, ivMiniAdd, earningCoinHistoryModelclass.getTopAds());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Mini ad is shown at most once per day
                if (earningCoinHistoryModelclass.getMiniAds() != null && !ConstantClass.isBlank(earningCoinHistoryModelclass.getMiniAds().getImage())) {
                    // The preference key is the prefix plus the ad id, so each ad keeps its own
                    // last-shown date; the ad shows when no date is stored or the stored date
                    // differs from ConstantClass.getCurrentDate().
                    if (PreferenceController.getInstance().getString("pointHistoryMiniAdShownDate" + earningCoinHistoryModelclass.getMiniAds().getId()).length() == 0 || !(PreferenceController.getInstance().getString("pointHistoryMiniAdShownDate" + earningCoinHistoryModelclass.getMiniAds().getId())).equals(ConstantClass.getCurrentDate())) {
                        try {
                            RelativeLayout miniAdLay = findViewById(R.id.miniAdLay);
                            ProgressBar pb = findViewById(R.id.pb);
                            if (earningCoinHistoryModelclass.getMiniAds() != null) {

                                // An image URL ending in ".json" is played as a Lottie animation
                                // that repeats forever; any other URL is loaded as a picture
                                // through Glide.
                                if (earningCoinHistoryModelclass.getMiniAds().getImage().endsWith(".json")) {
                                    LottieAnimationView lottieAnimationView = findViewById(R.id.ivLottie);
                                    lottieAnimationView.setVisibility(View.VISIBLE);
                                    lottieAnimationView.setAnimationFromUrl(earningCoinHistoryModelclass.getMiniAds().getImage());
                                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);

                                    lottieAnimationView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String screenno = earningCoinHistoryModelclass.getMiniAds().getScreenNo();
                                            // Tapping the ad passes its screen number, title, URL,
                                            // id, task id and image to ConstantClass.navigate.
                                            ConstantClass.navigate(EarningHistoryActivity.this, screenno, earningCoinHistoryModelclass.getMiniAds().getTitle(), earningCoinHistoryModelclass.getMiniAds().getUrl(), earningCoinHistoryModelclass.getMiniAds().getId(), earningCoinHistoryModelclass.getMiniAds().getTaskId(), earningCoinHistoryModelclass.getMiniAds().getImage());
                                        }
                                    });

                                    // The progress bar is hidden at once for Lottie, while the
                                    // Glide path hides it only when the image is ready.
                                    pb.setVisibility(View.GONE);
                                } else {
                                    ImageView iv = findViewById(R.id.iv);
                                    iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String screenno = earningCoinHistoryModelclass.getMiniAds().getScreenNo();
                                            ConstantClass.navigate(EarningHistoryActivity.this, screenno, earningCoinHistoryModelclass.getMiniAds().getTitle(), earningCoinHistoryModelclass.getMiniAds().getUrl(), earningCoinHistoryModelclass.getMiniAds().getId(), earningCoinHistoryModelclass.getMiniAds().getTaskId(), earningCoinHistoryModelclass.getMiniAds().getImage());
                                        }
                                    });

                                    // The picture is sized to dp_200 by dp_150, center-cropped and
                                    // given dp_18 rounded corners. Both listener callbacks return
                                    // false, so Glide still handles setting the image or the
                                    // failure itself; on failure the progress bar stays visible.
                                    Glide.with(EarningHistoryActivity.this)
                                            .load(earningCoinHistoryModelclass.getMiniAds().getImage()).override(getResources().getDimensionPixelSize(R.dimen.dp_200), getResources().getDimensionPixelSize(R.dimen.dp_150)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_18))))).listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                                    pb.setVisibility(View.GONE);
                                                    iv.setVisibility(View.VISIBLE);
                                                    return false;
                                                }
                                            }).into(iv);
                                }

                                // Closing only hides the layout; the shown date is saved below
                                // whether or not the ad is closed, so it does not return that day.
                                findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        miniAdLay.setVisibility(View.GONE);
                                    }
                                });

                                miniAdLay.setVisibility(View.VISIBLE);
                                // Saved as soon as the layout is shown, not when the ad is tapped
                                // or closed.
                                PreferenceController.getInstance().setString("pointHistoryMiniAdShownDate" + earningCoinHistoryModelclass.getMiniAds().getId(), ConstantClass.getCurrentDate());
                            } else {
                                miniAdLay.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            // Set only inside the accepted-page branch, so replies that add no rows leave the
            // first-page setup for a later reply.
            isInitailsLoad = true;
        }

        // Runs for every reply, accepted or not, so an empty first reply shows the no-history
        // layout instead of the list.
        historyLst.setVisibility((list.isEmpty()) ? View.GONE : View.VISIBLE);
        no_historyLay.setVisibility((list.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a ticket screen started with code 1000 updates a row: its
        // raised ticket id becomes the returned "ticketId" and that row is redrawn. If clickedpos
        // is -1 or data is null, the exception is caught and logged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            try {
                list.get(clickedpos).setRaisedTicketId(data.getStringExtra("ticketId"));
                historyLst.getAdapter().notifyItemChanged(clickedpos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reset for every result, so a later result cannot reuse an old row position.
        clickedpos = -1;
    }
}
