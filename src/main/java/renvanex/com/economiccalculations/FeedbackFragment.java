/*
 * Lets the user write a comment and hand it to an email app they choose. onCreateView inflates the
 * layout and calls bindViews, which finds the three views, gives each one asset font and makes the
 * fragment the send button's click listener. onClick builds an ACTION_SEND intent carrying the
 * comment text and opens a chooser over it.
 */
package renvanex.com.economiccalculations;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class FeedbackFragment extends Fragment
implements View.OnClickListener{

    private TextInputLayout commentLayout;
    private EditText commentEdit;
    private Button sendButton;

    /**
     * Needs the inflated view and an attached fragment, since fonts are read through
     * getActivity(); this is the only place the click listener is set.
     */
    private void bindViews(View view){
        commentLayout = (TextInputLayout)view.findViewById(R.id.commentTextInputLayout);
        commentLayout.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));
        commentEdit = (EditText)view.findViewById(R.id.commentEditText);
        commentEdit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));
        sendButton = (Button)view.findViewById(R.id.btnSend);
        sendButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf"));
        sendButton.setOnClickListener(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSend:{
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("plain/text");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                // The text is read at click time and sent as it is, empty included; no check runs
                // before sending.
                sendIntent.putExtra(Intent.EXTRA_TEXT, commentEdit.getText().toString());
                // createChooser makes the user pick the app on each send instead of using a
                // remembered default.
                startActivity(Intent.createChooser(sendIntent, "Send email"));
                // The toast appears as soon as the chooser starts; it does not wait for any result
                // from the mail app.
                Toast.makeText(getActivity(), getString(R.string.user_response_send), Toast.LENGTH_LONG).show();
                break;
            }
            default:{
                break;
            }
        }
    }
}
