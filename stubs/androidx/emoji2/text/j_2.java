// Stand-in for the emoji loader type: loads the emoji data and reports to the callback.
package androidx.emoji2.text;

import androidx.activity.x_2;

public interface j_2 {
    void a(x_2 callback);
}
