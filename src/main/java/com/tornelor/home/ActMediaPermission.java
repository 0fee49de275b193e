/*
 * Shows a consent screen whose text links both policy phrases to a web page. Its agree button asks
 * for storage read and write access on API 23 and up. The answer returns through
 * onRequestPermissionsResult under request code 28: a granted read permission opens ActHome, a
 * refusal shows a toast, and either way this screen closes. The decline button only closes the
 * screen.
 */
package com.tornelor.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ActMediaPermission extends Activity {

    public TextView termsView;
    public Button agreeButton, declineButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_media_permission);

        termsView = findViewById(R.id.termsText);

        // Make "Terms of Service" and "Privacy Policy" clickable
        SpannableString spannableString = new SpannableString(
                "By Proceeding, you agree to the Terms of Service and Privacy Policy ");

        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policy.example/"));
                startActivity(intent);
            }
        };

        // Opens the same page as termsSpan, so both phrases lead to one address.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policy.example/"));
                startActivity(intent);
            }
        };

        // Apply clickable spans
        spannableString.setSpan(termsSpan, 32, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indexes into the sentence, with the end excluded. The first 32
        // characters run through "the ", so the 16-character "Terms of Service" spans 32 to 48.
        // After " and ", the 14-character "Privacy Policy" spans 53 to 67, and the trailing space
        // stays unlinked. Any edit to the sentence means recounting both ranges.
        spannableString.setSpan(privacySpan, 53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsView.setText(spannableString);
        // Without LinkMovementMethod the spans are drawn, but taps on them never reach their
        // onClick.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());

        // Button setup
        agreeButton = findViewById(R.id.agree_button);
        declineButton = findViewById(R.id.decline_button);

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ActMediaPermission.this;
                int sdk = Build.VERSION.SDK_INT;
                // Below API 23 storage permissions are granted at install, so there the click does
                // nothing and the screen stays open; the same holds on newer versions when both
                // permissions are already granted.
                if (sdk >= Build.VERSION_CODES.M) {
                    int readState = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writeState = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Ask for storage access only when one of the permissions is missing
                    if (readState != PackageManager.PERMISSION_GRANTED
                            || writeState != PackageManager.PERMISSION_GRANTED) {
                        // Both branches request the same permissions with request code 28
                        if (sdk >= Build.VERSION_CODES.M
                                ? activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                : false) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
                        } else {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
                        }
                    }
                }
            }
        });


        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // Close the activity
            }
        });
    }

    // Handle runtime permission results
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Only code 28 from the agree button is handled. An empty grantResults, which Android
        // delivers when the request is interrupted, leaves the screen open. Index 0 is
        // READ_EXTERNAL_STORAGE, the first permission requested, so the write result is not read:
        // read granted with write denied still opens ActHome.
        if (requestCode == 28 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calling finish() after starting ActHome drops this screen from the back stack,
                // so going back from home does not return here.
                startActivity(new Intent(this, ActHome.class));
                finish();
            } else {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
