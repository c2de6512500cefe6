/*
 * Computes a profit percentage as gain divided by price times 100, rounded to two decimals and
 * shown with a percent sign. onClick checks the gain field first and then the price field, which
 * must also parse to a non-zero value, and flags and focuses the first field that fails. onCreate
 * binds the views, sets the hints and the initial "0 %", registers the activity as the button
 * listener and requests a banner ad. Up finishes the activity, and the clear menu item empties
 * both inputs.
 */
package renvanex.com.economiccalculations;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class RentActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText gainField;

    private EditText priceField;

    private Button okButton;

    private TextView resultLabel;

    private TextView resultView;

    private TextInputLayout profitLayout;

    private TextInputLayout priceLayout;

    /**
     * These hold the parsed inputs and the percentage from the last successful calculation.
     */
    private double profitPercent;

    private double gain;

    private double price;

    @Override
    public void onClick(View v) {
        // Only btnOk is handled; other view ids fall through the switch.
        switch (v.getId()){
            case R.id.btnOk:
                if (!NumberInput.isNumber(gainField.getText())){
                    profitLayout.setError(getString(R.string.empty_field));
                    gainField.requestFocus();
                }
                else if ((!NumberInput.isNumber(priceField.getText())) || (Double.parseDouble(priceField.getText().toString()) == 0)){
                    priceLayout.setError(getString(R.string.empty_field));
                    priceField.requestFocus();
                }
                else{
                    // Both errors are cleared only when both inputs pass.
                    profitLayout.setErrorEnabled(false);
                    priceLayout.setErrorEnabled(false);
                    gain = Double.parseDouble(gainField.getText().toString());
                    price = Double.parseDouble(priceField.getText().toString());
                    // Gain 25 and price 200 give 12.5, which is shown as "12.50 %". A negative
                    // gain gives a negative percentage.
                    profitPercent = (gain / price) * 100;
                    BigDecimal bigDecimal = new BigDecimal(profitPercent);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    resultView.setText(bigDecimal.toString() + " %");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_view);
        // Включить поддержку Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        resultLabel = (TextView)findViewById(R.id.resultTextLabel);
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        resultView = (TextView)findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // The initial text already carries the " %" suffix so that it matches the format of later
        // results.
        resultView.setText("0 %");
        gainField = (EditText) findViewById(R.id.gainEditText);
        priceField = (EditText) findViewById(R.id.priceEditText);
        profitLayout = (TextInputLayout) findViewById(R.id.profitTextInputLayout);
        profitLayout.setHint(getString(R.string.profit_on_impl));
        priceLayout = (TextInputLayout) findViewById(R.id.priceTextInputLayout);
        priceLayout.setHint(getString(R.string.cost_price));
        okButton = (Button) findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);
        // Запрашиваем банер
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    // Создаем меню в ActionBar
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.clear, menu);
        // Returning true lets the inflated clear item appear in the action bar.
        return true;
    }

    @Override
    // Реагируем на выбор кнопок в ActionBar
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if(item.getItemId() == android.R.id.home){ // кнопка Home
            result = true;
            // возврат на уровень выше
            finish();
        }
        else if (item.getItemId() == R.id.clear) { // кнопка очистки
            // данные не сохраняем
            gainField.setText("");
            priceField.setText("");
        }
        // Only Up reports the item as handled. Clear returns false and leaves the last percentage
        // on screen.
        return result;
    }
}
