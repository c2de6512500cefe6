/*
 * Computes price elasticity of demand from a starting price and quantity and a new price and
 * quantity. onCreate binds the views, sets the result font and the four hints, registers the
 * activity as the OK button's listener and loads a banner ad. onClick validates the four inputs
 * and rejects a starting quantity of 0 and an unchanged price. It then shows the ratio of the
 * percentage change in quantity to the percentage change in price, rounded half up to two places.
 * The options menu closes the screen or blanks the four inputs.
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

public class ElasticActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Result of the last calculation, kept only until it is rounded and displayed.
     */
    private double elasticity;
    private TextView titleView;
    private TextView resultLabel;
    private TextView resultView;
    /**
     * Each of the four inputs comes as an EditText, the double parsed from it on the last valid
     * press, and the TextInputLayout that shows its hint and error.
     */
    private EditText beginSumInput;
    private double beginSumValue;
    private TextInputLayout beginSumLayout;
    private EditText beginQuantityInput;
    private double beginQuantityValue;
    private TextInputLayout beginQuantityLayout;
    private EditText newSumInput;
    private double newSumValue;
    private TextInputLayout newSumLayout;
    private EditText newQuantityInput;
    private double newQuantityValue;
    private TextInputLayout newQuantityLayout;
    private Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, since every findViewById below reads from the
        // elastic_view layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elastic_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        titleView = (TextView) findViewById(R.id.defTextView);
        titleView.setText(getString(R.string.elastic));
        resultLabel = (TextView) findViewById(R.id.resultTextLabel);
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        resultView = (TextView) findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        // The result shows "0" until the first successful calculation.
        resultView.setText("0");
        beginSumInput = (EditText)findViewById(R.id.beginSumEditText);
        beginQuantityInput = (EditText)findViewById(R.id.beginQuantityEditText);
        newSumInput = (EditText)findViewById(R.id.newSumEditText);
        newQuantityInput = (EditText)findViewById(R.id.newQuantityEditText);
        beginSumLayout = (TextInputLayout)findViewById(R.id.textInputLayoutBeginSum);
        beginSumLayout.setHint(getString(R.string.begin_sum));
        beginQuantityLayout = (TextInputLayout)findViewById(R.id.textInputLayoutAmount);
        beginQuantityLayout.setHint(getString(R.string.amount));
        newSumLayout = (TextInputLayout)findViewById(R.id.textInputLayoutChangeSum);
        newSumLayout.setHint(getString(R.string.change_price));
        newQuantityLayout = (TextInputLayout)findViewById(R.id.textInputLayoutChangeAmount);
        newQuantityLayout.setHint(getString(R.string.change_amount));

        okButton = (Button)findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);

        // The ad request is built with no extra settings and loads once, when the screen is
        // created.
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clear, menu);
        return true;
    }

    /**
     * Returns true only for the home item, which finishes the activity. The clear item blanks the
     * four inputs, leaves the result shown and returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (item.getItemId() == android.R.id.home){
            result = true;
            finish();
        } else if(item.getItemId() == R.id.clear){
            beginQuantityInput.setText("");
            beginSumInput.setText("");
            newQuantityInput.setText("");
            newSumInput.setText("");
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Only the OK button is expected; other ids reach default and do nothing.
        switch (view.getId()){
            case R.id.btnOk:
                // Fields are checked in the order sum, quantity, new sum, new quantity. The first
                // one that is empty or holds no number gets the error and focus, and the method
                // returns.
                if(!NumberInput.isNumber(beginSumInput.getText())){
                    beginSumLayout.setError(getString(R.string.empty_field));
                    beginSumInput.requestFocus();
                    return;
                } else if(!NumberInput.isNumber(beginQuantityInput.getText())){
                    beginQuantityLayout.setError(getString(R.string.empty_field));
                    beginQuantityInput.requestFocus();
                    return;
                } else if(!NumberInput.isNumber(newSumInput.getText())){
                    newSumLayout.setError(getString(R.string.empty_field));
                    newSumInput.requestFocus();
                    return;
                }else if(!NumberInput.isNumber(newQuantityInput.getText())){
                    newQuantityLayout.setError(getString(R.string.empty_field));
                    newQuantityInput.requestFocus();
                    return;
                } else {
                    // Reached only when all four inputs passed, so this removes error marks left
                    // by an earlier press.
                    beginSumLayout.setErrorEnabled(false);
                    newSumLayout.setErrorEnabled(false);
                    beginQuantityLayout.setErrorEnabled(false);
                    newQuantityLayout.setErrorEnabled(false);

                }
                // Parsing comes after the number checks, so only text that NumberInput.isNumber
                // accepted reaches Double.parseDouble.
                beginSumValue = Double.parseDouble(beginSumInput.getText().toString());
                beginQuantityValue = Double.parseDouble(beginQuantityInput.getText().toString());
                newSumValue = Double.parseDouble(newSumInput.getText().toString());
                newQuantityValue = Double.parseDouble(newQuantityInput.getText().toString());
                // A starting quantity of 0 or an unchanged price leaves nothing to divide by, so
                // that field is flagged like an empty one.
                if(beginQuantityValue == 0){
                    beginQuantityLayout.setError(getString(R.string.empty_field));
                    beginQuantityInput.requestFocus();
                    return;
                } else if(newSumValue == beginSumValue){
                    newSumLayout.setError(getString(R.string.empty_field));
                    newSumInput.requestFocus();
                    return;
                }
                // Point elasticity measured from the starting values. Example: price 10 to 12 and
                // quantity 100 to 90 give (-10/100)/(2/10) = -0.50.
                elasticity = ((newQuantityValue - beginQuantityValue)/beginQuantityValue)/((newSumValue - beginSumValue)/beginSumValue);
                // new BigDecimal(double) keeps the exact binary value. HALF_UP rounds away from
                // zero, so -0.125 shows as -0.13 and -0.5 as -0.50.
                BigDecimal bigDecimal = new BigDecimal(elasticity);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                resultView.setText(bigDecimal.toString());



                // Ends the case after the result is shown; the early returns above skip it and
                // leave the previous result on screen.
                break;

            default:
                break;
        }
    }
}
