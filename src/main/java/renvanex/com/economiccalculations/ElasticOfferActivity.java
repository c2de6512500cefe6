/*
 * Computes price elasticity of supply by the midpoint method from a starting and a new price and
 * quantity. It uses the same elastic_view layout as ElasticActivity with a different title.
 * onCreate binds the views, sets fonts and hints, registers the activity as the OK button's
 * listener and loads a banner ad. onClick checks the four inputs and rejects quantities that sum
 * to 0 and an unchanged price. It then divides the quantity change times the summed prices by the
 * summed quantities and by the price change, showing the result rounded half up to two places.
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

public class ElasticOfferActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds each intermediate value of the formula in turn and ends as the final ratio before
     * rounding.
     */
    private double elasticOffer;
    private TextView titleView;
    private TextView resultLabel;
    private TextView resultView;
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
    /**
     * Gets a font in onCreate; this class sets no text on it.
     */
    private TextView elasticResultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as ElasticActivity, so the ids below are shared with it; only the title
        // string differs.
        setContentView(R.layout.elastic_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        titleView = (TextView) findViewById(R.id.defTextView);
        titleView.setText(getString(R.string.elastic_offer_def));
        resultLabel = (TextView) findViewById(R.id.resultTextLabel);
        resultLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        resultView = (TextView) findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
        resultView.setText("0");
        elasticResultView = (TextView) findViewById(R.id.elasticResultTextView);
        elasticResultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));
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
        // The activity handles the click itself, and onClick tells the button apart by its id.
        okButton.setOnClickListener(this);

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
                // Checks stop at the first field that is empty or holds no number, in the order
                // sum, quantity, new sum, new quantity. Here the error is set on the EditText, not
                // on its TextInputLayout.
                if(!NumberInput.isNumber(beginSumInput.getText())){
                    beginSumInput.setError(getString(R.string.empty_field));
                    beginSumInput.requestFocus();
                    return;
                } else if (!NumberInput.isNumber(beginQuantityInput.getText())){
                    beginQuantityInput.setError(getString(R.string.empty_field));
                    beginQuantityInput.requestFocus();
                    return;
                } else if(!NumberInput.isNumber(newSumInput.getText())){
                    newSumInput.setError(getString(R.string.empty_field));
                    newSumInput.requestFocus();
                    return;
                } else if(!NumberInput.isNumber(newQuantityInput.getText())){
                    newQuantityInput.setError(getString(R.string.empty_field));
                    newQuantityInput.requestFocus();
                    return;
                }
                // Reached only when all four inputs passed the number check.
                beginSumValue = Double.parseDouble(beginSumInput.getText().toString());
                beginQuantityValue = Double.parseDouble(beginQuantityInput.getText().toString());
                newSumValue = Double.parseDouble(newSumInput.getText().toString());
                newQuantityValue = Double.parseDouble(newQuantityInput.getText().toString());
                // Quantities that add up to 0 or an unchanged price leave nothing to divide by, so
                // that field is flagged like an empty one.
                if(newQuantityValue + beginQuantityValue == 0){
                    beginQuantityInput.setError(getString(R.string.empty_field));
                    beginQuantityInput.requestFocus();
                    return;
                } else if(newSumValue == beginSumValue){
                    newSumInput.setError(getString(R.string.empty_field));
                    newSumInput.requestFocus();
                    return;
                }
                // Midpoint form, (Q1 - Q0) * (P1 + P0): price 10 to 12 and quantity 100 to 120
                // give 20 * 22 = 440.
                elasticOffer = (newQuantityValue - beginQuantityValue)*(newSumValue + beginSumValue);
                // Divided by the summed quantities: 440 / 220 = 2.0.
                elasticOffer = elasticOffer/(newQuantityValue + beginQuantityValue);
                // Divided by the price change (P1 - P0): 2.0 / 2 = 1.00.
                elasticOffer = elasticOffer/(newSumValue - beginSumValue);
                // new BigDecimal(double) keeps the exact binary value, and setScale with HALF_UP
                // turns it into two digits, so 1.0 shows as 1.00.
                BigDecimal bigDecimal = new BigDecimal(elasticOffer);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                resultView.setText(bigDecimal.toString());

                // Ends the case after the result is shown; the early returns above leave the
                // previous result on screen.
                break;
            default:
                break;
        }
    }
}
