package mvp;

import android.os.Bundle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import mvpview.BasePresenterView;

/**
 * Creates the presenter a host class names and carries it through the host's lifecycle. The
 * presenter class comes from the first presenter annotation found on the host class or its
 * superclasses: RequiresPresenter, WithPresenter, BindPresenter or any other runtime annotation
 * whose value() is a BasePresenter class (PresenterType, UsesPresenter ...).
 * <p>
 * Life cycle: the presenter is created in the host's onCreate (so the host's onCreate body can
 * reach it), but the host is bound as its view only once the host's own views exist: at the
 * host's first getPresenter() call after its views were made (the host decides, see
 * {@link #attachView()}), or at the latest in the host's first onStart, before the presenter's
 * start. The view stays bound until onDestroy, which drops it and destroys the presenter.
 */
public class PresenterBinder {
    public BasePresenter presenter;
    /** The activity or fragment that owns the presenter (set in onCreate). */
    public Object host;
    /** True from the moment the host is bound as the view (never bound twice). */
    public boolean viewAttached;
    public boolean destroyed;

    /**
     * Returns the presenter class named on hostClass, or null when it names none.
     */
    public static Class<?> findPresenterClass(Class<?> hostClass) {
        for (Class<?> c = hostClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Annotation annotation : c.getDeclaredAnnotations()) {
                Class<?> type = presenterClassOf(annotation);
                if (type != null) {
                    return type;
                }
            }
        }
        return null;
    }

    static Class<?> presenterClassOf(Annotation annotation) {
        if (annotation instanceof RequiresPresenter) {
            return ((RequiresPresenter) annotation).value();
        }
        if (annotation instanceof WithPresenter) {
            return ((WithPresenter) annotation).value();
        }
        try {
            Method value = annotation.annotationType().getMethod("value");
            Object type = value.invoke(annotation);
            if (type instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) type)) {
                return (Class<?>) type;
            }
        } catch (Exception e) {
            // not a presenter annotation
        }
        return null;
    }

    /**
     * Creates a new instance of the presenter hostClass names, or returns null when it names none.
     */
    public static BasePresenter createPresenter(Class<?> hostClass) {
        Class<?> type = findPresenterClass(hostClass);
        if (type == null) {
            return null;
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (BasePresenter) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + type.getName(), e);
        }
    }

    /**
     * Creates the presenter (once). The view is not bound yet: see {@link #attachView()}.
     */
    public void onCreate(Object host, Bundle savedInstanceState) {
        this.host = host;
        if (this.presenter == null && !this.destroyed) {
            this.presenter = createPresenter(host.getClass());
        }
    }

    /**
     * Binds the host as the presenter's view, once, when the host is a BasePresenterView. Does
     * nothing before onCreate or after onDestroy.
     */
    public void attachView() {
        if (this.viewAttached || this.destroyed || this.presenter == null) {
            return;
        }
        if (!(this.host instanceof BasePresenterView)) {
            return;
        }
        // Set first, so a hook that reaches getPresenter() again does not bind a second time.
        this.viewAttached = true;
        this.presenter.takeView((BasePresenterView) this.host);
    }

    /**
     * Binds the view if the host has not done so yet, then starts the presenter.
     */
    public void onStart() {
        attachView();
        if (this.presenter != null) {
            this.presenter.start();
        }
    }

    public void onResume() {
        if (this.presenter != null) {
            this.presenter.resume();
        }
    }

    public void onPause() {
        if (this.presenter != null) {
            this.presenter.pause();
        }
    }

    public void onStop() {
        if (this.presenter != null) {
            this.presenter.stop();
        }
    }

    /**
     * Drops the view (when bound) and destroys the presenter; afterwards nothing is bound again.
     */
    public void onDestroy() {
        this.destroyed = true;
        if (this.presenter != null) {
            this.presenter.dropView();
            this.presenter.destroy();
        }
    }
}
