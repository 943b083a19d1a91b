package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.belrotec.hosseinyeghatlegah.R;

/**
 * Shows the page of the "URL_WEB" extra under the "TITLE_WEB" title, with JavaScript as the
 * "SETTING_JAVASCRIPT" extra asks. The "VALUE" extra of a category is v_banoovan for the women's
 * page and v_monji for the Mahdaviat page; those two offer registration.
 */
public class WebActivity extends AppCompatActivity {

    RelativeLayout btn_back, btn_register;
    TextView txtTitleTolbar;
    WebView webView;
    String title;
    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        btn_back = findViewById(R.id.btn_back);
        btn_register = findViewById(R.id.btn_register);
        txtTitleTolbar = findViewById(R.id.txtTitleTolbar);
        webView = findViewById(R.id.webView);

        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE_WEB");
        txtTitleTolbar.setText(title);

        // State 1 opens the women's pages of Womans_MahdaviatActivity and 2 its Mahdaviat page.
        String value = intent.getStringExtra("VALUE");
        if ("v_banoovan".equals(value)) {
            state = 1;
        } else if ("v_monji".equals(value)) {
            state = 2;
        }
        btn_register.setVisibility(state == 0 ? View.GONE : View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("SETTING_JAVASCRIPT", false));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("URL_WEB"));

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent register = new Intent(WebActivity.this, Womans_MahdaviatActivity.class);
                register.putExtra("STATE", state);
                register.putExtra("TITLE", title);
                startActivity(register);
            }
        });
    }
}
