/*
 * Starts a screen when a card is clicked, picked by type: 0 opens PrepareNetworkSpeedTestActivity
 * and any other value opens WifiSecurityMainActivity. Both start from the owner CardHost's
 * context.
 */
package app.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class NetworkSpeedWifiClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public NetworkSpeedWifiClick(CardHost owner, int type) {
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
            intent = new Intent(context, PrepareNetworkSpeedTestActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Starting an activity from a non-Activity
            // context requires it, and an Activity context starts in its own task without it; the
            // default branch does the same.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
            return;
        default:
            context = this.owner.context;
            intent = new Intent(context, WifiSecurityMainActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
        }

    }
}
