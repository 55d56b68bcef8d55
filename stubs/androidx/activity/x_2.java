// Stand-in for the emoji loader's callback: told of the loaded result, or of the failure.
package androidx.activity;

public interface x_2 {
    void onLoaded(Object result);

    void onFailed(Throwable throwable);
}
