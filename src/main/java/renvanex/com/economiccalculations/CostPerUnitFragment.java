/*
 * Divides the cost field by the unit count and shows the quotient rounded to two decimals.
 * onCreateView inflates the form, styles the result views, sets the hints, makes the fragment the
 * OK button's click listener and starts an ad banner load. onClick then checks both fields in
 * order, clears their errors, parses, divides and writes the result. The double fields carry
 * values only from one click's parsing to its output, and each click overwrites them before
 * reading.
 */
package renvanex.com.economiccalculations;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigDecimal;

public class CostPerUnitFragment extends Fragment
implements View.OnClickListener{
    /**
     * Written in onClick once both fields pass NumberInput.isNumber; count holds a parsed 0 even
     * when that click is then rejected.
     */
    private double constCosts, count;
    private double costPerUnit;
    private TextInputLayout constCostsLayout, countLayout;
    private EditText constCostsEdit, countEdit;
    private Button okButton;
    private TextView resultLabel, resultView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.afc_costs, container, false);

        resultLabel = (TextView)view.findViewById(R.id.resultTextLabel);
        // Each setTypeface call loads the font from assets again through getActivity(), so the
        // fragment must be attached while its view is built.
        resultLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));

        resultView = (TextView)view.findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        // Shown until the first successful calculation; a rejected click leaves the previous
        // result in place.
        resultView.setText("0");

        constCostsEdit = (EditText)view.findViewById(R.id.constCostsEditText);
        countEdit = (EditText)view.findViewById(R.id.countEditText);

        constCostsLayout = (TextInputLayout)view.findViewById(R.id.textInputLayoutConstCosts);
        constCostsLayout.setHint(getString(R.string.final_costs));

        countLayout = (TextInputLayout)view.findViewById(R.id.textInputLayoutCount);
        countLayout.setHint(getString(R.string.count));

        okButton = (Button)view.findViewById(R.id.btnOk);
        // The fragment handles its own clicks, and onClick dispatches on the view id, so any other
        // view given this listener falls to the default case.
        okButton.setOnClickListener(this);

        AdView adView = (AdView)view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOk:{

                // Fields are checked top to bottom and the first failure returns, so one click
                // flags at most one field; an error set earlier on the other field stays visible
                // until both pass.
                if(!NumberInput.isNumber(constCostsEdit.getText())){
                    constCostsLayout.setError(getString(R.string.empty_field));
                    constCostsEdit.requestFocus();
                    return;
                }
                if(!NumberInput.isNumber(countEdit.getText())){
                    countLayout.setError(getString(R.string.empty_field));
                    countEdit.requestFocus();
                    return;
                }

                // Runs only after both checks pass, so errors are cleared together; setError on a
                // later failure turns the error display back on.
                constCostsLayout.setErrorEnabled(false);
                countLayout.setErrorEnabled(false);

                constCosts = Double.parseDouble(constCostsEdit.getText().toString());
                count = Double.parseDouble(countEdit.getText().toString());
                // Nothing divides by a count of 0, so it is flagged like an empty field.
                if(count == 0){
                    countLayout.setError(getString(R.string.empty_field));
                    countEdit.requestFocus();
                    return;
                }
                // Example: cost 100 and count 3 give 33.333…, shown as 33.33; a negative count is
                // not rejected and gives a negative result.
                costPerUnit = constCosts / count;
                // new BigDecimal(double) keeps the exact binary value of the quotient, and
                // setScale(2, ROUND_HALF_UP) rounds it to two digits, so 250 / 4 = 62.5 prints as
                // 62.50.
                BigDecimal result = new BigDecimal(costPerUnit);
                result = result.setScale(2, BigDecimal.ROUND_HALF_UP);
                resultView.setText(result.toString());
                break;
            }
            default:{
                break;
            }
        }
    }
}
