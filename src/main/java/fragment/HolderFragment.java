package fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose presenter is reached through {@link #presenterDelegate}.
 */
public abstract class HolderFragment extends Fragment {
    public PresenterDelegate presenterDelegate;
}
