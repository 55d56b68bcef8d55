/*
 * Checks a drawn lock pattern. The selected nodes are joined with commas and recorded, then
 * trimmed, hashed with SHA-256 and compared as lowercase hex against a fixed digest. A match saves
 * stage1Passed, opens Stage2Activity and finishes the pattern screen. A miss shows an error and
 * posts a delayed task for the pattern view, with a delay that grows with the stored attempt
 * count. Any exception, checked or not, is rethrown unchanged.
 */
package app.ui.handlers;

import callbacks.ResultCallback;
import runnables.DelayedRunnable;
import runtime.ContinuationBase;
import runtime.Preconditions;
import state.AppStateManager;
import textutil.CharsetHolder;
import textutil.Strings;
import unit.UnitValue;

import android.content.Intent;
import android.widget.TextView;

import com.bralelix.hookmysecret.ui.PatternActivity;
import com.bralelix.hookmysecret.ui.Stage2Activity;
import com.bralelix.hookmysecret.ui.widget.PatternLockView;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;

public final class PatternCheckCallback extends ContinuationBase implements ResultCallback {
    public final PatternActivity activity;
    public final PatternLockView patternView;
    public final TextView statusView;

    public PatternCheckCallback(PatternActivity patternActivity, TextView textView, PatternLockView patternLockView) {
        this.activity = patternActivity;
        this.statusView = textView;
        this.patternView = patternLockView;
    }

    @Override
    public final Object invoke(Object value) {
        byte[] digestBytes;
        boolean accepted;
        TextView statusView;
        AppStateManager stateManager;
        try {
            // A value that is not a List fails with ClassCastException before the null check runs.
            List nodes = (List) value;
            Preconditions.checkNotNullParameter(nodes, "nodes");
            Iterable nodesIterable = nodes;
            // Joins the selected nodes with commas.
            Appendable patternBuilder = new StringBuilder();
            // The empty prefix and suffix appends leave the text unchanged.
            patternBuilder.append("");
            Iterator nodesIterator = nodesIterable.iterator();
            int index = 0;
            while (nodesIterator.hasNext()) {
                Object element = nodesIterator.next();
                index++;
                // A separator goes before every element after the first, so nodes 0, 4 and 8
                // become "0,4,8"; an empty list gives "".
                if (index > 1) {
                    patternBuilder.append(",");
                }
                // A null element is appended by StringBuilder as the text null.
                if (element == null || element instanceof CharSequence) {
                    patternBuilder.append((CharSequence) element);
                } else if (element instanceof Character) {
                    patternBuilder.append(((Character) element).charValue());
                } else {
                    patternBuilder.append(String.valueOf(element));
                }
            }
            patternBuilder.append("");
            String patternText = patternBuilder.toString();
            Preconditions.checkNotNullExpression(patternText, "toString(...)");
            stateManager = activity.stateManager;
            if (stateManager == null) {
                Preconditions.throwUninitialized("stateManager");
                throw null;
            }
            // The untrimmed joined text is recorded, while the hash below uses the trimmed text.
            stateManager.recordInput(patternText);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            String normalizedPattern = Strings.trim(patternText).toString();
            byte[] patternBytes = normalizedPattern.getBytes(CharsetHolder.charset);
            Preconditions.checkNotNullExpression(patternBytes, "getBytes(...)");
            digestBytes = messageDigest.digest(patternBytes);
            Preconditions.checkNotNullExpression(digestBytes, "digest(...)");
            // Lowercase hex encoding of the digest.
            Appendable hexBuilder = new StringBuilder();
            hexBuilder.append("");
            index = 0;
            byte[] hashBytes = digestBytes;
            // SHA-256 yields 32 bytes, so the hex string is 64 characters long.
            int hashLength = hashBytes.length;
            for (int position = 0; position < hashLength; position++) {
                byte hashByte = hashBytes[position];
                index++;
                if (index > 1) {
                    // The empty separator keeps the hex pairs adjacent.
                    hexBuilder.append("");
                }
                // For a Byte, %02x prints the unsigned low byte with a leading zero, so -1 becomes
                // ff and 10 becomes 0a.
                hexBuilder.append(String.format("%02x", hashByte));
            }
            hexBuilder.append("");
            String patternHash = hexBuilder.toString();
            Preconditions.checkNotNullExpression(patternHash, "toString(...)");
            // Exact string equality, so the hex must be lowercase to match.
            accepted = patternHash.equals("4a6bc34076c8eef0f9eac59ad30d99bb4f56ecea4b0bfab92540fb655ac680f3");
            statusView = this.statusView;
            if (!accepted) {
                statusView.setText("Pattern incorrect.");
                AppStateManager stateManager2 = this.activity.stateManager;
                if (stateManager2 != null) {
                    // A missing count reads as 0; the cap below bounds the delay.
                    int attemptCount = stateManager2.prefs.getInt("attemptCount", 0);
                    if (attemptCount > 8) {
                        attemptCount = 8;
                    }
                    // Delay in milliseconds: 0 attempts give 120, 3 give 225, and 8 or more are
                    // held at 400.
                    long retryDelay = (attemptCount * 35L) + 120;
                    DelayedRunnable delayedClear = new DelayedRunnable(5, this.patternView);
                    // Posted on the activity's handler, so the task runs on that handler's thread
                    // after the delay.
                    this.activity.handler.postDelayed(delayedClear, retryDelay);
                } else {
                    Preconditions.throwUninitialized("stateManager");
                    throw null;
                }
            } else {
                stateManager = this.activity.stateManager;
                if (stateManager != null) {
                    // The pass flag is saved before the screen changes.
                    stateManager.prefs.edit().putBoolean("stage1Passed", true).apply();
                    statusView.setText("Pattern accepted.");
                    this.activity.startActivity(new Intent(this.activity, Stage2Activity.class));
                    // Finishing removes the pattern screen from the back stack.
                    this.activity.finish();
                } else {
                    Preconditions.throwUninitialized("stateManager");
                    throw null;
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as NoSuchAlgorithmException escape without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Throws its argument through an unchecked cast to T, so the RuntimeException return type is
     * never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
