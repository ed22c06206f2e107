package relockhint;

import android.content.Context;
import android.widget.Toast;

import com.alsato.security.antivirus.R;

/**
 * Under delay lock, tells the user (once, on the first return to an unlocked app) that the app
 * stays unlocked until the screen turns off.
 */
public final class ShowReLockHintTask implements Runnable {
    public final Context context;

    public ShowReLockHintTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, R.string.fa_relock_hint, Toast.LENGTH_SHORT).show();
    }
}
