/*
 * Gives EmojiCompat a metadata loader that runs the load on a background worker thread. The stored
 * context is also read by StageSubmitListener, which uses it to open shared preferences and the
 * config database.
 */
package app.emoji;

import runtime.Preconditions;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiLoadTask;
import androidx.emoji2.text.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements EmojiCompat.MetadataRepoLoader {
    public final Context context;

    // Mode 1 keeps the application context; any other mode keeps the given context.
    public EmojiInitializer(Context context, int mode) {
        switch (mode) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            default:
                // Only this branch checks for null explicitly; mode 1 calls getApplicationContext
                // directly and so also fails on a null context.
                Preconditions.checkNotNullParameter(context, "context");
                this.context = context;
                return;
        }
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // No core threads and at most one worker, whose idle thread ends after 15 seconds; the
        // unbounded deque holds any task that arrives while the worker is busy.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this loader, the callback and the executor that runs it.
        threadPoolExecutor.execute(new EmojiLoadTask(this, callback, threadPoolExecutor));
    }
}
