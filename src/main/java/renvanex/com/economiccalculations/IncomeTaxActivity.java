/*
 * Works out income tax on an amount at a percent rate that starts prefilled with 13. Once both
 * fields pass NumberInput.isNumber, the tax is rounded to two decimals and shown. The amount minus
 * that rounded tax is shown as net income, and twelve times the unrounded tax is rounded and shown
 * as a yearly figure. The click handling is an anonymous listener created in onCreate, which reads
 * and writes the activity's fields directly. Up finishes the activity, and the clear menu item
 * empties both inputs.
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
 * No listener interface is implemented here, because the button gets its own anonymous listener in
 * onCreate.
 */
public class IncomeTaxActivity extends AppCompatActivity{

    private EditText incomeField;

    private EditText incomeTaxField;

    private Button calcButton;

    /**
     * These hold the parsed inputs and results of the most recent successful calculation and are
     * read only inside the click listener.
     */
    private double income;

    private double taxRate;

    private double monthTax;

    private double netIncome;

    /**
     * These hold the rounded, two-decimal tax figures that are shown on screen.
     */
    private BigDecimal yearTax;

    private BigDecimal taxAmount;

    private TextView includingTaxLabel;

    private TextView includingTaxView;

    private TextView taxAmountLabel;

    private TextView taxAmountView;

    private TextView yearTaxLabel;

    private TextView yearTaxView;

    private TextInputLayout incomeLayout;

    private TextInputLayout incomeTaxLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_tax);
        // Включить поддержку Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Запрашиваем банер
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        incomeField = (EditText)findViewById(R.id.incomeEditText);
        incomeTaxField = (EditText)findViewById(R.id.incomeTaxEditText);
        // The default rate is set once at creation. The clear menu item empties it too, so after
        // clearing the rate has to be typed again.
        incomeTaxField.setText("13");
        incomeLayout = (TextInputLayout)findViewById(R.id.textInputLayoutIncome);
        incomeLayout.setHint(getString(R.string.income));
        incomeTaxLayout = (TextInputLayout)findViewById(R.id.textInputLayoutIncomeTax);
        incomeTaxLayout.setHint(getString(R.string.income_tax));
        includingTaxLabel = (TextView)findViewById(R.id.includingTaxTextLabel);
        includingTaxLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        includingTaxView = (TextView)findViewById(R.id.includingTaxTextView);
        includingTaxView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        taxAmountLabel = (TextView)findViewById(R.id.taxAmountTextLabel);
        taxAmountLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        taxAmountView = (TextView)findViewById(R.id.taxAmountTextView);
        taxAmountView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        yearTaxLabel = (TextView)findViewById(R.id.yearTaxTextLabel);
        yearTaxLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        yearTaxView = (TextView)findViewById(R.id.yearTaxTextView);
        yearTaxView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        calcButton = (Button)findViewById(R.id.btnCalc);
        // The anonymous listener reads the input fields when the click happens, not when it is
        // registered.
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The income field is checked before the rate field, and only the first failing
                // field is focused and flagged.
                if (!NumberInput.isNumber(incomeField.getText())){
                    incomeField.requestFocus();
                    incomeLayout.setError(getString(R.string.empty_field));
                }
                else if (!NumberInput.isNumber(incomeTaxField.getText())){
                    incomeTaxField.requestFocus();
                    incomeTaxLayout.setError(getString(R.string.empty_field));
                }
                else{
                    // Both errors are cleared only on this success path.
                    incomeLayout.setErrorEnabled(false);
                    incomeTaxLayout.setErrorEnabled(false);
                    income = Double.parseDouble(incomeField.getText().toString());
                    taxRate = Double.parseDouble(incomeTaxField.getText().toString());
                    // вычисляем сумму налога
                    monthTax = (income * taxRate) / 100;
                    taxAmount = new BigDecimal(monthTax);
                    taxAmount = taxAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
                    taxAmountView.setText(taxAmount.toString());
                    // вычисляем сумму с учетом налога
                    netIncome = income - taxAmount.doubleValue();
                    includingTaxView.setText(Double.toString(netIncome));
                    // вычисляем сумму налога за год
                    yearTax = new BigDecimal(monthTax * 12);
                    yearTax = yearTax.setScale(2, BigDecimal.ROUND_HALF_UP);
                    yearTaxView.setText(yearTax.toString());
                }
            }
        });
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
            incomeField.setText("");
            incomeTaxField.setText("");
        }
        // Only Up reports the item as handled. Clear returns false and leaves the three result
        // views showing their last values.
        return result;
    }
}
