/*
 * Loads the native library when the class first initializes, before encryptStage2 can run.
 */
package com.bralelix.hookmysecret.nativebridge;

public final class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    static {
        System.loadLibrary("hookmysecret");
    }

    public final native int[] encryptStage2(String input);
}
