/*
 * Turns a salary, a number of work days and the hours worked per day into a daily and an hourly
 * rate, each shown to two decimals. onCreate sets the layout, the up button and an ad banner,
 * finds and styles the views, sets the hints, and attaches an anonymous click listener to the
 * calculate button that checks, parses and computes. The options menu adds a clear item that
 * empties the three inputs, while the home item closes the screen. The numeric fields carry values
 * only from one click's parsing to its output.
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

public class SalaryActitvity extends AppCompatActivity {
    private TextView dayLabel, hourLabel, defTextView, dayValue, hourValue;
    private EditText salaryEdit, workDaysEdit, workHoursEdit;
    private TextInputLayout salaryLayout, workDaysLayout, workHoursLayout;
    private Button calcButton;
    private double salary, workHours;
    /**
     * Held as an int because the days text is parsed with Integer.parseInt, unlike salary and
     * hours.
     */
    private int workDays;
    /**
     * Results of the last successful calculation, each already scaled to two decimals.
     */
    private BigDecimal dailySalary, hourlySalary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salary);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With home-as-up enabled, the home icon sends android.R.id.home, which
        // onOptionsItemSelected answers by finishing.
        getSupportActionBar().setHomeButtonEnabled(true);

        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        defTextView = (TextView)findViewById(R.id.defTextView);
        defTextView.setText(getString(R.string.salary_def));
        salaryEdit = (EditText)findViewById(R.id.salaryEditText);
        workDaysEdit = (EditText)findViewById(R.id.workDaysEdiText);
        workHoursEdit = (EditText)findViewById(R.id.workHoursEditText);
        dayLabel = (TextView)findViewById(R.id.dayTextLabel);
        dayLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        dayValue = (TextView)findViewById(R.id.dayTextView);
        dayValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // Both results start at 0 and keep their last values when a later click is rejected.
        dayValue.setText("0");
        hourLabel = (TextView)findViewById(R.id.hourTextLabel);
        hourLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        hourValue = (TextView)findViewById(R.id.hourTextView);
        hourValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        hourValue.setText("0");


        salaryLayout = (TextInputLayout)findViewById(R.id.textInputLayoutSalary);
        salaryLayout.setHint(getString(R.string.salary));
        workDaysLayout = (TextInputLayout)findViewById(R.id.textInputLayoutWorkDays);
        workDaysLayout.setHint(getString(R.string.work_days));
        workHoursLayout = (TextInputLayout)findViewById(R.id.textInputLayoutWorkHours);
        workHoursLayout.setHint(getString(R.string.work_hours));
        calcButton = (Button)findViewById(R.id.btnCalc);
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are checked in screen order and the first failure returns, so a click
                // flags at most one field; older errors on other fields stay until all three pass.
                if(!NumberInput.isNumber(salaryEdit.getText())){
                    salaryLayout.setError(getString(R.string.empty_field));
                    salaryEdit.requestFocus();
                    return;
                }
                if(!NumberInput.isNumber(workDaysEdit.getText())){
                    workDaysLayout.setError(getString(R.string.empty_field));
                    workDaysEdit.requestFocus();
                    return;
                }
                if(!NumberInput.isNumber(workHoursEdit.getText())){
                    workHoursLayout.setError(getString(R.string.empty_field));
                    workHoursEdit.requestFocus();
                    return;
                }
                // Errors are cleared before the zero checks, so a zero days or hours value shows
                // its error alone, and days is tested before hours.
                salaryLayout.setErrorEnabled(false);
                workDaysLayout.setErrorEnabled(false);
                workHoursLayout.setErrorEnabled(false);

                salary = Double.parseDouble(salaryEdit.getText().toString());
                workDays = Integer.parseInt(workDaysEdit.getText().toString());
                workHours = Double.parseDouble(workHoursEdit.getText().toString());
                // Nothing divides by 0 days or hours, so each is flagged like an empty field.
                if(workDays == 0){
                    workDaysLayout.setError(getString(R.string.empty_field));
                    workDaysEdit.requestFocus();
                    return;
                }
                if(workHours == 0){
                    workHoursLayout.setError(getString(R.string.empty_field));
                    workHoursEdit.requestFocus();
                    return;
                }

                // salary is a double, so salary / workDays divides in floating point even though
                // days is an int. Example: 3000 over 22 days is 136.3636…, shown as 136.36.
                dailySalary = new BigDecimal(salary/workDays);
                dailySalary = dailySalary.setScale(2, BigDecimal.ROUND_HALF_UP);
                dayValue.setText(dailySalary.toString());

                // Divides the unrounded daily quotient, not dailySalary, so the rounding happens
                // once. Example: 3000 / 22 / 8 = 17.045…, shown as 17.05.
                hourlySalary = new BigDecimal((salary/workDays)/workHours);
                hourlySalary = hourlySalary.setScale(2, BigDecimal.ROUND_HALF_UP);
                hourValue.setText(hourlySalary.toString());
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear, menu);

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Becomes true only for the home item; the clear branch and any other item leave it false.
        boolean result = false;
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home){
            result = true;
            finish();
        }
        else if (item.getItemId() == R.id.clear){
            // Only the inputs are emptied; the last daily and hourly results and any field errors
            // stay on screen.
            salaryEdit.setText("");
            workDaysEdit.setText("");
            workHoursEdit.setText("");
        }
        return result;
    }
}
