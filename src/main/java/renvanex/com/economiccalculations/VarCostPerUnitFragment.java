/*
 * Divides the variable cost field by the unit count and shows the quotient rounded to two
 * decimals. onCreateView inflates the form, styles the result views, sets the hints, registers the
 * fragment as the OK button's click listener and starts an ad banner load. onClick checks both
 * inputs in order, clears their errors, parses, rejects a zero count, divides and prints. The
 * double fields carry values only within one click.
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

public class VarCostPerUnitFragment extends Fragment
        implements View.OnClickListener{
    /**
     * Written in onClick after both fields pass NumberInput.isNumber; count keeps a parsed 0 even
     * when that click is then rejected.
     */
    private double varCosts, count;
    private double costPerUnit;
    private TextInputLayout varCostsLayout, countLayout;
    private EditText varCostsEdit, countEdit;
    private Button okButton;
    private TextView resultLabel, resultView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.avc_costs, container, false);

        resultLabel = (TextView)view.findViewById(R.id.resultTextLabel);
        // Fonts are read through getActivity(), so the fragment must be attached while its view is
        // built.
        resultLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        resultView = (TextView)view.findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        // Initial text until the first successful calculation; rejected clicks leave the previous
        // result.
        resultView.setText("0");

        varCostsEdit = (EditText)view.findViewById(R.id.varCostsEditText);
        countEdit = (EditText)view.findViewById(R.id.countEditText);

        varCostsLayout = (TextInputLayout)view.findViewById(R.id.textInputLayoutVarCosts);
        varCostsLayout.setHint(getString(R.string.var_costs));

        countLayout = (TextInputLayout)view.findViewById(R.id.textInputLayoutCount);
        countLayout.setHint(getString(R.string.count));

        okButton = (Button)view.findViewById(R.id.btnOk);
        // onClick switches on the view id, so views other than btnOk do nothing.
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

                // The first failing field returns at once, so a click flags at most one field; an
                // error left on the other field stays visible until both pass.
                if(!NumberInput.isNumber(varCostsEdit.getText())){
                    varCostsLayout.setError(getString(R.string.empty_field));
                    varCostsEdit.requestFocus();
                    return;
                }
                if(!NumberInput.isNumber(countEdit.getText())){
                    countLayout.setError(getString(R.string.empty_field));
                    countEdit.requestFocus();
                    return;
                }

                // Both errors are cleared only once both checks pass; a later setError turns the
                // display back on.
                varCostsLayout.setErrorEnabled(false);
                countLayout.setErrorEnabled(false);

                varCosts = Double.parseDouble(varCostsEdit.getText().toString());
                count = Double.parseDouble(countEdit.getText().toString());
                // Nothing divides by a count of 0, so it is flagged like an empty field.
                if(count == 0){
                    countLayout.setError(getString(R.string.empty_field));
                    countEdit.requestFocus();
                    return;
                }
                // Example: variable cost 500 over 8 units gives 62.5, printed as 62.50; a negative
                // count is not rejected and gives a negative result.
                costPerUnit = varCosts / count;
                // new BigDecimal(double) keeps the quotient's exact binary value, and setScale(2,
                // ROUND_HALF_UP) rounds it, so 100 / 3 shows as 33.33.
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
