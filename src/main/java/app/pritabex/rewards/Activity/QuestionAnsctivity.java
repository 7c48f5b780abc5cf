/*
 * Shows the FAQ screen. onCreate binds the views and constructs GetQuestionAnsAsync. bindFaqList
 * takes a response and turns each question into a parent row with its answer as one child row. It
 * puts them in a vertical RecyclerView through QuestionansListAdapter, then shows the home note
 * and top ad. Its last step picks either the list or the empty layout from the size of the list.
 */
package app.pritabex.rewards.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.QuestinAnsChildView;
import app.pritabex.rewards.Adapter.QuestionAnsParentView;
import app.pritabex.rewards.Adapter.QuestionansListAdapter;
import app.pritabex.rewards.ApiCall.GetQuestionAnsAsync;
import app.pritabex.rewards.Model.QuestionAnsListItemModelClass;
import app.pritabex.rewards.Model.QuestionAnsModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import java.util.ArrayList;

public class QuestionAnsctivity extends AppCompatActivity {

    public RecyclerView faqRecyclerView;
    public LinearLayout emptyLayout;
    public WebView homeNoteWebView;
    public ImageView backButton;

    public QuestionAnsModelClass faqData;

    /**
     * Stores the response in faqData; nothing in this class calls it.
     */
    public final void bindFaqList(QuestionAnsModelClass faqResponse) {
        this.faqData = faqResponse;

        // The rows, home note and top ad are built only for a non-null, non-empty list, so an
        // empty response shows none of them.
        if ((faqData.getFAQList()) != null) {
            if (faqData.getFAQList().size() > 0) {
                ArrayList<QuestionAnsParentView> items = new ArrayList<>();
                for (QuestionAnsListItemModelClass item : faqData.getFAQList()) {
                    // Each question holds its answer as the only child row
                    ArrayList<QuestinAnsChildView> children = new ArrayList<>();
                    QuestinAnsChildView child = new QuestinAnsChildView();
                    child.text = item.getAnswer();
                    children.add(child);
                    QuestionAnsParentView parent = new QuestionAnsParentView();
                    parent.title = item.getQuestion();
                    parent.children = children;
                    items.add(parent);
                }
                QuestionansListAdapter adapter = new QuestionansListAdapter(items);
                // The adapter's inflater field is set after construction and before the adapter is
                // attached.
                adapter.inflater = LayoutInflater.from(QuestionAnsctivity.this);

                faqRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                        RecyclerView.VERTICAL, false));
                faqRecyclerView.setAdapter(adapter);

                // A null note hides the web view; otherwise the HTML is loaded inline on a white
                // background with JavaScript enabled.
                if (faqData.getHomeNote() != null) {
                    homeNoteWebView.setVisibility(View.VISIBLE);
                    homeNoteWebView.setBackgroundColor(getColor(R.color.white));
                    WebSettings webSettings = homeNoteWebView.getSettings();
                    webSettings.setJavaScriptEnabled(true);

                    homeNoteWebView.loadDataWithBaseURL(null, faqData.getHomeNote(),
                            "text/html", "UTF-8", null);
                } else {
                    homeNoteWebView.setVisibility(View.GONE);
                }

                try {
                    // The ad shows only when it exists and its image passes ConstantClass.isBlank
                    // as non-blank; any exception is printed and the list stays shown.
                    if (faqData.getTopAds() != null
                            && !ConstantClass.isBlank(faqData.getTopAds().getImage())) {
                        LinearLayout layout = findViewById(R.id.topAdLayout);
                        ConstantClass.showTopAd(QuestionAnsctivity.this, layout,
                                faqData.getTopAds());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Exactly one of the two views is visible: a list of 3 shows the list and hides the empty
        // layout, while null or 0 does the reverse.
        faqRecyclerView.setVisibility((faqResponse.getFAQList()) != null &&
                faqResponse.getFAQList().size() > 0 ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility((faqResponse.getFAQList()) == null ||
                faqResponse.getFAQList().size() <= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(QuestionAnsctivity.this);
        setContentView(R.layout.activity_queston_answer);

        backButton = findViewById(R.id.backButton);
        faqRecyclerView = findViewById(R.id.faqRecyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        homeNoteWebView = findViewById(R.id.homeNoteWebView);

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        // The request object is created once per onCreate and not kept in a field.
        new GetQuestionAnsAsync(QuestionAnsctivity.this);
    }
}
