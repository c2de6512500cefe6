/*
 * Splits total sales among products as percentage shares. onCreate builds a table of three rows,
 * each with a label, a sales field and a result text, and pressing Enter in one sales field
 * appends more rows of that shape. onClick reads every row's sales field twice: first to add up
 * the totalSales field, then to write each row's share of it into that row's result text. Both
 * passes rely on every row having exactly those three children in that order.
 */
package renvanex.com.economiccalculations;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.math.BigDecimal;

public class ABCAnalyzeActivity extends AppCompatActivity implements View.OnClickListener {
    private TableLayout table;
    /**
     * The fields row, salesEditText, productView and resultView hold the views of the most
     * recently built row; onCreate and the Enter-key listener both overwrite them.
     */
    private TableRow row;
    private EditText salesEditText;
    private TextView productView, resultView;
    private BigDecimal percent;
    private int rowCount;
    private Button okButton;
    private double totalSales;
    // Tracker
    private Tracker tracker;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // Reset on each press so the total reflects only the fields as they are now, not
                // earlier presses.
                totalSales = 0;
                for (int i = 0; i < table.getChildCount(); i++) {
                    TableRow row = (TableRow) table.getChildAt(i);
                    // With children at 0, 1 and 2, only j = 1, the sales field, is visited. Fields
                    // that are empty or hold no number add nothing.
                    for (int j = 1; j < row.getChildCount(); j += 2) {
                        EditText salesInput = (EditText) row.getChildAt(j);

                        if (NumberInput.isNumber(salesInput.getText())) {
                            totalSales += Double.parseDouble(salesInput.getText().toString());
                        }
                        Log.d("Total count", Double.toString(totalSales));
                    }
                }

                for (int i = 0; i < table.getChildCount(); i++) {
                    TableRow row = (TableRow) table.getChildAt(i);
                    // Each pass steps j to 1 for the sales field and to 2 for the result text. The
                    // loop's own increment then makes it 3 and ends it, so each row is handled
                    // once.
                    for (int j = 0; j < row.getChildCount(); j++) {
                        EditText salesInput = (EditText) row.getChildAt(++j);
                        TextView percent_text = (TextView) row.getChildAt(++j);
                        // Rows without sales are left out of the calculation, and so is every row
                        // while the sales add up to 0, which leaves no share to show.
                        if (!NumberInput.isNumber(salesInput.getText()) || totalSales == 0) {
                            continue;
                        }
                        double productCnt = Double.parseDouble(salesInput.getText().toString());
                        percent = new BigDecimal(productCnt / totalSales * 100);
                        // Rounded half up to two places, e.g. 1 out of a total of 3 gives 33.333…
                        // and shows as 33.33.
                        percent = percent.setScale(2, BigDecimal.ROUND_HALF_UP);
                        Log.d("prod_count", salesInput.getText().toString());
                        Log.d("percent", Double.toString(percent.doubleValue()));
                        // doubleValue drops trailing zeros, so a share of 1 out of 2 shows as
                        // "50.0 %" rather than 50.00.
                        percent_text.setText(Double.toString(percent.doubleValue()) + " %");
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_analyze);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tracker = EconomicApplication.getInstance().getTracker();

        tracker.setScreenName("Abc Analyze");

        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        table = (TableLayout) findViewById(R.id.table);

        TableRow.LayoutParams param = new TableRow.LayoutParams();
        // Applied only to the three starting rows; rows added by the Enter key use default layout
        // params.
        param.span = 3;


        // rowCount is left at 3, which the Enter-key listener uses to number the rows it adds.
        for (rowCount = 0; rowCount < 3; rowCount++) {
            row = new TableRow(this);
            productView = new TextView(this);
            productView.setText(getString(R.string.product) + " " + rowCount);
            row.addView(productView);
            salesEditText = new EditText(this);
            salesEditText.setHint(getString(R.string.sales));
            salesEditText.setGravity(Gravity.CENTER_HORIZONTAL);
            salesEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
            row.addView(salesEditText);
            resultView = new TextView(this);
            resultView.setText(getString(R.string.result));
            resultView.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(resultView);
            table.addView(row, param);
        }

        // The listener goes on salesEditText as it stands here, the sales field of the last
        // starting row.
        salesEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    row = new TableRow(getApplicationContext());
                    productView = new TextView(getApplicationContext());
                    // Post-increment labels the first added row with 3 and then moves the counter
                    // on, so labels keep counting up from the starting rows.
                    productView.setText(getString(R.string.product) + " " + rowCount++);
                    row.addView(productView);
                    salesEditText = new EditText(getApplicationContext());
                    salesEditText.setHint(getString(R.string.sales));
                    salesEditText.setGravity(Gravity.CENTER_HORIZONTAL);
                    salesEditText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    row.addView(salesEditText);
                    resultView = new TextView(getApplicationContext());
                    resultView.setText(getString(R.string.result));
                    resultView.setGravity(Gravity.CENTER_HORIZONTAL);
                    row.addView(resultView);
                    table.addView(row);
                    // Returning true consumes the Enter key, so it only adds a row and is not
                    // passed on to the field.
                    return true;
                }
                return false;
            }
        });

        okButton = (Button) findViewById(R.id.btnOk);

        okButton.setOnClickListener(this);

        AdRequest adRequest;

        AdView adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();

        // The ad only loads if the layout holds an adView.
        if (adView != null) {
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so no menu entries appear from here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish();
            return true;
        }
        // Any other item is left unhandled.
        return false;
    }
}
