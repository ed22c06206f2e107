/*
 * Returns d.c for each typed string when the presenter's skipDebounce flag is set and clears the
 * flag. Otherwise it builds an i_2 from 300 milliseconds and the scheduler mr.a_2.a.
 */
package app.webbrowser;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import er.d;
import er.i_2;

import java.util.concurrent.TimeUnit;

import uq.g_2;

public final class SuggestionDebounceFunction implements yq.c_2 {

    public final WebBrowserEditUrlPresenter presenter;

    public SuggestionDebounceFunction(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        String str = (String) obj;
        WebBrowserEditUrlPresenter presenter = this.presenter;
        if (presenter.skipDebounce) {
            // Reset at once so that only one string takes this branch per time the flag is set.
            presenter.skipDebounce = false;
            return d.c;
        }
        // otherwise wait 300 ms before going on
        TimeUnit unit = TimeUnit.MILLISECONDS;
        g_2 scheduler = mr.a_2.a;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Math.max clamps a delay to at least 0; with the constant used here the value is always
        // 300.
        return new i_2(Math.max(300L, 0L), unit, scheduler);
    }

}
