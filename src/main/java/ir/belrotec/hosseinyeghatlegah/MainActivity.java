/*
 * Base activity for the app's screens. Its onCreate records the screen size in pixels, opens the
 * private preferences file and its editor, and reads the stored user id. It also provides helpers
 * that register and trigger events through the shared EventsManager, with this activity as the
 * owner. Subclasses must call super.onCreate before they use Width, Height, prefs or UserId.
 */
package ir.belrotec.hosseinyeghatlegah;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import ir.belrotec.hosseinyeghatlegah.event_base.EventsManager;
import ir.belrotec.hosseinyeghatlegah.event_base.events.IEventHandler;

public class MainActivity extends AppCompatActivity {

    public final static String BASE_URL_RAW = "http://app-host.example";
    public final static String APP_VERSION = "V0.2";
    DisplayMetrics displayMetrics = new DisplayMetrics();
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public int Width, Height;
    public String[] parts;
    public String[] partsDesCription;
    public String UserId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills displayMetrics with the default display's size. Width and Height are then copied
        // from it in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        prefs = getSharedPreferences("godal_preferences", MODE_PRIVATE);
        editor = prefs.edit();
        Width = displayMetrics.widthPixels;
        Height = displayMetrics.heightPixels;
        // Defaults to an empty string when no id has been saved.
        UserId = prefs.getString("UserId", "");
    }

    protected void triggerEvent(String eventName, Object data) {
        // Passes this activity as the source of the event along with the payload.
        EventsManager.current.trigger(eventName, this, data);
    }

    protected void registerEvent(String eventName, IEventHandler handler) {
        EventsManager.current.register(this, eventName, handler);
    }

    /**
     * Works like the two-argument overload, but adds a filter string that is passed through to
     * EventsManager.
     */
    protected void registerEvent(String eventName, String filter, IEventHandler handler) {
        EventsManager.current.register(this, eventName, filter, handler);
    }
}
