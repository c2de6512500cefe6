/*
 * Hosts three cost pages in a swipeable pager, with a title strip naming each page.
 * TabsPagerAdapter builds the fragment and the title for each position, and getCount keeps the
 * pager to positions 0 to 2. The Up button closes the screen.
 */
package renvanex.com.economiccalculations;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

public class CostsActivity extends AppCompatActivity {

    private ViewPager pager;
    private PagerTitleStrip titleStrip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.costs);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter uses the activity's support fragment manager, which keeps created page
        // fragments, so getItem is called only for pages that have none yet.
        pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        titleStrip = (PagerTitleStrip) findViewById(R.id.pagerTitleStrip);
        // Title text is white and 20 density-independent pixels high.
        titleStrip.setTextColor(Color.WHITE);
        titleStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so no menu entries appear from here.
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
     * An inner, non-static class, so each instance holds a reference to its CostsActivity.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Stays null for any position outside 0 to 2.
            Fragment fragment = null;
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
        public int getCount() {
            // Must equal the number of cases handled in getItem(int) and getPageTitle(int).
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 get an empty title.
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
