/*
 * Shows an info screen with two buttons. The map button sends an ACTION_VIEW intent for a fixed
 * Google Maps place url, so whichever installed app handles such urls opens it. The back button
 * runs the normal back action.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ir.belrotec.hosseinyeghatlegah.R;

public class InfoActivity extends AppCompatActivity {

    RelativeLayout btn_Map, btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        btn_Map = findViewById(R.id.btn_Map);
        btn_back = findViewById(R.id.btn_back);

        btn_Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/place/Example+Hall/@0.0,0.0,18z"));
                startActivity(intent);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
