// Stand-in for the social SDK's text field observer (renamed viewobserve.TextFieldObserver): it keeps the observed fields and sends nothing.
package viewobserve;

import android.widget.EditText;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Observes text fields. */
public class TextFieldObserver {
    public final Set<EditText> observed = Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());

    public void observe(EditText view) {
        observed.add(view);
    }
}
