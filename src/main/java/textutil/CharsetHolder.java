/*
 * Shares one UTF-8 Charset constant; the private constructor prevents instances.
 */
package textutil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetHolder {
    public static final Charset charset = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
