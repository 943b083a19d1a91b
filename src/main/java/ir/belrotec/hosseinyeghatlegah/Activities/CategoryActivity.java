/*
 * Loads one category by the slug passed in the "I_category_slug" extra and fills a title, body
 * text, a banner pager and a news list from the answer. onCreate sizes the slider, hides the main
 * layout and starts getCategory. getCategory shows a progress dialog and reveals the main layout
 * only after a successful answer with category details; banner and news sections that come back
 * null or empty are hidden instead. newsClicked opens DetailNewsActivity for one news slug under
 * the "I_slug" key, which that screen reads in its onCreate.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ir.belrotec.hosseinyeghatlegah.Adapter.BannerViewPagerAdapter;
import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetCategoryResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.CategoryDetail;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.News;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.GetNewsDetailRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.NewsAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class CategoryActivity extends MainActivity {
    RelativeLayout LayoutSlider;
    RelativeLayout LayoutMain;
    RelativeLayout btn_back;
    LinearLayout LayoutNews;
    TextView txtTitleTolbar;
    TextView txttitle;
    TextView txtBody;
    ViewPager viewPager;
    RecyclerView recy_news;


    SpProgressbar spProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        LayoutSlider = findViewById(R.id.LayoutSlider);

        // The slider height is half the inherited Width, by integer division: a Width of 1081
        // gives 540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Width / 2);
        LayoutSlider.setLayoutParams(params);

        LayoutMain = findViewById(R.id.LayoutMain);
        btn_back = findViewById(R.id.btn_back);
        LayoutNews = findViewById(R.id.LayoutNews);
        txttitle = findViewById(R.id.txttitle);

        txtBody = findViewById(R.id.txtBody);
        viewPager = findViewById(R.id.viewPager);
        txtTitleTolbar = findViewById(R.id.txtTitleTolbar);
        recy_news = findViewById(R.id.recy_news);
        recy_news.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Kept hidden so no half-filled page shows before, or without, a usable answer.
        LayoutMain.setVisibility(View.GONE);
        // Builds the dialog that getCategory shows, so it has to come first.
        setProgressbar();
        // A missing extra passes null as the slug into the request unchanged.
        getCategory(getIntent().getStringExtra("I_category_slug"));


        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    /**
     * The extra key must match the one DetailNewsActivity reads, or that screen requests a null
     * slug.
     */
    public void newsClicked(String slug) {
        Intent intent = new Intent(this, DetailNewsActivity.class);
        intent.putExtra("I_slug", slug);
        startActivity(intent);
    }

    private void getCategory(String slug) {
        spProgressbar.show();
        GetNewsDetailRequest getDetailRequest = new GetNewsDetailRequest();
        getDetailRequest.setSlug(slug);
        // Reuses the news-detail request class; only its slug is set.
        new UserService(this).getCategory(getDetailRequest, new IApiResult<GetCategoryResult>() {
            @Override
            public void onResponse(Call<GetCategoryResult> call, Response<GetCategoryResult> response, boolean isSuccess) {
                spProgressbar.dismiss();
                // Back during loading closes the screen; an answer after that has nothing to show.
                if (isDestroyed()) return;
                // Relies on body() being non-null whenever isSuccess is true. A success with null
                // details leaves the main layout hidden.
                if (isSuccess && response.body().getCategoryDetail() != null) {
                    CategoryDetail detail = response.body().getCategoryDetail();
                    // The same title goes to both the toolbar and the page heading.
                    txtTitleTolbar.setText(detail.getTitle());
                    txttitle.setText(detail.getTitle());
                    txtBody.setText(detail.getBody());
                    // With no banners, the whole slider is hidden rather than left as an empty
                    // half-width pager.
                    if (detail.getBanners() != null && detail.getBanners().size() > 0) {
                        viewPager.setAdapter(new BannerViewPagerAdapter(CategoryActivity.this, detail.getBanners()));
                    } else {
                        LayoutSlider.setVisibility(View.GONE);
                    }
                    List<News> newsList = detail.getNews();
                    if (newsList != null && newsList.size() > 0) {
                        recy_news.setAdapter(new NewsAdapter(CategoryActivity.this, newsList));
                    } else {
                        // Hides the news block instead of showing an empty list.
                        LayoutNews.setVisibility(View.GONE);
                    }
                    // Revealed last, after every section has been filled or hidden.
                    LayoutMain.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                // Failure and no connection only close the dialog; the main layout stays hidden
                // and no message is shown.
                spProgressbar.dismiss();
            }

            @Override
            public void unableToConnection() {
                spProgressbar.dismiss();
            }
        });
    }

    ////////////////////////////progress bar////////////////////////////////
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
        // Back on the dialog dismisses it and runs onBackPressed, which closes the screen.
        // Returning true consumes every key, including those the dialog would otherwise handle
        // itself.
        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    spProgressbar.dismiss();
                    onBackPressed();

                }

                return true;
            }
        });

    }
}
