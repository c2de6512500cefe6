/*
 * Computes a payback period from three number fields: an initial deposit, a monthly deposit and a
 * turnover. The button handler checks the fields in order and flags the first one that fails. It
 * then divides the initial deposit by the turnover less the monthly deposit through computePayback
 * and shows the result rounded to two places. The Up button closes the screen, and the clear menu
 * item empties the fields.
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

public class ActivityPaybackPeriod extends AppCompatActivity {

    private EditText beginDepositInput, monthDepositInput, turnoverInput;
    private TextInputLayout beginDepositLayout, monthDepositLayout, turnoverLayout;
    private Button calcButton;
    private TextView resultLabel, resultView;

    /**
     * Divides the first argument by the second and rounds half up to two places, e.g. 1000 / 300 =
     * 3.333… gives 3.33. The caller passes the turnover net of the monthly deposit as mthDep and
     * must keep it non-zero.
     */
    private double computePayback(double iniDep, double mthDep) {
        // new BigDecimal(double) takes the exact binary value of the quotient, so rounding works
        // on that value rather than on its printed digits.
        BigDecimal payback = new BigDecimal(iniDep / mthDep);
        payback = payback.setScale(2, BigDecimal.ROUND_HALF_UP);
        return payback.doubleValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payback_period);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // There is no null check here, so the layout must contain adView.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        beginDepositInput = (EditText) findViewById(R.id.beginDepositEditText);
        // Each view gets its own Typeface, loaded from the same asset file.
        beginDepositInput.setTypeface
                (Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        beginDepositLayout = (TextInputLayout) findViewById(R.id.textInputLayoutBeginDeposit);
        beginDepositLayout.setTypeface
                (Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        monthDepositInput = (EditText) findViewById(R.id.monthDepositEditText);
        monthDepositInput.setTypeface
                (Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        monthDepositLayout = (TextInputLayout) findViewById(R.id.textInputLayoutMonthDeposit);
        monthDepositLayout.setTypeface
                (Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        turnoverInput = (EditText) findViewById(R.id.turnoverDepositEditText);
        turnoverInput.setTypeface
                (Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        turnoverLayout = (TextInputLayout) findViewById(R.id.textInputLayoutTurnover);
        turnoverLayout.setTypeface
                (Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        resultLabel = (TextView) findViewById(R.id.resultTextLabel);
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        resultView = (TextView) findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        calcButton = (Button) findViewById(R.id.btnCalc);
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in field order and stop at the first failure. Errors set by earlier
                // presses on other fields stay visible until all three fields pass.
                if (!NumberInput.isNumber(beginDepositInput.getText())) {
                    beginDepositInput.requestFocus();
                    beginDepositLayout.setError(getString(R.string.empty_field));
                } else if (!NumberInput.isNumber(monthDepositInput.getText())) {
                    monthDepositInput.requestFocus();
                    monthDepositLayout.setError(getString(R.string.empty_field));
                } else if (!NumberInput.isNumber(turnoverInput.getText())) {
                    turnoverInput.requestFocus();
                    turnoverLayout.setError(getString(R.string.empty_field));
                } else {
                    // Clears every error at once, now that all three fields hold numbers.
                    beginDepositLayout.setErrorEnabled(false);
                    monthDepositLayout.setErrorEnabled(false);
                    turnoverLayout.setErrorEnabled(false);

                    double iniDep = Double.parseDouble(beginDepositInput.getText().toString());
                    double mthDep = Double.parseDouble(monthDepositInput.getText().toString());
                    // Net turnover. For example, a turnover of 400 and a monthly deposit of 100
                    // give 300, so an initial deposit of 1200 pays back in 1200 / 300 = 4.0. A
                    // turnover below the monthly deposit makes this value negative, and the result
                    // along with it.
                    double turnOver = Double.parseDouble(turnoverInput.getText().toString()) - mthDep;
                    // Turnover equal to the monthly deposit leaves nothing to divide by, so it is
                    // flagged like an empty field.
                    if (turnOver == 0) {
                        turnoverInput.requestFocus();
                        turnoverLayout.setError(getString(R.string.empty_field));
                        return;
                    }

                    double result = computePayback(iniDep, turnOver);
                    // Double.toString drops trailing zeros, so 4.00 shows as 4.0.
                    resultView.setText(Double.toString(result));

                }
            }
        });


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
            // Clearing leaves the result text and any field errors as they are.
            beginDepositInput.setText("");
            monthDepositInput.setText("");
            turnoverInput.setText("");
        }
        // Also reached after a clear, so that item is reported as not handled.
        return false;
    }
}
