package renvanex.com.economiccalculations;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.k;
import android.support.v4.app.p;
import android.support.v4.app.s;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

public class CostsActivity extends android.support.v7.a.f {

    private ViewPager pager;
    private PagerTitleStrip titleStrip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.costs);

        f().b(true);
        f().a(true);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TabsPagerAdapter(e()));
        titleStrip = (PagerTitleStrip) findViewById(R.id.pagerTitleStrip);
        titleStrip.setTextColor(Color.WHITE);
        titleStrip.a(1, 20.0f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Page count, fragments and titles must stay in step: positions 0 to 2 map to the same three
     * pages in each method.
     */
    public class TabsPagerAdapter extends s {

        public TabsPagerAdapter(p fm) {
            super(fm);
        }

        @Override
        public k a(int position) {

            // A position outside 0 to 2 returns null.
            k fragment = null;
            switch (position) {
                case 0:
                    fragment = new TotalCostsFragment();
                    break;
                case 1:
                    fragment = new CostPerUnitFragment();
                    break;
                case 2:
                    fragment = new VarCostPerUnitFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int b() {
            // Must equal the number of cases handled in a(int) and c(int).
            return 3;
        }

        @Override
        public CharSequence c(int position) {
            // A position outside 0 to 2 gives an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = "TC";
                    break;
                case 1:
                    title = "AFC";
                    break;
                case 2:
                    title = "AVC";
                    break;
            }
            return title;
        }

    }
}
