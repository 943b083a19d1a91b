/*
 * Checks the route from the home screen's parts panel into a category screen, and what that screen
 * shows. openFromHome is shared with other tests: it opens the panel and taps a row, captures the
 * Intent that tap started, then launches the category screen with it and waits for its main
 * layout. The test then checks that the panel hides and restores the home page, and it checks the
 * category's title, body, slider and news list.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryActivityTest extends AppTestBase {

    /** Home's parts button, then the given row of the parts list: the category screen it opens, loaded. */
    static CategoryActivity openFromHome(HomeActivity home, int part) {
        home.findViewById(R.id.btn_web).performClick();
        RecyclerView parts = home.findViewById(R.id.recyPartsHosseinye);
        // The adapter is set after the button tap, so both the bound list and the visible panel
        // are awaited before a row is tapped.
        waitUntil("parts", () -> parts.getAdapter() != null && shown(home, R.id.LayoutListParts));
        row(parts, part).performClick();
        // Robolectric records a started activity instead of running it, so the Intent is checked
        // here and then started by hand to carry its extras into the category screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        CategoryActivity category = start(CategoryActivity.class, intent);
        waitUntil("category", () -> category.findViewById(R.id.LayoutMain).getVisibility() == View.VISIBLE);
        return category;
    }

    @Test
    public void partsPageListsCategoriesThatOpenWithTitleBodySliderAndNews() {
        HomeActivity home = start(HomeActivity.class);
        // Row 2 of the parts list is opened; the title, body, slider and news checks below all
        // belong to that row's category.
        CategoryActivity category = openFromHome(home, 2);
        RecyclerView parts = home.findViewById(R.id.recyPartsHosseinye);
        assertEquals(3, parts.getAdapter().getItemCount());
        assertEquals("بانوان", text(row(parts, 0), R.id.txtPart));
        assertFalse(shown(home, R.id.LayoutHomePage));
        home.findViewById(R.id.btn_back_parts).performClick();
        assertTrue(shown(home, R.id.LayoutHomePage));
        assertFalse(shown(home, R.id.LayoutListParts));

        assertEquals("اخبار حسینیه", text(category, R.id.txtTitleTolbar));
        assertEquals("اخبار حسینیه", text(category, R.id.txttitle));
        assertEquals("تازه‌ترین اخبار حسینیه", text(category, R.id.txtBody));
        ViewPager slider = category.findViewById(R.id.viewPager);
        assertEquals(2, slider.getAdapter().getCount());
        ((View) slider.getAdapter().instantiateItem(slider, 1)).performClick();
        assertEquals("news-class", shadowOf(category).getNextStartedActivity().getStringExtra("I_slug"));
        RecyclerView news = category.findViewById(R.id.recy_news);
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("ثبت نام کلاس‌های بانوان", text(row(news, 1), R.id.txtPart));
    }
}
