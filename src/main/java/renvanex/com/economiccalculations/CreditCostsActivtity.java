/*
 * Takes a credit amount, an interest rate and a term in months. On a press of the calculate button
 * it shows the total interest, the amount with interest, and the interest, payment per month and
 * payment per day. onCreate binds the views, gives labels and values a font from the app assets,
 * sets the hints, loads a banner ad and registers the activity itself as the button's click
 * listener. onClick checks the inputs with NumberInput.isNumber, parses them and writes each
 * result rounded half up to two places, building later results from the rounded earlier ones. The
 * options menu closes the screen or blanks the three inputs, leaving the last results shown.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class CreditCostsActivtity extends AppCompatActivity implements View.OnClickListener {

    private Button calcButton;
    private TextView titleView;
    private TextView percentSumLabel;
    private TextView percentSumView;
    private TextView percentWithSumLabel;
    private TextView percentWithSumView;
    private TextView percentSumMonthLabel;
    private TextView percentSumMonthView;
    private TextView dailyPaymentLabel;
    private TextView dailyPaymentView;
    private TextView monthPaymentLabel;
    private TextView monthPaymentView;


    /**
     * Results of the last calculation. Each is set to scale 2 before display, and percentSum and
     * sumWithPercent are read back with doubleValue() to feed the results after them.
     */
    private BigDecimal percentSum;
    private BigDecimal sumWithPercent;
    private BigDecimal percentSumMonth;
    private BigDecimal dailyPayment;
    private BigDecimal monthPayment;


    /**
     * Each input comes as an EditText, the double parsed from it on the last valid press, and the
     * TextInputLayout that shows its hint and error.
     */
    private EditText creditSumInput;
    private double creditSum;

    private TextInputLayout creditSumLayout;

    private EditText interestRateInput;
    private double interestRate;

    private TextInputLayout interestRateLayout;

    private EditText timeInput;
    private double time;

    private TextInputLayout timeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_costs);

        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes this
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        titleView = (TextView) findViewById(R.id.defTextView);
        titleView.setText(getString(R.string.credit));

        creditSumInput = (EditText)findViewById(R.id.creditSumEditText);
        interestRateInput = (EditText)findViewById(R.id.interestRateEditText);
        timeInput = (EditText)findViewById(R.id.timeEditText);

        percentSumLabel = (TextView) findViewById(R.id.percentSumTextLabel);
        percentSumLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        percentSumView = (TextView) findViewById(R.id.percentSumTextView);
        percentSumView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // Each value view starts at "0" so the screen shows numbers before the first calculation.
        percentSumView.setText("0");

        percentWithSumLabel = (TextView) findViewById(R.id.percentWithSumTextLabel);
        percentWithSumLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        percentWithSumView = (TextView) findViewById(R.id.percentWithSumTextView);
        percentWithSumView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        percentWithSumView.setText("0");

        percentSumMonthLabel = (TextView) findViewById(R.id.percentSumMonthTextLabel);
        percentSumMonthLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        percentSumMonthView = (TextView) findViewById(R.id.percentSumMonthTextView);
        percentSumMonthView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        percentSumMonthView.setText("0");

        dailyPaymentLabel = (TextView) findViewById(R.id.dailyPaymentTextLabel);
        dailyPaymentLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        dailyPaymentView = (TextView) findViewById(R.id.dailyPaymentTextView);
        dailyPaymentView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        dailyPaymentView.setText("0");

        monthPaymentLabel = (TextView) findViewById(R.id.monthPaymentTextLabel);
        monthPaymentLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        monthPaymentView = (TextView) findViewById(R.id.monthPaymentTextView);
        monthPaymentView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        monthPaymentView.setText("0");


        creditSumLayout = (TextInputLayout)findViewById(R.id.textInputLayoutCreditSum);
        creditSumLayout.setHint(getString(R.string.credit_sum));

        interestRateLayout = (TextInputLayout)findViewById(R.id.textInputLayoutInterestRate);
        interestRateLayout.setHint(getString(R.string.interes_rate));

        timeLayout = (TextInputLayout)findViewById(R.id.textInputLayoutTime);
        timeLayout.setHint(getString(R.string.time));



        calcButton = (Button) findViewById(R.id.calcButton);
        // The activity handles the click itself, and onClick tells the button apart by its id.
        calcButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear, menu);
        return true;
    }

    /**
     * Only the home item returns true. After the clear item blanks the inputs the method still
     * returns false, so the event counts as not consumed, and the result views keep their values.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home){
            result = true;
            finish();
        } else if(item.getItemId() == R.id.clear){
            interestRateInput.setText("");
            timeInput.setText("");
            creditSumInput.setText("");
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Only the calculate button is expected; any other id reaches default and does nothing.
        switch (view.getId()) {
            case R.id.calcButton:
                // Fields are checked one at a time in this order. The first one that is empty or
                // holds no number gets the error and focus, and nothing is computed.
                if(!NumberInput.isNumber(creditSumInput.getText())){
                    creditSumLayout.setError(getString(R.string.empty_field));
                    creditSumInput.requestFocus();
                    return;

                }
                if(!NumberInput.isNumber(interestRateInput.getText())){
                    interestRateLayout.setError(getString(R.string.empty_field));
                    interestRateInput.requestFocus();
                    return;

                }
                if(!NumberInput.isNumber(timeInput.getText())){
                    timeLayout.setError(getString(R.string.empty_field));
                    timeInput.requestFocus();
                    return;

                }
                // Reached only when all three inputs passed, so switching errors off on all three
                // removes marks left by an earlier press.
                creditSumLayout.setErrorEnabled(false);
                interestRateLayout.setErrorEnabled(false);
                timeLayout.setErrorEnabled(false);

                creditSum = Double.parseDouble(creditSumInput.getText().toString());
                interestRate = Double.parseDouble(interestRateInput.getText().toString());
                time = Double.parseDouble(timeInput.getText().toString());
                // Nothing is split over a term of 0, so it is flagged like an empty field.
                if(time == 0){
                    timeLayout.setError(getString(R.string.empty_field));
                    timeInput.requestFocus();
                    return;
                }

                // The interest is a flat percentage of the sum, not scaled by the term: 10000 at
                // 12 gives 1200.00 whatever the number of months.
                percentSum = new BigDecimal(creditSum*interestRate/100);
                // new BigDecimal(double) keeps the exact binary value of the quotient, so setScale
                // is what cuts it to the two digits shown.
                percentSum = percentSum.setScale(2, BigDecimal.ROUND_HALF_UP);
                percentSumView.setText(percentSum.toString());
                // Adds the rounded interest, not the raw product: 10000 + 1200.00 = 11200.00.
                sumWithPercent = new BigDecimal(creditSum + percentSum.doubleValue());
                sumWithPercent = sumWithPercent.setScale(2, BigDecimal.ROUND_HALF_UP);

                percentWithSumView.setText(sumWithPercent.toString());
                // Interest per period, e.g. 1200.00 / 12 = 100.00.
                percentSumMonth = new BigDecimal(percentSum.doubleValue() / time);
                percentSumMonth = percentSumMonth.setScale(2, BigDecimal.ROUND_HALF_UP);

                percentSumMonthView.setText(percentSumMonth.toString());
                // The term is in months, so the total is spread over its days: 11200.00 / 365 =
                // 30.68 for 12 months.
                dailyPayment = new BigDecimal(sumWithPercent.doubleValue() / (time * 365 / 12));
                dailyPayment = dailyPayment.setScale(2, BigDecimal.ROUND_HALF_UP);
                dailyPaymentView.setText(dailyPayment.toString());

                // The whole total over the months: 11200.00 / 12 = 933.33.
                monthPayment = new BigDecimal(sumWithPercent.doubleValue() / time);
                monthPayment = monthPayment.setScale(2, BigDecimal.ROUND_HALF_UP);
                monthPaymentView.setText(monthPayment.toString());


                break;

            default:
                break;
        }
    }
}
