// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.util.List;

/** Opens ad links. */
public class LinkHandler {
    public final Context context;

    public LinkHandler(Context context) {
        this.context = context;
    }

    /** Opens {@code url} outside the app; {@code onSuccess} or {@code onFailure} runs after. */
    public void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onFailure) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (onSuccess != null) {
                onSuccess.run();
            }
        } catch (RuntimeException e) {
            if (onFailure != null) {
                onFailure.run();
            }
        }
    }

    /** Opens the first of {@code urls}. */
    public static void c(LinkHandler handler, List urls) {
        if (urls != null && !urls.isEmpty()) {
            handler.handleUrlOnBackGround(String.valueOf(urls.get(0)), null, null);
        }
    }
}
