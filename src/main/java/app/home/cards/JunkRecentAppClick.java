/*
 * Starts a screen when a card is clicked, picked by type: 0 opens PrepareScanJunkActivity and any
 * other value opens RecentAppMainActivity. Both start from the owner CardHost's context.
 */
package app.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;

public final class JunkRecentAppClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public JunkRecentAppClick(CardHost owner, int type) {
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
            intent = new Intent(context, PrepareScanJunkActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, added only when the context is not an
            // Activity, since Android requires a new task in that case; the default branch repeats
            // this.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
            return;
        default:
            context = this.owner.context;
            intent = new Intent(context, RecentAppMainActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

    }
}
