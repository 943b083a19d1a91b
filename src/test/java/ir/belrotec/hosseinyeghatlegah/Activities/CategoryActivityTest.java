package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CategoryActivityTest extends AppTestBase {

    @Test
    public void categoryShowsTitleBodySliderAndNewsThatOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        intent.putExtra("I_category_slug", "v_news");
        CategoryActivity category = start(CategoryActivity.class, intent);
        waitUntil("category", () -> category.findViewById(R.id.LayoutMain).getVisibility() == View.VISIBLE);
        assertEquals("اخبار حسینیه", ((TextView) category.findViewById(R.id.txtTitleTolbar)).getText().toString());
        assertEquals("اخبار حسینیه", ((TextView) category.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("تازه‌ترین اخبار حسینیه", ((TextView) category.findViewById(R.id.txtBody)).getText().toString());
        assertEquals(2, ((ViewPager) category.findViewById(R.id.viewPager)).getAdapter().getCount());

        RecyclerView list = category.findViewById(R.id.recy_news);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("ثبت نام کلاس‌های بانوان", ((TextView) row.itemView.findViewById(R.id.txtPart)).getText().toString());
        row.itemView.performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(DetailNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news-class", next.getStringExtra("I_slug"));
    }
}
