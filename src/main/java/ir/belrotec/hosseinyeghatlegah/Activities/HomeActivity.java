/*
 * Runs the app's home screen as one activity that switches four in-place layouts by a state
 * number, fills them from server calls, and opens other screens or links from a single click
 * handler. onCreate finds and sizes the views, starts a banner timer and a settings request, then
 * requests the home data. The success callback for that data caches it and fills the next-meeting
 * card, the recent archive list, the slider and the categories. setState hides every page layout
 * before showing the chosen one, and onBackPressed reads statePage to return to home before
 * leaving. A preference flag drives the unseen-message bubble; a registered event handler sets it
 * and it is reread on resume.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import ir.belrotec.hosseinyeghatlegah.Adapter.BannerViewPagerAdapter;
import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetCategoriesResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetHomeApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetHomeInfoResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Archive;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Banner;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Category;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.NextJalase;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Setting;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.GetHomeApiRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.CategoryAdapter;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.PartsHosseinyeAdapter;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.lastJalasatAdapter;
import ir.belrotec.hosseinyeghatlegah.event_base.events.IEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customCash.SpCashe;
import tormelia.ir.splibrary.customProgressbar.SpProgressbar;
import tormelia.ir.splibrary.customUtils.SpUtils;

public class HomeActivity extends MainActivity implements View.OnClickListener {
    /**
     * onCreate assigns each newly created instance here, so this static field holds the most
     * recently created HomeActivity.
     */
    public static Activity activity;
    /**
     * These are the four values setState accepts. onBackPressed treats every value except
     * STATE_HOME_PAGE as a page to close back to home.
     */
    private final static int STATE_HOME_PAGE = 1, STATE_PARTS_PAGE = 2, STATE_NEXT_MEETING_PAGE = 3, STATE_ZEKR_PAGE = 4;
    /**
     * Every server-relative path in this class is concatenated onto this prefix: image paths, the
     * site banner page, category pages and the APK link. It therefore carries no trailing slash.
     */
    public final static String BASE_URL_RAW = "http://mosque.example";
    /**
     * This is the event name passed to registerEvent in onCreate; an event triggered under this
     * name makes the message bubble appear.
     */
    public static String OnMessageRecive = "OnMessageRecive";
    /**
     * Cached copy of the isSeen preference, refreshed in castComponent and onResume; true means
     * the bubble is shown.
     */
    boolean isUnSeenMessage;
    public SharedPreferences prf_salavat;
    /**
     * This amount is subtracted from Width in the layout math of castComponent; with a Width of
     * 1080 the main layout becomes 1040 wide.
     */
    int MarginPage = 40;
    CardView AddZekr;
    CardView BaZakeran;
    CardView btn_Videos;
    CardView btn_Golchin;
    TextView btn_detailMeeting;
    public List<NextJalase> nextJalaseList = new ArrayList<>();
    NextJalase nextJalase = new NextJalase();
    public Setting setting = new Setting();
    int NumSalavat = 0;
    int AllNumSalavat = 12372893;
    RelativeLayout LayoutSlider, LayoutRowBanner1, LayoutRowBanner2, LayoutRowBanner2_5, LayoutRowBanner3, LayoutRowMenu1, LayoutRowMenu3, LayoutRowMenu2, LayoutRowMenu4, LayoutRowMenu5, LayoutRowBannerWeb, LayoutBannerJalase, LayoutRowOnlineMashhad, LayoutRowOnlineQom, LayoutRowOnlineNajaf, LayoutRowOnlineKarbala, LayoutRowAlloKarbala, Layout_main, LayoutimgNextJalase, LayoutZekrShomar, LayoutNextMeeting, btn_back_NextMeeting, btn_messages, GrayZekr;
    RelativeLayout bubbleUnSeen;
    RelativeLayout btn_back_parts;
    RelativeLayout btn_User;
    TextView numZekr, btn_zero_zekr;
    RecyclerView recyPartsHosseinye;
    TextView txtTitleNextJalaseSmall, txtTimeNextJalaseSmall;
    TextView tvTitleNextJalase, tvSpekear, tvZakern, tvTime, tvAddress;
    ImageView imgNextJalaseSmall, imgNextJalaseBig;
    ImageView img_allo_karbala, img_online_karbala, img_online_najaf, img_online_mashhad, img_online_qom, img_banner_web;
    CardView btn_Webs, btn_ZekrShomar, btn_ziarat, btn_quran, btn_khademin, btn_archive, btn_online_qom, btn_online_mashhad, btn_online_karbala, btn_allo_karbala, btn_banner_web, btn_telegramHaji, btn_online_najaf, btn_telegram, btn_Info, btn_twitter, btn_instagram;
    CardView btn_MorePart, btn_Mahdaviat, btn_Payment, btn_Womans, btn_school;
    /**
     * setProgressbar creates this in onCreate before any setState call, so getCategory always has
     * a dialog to show.
     */
    SpProgressbar spProgressbar;
    Dialog dialogUpdate;
    /**
     * The timer is created with the activity and scheduled in castComponent. onDestroy cancels it,
     * and a cancelled Timer accepts no new tasks, so each instance uses one timer for its whole
     * lifetime.
     */
    Timer bannerTimer = new Timer();
    RelativeLayout cardNextJalase;
    ViewPager viewPager;
    LinearLayout title_category, LayoutLastArchive;
    RelativeLayout LayoutHomePage, LayoutListParts;
    RecyclerView recy_parts, recy_news, recy_last_jalasat;
    /**
     * Holds the page currently open. It stays 0 until onCreate calls setState(STATE_HOME_PAGE),
     * and only getCategory's success callback sets it to the parts state.
     */
    int statePage;
    /**
     * Starts as an empty result so the banner timer and setUpHomeSetting have a non-null object to
     * check before the first response arrives. Each successful getHomeInfo response replaces it
     * with its body.
     */
    GetHomeInfoResult homeInfo = new GetHomeInfoResult();
    /**
     * Shared-preference cache keyed "GetHomeInfoResult"; getHomeInfo clears it and writes the
     * newest response after each success.
     */
    private SpCashe<GetHomeInfoResult> HomeInfoCache = new SpCashe<>(this, "GetHomeInfoResult");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before castComponent, since every findViewById there looks up
        // views inside it.
        setContentView(R.layout.activity_home);
        activity = this;

        // The progress bar is built first so it exists before setState can reach getCategory,
        // which shows it.
        setProgressbar();

        castComponent();//مشخص کردن آیتم ها
        // Besides showing the home layout, setState sets statePage to STATE_HOME_PAGE, so the
        // first back press leaves the activity.
        setState(STATE_HOME_PAGE);//ست کردن اولین صفحه

        // Runs after castComponent so that every view its callback fills has already been found.
        getHomeInfo();//دریافت صفحه اصلی اطلاعات

        registerEvent(OnMessageRecive, new IEventHandler() {
            @Override
            public void OnTriggered(Object data, Object data2) {
                // Writing true to isSeen keeps the bubble visible across restarts, because
                // castComponent and onResume both show the bubble when this key is true.
                editor.putBoolean("isSeen", true).apply();
                // runOnUiThread lets this handler be triggered from any thread while the
                // visibility change still happens on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bubbleUnSeen.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Sends the stored push token, the device id and the app version to the home API. On success
     * it stores the id the server returns and compares version strings. The failure and
     * no-connection callbacks do nothing, so the stored values stay as they were.
     */
    public void getSetting() {
        GetHomeApiRequest request = new GetHomeApiRequest();
        String token = prefs.getString("FCM", "");
        String deviceNumPublic = prefs.getString("UUID", "");
        // isRnu is 5 once a server id has been saved (isUUID becomes true after the first success
        // below) and 1 before that. A first launch therefore sends 1, and later launches send 5.
        if (prefs.getBoolean("isUUID", false)) {
            request.setIsRnu(5);
        } else {
            request.setIsRnu(1);
        }

        // A missing or empty FCM preference is sent as the four-letter string "null" rather than
        // an empty value. For example, "" becomes "null", while "abc" is sent unchanged.
        if (token == null) {
            request.setFcmToken("null");
        } else if (token.equals("")) {
            request.setFcmToken("null");
        } else {
            request.setFcmToken(token);
        }

        // deviceNumPublic is "" on a first run, before any id has been stored.
        request.setUserIdPublic(deviceNumPublic);
        request.setAppVersion(APP_VERSION);
        new UserService(HomeActivity.this).getHomeApi(request, new IApiResult<GetHomeApiResult>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void unableToConnection() {
            }

            @Override
            public void onResponse(Call<GetHomeApiResult> call, Response<GetHomeApiResult> response, boolean isSuccess) {
                if (isSuccess) {
                    // Saving isUUID in the same apply as the id is what switches the next request
                    // to isRnu 5.
                    editor.putString("UUID", response.body().getUserIdPublic()).putBoolean("isUUID", true).apply();
                    setting = response.body().getSetting();
                    // Any difference between the two strings shows the update dialog, whether the
                    // server version is higher or lower. With app "1.2", a server "1.3" or "1.1"
                    // both show it. A null setting skips the check.
                    if (setting != null && !APP_VERSION.equals(setting.getVersionApp())) {
                        showDialogUpdate();
                    }
                }
            }
        });
    }

    /**
     * Fills the next-meeting card from the first entry of the home data's next-meeting list; later
     * entries are not shown. With a null homeInfo or index info it changes nothing, so the card
     * stays as castComponent left it, hidden.
     */
    public void setUpHomeSetting() {
        if (homeInfo != null && homeInfo.getIndexInfo() != null) {
            nextJalaseList = homeInfo.getIndexInfo().getNextJalase();
            if (nextJalaseList != null && nextJalaseList.size() > 0) {
                cardNextJalase.setVisibility(View.VISIBLE);
                nextJalase = nextJalaseList.get(0);
                if (nextJalase.getTitle() != null) {
                    txtTitleNextJalaseSmall.setText(nextJalase.getTitle());
                    tvTitleNextJalase.setText(nextJalase.getTitle());
                } else {
                    // Each missing text field falls back to the same dotted placeholder. The title
                    // and date are written to both the small card and the detail page, so the two
                    // always show the same values.
                    txtTitleNextJalaseSmall.setText(".........");
                    tvTitleNextJalase.setText(".........");
                }
                if (nextJalase.getDate() != null) {
                    txtTimeNextJalaseSmall.setText(nextJalase.getDate());
                    tvTime.setText(nextJalase.getDate());
                } else {
                    txtTimeNextJalaseSmall.setText(".........");
                    tvTime.setText(".........");
                }
                if (nextJalase.getSpeakers() != null) {
                    tvSpekear.setText(nextJalase.getSpeakers());
                } else {
                    tvSpekear.setText(".........");
                }
                if (nextJalase.getAddress() != null) {
                    tvAddress.setText(nextJalase.getAddress());
                } else {
                    tvAddress.setText(".........");
                }
                if (nextJalase.getZakeran() != null) {
                    tvZakern.setText(nextJalase.getZakeran());
                } else {
                    tvZakern.setText(".........");
                }
                if (nextJalase.getImage() != null) {
                    Glide.with(HomeActivity.this).load(BASE_URL_RAW + nextJalase.getImage()).into(imgNextJalaseBig);
                } else {
                    imgNextJalaseBig.setImageDrawable(getResources().getDrawable(R.drawable.banner));
                }
            } else {
                // An empty or null next-meeting list hides the card.
                cardNextJalase.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the home data, caches it and fills every data-driven section of the home page,
     * hiding each section whose list is null or empty. On failure or no connection the views stay
     * as castComponent set them.
     */
    public void getHomeInfo() {
        new UserService(HomeActivity.this).getHomeInfo(new IApiResult<GetHomeInfoResult>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void unableToConnection() {

            }

            @Override
            public void onResponse(Call<GetHomeInfoResult> call, Response<GetHomeInfoResult> response, boolean isSuccess) {
                if (isSuccess) {
                    homeInfo = response.body();
                    // Clearing before writing leaves the cache holding only the newest response.
                    HomeInfoCache.clearAllCashe();
                    HomeInfoCache.serializeObject(homeInfo);
                    // Caching happens before this check, so the data is saved even when the
                    // response arrives after the activity is gone. The view updates below are
                    // skipped in that case.
                    if (isDestroyed()) return;

                    // setUpHomeSetting does its own null checks on homeInfo and its index info.
                    setUpHomeSetting();

                    if (homeInfo != null && homeInfo.getIndexInfo() != null) {
                        List<Archive> listLast = homeInfo.getIndexInfo().getJalasatLast();
                        if (listLast != null && listLast.size() > 0) {
                            LayoutLastArchive.setVisibility(View.VISIBLE);
                            // recy_last_jalasat was given a horizontal, reversed layout manager,
                            // so the first archive item sits at the row's end edge.
                            lastJalasatAdapter adapter = new lastJalasatAdapter(HomeActivity.this, listLast);
                            recy_last_jalasat.setAdapter(adapter);
                        } else {
                            LayoutLastArchive.setVisibility(View.GONE);
                        }

                        List<Banner> homesSliders = homeInfo.getIndexInfo().getBanners();
                        if (homesSliders != null && homesSliders.size() != 0) {
                            LayoutSlider.setVisibility(View.VISIBLE);
                            // A new adapter resets the pager, and the banner timer then steps
                            // through this same banner list.
                            BannerViewPagerAdapter bannerAdapter = new BannerViewPagerAdapter(HomeActivity.this, homesSliders);
                            viewPager.setAdapter(bannerAdapter);
                        } else {
                            LayoutSlider.setVisibility(View.GONE);
                        }

                        // The category list and its title are shown or hidden together;
                        // castComponent hides both at start.
                        if (homeInfo.getIndexInfo().getCategories() != null && homeInfo.getIndexInfo().getCategories().size() > 0) {
                            recy_parts.setVisibility(View.VISIBLE);
                            title_category.setVisibility(View.VISIBLE);
                            CategoryAdapter catAdapter = new CategoryAdapter(HomeActivity.this, homeInfo.getIndexInfo().getCategories());
                            recy_parts.setAdapter(catAdapter);
                        } else {
                            recy_parts.setVisibility(View.GONE);
                            title_category.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds every view, wires the click handlers, sizes layout rows from the screen Width, and
     * starts the banner timer and the settings request. It must run after setContentView.
     */
    private void castComponent() {
        // Bar colours can only be set from Lollipop on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must
        // be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.GrayLight2));
            window.setNavigationBarColor(getResources().getColor(R.color.colorBlack));
        }

        btn_User = findViewById(R.id.btn_User);

        // scheduleAtFixedRate with a 6000 ms delay and period fires the first tick after six
        // seconds and then every six seconds, on the timer's own thread. Because of the delay,
        // viewPager is found a few lines below before the first tick runs.
        bannerTimer.scheduleAtFixedRate(new mybaner(), 6000, 6000);


        viewPager = findViewById(R.id.viewPager);

        cardNextJalase = findViewById(R.id.cardNextJalase);
        LayoutLastArchive = findViewById(R.id.LayoutLastArchive);
        // The card stays hidden until setUpHomeSetting finds at least one next meeting.
        cardNextJalase.setVisibility(View.GONE);
        txtTitleNextJalaseSmall = findViewById(R.id.txtTitleNextJalaseSmall);
        txtTimeNextJalaseSmall = findViewById(R.id.txtTimeNextJalaseSmall);
        tvTitleNextJalase = findViewById(R.id.tvTitleNextJalase);
        tvSpekear = findViewById(R.id.tvSpekear);
        tvZakern = findViewById(R.id.tvZakern);
        LayoutSlider = findViewById(R.id.LayoutSlider);

        tvTime = findViewById(R.id.tvTime);
        tvAddress = findViewById(R.id.tvAddress);
        imgNextJalaseSmall = findViewById(R.id.imgNextJalaseSmall);
        imgNextJalaseBig = findViewById(R.id.imgNextJalaseBig);

        img_allo_karbala = findViewById(R.id.img_allo_karbala);
        img_online_karbala = findViewById(R.id.img_online_karbala);
        img_banner_web = findViewById(R.id.img_banner_web);
        img_online_najaf = findViewById(R.id.img_online_najaf);
        img_online_mashhad = findViewById(R.id.img_online_mashhad);
        img_online_qom = findViewById(R.id.img_online_qom);

        LayoutimgNextJalase = findViewById(R.id.LayoutimgNextJalase);

        GrayZekr = findViewById(R.id.GrayZekr);
        btn_ZekrShomar = findViewById(R.id.btn_ZekrShomar);
        LayoutZekrShomar = findViewById(R.id.LayoutZekrShomar);
        btn_Videos = findViewById(R.id.btn_Videos);
        bubbleUnSeen = findViewById(R.id.bubbleUnSeen);
        bubbleUnSeen.setVisibility(View.GONE);
        btn_Golchin = findViewById(R.id.btn_Golchin);
        btn_Webs = findViewById(R.id.btn_web);
        // this::onClick routes every button through the single onClick switch, which chooses the
        // action by view id.
        btn_Webs.setOnClickListener(this::onClick);
        btn_Videos.setOnClickListener(this::onClick);
        btn_ZekrShomar.setOnClickListener(this::onClick);
        GrayZekr.setOnClickListener(this::onClick);
        btn_Golchin.setOnClickListener(this::onClick);
        getSetting();

        // The bubble shows when isSeen is true; onResume repeats this check each time the screen
        // returns.
        isUnSeenMessage = prefs.getBoolean("isSeen", false);
        if (isUnSeenMessage) {
            bubbleUnSeen.setVisibility(View.VISIBLE);
        } else {
            bubbleUnSeen.setVisibility(View.GONE);
        }
        btn_ziarat = findViewById(R.id.btn_ziarat);

        btn_quran = findViewById(R.id.btn_quran);
        btn_khademin = findViewById(R.id.btn_khademin);
        btn_quran.setOnClickListener(this::onClick);
        btn_khademin.setOnClickListener(this::onClick);
        btn_messages = findViewById(R.id.btn_messages);
        LayoutNextMeeting = findViewById(R.id.LayoutNextMeeting);
        btn_detailMeeting = findViewById(R.id.btn_detailMeeting);
        numZekr = findViewById(R.id.numZekr);
        btn_back_NextMeeting = findViewById(R.id.btn_back_NextMeeting);

        recyPartsHosseinye = findViewById(R.id.recyPartsHosseinye);
        // Layout managers are set here, before any adapter arrives from the network callbacks.
        recyPartsHosseinye.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recy_parts = findViewById(R.id.recy_parts);
        title_category = findViewById(R.id.title_category);
        recy_last_jalasat = findViewById(R.id.recy_last_jalasat);

        recy_parts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // reverseLayout true lays the recent archive items out starting from the end of the row.
        recy_last_jalasat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));

        // These stay hidden until getHomeInfo finds at least one category.
        recy_parts.setVisibility(View.GONE);
        title_category.setVisibility(View.GONE);


        btn_back_parts = findViewById(R.id.btn_back_parts);
        LayoutListParts = findViewById(R.id.LayoutListParts);
        LayoutHomePage = findViewById(R.id.LayoutHomePage);
        btn_Info = findViewById(R.id.btn_Info);
        btn_banner_web = findViewById(R.id.btn_banner_web);
        btn_telegramHaji = findViewById(R.id.btn_telegramHaji);

        btn_allo_karbala = findViewById(R.id.btn_allo_karbala);
        btn_online_qom = findViewById(R.id.btn_online_qom);
        btn_online_mashhad = findViewById(R.id.btn_online_mashhad);
        btn_online_karbala = findViewById(R.id.btn_online_karbala);
        BaZakeran = findViewById(R.id.BaZakeran);
        AddZekr = findViewById(R.id.AddZekr);
        btn_zero_zekr = findViewById(R.id.btn_zero_zekr);
        btn_archive = findViewById(R.id.btn_archive);
        btn_instagram = findViewById(R.id.btn_instagram);
        btn_twitter = findViewById(R.id.btn_twitter);
        btn_online_najaf = findViewById(R.id.btn_online_najaf);
        btn_telegram = findViewById(R.id.btn_telegram);

        btn_ziarat.setOnClickListener(this::onClick);
        btn_online_mashhad.setOnClickListener(this::onClick);
        btn_banner_web.setOnClickListener(this::onClick);
        btn_online_qom.setOnClickListener(this::onClick);
        btn_online_karbala.setOnClickListener(this::onClick);
        btn_allo_karbala.setOnClickListener(this::onClick);
        btn_online_najaf.setOnClickListener(this::onClick);
        btn_telegramHaji.setOnClickListener(this::onClick);
        btn_Info.setOnClickListener(this::onClick);
        BaZakeran.setOnClickListener(this::onClick);
        AddZekr.setOnClickListener(this::onClick);
        btn_zero_zekr.setOnClickListener(this::onClick);
        btn_archive.setOnClickListener(this::onClick);
        btn_telegram.setOnClickListener(this::onClick);
        btn_messages.setOnClickListener(this::onClick);
        btn_detailMeeting.setOnClickListener(this::onClick);
        btn_back_NextMeeting.setOnClickListener(this::onClick);
        btn_twitter.setOnClickListener(this::onClick);
        btn_instagram.setOnClickListener(this::onClick);
        btn_back_parts.setOnClickListener(this::onClick);
        btn_User.setOnClickListener(this::onClick);

        Layout_main = findViewById(R.id.Layout_main);
        // With a Width of 1080 and a MarginPage of 40, Layout_main is 1040 wide and centred,
        // leaving 20 on each side.
        RelativeLayout.LayoutParams paramsMain = new RelativeLayout.LayoutParams(Width - MarginPage, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsMain.addRule(RelativeLayout.CENTER_IN_PARENT);
        Layout_main.setLayoutParams(paramsMain);

        LayoutBannerJalase = findViewById(R.id.LayoutBannerJalase);
        // The height is two thirds of Width minus the margin: 1080 * 2 / 3 - 40 = 680.
        LinearLayout.LayoutParams paramsBannerJalase = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Width * 2 / 3) - MarginPage);
        LayoutBannerJalase.setLayoutParams(paramsBannerJalase);

        // The slider is half as tall as Width is wide: 540 for a Width of 1080.
        LinearLayout.LayoutParams WidthSlider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Width / 2);
        LayoutSlider.setLayoutParams(WidthSlider);

        LayoutRowBanner1 = findViewById(R.id.LayoutRowBanner1);
        LayoutRowBanner2 = findViewById(R.id.LayoutRowBanner2);
        LayoutRowBanner2_5 = findViewById(R.id.LayoutRowBanner2_5);
        LayoutRowBanner3 = findViewById(R.id.LayoutRowBanner3);

        LayoutRowMenu3 = findViewById(R.id.LayoutRowMenu3);

        LayoutRowAlloKarbala = findViewById(R.id.LayoutRowAlloKarbala);
        LayoutRowOnlineKarbala = findViewById(R.id.LayoutRowOnlineKarbala);
        LayoutRowOnlineNajaf = findViewById(R.id.LayoutRowOnlineNajaf);
        LayoutRowBannerWeb = findViewById(R.id.LayoutRowBannerWeb);
        LayoutRowOnlineMashhad = findViewById(R.id.LayoutRowOnlineMashhad);
        LayoutRowOnlineQom = findViewById(R.id.LayoutRowOnlineQom);

        LayoutRowMenu5 = findViewById(R.id.LayoutRowMenu5);
        LayoutRowMenu4 = findViewById(R.id.LayoutRowMenu4);
        LayoutRowMenu2 = findViewById(R.id.LayoutRowMenu2);


        // Integer division applies to each part. With a Width of 1080, the menu row height is 360
        // - 13 = 347 (40 / 3 is 13). The banner row height is 180 - 6 = 174, and the image row
        // height is 240 - 8 = 232 (80 / 9 is 8).
        LinearLayout.LayoutParams paramsRowMenu2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Width / 3) - (MarginPage / 3));
        LinearLayout.LayoutParams paramsRowBanner1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (Width / 6) - (MarginPage / 6));
        LinearLayout.LayoutParams paramsRowImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Width * 2 / 9 - (MarginPage * 2 / 9));

        // Several rows share one LayoutParams object. Each setLayoutParams call keeps that same
        // object, so changing its height later would resize every row that received it.
        LayoutRowMenu2.setLayoutParams(paramsRowMenu2);
        LayoutRowMenu4.setLayoutParams(paramsRowMenu2);
        LayoutRowMenu3.setLayoutParams(paramsRowMenu2);
        LayoutRowAlloKarbala.setLayoutParams(paramsRowMenu2);
        LayoutRowBannerWeb.setLayoutParams(paramsRowMenu2);

        LayoutRowOnlineKarbala.setLayoutParams(paramsRowImage);
        LayoutRowOnlineNajaf.setLayoutParams(paramsRowImage);
        LayoutRowOnlineMashhad.setLayoutParams(paramsRowImage);
        LayoutRowOnlineQom.setLayoutParams(paramsRowImage);

        LayoutRowBanner1.setLayoutParams(paramsRowMenu2);
        LayoutRowMenu5.setLayoutParams(paramsRowMenu2);

        LayoutRowBanner2.setLayoutParams(paramsRowBanner1);
        LayoutRowBanner2_5.setLayoutParams(paramsRowBanner1);
        LayoutRowBanner3.setLayoutParams(paramsRowBanner1);

        // The counter shows the stored "Zekr" value, or 0 when the key is absent, for example
        // after btn_zero_zekr removed it.
        int numZekrInt = prefs.getInt("Zekr", 0);
        numZekr.setText("" + numZekrInt);
        // These fixed images are loaded from the server by path each time the activity is created.
        Glide.with(this).load(BASE_URL_RAW + "/static/images/allo_karbala.png").into(img_allo_karbala);
        Glide.with(this).load(BASE_URL_RAW + "/static/images/online_karbala.jpg").into(img_online_karbala);
        Glide.with(this).load(BASE_URL_RAW + "/static/images/online_najaf.jpg").into(img_online_najaf);
        Glide.with(this).load(BASE_URL_RAW + "/static/images/online_mashhad.jpg").into(img_online_mashhad);
        Glide.with(this).load(BASE_URL_RAW + "/static/images/online_qom.jpg").into(img_online_qom);
        Glide.with(this).load(BASE_URL_RAW + "/static/images/banner_site.jpg").into(img_banner_web);


    }

    /**
     * Re-reads isSeen on every resume so the bubble follows the flag after returning from another
     * screen. The first setVisibility(GONE) is always overwritten by the if/else below it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bubbleUnSeen.setVisibility(View.GONE);
        isUnSeenMessage = prefs.getBoolean("isSeen", false);
        if (isUnSeenMessage) {
            bubbleUnSeen.setVisibility(View.VISIBLE);
        } else {
            bubbleUnSeen.setVisibility(View.GONE);
        }
    }

    /**
     * Opens ArchiveActivity with STARTONHOME true and the given slug, whereas the archive button
     * in onClick opens it with no extras.
     */
    public void onArchiveSelected(String slug) {
        Intent intent = new Intent(HomeActivity.this, ArchiveActivity.class);
        intent.putExtra("STARTONHOME", true);
        intent.putExtra("STARTSLUG", slug);
        startActivity(intent);
    }

    /**
     * Builds a new update dialog on each call. setCancelable(false) keeps the back key from
     * closing it, and the transparent window background leaves only dialog_update's own drawing
     * visible.
     */
    public void showDialogUpdate() {
        dialogUpdate = new Dialog(HomeActivity.this, R.style.dialogFadeStyle);
        dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdate.setContentView(R.layout.dialog_update);
        dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogUpdate.setCanceledOnTouchOutside(true);
        dialogUpdate.setCancelable(false);

        LinearLayout btn_right = dialogUpdate.findViewById(R.id.btn_right);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the store app whose package is checked here is installed, the intent is bound
                // to that package so the page opens inside it. Otherwise the APK link opens in
                // whatever app handles the URL.
                if (SpUtils.isPackageInstalled(HomeActivity.this, "com.farsitel.bazaar")) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/APP_PACKAGE_ID"));
                    webIntent.setPackage("com.farsitel.bazaar");
                    startActivity(webIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL_RAW + "/Api/" + "App-V0.2.apk").buildUpon().scheme("https").build());
                    startActivity(intent);
                }
            }
        });
        dialogUpdate.show();
    }

    /**
     * Returns a ContextWrapper whose resources use languageStr as the locale. When languageStr is
     * empty or already matches, it wraps the given context unchanged. For example, with current
     * "fa", "en" switches while "" or "fa" return the original. languageStr must not be null,
     * since equals is called on it.
     */
    public static ContextWrapper changeLanguage(Context context, String languageStr) {
        Configuration config;
        Resources res = context.getResources();
        config = res.getConfiguration();
        Locale locale;
        String language;
        boolean isChangeLang = false;
        // From Android N the configuration holds a locale list whose first entry is the primary
        // one; earlier versions hold a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        language = locale.getLanguage();
        if (!languageStr.equals("")) {
            if (!language.equals(languageStr)) {
                isChangeLang = true;
            }
        }
        if (isChangeLang) {
            Locale newLocale = new Locale(languageStr);
            // Locale.setDefault changes the process-wide default, so locale-dependent formatting
            // elsewhere follows the new language too.
            Locale.setDefault(newLocale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(newLocale);
            } else {
                config.locale = newLocale;
            }
            // From JELLY_BEAN_MR1 on, a new context is built from the changed configuration.
            // Before that, the existing resources are updated in place, which affects every user
            // of them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                context = context.createConfigurationContext(config);
            } else {
                res.updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
        }
        return new ContextWrapper(context);
    }

    /**
     * Chooses the action by view id. Some cases switch pages in place through setState, some open
     * other activities or external links with ACTION_VIEW, and one places a phone call after a
     * permission check. Ids not listed here do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_User:
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                break;
            // GrayZekr and the two back buttons share onBackPressed, which returns any open page
            // to home.
            case R.id.GrayZekr:
                onBackPressed();
                break;
            case R.id.btn_messages:
                startActivity(new Intent(HomeActivity.this, MessagesActivity.class));
                break;
            case R.id.btn_ZekrShomar:
                setState(STATE_ZEKR_PAGE);
                break;
            case R.id.btn_web:
                setState(STATE_PARTS_PAGE);
                break;
            case R.id.AddZekr:
                // The displayed text is the running value: it is parsed, incremented and saved, so
                // a shown 7 becomes 8 both on screen and in the "Zekr" key. The text must hold a
                // plain integer, as castComponent and these two cases write it.
                int num = Integer.parseInt(numZekr.getText().toString()) + 1;
                numZekr.setText("" + num);
                editor.putInt("Zekr", num).apply();
                break;
            case R.id.btn_zero_zekr:
                // Removing the key gives the same result as storing 0, since castComponent reads
                // it with a default of 0.
                editor.remove("Zekr").apply();
                numZekr.setText("" + 0);
                break;
            case R.id.btn_ziarat:
                startActivity(new Intent(HomeActivity.this, ZiaratActivity.class));
                break;
            case R.id.btn_Videos:
                startActivity(new Intent(HomeActivity.this, VideoActivity.class));
                break;
            case R.id.btn_Golchin:
                startActivity(new Intent(HomeActivity.this, GolchinActivity.class));
                break;
            case R.id.btn_quran:
                startActivity(new Intent(HomeActivity.this, QuranActivity.class));
                break;
            case R.id.btn_archive:
                startActivity(new Intent(HomeActivity.this, ArchiveActivity.class));
                break;
            case R.id.btn_khademin:
                startActivity(new Intent(HomeActivity.this, KhodamActivity.class));
                break;
            case R.id.btn_Info:
                startActivity(new Intent(HomeActivity.this, InfoActivity.class));
                break;
            case R.id.BaZakeran:
                startActivity(new Intent(HomeActivity.this, BaZakeranActivity.class));
                break;
            case R.id.btn_banner_web:
                Intent intentWeb = new Intent(HomeActivity.this, WebActivity.class);
                // The site banner opens the server root in WebActivity with SETTING_JAVASCRIPT
                // false, while the four tour pages below pass true.
                intentWeb.putExtra("URL_WEB", BASE_URL_RAW + "/");
                intentWeb.putExtra("TITLE_WEB", "سایت رسمی حسینیه");
                intentWeb.putExtra("SETTING_JAVASCRIPT", false);
                startActivity(intentWeb);
                break;
            case R.id.btn_twitter:
                Intent intentTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_user"));
                startActivity(intentTwitter);
                break;
            case R.id.btn_instagram:
                Intent intentInstagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/"));
                startActivity(intentInstagram);
                break;
            case R.id.btn_telegram:
                Intent intentTelegramH = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                startActivity(intentTelegramH);
                break;
            case R.id.btn_telegramHaji:
                Intent intentTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_user"));
                startActivity(intentTelegram);
                break;
            case R.id.btn_allo_karbala:
                // ACTION_CALL dials straight away and needs CALL_PHONE, so TedPermission asks for
                // it first and the call starts only from onPermissionGranted. On denial the
                // library shows the denied message and nothing else happens.
                TedPermission.with(HomeActivity.this)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intentAloKarbala = new Intent(Intent.ACTION_CALL);
                                intentAloKarbala.setData(Uri.parse("tel:1640"));
                                startActivity(intentAloKarbala);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                            }
                        })
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .check();
                break;
            case R.id.btn_online_karbala:
                Intent online_karbala = new Intent(HomeActivity.this, WebActivity.class);
                online_karbala.putExtra("URL_WEB", "http://app.imamhussain.org/tour/");
                online_karbala.putExtra("TITLE_WEB", "زیارت مجازی");
                online_karbala.putExtra("SETTING_JAVASCRIPT", true);
                startActivity(online_karbala);
                break;
            case R.id.btn_online_najaf:
                Intent online_najaf = new Intent(HomeActivity.this, WebActivity.class);
                online_najaf.putExtra("URL_WEB", "https://www.imamali.net/vtour/");
                online_najaf.putExtra("TITLE_WEB", "زیارت مجازی");
                online_najaf.putExtra("SETTING_JAVASCRIPT", true);
                startActivity(online_najaf);
                break;
            case R.id.btn_online_mashhad:
                Intent online_mashhad = new Intent(HomeActivity.this, WebActivity.class);
                online_mashhad.putExtra("URL_WEB", "https://tv.razavi.ir/VR/2/#s=pano11246");
                online_mashhad.putExtra("TITLE_WEB", "زیارت مجازی");
                online_mashhad.putExtra("SETTING_JAVASCRIPT", true);
                startActivity(online_mashhad);
                break;
            case R.id.btn_online_qom:
                Intent online_qom = new Intent(HomeActivity.this, WebActivity.class);
                online_qom.putExtra("URL_WEB", "https://vtour.amfm.ir/");
                online_qom.putExtra("TITLE_WEB", "زیارت مجازی");
                online_qom.putExtra("SETTING_JAVASCRIPT", true);
                startActivity(online_qom);
                break;
            // Opens the next-meeting detail page that setUpHomeSetting filled.
            case R.id.btn_detailMeeting:
                setState(STATE_NEXT_MEETING_PAGE);
                break;
            case R.id.btn_back_parts:
            case R.id.btn_back_NextMeeting:
                this.onBackPressed();
                break;
        }
    }

    /**
     * Hides all four page layouts first so that only the chosen state's layouts end up visible.
     * For STATE_PARTS_PAGE nothing is shown and statePage is not changed here; getCategory shows
     * the list and sets the state once its request succeeds.
     */
    private void setState(int stateNum) {
        LayoutHomePage.setVisibility(View.GONE);
        LayoutListParts.setVisibility(View.GONE);
        LayoutNextMeeting.setVisibility(View.GONE);
        LayoutZekrShomar.setVisibility(View.GONE);
        switch (stateNum) {
            case STATE_HOME_PAGE:
                LayoutHomePage.setVisibility(View.VISIBLE);
                statePage = STATE_HOME_PAGE;
                break;
            case STATE_PARTS_PAGE:
                getCategory();
                break;
            case STATE_NEXT_MEETING_PAGE:
                LayoutNextMeeting.setVisibility(View.VISIBLE);
                statePage = STATE_NEXT_MEETING_PAGE;
                break;
            case STATE_ZEKR_PAGE:
                // The counter page is an overlay: the home layout stays visible beneath
                // LayoutZekrShomar.
                LayoutHomePage.setVisibility(View.VISIBLE);
                statePage = STATE_ZEKR_PAGE;
                LayoutZekrShomar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens DetailNewsActivity, passing the slug under the key "I_slug".
     */
    public void newsClicked(String i_slug) {
        Intent intent = new Intent(HomeActivity.this, DetailNewsActivity.class);
        intent.putExtra("I_slug", i_slug);
        startActivity(intent);
    }

    public void categoryClicked(Category category) {
        Intent intentWeb = new Intent(HomeActivity.this, WebActivity.class);
        intentWeb.putExtra("URL_WEB", BASE_URL_RAW + "/p/" + category.getSlug() + "/1/");
        intentWeb.putExtra("TITLE_WEB", category.getName());
        if (category.getSlug().equals("v_monji")) {
            intentWeb.putExtra("VALUE", "v_monji");
        } else if (category.getSlug().equals("v_banoovan")) {
            intentWeb.putExtra("VALUE", "v_banoovan");
        } else {
            intentWeb.putExtra("VALUE", "none");
        }
        startActivity(intentWeb);
    }

    // Advances the banner slider, wrapping back to the first page
    public class mybaner extends TimerTask {
        /**
         * Timer threads cannot touch views, so each tick posts its work to the UI thread.
         */
        @Override
        public void run() {
            HomeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int xPosition = viewPager.getCurrentItem();
                    if (homeInfo != null && homeInfo.getIndexInfo() != null) {
                        if (homeInfo.getIndexInfo().getBanners() != null) {
                            if (homeInfo.getIndexInfo().getBanners().size() > 0) {

                                // With 3 banners, position 2 is the last and wraps to 0, while
                                // positions 0 and 1 step to 1 and 2. With no banners or missing
                                // data, the pager is left as it is.
                                if (xPosition == homeInfo.getIndexInfo().getBanners().size() - 1) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    viewPager.setCurrentItem(xPosition + 1);
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from posting work against this
        // activity's views.
        bannerTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The three in-place pages fall back to home. Only from home, or before any state has been
        // set, does the back press reach the default handling and close the activity.
        if (statePage == STATE_PARTS_PAGE) {
            setState(STATE_HOME_PAGE);
        } else if (statePage == STATE_ZEKR_PAGE) {
            setState(STATE_HOME_PAGE);
        } else if (statePage == STATE_NEXT_MEETING_PAGE) {
            setState(STATE_HOME_PAGE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts a new HomeActivity and finishes this one, so the screen is rebuilt through a fresh
     * onCreate.
     */
    private void restartApp() {
        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Configures the loading dialog that getCategory shows; the back key can cancel it, but a
     * touch outside cannot.
     */
    private void setProgressbar() {
        spProgressbar = new SpProgressbar(this);
        spProgressbar.setArcPercent(30)
                .setColorBackground(R.color.colorWhite)
                .setDot(true)
                .setColorBackground(R.color.colorWhite)
                .setImage(R.drawable.logo_none)
                .setSize(100)
                .setStrokeWidth(4)
                .setColorStroke(R.color.colorPrimary)
                .setPadingImage(10)
                .setProgressbarOut(true)
                .setMarginPrgressbarOut(2)
                .setCancelableDialog(true)
                .setCanceledOnTouchOutsideDialog(false);

        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and then runs this activity's back handling, which
                // returns an open page to home. Returning true for every key means the dialog's
                // default key handling never runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    spProgressbar.dismiss();
                    onBackPressed();
                }
                return true;
            }
        });
    }

    /**
     * Shows the progress bar, fetches the categories and dismisses the bar in each of the three
     * callbacks, so it never stays up. Only a successful response fills the list, shows it and
     * sets statePage to the parts state.
     */
    private void getCategory() {
        spProgressbar.show();
        new UserService(HomeActivity.this).getCategories(new IApiResult<GetCategoriesResult>() {
            @Override
            public void onFailure() {
                spProgressbar.dismiss();
            }

            @Override
            public void unableToConnection() {
                spProgressbar.dismiss();
            }

            @Override
            public void onResponse(Call<GetCategoriesResult> call, Response<GetCategoriesResult> response, boolean isSuccess) {
                spProgressbar.dismiss();
                if (isSuccess) {
                    recyPartsHosseinye.setAdapter(new PartsHosseinyeAdapter(HomeActivity.this, response.body().getCategories()));
                    LayoutListParts.setVisibility(View.VISIBLE);
                    statePage = STATE_PARTS_PAGE;
                }
            }
        });
    }
}
