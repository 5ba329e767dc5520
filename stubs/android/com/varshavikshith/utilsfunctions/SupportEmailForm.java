/* Stand-in for the support-mail library (not served here): shows the "SUBJECT" and "MESSAGE" extras with a
 * field for the user's own words, and sends the mail through a mailto: intent, then closes. */
package com.varshavikshith.utilsfunctions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SupportEmailForm extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String subject = getIntent().getStringExtra("SUBJECT");
        final String message = getIntent().getStringExtra("MESSAGE");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView subjectView = new TextView(this);
        subjectView.setText(subject);
        TextView messageView = new TextView(this);
        messageView.setText(message);
        final EditText words = new EditText(this);
        words.setHint("Describe the problem");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String body = (message == null ? "" : message) + words.getText();
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject=" + Uri.encode(subject)
                        + "&body=" + Uri.encode(body)));
                startActivity(Intent.createChooser(mail, "Send mail"));
                finish();
            }
        });
        layout.addView(subjectView);
        layout.addView(messageView);
        layout.addView(words);
        layout.addView(send);
        setContentView(layout);
    }
}
