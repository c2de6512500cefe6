/*
 * Computes VAT on a price. The OK handler shows the price plus rate percent of it, and when the
 * switch is on it also shows the price with the tax taken out, rounded to two decimals. The
 * switch's listener copies its checked state into ndsIncluded, which onClick reads, so the flag is
 * false until the user toggles the switch. onCreate prefills the rate field with 18. Up finishes
 * the activity, and the clear menu item empties both inputs.
 */
package renvanex.com.economiccalculations;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class NdsActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText ndsField;

    private EditText rateField;

    private Button okButton;

    private double price;

    private double rate;

    private double ndsAmount;

    private TextView resultLabel;

    private TextView resultView;

    private TextView ndsResultLabel;

    private TextView ndsResultView;

    private SwitchCompat ndsSwitch;

    /**
     * Written only by the switch listener and read only in onClick. It starts false and follows
     * every toggle.
     */
    private boolean ndsIncluded;

    private TextInputLayout priceLayout;

    private TextInputLayout rateLayout;

    private BigDecimal priceExcludingNds;


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOk:
                // Besides the isNumber check, the price is rejected when its text is exactly "0".
                // This string test does not match other spellings of zero such as "0.0".
                if((!NumberInput.isNumber(ndsField.getText())) || (ndsField.getText().toString().equals("0"))){
                    ndsField.requestFocus();
                    priceLayout.setError(getString(R.string.empty_field));
                }
                else if(!NumberInput.isNumber(rateField.getText())){
                    rateField.requestFocus();
                    rateLayout.setError(getString(R.string.empty_field));
                }
                else{
                    // Both errors are cleared only when both inputs pass.
                    priceLayout.setErrorEnabled(false);
                    rateLayout.setErrorEnabled(false);
                    price = Double.parseDouble(ndsField.getText().toString());
                    rate = Double.parseDouble(rateField.getText().toString());
                    // For example, price 100 at rate 18 gives 18.0, and the total 118.0 is printed
                    // with Double.toString without rounding.
                    ndsAmount = (price * rate) / 100;
                    resultView.setText(Double.toString(ndsAmount + price));
                    if(ndsIncluded){
                        //вычисляем цену без НДС
                        priceExcludingNds = new BigDecimal((price * 100.0)/(100.0 + rate));
                        // The divisor is 100 plus the rate: price 120 at 20 gives 120 * 100 / 120 = 100.00.
                        // With the switch off, ndsResultView keeps its previous text.
                        priceExcludingNds = priceExcludingNds.setScale(2, BigDecimal.ROUND_HALF_UP);
                        ndsResultView.setText(priceExcludingNds.toString());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nds_view);
        // Включить поддержку Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        resultLabel = (TextView)findViewById(R.id.resultTextLabel);
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf"));
        resultView = (TextView)findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // Both result views start at "0". The one for the price without tax is updated only by
        // calculations made with the switch on.
        resultView.setText("0");
        ndsResultLabel = (TextView)findViewById(R.id.selectNdsResultTextLabel);
        ndsResultLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        ndsResultView = (TextView)findViewById(R.id.selectNdsTextView);
        ndsResultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        ndsResultView.setText("0");
        ndsField = (EditText)findViewById(R.id.ndsEditText);
        rateField = (EditText)findViewById(R.id.rateEditText);
        // The default rate is set once at creation; clearing empties it and it is not restored.
        rateField.setText("18");
        okButton = (Button)findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);
        ndsSwitch = (SwitchCompat)findViewById(R.id.ndsSwitchCompat);
        ndsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag is updated here, so toggling the switch does not recalculate until
                // OK is pressed again.
                ndsIncluded = isChecked;
            }
        });
        priceLayout = (TextInputLayout)findViewById(R.id.text_input_layout);
        priceLayout.setHint(getString(R.string.price));
        rateLayout = (TextInputLayout)findViewById(R.id.rateTextInputLayout);
        rateLayout.setHint(getString(R.string.rate));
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
            ndsField.setText("");
            rateField.setText("");
        }
        // Only Up reports the item as handled. Clear returns false and leaves both result views
        // unchanged.
        return result;
    }
}
