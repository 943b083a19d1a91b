/*
 * Shows the activity_ziarat layout; onCreate sets only the content view, with no listeners, data
 * or network calls.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.belrotec.hosseinyeghatlegah.R;

public class ZiaratActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarat);

    }
}
