/*
 * Adds the two cost inputs and shows the sum rounded to two decimals. onCreateView inflates the
 * form, styles the result views, sets the hints, makes the fragment the OK button's click listener
 * and loads an ad banner. onClick checks both inputs in order, clears their errors, parses, sums
 * and prints. Since nothing is divided, no zero value is rejected.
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

public class TotalCostsFragment extends Fragment
implements View.OnClickListener{
    /**
     * Last parsed inputs and their sum; each click overwrites them before reading, so nothing
     * carries over between clicks.
     */
    private double constCosts, varCosts;
    private double totalCost;
    private TextInputLayout constLayout, varLayout;
    private EditText constEdit, varEdit;
    private Button okButton;
    private TextView resultLabel, resultView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tc_costs, container, false);
        resultLabel = (TextView)view.findViewById(R.id.resultTextLabel);
        resultLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        resultView = (TextView)view.findViewById(R.id.resultTextView);
        resultView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"));
        // Shown until the first valid click; a rejected click keeps the previous sum.
        resultView.setText("0");
        constEdit = (EditText)view.findViewById(R.id.constEditText);
        varEdit = (EditText)view.findViewById(R.id.varEditText);

        constLayout = (TextInputLayout)view.findViewById(R.id.textInputLayoutConstCosts);
        constLayout.setHint(getString(R.string.final_costs));

        varLayout = (TextInputLayout)view.findViewById(R.id.textInputLayoutVarCosts);
        varLayout.setHint(getString(R.string.var_costs));

        okButton = (Button)view.findViewById(R.id.btnOk);
        // onClick switches on the view id, so only btnOk reaches the calculation.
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
                // Checks stop at the first bad field, so one click sets at most one error, and an
                // older error on the other field remains until both pass.
                if(!NumberInput.isNumber(constEdit.getText())){
                    constLayout.setError(getString(R.string.empty_field));
                    constEdit.requestFocus();
                    return;
                }
                if(!NumberInput.isNumber(varEdit.getText())){
                    varLayout.setError(getString(R.string.empty_field));
                    varEdit.requestFocus();
                    return;
                }

                // Reached only when both fields pass, so both errors are cleared together.
                constLayout.setErrorEnabled(false);
                varLayout.setErrorEnabled(false);

                constCosts = Double.parseDouble(constEdit.getText().toString());
                varCosts = Double.parseDouble(varEdit.getText().toString());
                // Example: 1200.5 and 300.25 print as 1500.75, and 10 and 5 print as 15.00, since
                // setScale always gives two digits.
                totalCost = constCosts + varCosts;
                // The BigDecimal keeps the double's exact binary value; setScale(2, ROUND_HALF_UP)
                // then rounds it to two places.
                BigDecimal result = new BigDecimal(totalCost);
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
