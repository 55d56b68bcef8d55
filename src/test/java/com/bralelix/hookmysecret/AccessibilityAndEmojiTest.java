/*
 * Robolectric tests of three pieces: a node provider that forwards queries to its host, a touch
 * exploration listener that changes a dropdown icon's accessibility importance, and the emoji
 * metadata loader's failure path. Each test drives the class through framework calls (provider
 * methods, AccessibilityManager state changes, an EmojiCompat loader callback) and checks what
 * comes back to the caller, what lands on the icon view, or which callback runs and on which
 * thread.
 */
package com.bralelix.hookmysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import app.accessibility.ExtraDataNodeProvider;
import app.accessibility.NodeInfoHolder;
import app.accessibility.TouchExplorationListener;
import app.emoji.EmojiInitializer;
import dropdown.DropdownDelegate;
import dropdown.TouchDelegateCompat;
import nodes.NodeProviderHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityAndEmojiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nodeProviderForwardsToTheHost() {
        // One node object is shared so assertSame can show that the provider returns the holder's
        // own info object.
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The host answers only virtual view 1, input focus and click, and gives null or false
        // otherwise, so each pair of assertions below covers one hit and one miss.
        NodeProviderHost host = new NodeProviderHost() {
            @Override
            public NodeInfoHolder createNodeInfo(int virtualViewId) {
                return virtualViewId == 1 ? new NodeInfoHolder(node) : null;
            }

            @Override
            public NodeInfoHolder findFocus(int focusType) {
                return focusType == AccessibilityNodeInfo.FOCUS_INPUT ? new NodeInfoHolder(node) : null;
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                return action == AccessibilityNodeInfo.ACTION_CLICK;
            }
        };
        ExtraDataNodeProvider provider = new ExtraDataNodeProvider(host);
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        assertSame(node, provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_FOCUS, null));
        // Text search has no method on the host; the provider is expected to answer null for it.
        assertNull(provider.findAccessibilityNodeInfosByText("x", 1));
    }

    @Test
    public void touchExplorationHidesTheIconOfANonEditableDropdownOnly() {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AutoCompleteTextView locked = new AutoCompleteTextView(context);
        // TYPE_NULL marks this dropdown as not editable, the case whose icon should be hidden.
        locked.setInputType(InputType.TYPE_NULL);
        View lockedIcon = new View(context);
        TouchDelegateCompat delegate = new TouchDelegateCompat(new DropdownDelegate(locked, lockedIcon));
        TouchExplorationListener listener = new TouchExplorationListener(delegate);
        // Listeners built on the same delegate must compare equal and hash alike, so their
        // identity comes from the delegate rather than from the listener object.
        assertEquals(listener, new TouchExplorationListener(delegate));
        assertEquals(listener.hashCode(), new TouchExplorationListener(delegate).hashCode());

        View editableIcon = new View(context);
        TouchExplorationListener editableListener = new TouchExplorationListener(
                new TouchDelegateCompat(new DropdownDelegate(new AutoCompleteTextView(context), editableIcon)));
        manager.addTouchExplorationStateChangeListener(listener);
        manager.addTouchExplorationStateChangeListener(editableListener);

        // The shadow notifies every registered listener on each change: with exploration on, the
        // non-editable dropdown's icon is hidden from accessibility while the editable one keeps
        // its default AUTO.
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, lockedIcon.getImportantForAccessibility());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, editableIcon.getImportantForAccessibility());
        // Turning exploration off makes the locked icon important again, set to YES rather than
        // returned to AUTO.
        shadowOf(manager).setTouchExplorationEnabled(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, lockedIcon.getImportantForAccessibility());
    }

    @Test
    public void emojiLoadReportsMissingFontProviderFromItsOwnThread() throws InterruptedException {
        // The latch lets the test thread wait for a callback that arrives on another thread; the
        // atomic reference carries which callback ran and on which thread.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> outcome = new AtomicReference<>();
        // The load is expected to fail here because no font provider is present, and to report
        // that failure from a thread named EmojiCompatInitializer rather than from the test
        // thread.
        new EmojiInitializer(context, 1).load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo result) {
                outcome.set("loaded on " + Thread.currentThread().getName());
                done.countDown();
            }

            @Override
            public void onFailed(Throwable throwable) {
                outcome.set("failed on " + Thread.currentThread().getName());
                done.countDown();
            }
        });
        // await returns false on timeout, so a callback that never runs fails the test here
        // instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("failed on EmojiCompatInitializer", outcome.get());
    }
}
