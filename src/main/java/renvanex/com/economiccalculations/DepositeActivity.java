/*
 * Takes a deposit amount, an annual interest rate and a term in months, shows the interest earned
 * and the final sum, and fills a stacked bar chart with month-by-month interest. onCreate binds
 * the views, sets fonts and hints, loads a banner ad, allocates the two 12-entry chart arrays and
 * attaches an anonymous click listener to the calculate button. That listener validates the inputs
 * with NumberInput.isNumber and computes simple interest for the totals. It then builds the chart
 * from interest that compounds monthly over a fixed 12 months. The options menu closes the screen
 * or blanks the three inputs.
 */
package renvanex.com.economiccalculations;

import android.graphics.Color;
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

import com.db.chart.model.BarSet;
import com.db.chart.view.StackBarChartView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class DepositeActivity extends AppCompatActivity {
    private EditText depositSumInput;
    private double depositSum;
    private EditText annualRateInput;
    private double interestRate;
    private EditText timeInput;
    private double time;

    private TextView titleView;
    private TextView percentLabel;
    private TextView percentView;
    private TextView endSumLabel;
    private TextView endSumView;

    /**
     * Totals of the last calculation, each rounded half up to two places; endSum is built from the
     * rounded interest.
     */
    private BigDecimal interestAmount;
    private BigDecimal endSum;

    private TextInputLayout depositSumLayout;
    private TextInputLayout interestRateLayout;
    private TextInputLayout timeLayout;

    private Button calcButton;

    /**
     * Chart state: labels "1" to "12" and one float of interest per month, in arrays allocated
     * once in onCreate and overwritten in full on each press.
     */
    private StackBarChartView barChart;
    private String[] monthLabels;
    private float[] monthlyValues;
    private float monthlyInterest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposite);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        titleView = (TextView) findViewById(R.id.defTextView);
        titleView.setText(getString(R.string.deposite));

        depositSumInput = (EditText)findViewById(R.id.depositeSumEditText);
        annualRateInput = (EditText)findViewById(R.id.annualEditText);
        timeInput = (EditText)findViewById(R.id.timeEditText);

        monthLabels = new String[12];
        monthlyValues = new float[12];

        percentLabel = (TextView) findViewById(R.id.percentTextLabel);
        percentLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        percentView = (TextView) findViewById(R.id.percentTextView);
        percentView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        percentView.setText("0");

        endSumLabel = (TextView) findViewById(R.id.endSumTextLabel);
        endSumLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        endSumView = (TextView) findViewById(R.id.endSumTextView);
        endSumView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        endSumView.setText("0");


        depositSumLayout = (TextInputLayout)findViewById(R.id.textInputLayoutDepositSum);
        depositSumLayout.setHint(getString(R.string.deposite_sum));

        interestRateLayout = (TextInputLayout)findViewById(R.id.textInputLayoutInterestRate);
        interestRateLayout.setHint(getString(R.string.annual_interest_rate));

        timeLayout = (TextInputLayout)findViewById(R.id.textInputLayoutTime);
        timeLayout.setHint(getString(R.string.time_month));

        barChart = (StackBarChartView) findViewById(R.id.barchart);

        calcButton = (Button)findViewById(R.id.btnCalc);
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first field that is empty or holds no number, in sum, rate,
                // time order.
                if(!NumberInput.isNumber(depositSumInput.getText())){
                    depositSumLayout.setError(getString(R.string.empty_field));
                    depositSumInput.requestFocus();
                    return;
                } else if(!NumberInput.isNumber(annualRateInput.getText())){
                    interestRateLayout.setError(getString(R.string.empty_field));
                    annualRateInput.requestFocus();
                    return;
                } else if (!NumberInput.isNumber(timeInput.getText())){
                    timeLayout.setError(getString(R.string.empty_field));
                    timeInput.requestFocus();
                    return;
                } else {
                    // Reached only when all three inputs passed, so this clears error marks left
                    // by an earlier press.
                    depositSumLayout.setErrorEnabled(false);
                    interestRateLayout.setErrorEnabled(false);
                    timeLayout.setErrorEnabled(false);

                }
                depositSum = Double.parseDouble(depositSumInput.getText().toString());
                interestRate = Double.parseDouble(annualRateInput.getText().toString());
                time = Double.parseDouble(timeInput.getText().toString());

                // Simple interest, the yearly rate split into months and multiplied by the term:
                // 1000 at 12 for 6 months gives 12 * 1000 / 100 / 12 * 6 = 60.00.
                interestAmount = new BigDecimal(interestRate*depositSum/100/12*time);
                interestAmount = interestAmount.setScale(2, BigDecimal.ROUND_HALF_UP);

                percentView.setText(interestAmount.toString());

                // Adds the rounded interest to the deposit: 1000 + 60.00 = 1060.00.
                endSum = new BigDecimal(interestAmount.doubleValue() + depositSum);
                endSum = endSum.setScale(2, BigDecimal.ROUND_HALF_UP);
                endSumView.setText(endSum.toString());


                // The chart always has 12 bars whatever the term, and each month's interest is
                // added to depositSum so the next bar grows: 1000 at 12 gives 10.00, then 10.10,
                // then about 10.20.
                BarSet barSet = new BarSet();
                for(int i = 1; i<13; i++){
                    monthLabels[i-1] = String.valueOf(i);
                    // Computed in float, so chart values can differ slightly from the double
                    // totals above.
                    monthlyInterest = (float)(interestRate*depositSum/100)/12f;
                    monthlyValues[i-1] = monthlyInterest;
                    // depositSum is changed in place, so after the loop it no longer holds the
                    // typed amount; the next press parses it again from the input.
                    depositSum += monthlyValues[i-1];

                    barSet.addBar(monthLabels[i-1], monthlyValues[i-1]);
                }

                barChart.addData(barSet);
                barChart.setBarSpacing(12f);
                barChart.setBackgroundColor(Color.YELLOW);
                barChart.setBarBackgroundColor(Color.BLUE);
                barChart.setStep(50);
                barChart.show();


            }
        });




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear, menu);
        return true;
    }

    /**
     * Returns true only for the home item, which finishes the activity. The clear item blanks the
     * inputs, leaves results and chart as they are and returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home){
            result = true;
            finish();
        } else if(item.getItemId() == R.id.clear){
            annualRateInput.setText("");
            depositSumInput.setText("");
            timeInput.setText("");
        }
        return result;
    }
}
