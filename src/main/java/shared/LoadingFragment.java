/*
 * Inflates xwf_loading_fragment as its whole view; attachToRoot is false because the fragment
 * manager adds the view to the container itself.
 */
package shared;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sybera.customer.R;

/**
 * A spinner covering the screen while its content loads.
 */
public class LoadingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xwf_loading_fragment, container, false);
    }
}
