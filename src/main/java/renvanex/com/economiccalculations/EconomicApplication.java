/*
 * Application subclass that keeps a static reference to itself and applies the UI language at
 * startup. onCreate stores the instance and reads "language" from the private "settings"
 * preferences, falling back to the device language. It then installs the result as the default
 * Locale and in the resource configuration. setLocale applies another language code later through
 * getInstance, so it works only after onCreate has run. getTracker creates a Google Analytics
 * tracker from R.xml.analytics on first use and returns the same one afterwards.
 */
package renvanex.com.economiccalculations;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

public class EconomicApplication extends Application {

    private static EconomicApplication instance;
    private Locale locale = null;
    private SharedPreferences sharedPreferences;
    private String language;


    private Tracker tracker;

    public static EconomicApplication getInstance(){
        return instance;
    }

    /**
     * Does not write the code to the settings preferences, so the next start applies whatever is
     * stored there.
     */
    public static void setLocale(String lng){
        Locale locale = new Locale(lng);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getInstance().getResources().updateConfiguration(config, getInstance().getResources()
        .getDisplayMetrics());
    }

    /**
     * Synchronized so that callers on different threads cannot each create a tracker.
     */
    public synchronized Tracker getTracker(){
        if(tracker == null){
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.analytics);
        }
        return tracker;

    }


    @Override
    public final void onCreate(){

        super.onCreate();
        instance = this;

        sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);
        // A missing "language" entry and a stored "default" both mean the value is taken from the
        // device configuration.
        language = sharedPreferences.getString("language", "default");
        if(language.equals("default")){
            language = getResources().getConfiguration().locale.getLanguage();
        }
        locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
    }
}
