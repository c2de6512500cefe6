/*
 * Computes a break-even quantity from three fields: fixed costs, variable cost per unit and unit
 * price. The click handler checks the fields in order and rejects a price at or below the variable
 * cost. Otherwise it shows fixed costs divided by the margin per unit, rounded half up to two
 * places. The result starts at "0" and keeps its last value until a new valid calculation. The
 * clear menu item empties the three fields.
 */
package renvanex.com.economiccalculations;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.math.BigDecimal;

public class BepActivity extends AppCompatActivity implements View.OnClickListener {

    private Button calcButton;
    private EditText fixedCostsInput, variableCostsInput, priceInput;
    private TextInputLayout fixedCostsLayout, variableCostsLayout, priceLayout;
    private TextView resultView, resultLabel;
    /**
     * Written only by onClick and read back within the same call.
     */
    private double fixedCosts, variableCost, unitPrice, breakEven;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bep_view);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        resultLabel = (TextView) findViewById(R.id.resultTextLabel);
        // Both result views load the medium font from assets, each through its own Typeface.
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        resultView = (TextView) findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // Shown until the first successful calculation replaces it.
        resultView.setText("0");

        fixedCostsLayout = (TextInputLayout) findViewById(R.id.textInputLayoutConstCosts);
        fixedCostsLayout.setHint(getString(R.string.final_costs));

        variableCostsLayout = (TextInputLayout) findViewById(R.id.textInputLayoutVarCosts);
        variableCostsLayout.setHint(getString(R.string.var_costs));

        priceLayout = (TextInputLayout) findViewById(R.id.textInputLayoutPrice);
        priceLayout.setHint(getString(R.string.unit_cost));

        fixedCostsInput = (EditText) findViewById(R.id.tfcEditText);
        variableCostsInput = (EditText) findViewById(R.id.avcEditText);
        priceInput = (EditText) findViewById(R.id.pEditText);

        calcButton = (Button) findViewById(R.id.btnOk);
        calcButton.setOnClickListener(this);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // There is no null check here, so the layout must contain adView.
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:

                // Only the first field that is empty or holds no number, in this order, gets an
                // error and focus.
                if (!NumberInput.isNumber(fixedCostsInput.getText())) {
                    fixedCostsLayout.setError(getString(R.string.empty_field));
                    fixedCostsInput.requestFocus();
                } else if (!NumberInput.isNumber(variableCostsInput.getText())) {
                    variableCostsLayout.setError(getString(R.string.empty_field));
                    variableCostsInput.requestFocus();
                } else if (!NumberInput.isNumber(priceInput.getText())) {
                    priceLayout.setError(getString(R.string.empty_field));
                    priceInput.requestFocus();
                } else {
                    // Hides errors left by earlier presses once every field holds a number.
                    fixedCostsLayout.setErrorEnabled(false);
                    variableCostsLayout.setErrorEnabled(false);
                    priceLayout.setErrorEnabled(false);

                    fixedCosts = Double.parseDouble(fixedCostsInput.getText().toString());
                    variableCost = Double.parseDouble(variableCostsInput.getText().toString());
                    unitPrice = Double.parseDouble(priceInput.getText().toString());
                    // A price at or below the variable cost leaves no margin per unit, so there is
                    // no break-even point and the price is flagged.
                    if (unitPrice <= variableCost) {
                        priceLayout.setError(getString(R.string.empty_field));
                        priceInput.requestFocus();
                        // Leaves the switch without touching the result, which keeps the last
                        // computed value.
                        break;
                    }

                    // Fixed costs divided by the margin per unit, e.g. 1000 / (15 - 10) = 200.
                    breakEven = Math.abs(fixedCosts / (unitPrice - variableCost));

                    // The divisor is positive by this point, so Math.abs above only changes
                    // negative fixed costs. Building from Double.toString rounds the printed
                    // digits, e.g. 166.666… becomes 166.67, and toString keeps both places, so 200
                    // shows as 200.00.
                    BigDecimal result = new BigDecimal(Double.toString(breakEven)).
                            setScale(2, BigDecimal.ROUND_HALF_UP);

                    resultView.setText(result.toString());
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.clear) {
            // Clears the inputs only; the shown result and any errors stay.
            variableCostsInput.setText("");
            fixedCostsInput.setText("");
            priceInput.setText("");
        }
        // Also reached after a clear, so that item is reported as not handled.
        return false;
    }
}
