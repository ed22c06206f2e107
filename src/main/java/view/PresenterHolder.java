package view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mvp.PresenterBinder;

/**
 * Base of the MVP fragments. In onCreate it creates the presenter its presenter annotation names;
 * it binds itself as the view (when it implements BasePresenterView) once its views exist: at the
 * first getPresenter() call after onCreateView returned, or at the latest in the first onStart.
 * It forwards start, resume, pause and stop, and unbinds and destroys the presenter in onDestroy.
 * getPresenter() returns null when the fragment names no presenter.
 */
public class PresenterHolder<P> extends Fragment {
    public final PresenterBinder presenterBinder = new PresenterBinder();

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (getView() != null) {
            this.presenterBinder.attachView();
        }
        return (P) this.presenterBinder.presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenterBinder.onCreate(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenterBinder.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenterBinder.onResume();
    }

    @Override
    public void onPause() {
        this.presenterBinder.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        this.presenterBinder.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        this.presenterBinder.onDestroy();
        super.onDestroy();
    }
}
