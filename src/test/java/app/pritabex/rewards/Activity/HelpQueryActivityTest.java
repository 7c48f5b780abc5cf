/*
 * Drives HelpQueryActivity under Robolectric against the stubbed server from ApiStubRule, through
 * both ways of reaching it: raising a ticket from a redeem-history row, and Contact Us from the
 * profile. Each screen is built from the intent the previous screen actually started, so the
 * extras being checked are the ones the caller put there. The static submit helper is shared with
 * other tests. It fills the form, waits for the reply dialog and returns that dialog's message.
 * Results are checked both on screen and in api.server.state, where the server keeps tickets and
 * withdrawals per user.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import static app.pritabex.rewards.Activity.EarningHistoryActivityTest.row;
import static app.pritabex.rewards.ApiStubRule.started;
import static app.pritabex.rewards.ApiStubRule.text;
import static app.pritabex.rewards.ApiStubRule.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tickets (J13): raise one from a redeem-history row and check its status; Contact Us from the profile. */
@RunWith(RobolectricTestRunner.class)
public class HelpQueryActivityTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for every test method. Both tests
     * expect the reply to name ticket #1, which relies on this fresh server state.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Types the query, taps Submit and, once the stand-in has answered, taps OK on the message; returns it. */
    public static String submit(HelpQueryActivity help, String query) {
        // Captured before the click so the wait below can tell the reply from any dialog already
        // showing. Without it, a dialog left over from earlier would end the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        help.queryInput.setText(query);
        help.submitButton.performClick();
        // Both conditions must hold. A plain Dialog shown in the meantime does not end the wait;
        // only a new AlertDialog does.
        ApiStubRule.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = text(message.getWindow().getDecorView(), android.R.id.message);
        // Tapping OK dismisses the reply. The first test checks isFinishing right after this
        // helper returns.
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the OK click posted to the main looper, before the caller inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    public List<JsonObject> tickets(String userId) {
        return api.server.state.wallet.tickets.get(userId);
    }

    @Test
    public void aTicketRaisedFromARedeemRowIsStoredAndTheRowThenShowsItsStatus() {
        // In this history, row 0 is the withdrawal with id 2. Its transaction text reads
        // TXN00000002, and the server stores it at index 1 of the user's withdrawal list, as the
        // checks below show.
        EarningHistoryActivity history = EarningHistoryActivityTest.redeemHistory(api, "noa@example.com");
        row(history, 0).findViewById(R.id.ticket_button).performClick();
        // The ticket screen is started for a result. That result is fed back to the history
        // further down.
        ShadowActivity.IntentForResult raise = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(HelpQueryActivity.class.getName(), raise.intent.getComponent().getClassName());

        // Built from the started intent, so the ticket screen sees exactly the extras the row put
        // there.
        HelpQueryActivity help = Robolectric.buildActivity(HelpQueryActivity.class, raise.intent).setup().get();
        assertEquals("Raise a Ticket", help.titleText.getText().toString());
        assertEquals("Transaction ID: TXN00000002", help.transactionText.getText().toString());
        assertEquals("Your ticket #1 has been raised. We will get back to you soon.", submit(help, "My recharge has not arrived."));
        assertTrue(help.isFinishing());

        // The stand-in keeps the ticket on that withdrawal.
        JsonObject ticket = tickets(user(api).userId).get(0);
        assertEquals("2", ticket.get("withdrawId").getAsString());
        assertEquals("My recharge has not arrived.", ticket.get("query").getAsString());
        // Index 1 is the withdrawal with id "2", the one behind row 0. Its raisedTicketId now
        // points at ticket "1".
        assertEquals("1", api.server.state.wallet.withdrawals.get(user(api).userId).get(1).get("raisedTicketId").getAsString());

        // Back on the history, the row now checks the ticket's status, which loads the ticket.
        shadowOf(history).receiveResult(raise.intent, shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        assertEquals("Check Ticket Status", text(row(history, 0), R.id.ticket_button));
        row(history, 0).findViewById(R.id.ticket_button).performClick();
        Intent check = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals("1", check.getStringExtra("ticketId"));
        HelpQueryActivity status = Robolectric.buildActivity(HelpQueryActivity.class, check).setup().get();
        // The ticket loads asynchronously, so reading the texts before ticketLayout becomes
        // visible would race the reply.
        ApiStubRule.await(() -> status.ticketLayout.getVisibility() == View.VISIBLE);
        assertEquals("Check Ticket Status", status.titleText.getText().toString());
        assertEquals(View.GONE, status.queryFormLayout.getVisibility());
        assertEquals("My recharge has not arrived.", status.queryText.getText().toString());
        assertEquals("We will reply to your query soon.", status.replyText.getText().toString());
    }

    @Test
    public void contactUsSendsAQueryWithAScreenshotAndAnEmptyQueryIsRefused() {
        HomeActivity home = ApiStubRule.signedInHome("ray@example.com", "Ray Kim");
        home.findViewById(R.id.profile_image).performClick();
        PersonalDetailActivity profile = Robolectric.buildActivity(PersonalDetailActivity.class, started(home, PersonalDetailActivity.class)).setup().get();
        profile.contactUsLayout.performClick();
        HelpQueryActivity help = Robolectric.buildActivity(HelpQueryActivity.class, started(profile, HelpQueryActivity.class)).setup().get();
        assertEquals("Contact Us", help.titleText.getText().toString());

        // An empty query is refused on the phone.
        help.queryInput.setText("   ");
        // The query is three spaces, so a query holding only whitespace counts as empty here.
        help.submitButton.performClick();
        assertEquals("Please enter your query", ShadowToast.getTextOfLatestToast());
        // The served log holds no SEAL entry, so the refused submit recorded nothing on the
        // server.
        assertEquals(0, Collections.frequency(api.server.state.served, "SEAL"));

        // A screenshot chosen from the picker goes with the query.
        Uri screenshot = Uri.parse("content://media/external/images/media/7");
        // Lets the activity's content resolver open the chosen Uri. Three bytes are enough to
        // stand for an image.
        shadowOf(help.getContentResolver()).registerInputStream(screenshot, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        help.selectScreenshotText.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(help).getNextStartedActivityForResult();
        // Answers the picker as a gallery would, with RESULT_OK and the image Uri as the intent
        // data.
        shadowOf(help).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(screenshot));
        assertEquals(View.VISIBLE, help.screenshotImage.getVisibility());

        assertEquals("Your ticket #1 has been raised. We will get back to you soon.", submit(help, "How do I change my email?"));
        JsonObject ticket = tickets(user(api).userId).get(0);
        assertEquals("How do I change my email?", ticket.get("query").getAsString());
        // A query not raised from a withdrawal is stored with an empty withdrawId.
        assertEquals("", ticket.get("withdrawId").getAsString());
        // The stored image is the address the server gave the uploaded screenshot, named after
        // ticket 1.
        assertEquals("http://127.0.0.1/tickets/1.jpg", ticket.get("image").getAsString());
    }
}
