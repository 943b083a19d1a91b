/*
 * Builds one ImageView page per Banner: instantiateItem loads the image with Glide, adds the view
 * to the container and returns it as the page key, which isViewFromObject and destroyItem match by
 * identity. A tap forwards the banner's slug to the hosting activity.
 */
package ir.belrotec.hosseinyeghatlegah.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ir.belrotec.hosseinyeghatlegah.Activities.CategoryActivity;
import ir.belrotec.hosseinyeghatlegah.Activities.HomeActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Banner;

import java.util.List;

/**
 * One page per banner image. A tap opens the banner's news through the hosting screen's
 * newsClicked, on HomeActivity or CategoryActivity.
 */
public class BannerViewPagerAdapter extends PagerAdapter {
    Context context;
    List<Banner> data;

    public BannerViewPagerAdapter(Context context, List<Banner> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Calls size on the list, so the list must not be null; zero banners gives an empty pager.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Image paths are appended to BASE_URL_RAW with no separator, as on the home screen.
        Glide.with(context).load(HomeActivity.BASE_URL_RAW + data.get(position).getImage()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slug is read at tap time from the list, through the captured position.
                String slug = data.get(position).getSlug();
                // Any context other than these two activities makes the tap do nothing.
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).newsClicked(slug);
                } else if (context instanceof CategoryActivity) {
                    ((CategoryActivity) context).newsClicked(slug);
                }
            }
        });
        // The pager expects instantiateItem to add the page itself; returning the view without
        // adding it would show nothing.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
