package fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment that can hold work for later: tasks added to pendingTasks while the fragment is
 * not started run, in order, the next time it resumes (for example showing a dialog that would
 * fail after the state was saved).
 */
public class BaseFragment extends Fragment {
    public final List<Runnable> pendingTasks = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        if (!this.pendingTasks.isEmpty()) {
            List<Runnable> tasks = new ArrayList<>(this.pendingTasks);
            this.pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }
}
