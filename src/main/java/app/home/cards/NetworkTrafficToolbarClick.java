/*
 * Handles a card click by type. 0 opens NetworkTrafficMainActivity from the host context. Any
 * other value enables the notification toolbar: it stores a flag in the "toolbar" preferences,
 * asks ServiceStarter to start ToolbarService, then removes the clicked card from its parent.
 */
package app.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.toolbar.service.ToolbarService;

import service.ServiceStarter;

import toolbar.widget.AppContextProvider;

public final class NetworkTrafficToolbarClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public NetworkTrafficToolbarClick(CardHost owner, int type) {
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
            intent = new Intent(context, NetworkTrafficMainActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when the host context is not an
            // Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            context.startActivity(intent);
            return;
        default:
            // Preferences and the service start use the context held by AppContextProvider, not
            // the host's own context.
            context = AppContextProvider.getInstance(this.owner.context).context;
            SharedPreferences sp = context.getSharedPreferences("toolbar", 0);
            SharedPreferences.Editor editor;
            if (sp == null) {
                editor = null;
            } else {
                editor = sp.edit();
            }

            if (editor != null) {
                editor.putBoolean("notification_toolbar_enabled", true);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }

            intent = new Intent(context, ToolbarService.class);
            // After the start request, the clicked view is detached from its parent so the card
            // leaves the list; view must sit directly in a ViewGroup.
            ServiceStarter.getInstance(context).startService(intent, true, new androidx.constraintlayout.core.state.DispatchingCallback(18));
            ((ViewGroup)view.getParent()).removeView(view);
        }

    }
}
