/*
 * Tests the offer detail screen. openFirstOffer reaches it through the offers list, clicking the
 * first row and replaying the intent that click started. submitProof writes a PNG to the cache,
 * returns it through the image picker's result, uploads it and waits for the alert the reply
 * brings. One test follows the whole path and checks the proof the server stored. The other shows
 * that an upload with no image still reaches the server and is refused. The helpers are public and
 * static, so other test classes can use them.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offer detail (J18): the offer's steps and action, and the proof image upload. */
@RunWith(RobolectricTestRunner.class)
public class OffersDetailActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** A 1×1 PNG. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Opens the offers list from Home and taps its first offer; returns the detail screen once it shows the offer. */
    public static OffersDetailActivity openFirstOffer() {
        return openFirstOffer(OffersListActivityTest.openFromHome());
    }

    public static OffersDetailActivity openFirstOffer(OffersListActivity list) {
        // The row must already be laid out, so the list passed in has to show its first page; the
        // openFromHome helper waits for that.
        list.offersRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        OffersDetailActivity detail = Robolectric.buildActivity(OffersDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The offer's data arrives asynchronously, so the test waits for offerData before any view
        // is read.
        ApiStubRule.await(() -> detail.offerData != null);
        // A short advance of the paused clock lets main-thread work posted within 100 ms run, so
        // the views show the offer's data.
        ApiStubRule.advance(Duration.ofMillis(100));
        return detail;
    }

    /** Picks a screenshot through the picker and uploads it; returns the message the reply brings. */
    public static String submitProof(OffersDetailActivity activity) throws IOException {
        // The file sits in the activity's own cache directory, so the file: Uri handed back below
        // points at a file the activity can open.
        File screenshot = new File(activity.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            out.write(PNG);
        }
        activity.selectImageLayout.performClick();
        // The pick is started for a result, so the test takes that request and answers it itself
        // with RESULT_OK and the file's Uri, as a picker app would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));
        // The selected-image layout must show before upload; this proves the result was taken in.
        assertEquals(View.VISIBLE, activity.layoutSelectedImage.getVisibility());
        activity.uploadButton.performClick();
        ApiStubRule.await(() -> latestAlert() != null);
        return latestAlert();
    }

    public static String latestAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when there is no alert or the latest one is dismissed, so the await above
        // keeps polling until a showing alert exists.
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    @Test
    public void offerShowsItsStepsAndActionAndSubmitsThePickedProof() throws IOException {
        OffersDetailActivity activity = openFirstOffer();

        assertEquals("Install Quick Notes", activity.offerTitle.getText().toString());
        assertEquals("+150", activity.offerPoints.getText().toString());
        assertEquals(3, activity.stepsList.getAdapter().getItemCount());
        assertEquals("Open it and create one note",
                ((TextView) activity.stepsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.step)).getText().toString());
        assertEquals("Install now", activity.actionButton.getText().toString());
        activity.actionButton.performClick();
        Intent action = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, action.getAction());
        // The action opens the offer's link under the stub server's address in a browser, not
        // inside the app.
        assertEquals(api.server.address + "offer/101", action.getDataString());
        assertEquals(View.VISIBLE, activity.imageUploadLayout.getVisibility());

        // Picks a screenshot through the picker, then submits it.
        assertEquals("Your proof has been submitted. Points will be credited after review.", submitProof(activity));
        // Proofs are stored per user id and then per offer id, so the picked image is found under
        // this user and offer 101.
        Map<String, byte[]> proofs = api.server.state.offers.proofs.get(PreferenceController.getInstance().getString("userId"));
        assertArrayEquals(PNG, proofs.get("101"));
        // After a successful upload, the picked image is forgotten and the picker area returns to
        // its empty state: no path, the prompt text, a hidden preview and the default icon.
        assertNull(activity.imagePath);
        assertEquals("Click here to select image", activity.tvSelectImage.getText().toString());
        assertEquals(View.GONE, activity.layoutSelectedImage.getVisibility());
        assertEquals(R.drawable.ic_select_image, shadowOf(activity.ivSelectImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void uploadWithNoImageIsRefusedAndShownAsAFailure() {
        OffersDetailActivity activity = openFirstOffer();

        activity.uploadButton.performClick();
        ApiStubRule.await(() -> latestAlert() != null);

        assertEquals("Please select an image of your proof to upload.", latestAlert());
        // The refusal comes from the server, not the screen: COMMANDO is still served, yet no
        // proof is stored.
        assertTrue(api.server.state.served.contains("COMMANDO"));
        assertTrue(api.server.state.offers.proofs.isEmpty());
    }
}
