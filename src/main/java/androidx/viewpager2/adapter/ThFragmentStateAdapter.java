package androidx.viewpager2.adapter;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * The app's FragmentStateAdapter: the same adapter, plus getFragments(), the pages created so far
 * keyed by item id (it sits in the adapter's package to reach that table).
 */
public abstract class ThFragmentStateAdapter extends FragmentStateAdapter {

    public ThFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public ThFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ThFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public LongSparseArray<Fragment> getFragments() {
        return this.mFragments;
    }
}
