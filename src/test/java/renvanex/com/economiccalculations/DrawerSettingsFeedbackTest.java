/*
 * Checks MainActivity's navigation drawer end to end under Robolectric. select fires a drawer item
 * through the NavigationView menu and settle then pumps the drawer slide and the main looper, so
 * the fragment that is shown can be read from the container. The tests cover the fragment each
 * item shows, rotation, the share, rate and feedback intents, Back with the drawer open, and the
 * language setting that is saved to preferences and read back on a restart.
 */
package renvanex.com.economiccalculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsFeedbackTest {

    private static void select(MainActivity activity, int item) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection listener just as a tap on it would.
        nav.getMenu().performIdentifierAction(item, 0);
        settle(activity);
    }

    /** Lets the drawer's slide and the fragment transactions finish. */
    private static void settle(MainActivity activity) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Each pass lets computeScroll advance the drawer's slide and runs one 16 ms frame on the
        // main looper, 100 passes being 1.6 s in all.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String firstCard(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.functionsRecyclerView);
        return ((TextView) list.getChildAt(0).findViewById(R.id.functionName)).getText().toString();
    }

    @Test
    public void drawerItemsShowTheirFragmentAndCloseTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The list is chosen while it is shown, too.
        int[] items = {R.id.nav_calc, R.id.nav_settings, R.id.nav_feedback, R.id.nav_calc};
        Class<?>[] fragments = {FunctionsFragment.class, SettingsFragment.class, FeedbackFragment.class, FunctionsFragment.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation, so only the close after a selection needs
            // settle.
            drawer.openDrawer(8388611, false);
            select(activity, items[i]);
            assertEquals(fragments[i], shown(activity).getClass());
            assertFalse(drawer.isDrawerOpen(8388611));
        }
    }

    @Test
    public void aRotationKeepsTheScreenThatWasShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        select(controller.get(), R.id.nav_feedback);
        // recreate destroys the activity and builds a new one from its saved state, so the
        // fragment found afterwards is the one that was restored.
        controller.recreate();
        assertEquals(FeedbackFragment.class, shown(controller.get()).getClass());
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's store details path, and rate opens the market URI
        // for the same package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=renvanex.com.economiccalculations"));

        select(activity, R.id.nav_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=renvanex.com.economiccalculations", rate.getDataString());
        // Neither swaps the fragment.
        assertEquals(FunctionsFragment.class, shown(activity).getClass());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(8388611, false);
        // The first Back only closes the drawer, and the second one finishes the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(8388611));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenLanguageIsAppliedSavedAndKeptAfterARestart() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        select(activity, R.id.nav_settings);
        Spinner spinner = (Spinner) activity.findViewById(R.id.languageSpinner);
        // Position 3 in the spinner is saved as "it" under the key language in the settings
        // preferences.
        spinner.setSelection(3);
        settle(activity);
        assertEquals("it", activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language", ""));

        // fabCheck fires a fresh MainActivity intent, built here as is to show the Italian card.
        activity.findViewById(R.id.fabCheck).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity italian = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Analisi ABC", firstCard(italian));

        // A restart of the application reads the saved language back.
        EconomicApplication.setLocale("en");
        ((EconomicApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("Analisi ABC", firstCard(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    @Config(qualifiers = "hi-rIN")
    public void withNothingSavedTheDeviceLanguageIsUsed() {
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("एबीसी विश्लेषण", firstCard(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void settingsHintItemShowsTheHint() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        select(activity, R.id.nav_settings);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The settings screen adds the hint item to the toolbar menu, and clicking it shows
        // HintFragment in the container.
        assertNotNull(toolbar.getMenu().findItem(R.id.hint_item));
        shadowOf(activity).clickMenuItem(R.id.hint_item);
        settle(activity);
        assertEquals(HintFragment.class, shown(activity).getClass());
    }

    @Test
    public void feedbackSendsTheCommentByEmail() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        select(activity, R.id.nav_feedback);
        ((EditText) activity.findViewById(R.id.commentEditText)).setText("More calculators, please");
        activity.findViewById(R.id.btnSend).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps an ACTION_SEND carrying the typed comment as its text, and a toast
        // confirms the send.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("More calculators, please", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.user_response_send), ShadowToast.getTextOfLatestToast());
    }
}
