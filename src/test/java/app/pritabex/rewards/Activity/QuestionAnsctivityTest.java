/*
 * Checks the FAQ screen opened from the profile. Its rows should show the questions from the
 * catalogue's faq data in order, with no answers shown and the empty view hidden. Tapping a
 * question should insert its answer row right after it, and a second tap should remove it. rows()
 * reads text only from child views that are attached, so it counts only rows that have been laid
 * out.
 */
package app.pritabex.rewards.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The FAQ from the profile screen: the stand-in's questions, each expanding to its answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnsctivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** The texts of the given view in the list's rows, top to bottom. */
    private static List<String> rows(RecyclerView list, int id) {
        ApiStubRule.advance(Duration.ofMillis(500)); // a layout pass, and any row animation
        List<String> texts = new ArrayList<>();
        // The loop walks attached children, not adapter positions. The null check skips rows that
        // lack the requested view, such as answer rows when collecting question titles.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void faqListsTheStandInsQuestionsAndExpandsToTheAnswer() {
        PersonalDetailActivity profile = PersonalDetailActivityTest.openProfile(PersonalDetailActivityTest.guestHome());
        profile.findViewById(R.id.faqLayout).performClick();
        QuestionAnsctivity faq = Robolectric.buildActivity(QuestionAnsctivity.class,
                ApiStubRule.started(profile, QuestionAnsctivity.class)).setup().get();
        // The adapter is set only after the FAQ reply is handled, so the test waits for it before
        // reading rows.
        ApiStubRule.await(() -> faq.faqRecyclerView.getAdapter() != null);

        JsonArray data = api.server.state.catalogue.getAsJsonObject("faq").getAsJsonArray("data");
        List<String> questions = rows(faq.faqRecyclerView, R.id.text_help_parent_view_title);
        // While collapsed, each data entry must yield exactly one question row, in the same order
        // as the "Q" values.
        assertEquals(data.size(), questions.size());
        for (int i = 0; i < data.size(); i++) {
            assertEquals(data.get(i).getAsJsonObject().get("Q").getAsString(), questions.get(i));
        }
        assertEquals(0, rows(faq.faqRecyclerView, R.id.text_help_child_view_text).size());
        assertEquals(View.GONE, faq.emptyLayout.getVisibility());

        // Tapping the second question shows its answer just below it; tapping again hides it.
        faq.faqRecyclerView.getChildAt(1).performClick();
        // After the tap exactly one answer row exists, and it holds the "A" of entry 1. Child 2 is
        // the row directly after the tapped question at child 1.
        List<String> answers = rows(faq.faqRecyclerView, R.id.text_help_child_view_text);
        assertEquals(List.of(data.get(1).getAsJsonObject().get("A").getAsString()), answers);
        assertEquals(answers.get(0), ((TextView) faq.faqRecyclerView.getChildAt(2).findViewById(R.id.text_help_child_view_text)).getText().toString());
        // The same row clicked again collapses it, so no answer rows remain.
        faq.faqRecyclerView.getChildAt(1).performClick();
        assertEquals(0, rows(faq.faqRecyclerView, R.id.text_help_child_view_text).size());
    }
}
