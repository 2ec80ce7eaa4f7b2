/*
 * Displays the "message" string extra of the launching intent in a single TextView. The intent
 * must carry extras, since getExtras returns null otherwise.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationMessage extends AppCompatActivity {

    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message);

        textView=(TextView)findViewById(R.id.tv_message);

        Bundle gelenext = this.getIntent().getExtras();

        String message_body = gelenext.getString("message");

        textView.setText(message_body);

    }
}
