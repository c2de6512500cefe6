/*
 * Starts MainActivity under Robolectric and checks the state it shows after launch. The app object
 * must be EconomicApplication and the same one its getInstance returns. The toolbar must carry the
 * app name, and the drawer must be closed with five menu entries. The function list must hold
 * fourteen cards, and the first card's name must match the first list_titles entry.
 */
package renvanex.com.economiccalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCalculationCardsWithToolbarAndDrawer() {
        // setupActivity takes the activity through create, start and resume and makes it visible,
        // so its views are inflated and attached before any lookup below.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(activity.getApplication() instanceof EconomicApplication);
        assertSame(activity.getApplication(), EconomicApplication.getInstance());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(8388611));
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        assertEquals(5, nav.getMenu().size());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.functionsRecyclerView);
        assertEquals(14, list.getAdapter().getItemCount());
        // The adapter count above says nothing about views, so reading child 0 needs the list to
        // have laid out at least one card; otherwise getChildAt returns null and this line throws.
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.functionName);
        assertEquals(activity.getResources().getStringArray(R.array.list_titles)[0], first.getText().toString());
    }
}
