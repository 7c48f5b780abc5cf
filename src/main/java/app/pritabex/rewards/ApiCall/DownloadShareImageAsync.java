/*
 * Runs as a raw AsyncTask whose steps share state through fields. onPreExecute creates and shows
 * the dialog, doInBackground streams the URL through FirebasePerfUrlConnection into imageFile, and
 * onPostExecute dismisses the dialog and builds the share intent. shareType picks the target: "1"
 * sends to Telegram, "2" to WhatsApp, and anything else opens a chooser.
 */
package app.pritabex.rewards.ApiCall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads imageUrl into imageFile on a background thread, then shares the file with ACTION_SEND;
 * a failed download shares nothing. A progress dialog is shown from onPreExecute until onPostExecute.
 */
public class DownloadShareImageAsync extends AsyncTask {

    @SuppressLint("StaticFieldLeak")
    public final Activity activity;
    public final String shareType, imageUrl, shareText;
    public final File imageFile;
    @SuppressLint("StaticFieldLeak")
    public Dialog progressDialog;

    public DownloadShareImageAsync(Activity activity, String shareType, String imageUrl, String shareText, File imageFile) {
        this.activity = activity;
        this.shareType = shareType;
        this.imageUrl = imageUrl;
        this.shareText = shareText;
        this.imageFile = imageFile;
    }

    @Override
    public Bitmap doInBackground(Object[] params) {
        // Both streams are try-with-resources, so they are closed before the catch block deletes
        // the file.
        try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(imageUrl));
             OutputStream out = new FileOutputStream(imageFile)) {
            // Copies in 2048-byte chunks until read returns -1. Only count bytes are written each
            // time because a read may fill the buffer partly; a 5000-byte image could take reads
            // of 2048, 2048 and 904.
            byte[] buffer = new byte[2048];
            for (; ; ) {
                int count = in.read(buffer);
                if (count == -1)
                    break;
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or partly written file is not kept, so it is neither shared nor reused.
            imageFile.delete();
        }
        // The return value is not used; onPostExecute checks the file instead.
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);

        // progressDialog is set in onPreExecute, which AsyncTask runs before doInBackground, so it
        // is non-null here.
        progressDialog.dismiss();
        // A missing file marks a failed download, and in that case nothing is shared.
        if (!imageFile.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared by the app whose paths cover imageFile, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", imageFile);
        intent.setType("image/*");
        if (imageUrl.contains(".gif")) {
            intent.setType("image/gif");
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        // shareType must be non-null, since equals is called on it.
        if (shareType.equals("1")) {
            // When the target app is not installed, a toast is shown and no intent is started.
            if (ConstantClass.isPackageInstalled(activity, "org.telegram.messenger")) {
                intent.setPackage("org.telegram.messenger");
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
            }

        } else if (shareType.equals("2")) {
            if (ConstantClass.isPackageInstalled(activity, "com.whatsapp")) {
                intent.setPackage("com.whatsapp");
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.startActivity(Intent.createChooser(intent, "Share Task"));
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.dialog_progress_layout);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getColor(R.color.progress_bg)));
        progressDialog.setCancelable(false);
        // The dialog is built even while the activity is finishing but is shown only otherwise, so
        // onPostExecute can still dismiss it.
        if (!activity.isFinishing())
            progressDialog.show();
    }
}
