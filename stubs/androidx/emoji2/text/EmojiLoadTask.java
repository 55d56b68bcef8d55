// Stand-in for the emoji library's loading task, which the library keeps to itself: it hands the
// initializer's context to the library's own default loader, which looks up the device's emoji font
// provider, reports the loaded data or the failure to the callback and shuts the executor down.
package androidx.emoji2.text;

import app.emoji.EmojiInitializer;

import java.util.concurrent.ThreadPoolExecutor;

public class EmojiLoadTask implements Runnable {
    private final EmojiInitializer initializer;
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public EmojiLoadTask(EmojiInitializer initializer, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.initializer = initializer;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        new EmojiCompatInitializer.BackgroundDefaultLoader(initializer.context).doLoad(callback, executor);
    }
}
