/*
 * Hosts a navigation drawer and swaps fragments into the container view. onCreate makes the
 * toolbar the action bar, ties a drawer toggle to it, opens the "settings" preferences and creates
 * one instance of each of the three fragments. On a fresh start it also places the functions
 * fragment in the container. Drawer selections either replace the container with the matching
 * fragment and close the drawer, or, for share and rate, start another activity through an intent
 * and leave the drawer open. Back first closes an open drawer before falling through to the
 * default behaviour.
 */
package renvanex.com.economiccalculations;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

// Главная активимти приложения
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * The preferences are opened in private mode under the name "settings" but are not read
     * elsewhere in this class.
     */
    private SharedPreferences sharedPreferences;

    // Эемент ActionBar
    private Toolbar toolbar;

    /**
     * The three fragments are created once per onCreate and reused, so every drawer tap on an item
     * puts the same instance back into the container.
     */
    private FunctionsFragment calcFragment;

    private SettingsFragment settingsFragment;

    private FeedbackFragment feedbackFragment;

    // Диспечер фрагментов
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Инициализируем ActionBar
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Menu
        DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // The toggle drives the drawer icon in the toolbar, and the two string ids describe the
        // open and closed states for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // syncState makes the icon match the drawer's current open or closed state.
        toggle.syncState();
        // Получаем даные о настройках
        sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        // инициализируем опорные классы фрагментов
        calcFragment = new FunctionsFragment();
        settingsFragment = new SettingsFragment();
        // After a recreation these are new instances, separate from whatever fragment the manager
        // restored into the container.
        feedbackFragment = new FeedbackFragment();
        // помещаем на активити CalcFragment
        fragmentManager = getSupportFragmentManager();
        // After a rotation the fragment manager has already restored the screen that was shown.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.container, calcFragment).commit();
        }

        // Устанавливаем слушатель меню
        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated here, so returning true adds no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        // Ids other than action_settings go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Id открытого пункта меню
        int id = item.getItemId();
        // экземпляр класса фрагмента, на который следует перейти
        Fragment fragmentFeture = null;
        // Share sends plain text with a subject through a chooser, so the user picks the target
        // app each time, and no fragment is selected.
        if (id == R.id.nav_share) {
            Intent sharePoint = new Intent(Intent.ACTION_SEND);
            sharePoint.setType("text/plain");
            sharePoint.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
            sharePoint.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=renvanex.com.economiccalculations");
            startActivity(Intent.createChooser(sharePoint, getString(R.string.app_name)));
        }
        else if (id == R.id.nav_rate){
            // Rate opens the store page through the market scheme, and the try block catches the
            // case where no activity can handle it.
            Intent rateApplication = new Intent(Intent.ACTION_VIEW);
            rateApplication.setData(Uri.parse("market://details?id=renvanex.com.economiccalculations"));
            try {
                startActivity(rateApplication);
            } catch (ActivityNotFoundException e) {
                // No app on the device handles the market scheme, so there is nothing to open.
            }
        }
        else if (id == R.id.nav_calc){
            fragmentFeture = calcFragment;
        }
        else if (id == R.id.nav_settings){
            fragmentFeture = settingsFragment;
        }
        else if (id == R.id.nav_feedback){
            fragmentFeture = feedbackFragment;
        }
        // The result is true only when a fragment was chosen. Share and rate return false, so the
        // NavigationView does not mark them as selected and the drawer stays open.
        boolean result = false;
        if (fragmentFeture != null){
            // The replace is not added to the back stack, so Back leaves the activity instead of
            // returning to the previous fragment.
            fragmentManager.beginTransaction().replace(R.id.container, fragmentFeture).commit();
            result = true;
            // Закрываем menu
            DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // An open drawer swallows the first Back press. Only a press with the drawer closed
        // reaches the default handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();
        }
    }
}
