package mvpview;

import android.content.Context;

/**
 * A view (activity or fragment) that a BasePresenter is bound to. Presenters reach Android
 * through getContext(); the MVP base activities answer it with themselves.
 */
public interface BasePresenterView {
    Context getContext();
}
