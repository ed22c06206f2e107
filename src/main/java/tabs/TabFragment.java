/*
 * Base for the pages that TabHelper's pager shows: it reads back the tag and position that
 * TabPagerAdapter.createFragment puts in its arguments, and once its view exists it posts a
 * runnable carrying the host activity's TabHelper and itself.
 */
package tabs;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ValuePairRunnable;

import activity.TabHostActivity;
import fragment.BaseFragment;

public class TabFragment extends BaseFragment {
    public String tag;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, as createFragment always sets them; a fragment created any
        // other way throws NullPointerException here.
        this.tag = this.getArguments().getString("FragmentTag");
        this.position = this.getArguments().getInt("FragmentPosition");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity instanceof TabHostActivity) {
            TabHelper tabHelper = ((TabHostActivity)activity).getTabHelper();
            int position = this.position;
            String message = "==> onTabFragmentReady, " + getClass().getSimpleName() + ", position: " + position;
            TabHelper.logger.debug(message);
            // Posting defers the runnable until after onViewCreated returns, on the looper of the
            // current thread.
            new Handler().post(new ValuePairRunnable(22, tabHelper, this));
        } else {
            throw new IllegalStateException("The hosting activity must be ThinkTabActivity!");
        }
    }
}
