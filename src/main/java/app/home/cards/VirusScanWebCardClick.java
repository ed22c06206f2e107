/*
 * Starts a screen when a card is clicked, picked by type: 0 opens PrepareScanVirusActivity and any
 * other value opens WebBrowserActivity. Both start from the owner CardHost's context.
 */
package app.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

public final class VirusScanWebCardClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public VirusScanWebCardClick(CardHost owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Context context;
        switch(this.type) {
        case 0:
            context = this.owner.context;
            intent = new Intent(context, PrepareScanVirusActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, added only for a non-Activity context,
            // where Android refuses the start without it; the default branch repeats the check.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
            return;
        default:
            context = this.owner.context;
            intent = new Intent(context, WebBrowserActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

    }
}
