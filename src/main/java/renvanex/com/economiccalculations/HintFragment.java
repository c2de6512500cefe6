/*
 * Inflates fragment_hint without attaching it, because the fragment manager adds the returned view
 * to the container itself.
 */
package renvanex.com.economiccalculations;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a short hint on how to use the settings screen.
 */
public class HintFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hint, container, false);
    }
}
