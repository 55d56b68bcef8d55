// Stand-in for the emoji loading task. The emoji font comes from a font provider on the device: the
// task looks that provider up through the context's PackageManager and reports it as the loaded
// result, or reports the failure when there is none; then it shuts the executor down.
package androidx.emoji2.text;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.activity.x_2;

import app.emoji.EmojiInitializer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class l_2 implements Runnable {
    private static final String LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    private final EmojiInitializer initializer;
    private final x_2 callback;
    private final ThreadPoolExecutor executor;

    public l_2(EmojiInitializer initializer, x_2 callback, ThreadPoolExecutor executor) {
        this.initializer = initializer;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            List<ResolveInfo> providers = initializer.context.getPackageManager()
                    .queryIntentContentProviders(new Intent(LOAD_EMOJI_FONT), 0);
            if (providers.isEmpty()) {
                callback.onFailed(new IllegalStateException("No emoji font provider is installed."));
            } else {
                callback.onLoaded(providers.get(0).providerInfo);
            }
        } catch (Throwable throwable) {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
