/*
 * Works out compound growth of a starting sum. The OK button checks the three input fields in
 * order and stops at the first one that NumberInput.isNumber rejects, focusing it and setting an
 * error on its layout. Otherwise it parses all three values, applies the rate once per period and
 * shows the sum rounded to two decimals. onCreate must run first, because it binds the views, sets
 * the hints and the initial "0" result, registers this activity as the button's click listener and
 * requests a banner ad. The options menu offers Up, which finishes the activity, and a clear item
 * that empties the inputs.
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

/**
 * The activity is its own click listener, so onCreate can pass this to the OK button, and onClick
 * tells clicks apart by view id.
 */
public class HardPercentActivity extends AppCompatActivity implements  View.OnClickListener{

    private EditText beginSumField;

    private EditText percentField;

    private EditText periodField;

    private Button okButton;

    private TextInputLayout beginSumLayout;

    private TextInputLayout interestRateLayout;

    private TextInputLayout countPeriodLayout;

    /**
     * Parsed inputs and the computed sum are written only in onClick and overwritten on every
     * successful calculation.
     */
    private double beginSum;

    private double percent;

    private double period;

    private double result;

    private TextView resultLabel;

    private TextView resultView;

    @Override
    public void onClick(View v) {
        // Only btnOk is handled; a click from any other view with this listener falls through the
        // switch and does nothing.
        switch (v.getId()){
            case R.id.btnOk:
                // The checks run in field order and stop at the first failure, so one tap sets at
                // most one new error. Errors set on earlier taps stay visible until a calculation
                // succeeds.
                if (!NumberInput.isNumber(beginSumField.getText())){
                    beginSumField.requestFocus();
                    beginSumLayout.setError(getString(R.string.empty_field));
                }
                else if (!NumberInput.isNumber(percentField.getText())){
                    percentField.requestFocus();
                    interestRateLayout.setError(getString(R.string.empty_field));
                }
                else if (!NumberInput.isNumber(periodField.getText())){
                    periodField.requestFocus();
                    countPeriodLayout.setError(getString(R.string.empty_field));
                }
                else{
                    // This is the only place where the three error messages are cleared, so they
                    // go away only when all inputs pass.
                    beginSumLayout.setErrorEnabled(false);
                    interestRateLayout.setErrorEnabled(false);
                    countPeriodLayout.setErrorEnabled(false);
                    beginSum = Double.parseDouble(beginSumField.getText().toString());
                    percent = Double.parseDouble(percentField.getText().toString());
                    period = Double.parseDouble(periodField.getText().toString());
                    //начисляем проценты
                    result = beginSum * (Math.pow(1 + percent / 100, period));
                    // percent is a rate in percent per period. For example, 1000, 10 and 2
                    // give 1000 * 1.1^2 = 1210.00. new BigDecimal(double) keeps the exact binary
                    // value, and setScale rounds that value half-up, not the typed decimal.
                    BigDecimal bigDecimal = new BigDecimal(result);
                    // With scale 2, BigDecimal.toString never switches to exponent notation, so
                    // the view always shows a plain number with two decimals.
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    resultView.setText(bigDecimal.toString());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they find no views.
        setContentView(R.layout.hard_percent);

        // Включить поддержку Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        resultLabel = (TextView)findViewById(R.id.resultTextLabel);
        // Each typeface is loaded from the assets separately for the view it is applied to.
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf"));
        resultView = (TextView)findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // The result shows "0" until the first calculation succeeds.
        resultView.setText("0");
        beginSumField = (EditText) findViewById(R.id.beginSumEditText);
        percentField = (EditText) findViewById(R.id.percentEditText);
        periodField = (EditText) findViewById(R.id.periodEditText);
        beginSumLayout = (TextInputLayout) findViewById(R.id.textInputLayoutBeginSum);
        beginSumLayout.setHint(getString(R.string.begin_sum));
        interestRateLayout = (TextInputLayout) findViewById(R.id.textInputLayoutInterestRate);
        interestRateLayout.setHint(getString(R.string.interes_rate));
        countPeriodLayout = (TextInputLayout) findViewById(R.id.textInputLayoutCountPeriod);
        countPeriodLayout.setHint(getString(R.string.count_period));
        okButton = (Button) findViewById(R.id.btnOk);
        // Registering this sends taps on the OK button to onClick above.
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
            beginSumField.setText("");
            percentField.setText("");
            periodField.setText("");
        }
        // Only Up reports the item as handled. After clear, the method returns false, and the
        // result view and any error messages are left as they were.
        return result;
    }
}
