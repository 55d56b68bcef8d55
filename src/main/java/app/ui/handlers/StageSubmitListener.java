/*
 * Handles submit clicks for the last two stages, chosen by mode: mode 0 expects a Stage2Activity
 * host and any other mode a Stage3Activity. Stage 2 records the typed key, passes it through the
 * native encryptStage2 call and compares the 16 returned values with StageKeys.expectedKey, timing
 * the check. On success it saves the trimmed key and opens Stage 3. Stage 3 reads a saved
 * stage2Key and an IV from the config database, AES-CBC encrypts the typed flag and compares the
 * Base64 output with a fixed string, opening SuccessActivity on a match.
 */
package app.ui.handlers;

import collections.CollectionsUtil;
import runtime.Preconditions;
import support.ViewUtils;
import state.AppStateManager;
import base.StageHost;
import ranges.IndexRange;
import ranges.Progression;
import ranges.ProgressionIterator;
import textutil.CharsetHolder;
import textutil.Strings;
import app.keys.StageKeys;
import app.storage.ConfigDatabaseHelper;
import app.emoji.EmojiInitializer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.Editable;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.bralelix.hookmysecret.nativebridge.NativeBridge;
import com.bralelix.hookmysecret.ui.Stage2Activity;
import com.bralelix.hookmysecret.ui.Stage3Activity;
import com.bralelix.hookmysecret.ui.SuccessActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StageSubmitListener implements View.OnClickListener {
    /**
     * 0 selects the Stage 2 check; every other value selects the Stage 3 check.
     */
    public final int mode;
    /**
     * Cast to the activity for the chosen mode on each click; a host of the other type fails with
     * ClassCastException.
     */
    public final StageHost host;
    public final TextView statusView;
    public final TextInputEditText inputField;

    @Override
    public final void onClick(View view) {
        try {
            // Default used when the field's Editable is null, so the recorded key is never null.
            String str = "";
            // Stays false unless a check below sets it, which covers every early exit such as a
            // wrong length or a blank stored key.
            boolean matches = false;
            Editable flagText;
            int variantIndex = this.mode;
            TextView statusView = this.statusView;
            switch (variantIndex) {
                case 0:
                    Stage2Activity stage2 = (Stage2Activity) host;
                    Preconditions.checkNotNullParameter(stage2, "this$0");
                    Editable stage2Key = inputField.getText();
                    if (stage2Key != null) {
                        str = stage2Key.toString();
                    }
                    AppStateManager stateManager = stage2.stateManager;
                    if (stateManager == null) {
                        Preconditions.throwUninitialized("stateManager");
                        throw null;
                    }
                    // The raw, untrimmed input is recorded.
                    stateManager.recordInput(str);
                    // The timing covers only the native call and the comparison.
                    long startTime = SystemClock.elapsedRealtimeNanos();
                    int[] stage2Cipher = NativeBridge.instance.encryptStage2(str);
                    int[] list = StageKeys.expectedKey;
                    // A result whose length is not 16 skips the loop and leaves matches false.
                    if (stage2Cipher.length == 16)
                    for (int cipherValue = 0; cipherValue < 16; cipherValue++)
                    if ((stage2Cipher[cipherValue] == list[cipherValue])) {
                        matches = true;
                    } else {
                        matches = false;
                        break;
                    }
                    // Nanoseconds divided by 1000 give microseconds, so 2,500,000 ns is shown as
                    // 2500us.
                    long stage2Elapsed = (SystemClock.elapsedRealtimeNanos() - startTime) / 1000;
                    StringBuilder statusBuilder = new StringBuilder(matches ? "Stage 2 accepted in " : "Stage 2 rejected in ");
                    statusView.setText(statusBuilder.append(stage2Elapsed).append("us.").toString());
                    if (matches) {
                        stateManager = stage2.stateManager;
                        if (stateManager == null) {
                            Preconditions.throwUninitialized("stateManager");
                            throw null;
                        }
                        // The pass flag is written first, then the key under stage2Key, the entry
                        // name Stage 3 later reads from the challenge_state preferences.
                        stateManager.prefs.edit().putBoolean("stage2Passed", true).apply();
                        AppStateManager stateManager2 = stage2.stateManager;
                        if (stateManager2 == null) {
                            Preconditions.throwUninitialized("stateManager");
                            throw null;
                        }
                        // Trimming before saving means spaces typed around the key at Stage 2
                        // never reach Stage 3.
                        String trimmedKey = Strings.trim(str).toString();
                        Preconditions.checkNotNullParameter(trimmedKey, "value");
                        stateManager2.prefs.edit().putString("stage2Key", trimmedKey).apply();
                        stage2.startActivity(new Intent(stage2, Stage3Activity.class));
                        stage2.finish();
                    }
                    break;
                default:
                    Stage3Activity stage3 = (Stage3Activity) host;
                    Preconditions.checkNotNullParameter(stage3, "this$0");
                    flagText = inputField.getText();
                    // A null Editable becomes an empty flag, which still goes through the checks.
                    String flag = flagText != null ? flagText.toString() : "";
                    AppStateManager stageState = stage3.stateManager;
                    if (stageState == null) {
                        Preconditions.throwUninitialized("stateManager");
                        throw null;
                    }
                    stageState.recordInput(flag);
                    // The verifier is used here only for its context; if it is null, the else
                    // branch raises an uninitialised-property error.
                    EmojiInitializer emojiInitializer = stage3.verifier;
                    if (emojiInitializer != null) {
                        Context context = emojiInitializer.context;
                        Preconditions.checkNotNullParameter(context, "context");
                        SharedPreferences stage2KeyPrefs = context.getSharedPreferences("challenge_state", Context.MODE_PRIVATE);
                        Preconditions.checkNotNullExpression(stage2KeyPrefs, "getSharedPreferences(...)");
                        // A missing entry reads as empty, which the blank check below rejects.
                        String savedKey = stage2KeyPrefs.getString("stage2Key", "");
                        String storedKey = savedKey == null ? "" : savedKey;
                        // Verification runs only when the stored Stage 2 key is not blank.
                        findKey: {
                            if (storedKey.length() != 0) {
                                // Walks indices 0 to length-1 looking for the first character that
                                // is neither whitespace nor a space character; reaching the end
                                // without one leaves the block with matches false.
                                Progression blankSequence = new IndexRange(0, storedKey.length() - 1, 1);
                                if (!(blankSequence instanceof Collection) || !((Collection) blankSequence).isEmpty()) {
                                    Iterator iterator = blankSequence.iterator();
                                    char keyChar;
                                    do {
                                        // Running out means every character was blank, as with a
                                        // key of three spaces.
                                        if (!((ProgressionIterator) iterator).hasMore) {
                                            break findKey;
                                        }
                                        ProgressionIterator progression = (ProgressionIterator) iterator;
                                        int position = progression.nextValue;
                                        // At the final index the iterator marks itself spent
                                        // instead of stepping past the end.
                                        if (position == progression.finalValue) {
                                            if (!progression.hasMore) {
                                                throw new NoSuchElementException();
                                            }
                                            progression.hasMore = false;
                                        } else {
                                            progression.nextValue = progression.step + position;
                                        }
                                        keyChar = storedKey.charAt(position);
                                    } while (Character.isWhitespace(keyChar) || Character.isSpaceChar(keyChar));
                                    // Opening the helper creates and seeds config.db through
                                    // onCreate if it does not exist yet.
                                    ConfigDatabaseHelper configHelper = new ConfigDatabaseHelper(context);
                                    Cursor queryResult = configHelper.getReadableDatabase()
                                            .rawQuery("SELECT v FROM app_cfg WHERE k = ?", new String[]{"stage3_iv"});
                                    byte[] ivBytes = null;
                                    try {
                                        // Only the first row is read; no row leaves ivBytes null,
                                        // and the encryption is skipped.
                                        if (queryResult.moveToFirst()) {
                                            // Malformed Base64 makes decode throw
                                            // IllegalArgumentException, which goes through the
                                            // cleanup path below.
                                            ivBytes = Base64.decode(queryResult.getString(0), Base64.DEFAULT);
                                        }
                                    } catch (Throwable error) {
                                        // The cursor and database are closed on both the failing
                                        // and normal paths.
                                        ViewUtils.closeFinally(queryResult, error);
                                        configHelper.close();
                                        throw error;
                                    }
                                    // Normal path: the cursor and helper are closed before the IV
                                    // is used.
                                    ViewUtils.closeFinally(queryResult, null);
                                    configHelper.close();
                                    if (ivBytes != null) {
                                        // The key is trimmed and its dashes are removed before
                                        // encoding, so the dash-free byte count alone decides the
                                        // key size; 24 bytes, for example, selects AES-192.
                                        byte[] keyBytes = Strings.replace(Strings.trim(storedKey).toString(), "-", "").getBytes(CharsetHolder.charset);
                                        Preconditions.checkNotNullExpression(keyBytes, "getBytes(...)");
                                        // Only AES-128, AES-192 and AES-256 key lengths are accepted.
                                        Integer[] keyLengths = {16, 24, 32};
                                        // The set is sized through CollectionsUtil.mapCapacity to
                                        // hold the three allowed lengths.
                                        LinkedHashSet allowedLengths = new LinkedHashSet<>(CollectionsUtil.mapCapacity(3));
                                        for (int i = 0; i < 3; i++) {
                                            allowedLengths.add(keyLengths[i]);
                                        }
                                        // Any other length nulls the key, so no cipher is built
                                        // and matches stays false.
                                        if (!allowedLengths.contains(keyBytes.length)) {
                                            keyBytes = null;
                                        }
                                        if (keyBytes != null) {
                                            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                                            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
                                            // AES-CBC needs a 16-byte IV; any other length makes
                                            // init throw InvalidAlgorithmParameterException, which
                                            // the outer rethrow passes on.
                                            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                                            // The input is encrypted and compared, never
                                            // decrypted.
                                            aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
                                            byte[] inputBytes = flag.getBytes(CharsetHolder.charset);
                                            Preconditions.checkNotNullExpression(inputBytes, "getBytes(...)");
                                            // PKCS5 padding rounds the output up to whole 16-byte
                                            // blocks, so a 40-byte flag encrypts to 48 bytes.
                                            byte[] encryptedBytes = aesCipher.doFinal(inputBytes);
                                            // NO_WRAP leaves the encoded text without line breaks
                                            // to upset the string comparison.
                                            matches = Preconditions.areEqual(Base64.encodeToString(encryptedBytes, Base64.NO_WRAP),
                                                    "jSaMnziall55Tdr+IZc7EKUNm/N4uwrZw1QFPw6DuirfYFJZg88j6GKLhWfNljAB");
                                        }
                                    }
                                }
                            }
                        }
                        // Every path that reaches this line, including a blank key or a missing
                        // IV, shows one of these two messages.
                        statusView.setText(matches ? "Final verification accepted." : "Cipher mismatch.");
                        if (matches) {
                            AppStateManager passedState = stage3.stateManager;
                            if (passedState == null) {
                                Preconditions.throwUninitialized("stateManager");
                                throw null;
                            }
                            // The pass flag is saved before the success screen opens.
                            passedState.prefs.edit().putBoolean("stage3Passed", true).apply();
                            stage3.startActivity(new Intent(stage3, SuccessActivity.class));
                            stage3.finish();
                        }
                    }
                    else {
                        // A null verifier aborts the click before any status is shown.
                        Preconditions.throwUninitialized("verifier");
                        throw null;
                    }
                    break;
            }
            return;
        } catch (Throwable th) {
            // Checked exceptions from the cipher calls propagate unwrapped through the unchecked
            // cast in rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Throws its argument through an unchecked cast to T; the RuntimeException return type is
     * never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The host passed in must be the activity type that the mode expects.
     */
    public StageSubmitListener(TextInputEditText inputField, StageHost host, TextView textView, int mode) {
        this.mode = mode;
        this.inputField = inputField;
        this.host = host;
        statusView = textView;
    }
}
