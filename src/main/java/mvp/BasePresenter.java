package mvp;

import android.content.Context;

import mvpview.BasePresenterView;

/**
 * Base of every presenter. The host activity or fragment creates it from its presenter
 * annotation (PresenterBinder) in onCreate, binds itself as the view once its own views exist
 * (its first getPresenter() call after its views were made, or at the latest its first onStart,
 * so the attach hooks may use the view's widgets), forwards its start, resume, pause and stop,
 * and drops the view and destroys the presenter in onDestroy.
 * <p>
 * While a view is bound, both {@link #view} and {@link #attachedView} hold it; both are null
 * otherwise, so work that finishes late checks them before reaching the view.
 * <p>
 * Subclasses hook in under the names they were written with: the view arrives through
 * attachView, onTakeView, onBindView, bindView, onAttachView, onEnterView, onBind and
 * onViewAttached (all called, in that order, on every bind); it leaves through onDropView and
 * onDetachView; the presenter ends with cancelTasks, release, onPresenterDestroy and onDestroy.
 */
public class BasePresenter<V extends BasePresenterView> implements BaseView {
    public V view;
    public V attachedView;
    public boolean destroyed;

    public V getView() {
        return this.view;
    }

    /**
     * The bound view's context, or null when no view is bound.
     */
    @Override
    public Context getContext() {
        return this.view == null ? null : this.view.getContext();
    }

    /**
     * Binds the view and runs every attach hook. A second bind replaces the first view.
     */
    public final void takeView(V view) {
        this.view = view;
        this.attachedView = view;
        attachView(view);
        onTakeView(view);
        onBindView(view);
        bindView(view);
        onAttachView(view);
        onEnterView(view);
        onBind(view);
        onViewAttached(view);
        onViewAttached();
    }

    /**
     * Runs the detach hooks while the view is still readable, then clears it.
     */
    public final void dropView() {
        if (this.view == null) {
            return;
        }
        onDropView();
        onDetachView();
        this.view = null;
        this.attachedView = null;
    }

    public final void start() {
        onStart();
    }

    public final void resume() {
        onResume();
    }

    public final void pause() {
        onPause();
    }

    public final void stop() {
        onStop();
    }

    /**
     * Ends the presenter once: the view is dropped first, then its tasks are cancelled.
     */
    public final void destroy() {
        if (this.destroyed) {
            return;
        }
        dropView();
        this.destroyed = true;
        cancelTasks();
        release();
        onPresenterDestroy();
        onDestroy();
    }

    public void attachView(V view) {
    }

    public void onTakeView(V view) {
    }

    public void onBindView(V view) {
    }

    public void bindView(V view) {
    }

    public void onAttachView(V view) {
    }

    public void onEnterView(V view) {
    }

    public void onBind(BasePresenterView view) {
    }

    public void onViewAttached(BasePresenterView view) {
    }

    public void onViewAttached() {
    }

    public void onDropView() {
    }

    public void onDetachView() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void cancelTasks() {
    }

    public void release() {
    }

    public void onPresenterDestroy() {
    }

    public void onDestroy() {
    }
}
