/*
 * Computes a margin as the final price minus the cost price and shows it unrounded. onCreate binds
 * the views, sets the hints and the initial "0", registers the activity as the OK button's
 * listener and requests a banner ad. onClick checks the cost field before the final price field,
 * flagging and focusing the first one that NumberInput.isNumber rejects. Up finishes the activity,
 * and the clear menu item empties both price fields.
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

public class MargeActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText costPriceField;
    private EditText finalPriceField;
    private TextView margeLabel;
    private TextView margeView;
    private Button okButton;
    private TextInputLayout costPriceLayout;
    private TextInputLayout finalPriceLayout;
    /**
     * These package-private fields hold the parsed prices and the margin from the last successful
     * calculation.
     */
    double costPrice;
    double finalPrice;
    double margin;
    @Override
    public void onClick(View v) {
        // Only btnOk is handled; any other view id falls through the switch.
        switch (v.getId()){
            case R.id.btnOk:
                // The fields are checked in order and only the first failure is flagged. Earlier
                // errors stay until both fields pass.
                if(!NumberInput.isNumber(costPriceField.getText())){
                    costPriceLayout.setError(getString(R.string.empty_field));
                    costPriceField.requestFocus();
                }
                else if(!NumberInput.isNumber(finalPriceField.getText())){
                    finalPriceLayout.setError(getString(R.string.empty_field));
                    finalPriceField.requestFocus();
                }
                else{
                    // Error messages are cleared only when both inputs pass.
                    costPriceLayout.setErrorEnabled(false);
                    finalPriceLayout.setErrorEnabled(false);
                    costPrice = Double.parseDouble(costPriceField.getText().toString());
                    finalPrice = Double.parseDouble(finalPriceField.getText().toString());
                    // Cost 80 and final 100 give 20.0. When the final price is below the cost, the
                    // margin is negative, so 100 and 80 give -20.0.
                    margin = finalPrice - costPrice;
                    // Unlike the other calculators, the margin is not rounded through BigDecimal,
                    // so Double.toString decides how many digits appear.
                    margeView.setText(Double.toString(margin));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marge_view);
        // Включить поддержку Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        margeLabel = (TextView)findViewById(R.id.margeTextLabel);
        margeLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf"));
        margeView = (TextView)findViewById(R.id.margeTextView);
        margeView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // The margin shows "0" until the first successful calculation.
        margeView.setText("0");
        costPriceField = (EditText)findViewById(R.id.realPriceEditText);
        finalPriceField = (EditText)findViewById(R.id.endPriceEditText);
        costPriceLayout = (TextInputLayout)findViewById(R.id.textInputLayoutRealPrice);
        costPriceLayout.setHint(getString(R.string.cost_price));
        finalPriceLayout = (TextInputLayout)findViewById(R.id.textInpuEndPrice);
        finalPriceLayout.setHint(getString(R.string.final_price));
        okButton = (Button)findViewById(R.id.btnOk);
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
            finalPriceField.setText("");
            costPriceField.setText("");
        }
        // Only Up reports the item as handled. Clear returns false and leaves the margin view
        // unchanged.
        return result;
    }
}
