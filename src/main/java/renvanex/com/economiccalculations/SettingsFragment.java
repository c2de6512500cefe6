/*
 * Lets the user pick the app language from a spinner, saving the choice under the key "language"
 * in the private "settings" preferences and applying it to the default locale and to the resources
 * at once. onCreate loads the preferences and the language names before onCreateView builds the
 * spinner, because the adapter and the selection listener read both. The saved code is mapped back
 * to a spinner position so the spinner opens on the current language. The floating button starts
 * MainActivity, and the options menu swaps in HintFragment.
 */
package renvanex.com.economiccalculations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Locale;

public class SettingsFragment extends Fragment {

    private FloatingActionButton fabCheck;
    private Locale locale;
    private SharedPreferences preferences;
    private String currentLanguage;
    private MaterialSpinner languageSpinner;
    private String[] languages;



    /**
     * Sets the JVM default locale and updates this fragment's resources so strings resolved
     * afterwards use the chosen language, then passes the same code to
     * EconomicApplication.setLocale.
     */
    private void applyLanguage(String language)
    {
        locale = new Locale( language );
        Locale.setDefault( locale );

        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration( config, getResources().getDisplayMetrics() );

        EconomicApplication.setLocale( language );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View settings = inflater.inflate(R.layout.settings, container, false);

        languageSpinner = (MaterialSpinner)settings.findViewById( R.id.languageSpinner );

        // The order of the names in languages must match the position-to-code switch below: 0 ru,
        // 1 en, 2 de, 3 it, 4 hi.
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>( getContext(), android.R.layout.simple_spinner_item, languages );
        languageAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        languageSpinner.setAdapter( languageAdapter );

        languageSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Starting from the stored value means a position outside 0..4 re-applies and
                // re-saves the current code unchanged.
                String language = preferences.getString( "language", "" );
                switch(position)
                {
                    case 0:
                        language = "ru";
                        break;
                    case 1:
                        language = "en";
                        break;
                    case 2:
                        language = "de";
                        break;
                    case 3:
                        language = "it";
                        break;
                    case 4:
                        language = "hi";
                        break;
                }
                // The language is applied and saved on every selection, so nothing further has to
                // be written when the check button is pressed.
                applyLanguage( language );
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString( "language", language );
                editor.apply();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        } );

        // This is the reverse of the listener's mapping. An empty or unknown stored code leaves
        // the spinner's default selection. Setting a selection can fire onItemSelected, which
        // re-applies and re-saves the same code.
        currentLanguage = preferences.getString( "language", "" );
        switch(currentLanguage)
        {
            case "ru":
                languageSpinner.setSelection( 0 );
                break;
            case "en":
                languageSpinner.setSelection( 1 );
                break;
            case "de":
                languageSpinner.setSelection( 2 );
                break;
            case "it":
                languageSpinner.setSelection( 3 );
                break;
            case "hi":
                languageSpinner.setSelection( 4 );
                break;
        }

        fabCheck = (FloatingActionButton) settings.findViewById( R.id.fabCheck);

        fabCheck.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check button leaves the settings screen by starting MainActivity.
                Intent intent = new Intent( getContext(), MainActivity.class );
                startActivity( intent );
            }
        } );
        return settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setHasOptionsMenu( true );

        // Both fields must be set here rather than in onCreateView, because onCreate runs first
        // and the adapter and listeners there depend on them.
        preferences = getActivity().getSharedPreferences( "settings", Context.MODE_PRIVATE );
        languages = getActivity().getResources().getStringArray( R.array.lang );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removing the items already in the menu leaves only the hint item from R.menu.hint while
        // this fragment is shown.
        menu.clear();
        inflater.inflate( R.menu.hint, menu );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Home returns true without acting, so the event is consumed here.
        if(item.getItemId()==android.R.id.home){
            // the home button needs no handling here
        }
        else if(item.getItemId()==R.id.hint_item)
        {
            HintFragment functionHintFragment = new HintFragment();
            // The hint replaces whatever is in R.id.container, and the transaction is not added to
            // the back stack.
            getActivity().getSupportFragmentManager().beginTransaction().replace( R.id.container, functionHintFragment ).commit();

        }
        else
        {
            result = super.onOptionsItemSelected( item );
        }
        return result;
    }
}
