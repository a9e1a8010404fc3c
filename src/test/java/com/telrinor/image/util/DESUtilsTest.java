/*
 * Checks that DESUtils.encrypt and DESUtils.decrypt are inverses, and that decrypt rejects input
 * that encrypt did not produce.
 */
package com.telrinor.image.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DESUtilsTest {

    @Test
    public void encryptThenDecryptGivesTheText() {
        // Non-ASCII characters must survive the round trip, and the encrypted form must differ
        // from the input.
        String secret = DESUtils.encrypt("LTAI-key-中文");
        assertNotEquals("LTAI-key-中文", secret);
        assertEquals("LTAI-key-中文", DESUtils.decrypt(secret));
    }

    @Test
    public void decryptOfTextNotEncryptedGivesNull() {
        // For input that was not encrypted, decrypt must return null rather than throw.
        assertNull(DESUtils.decrypt("bm90IGVuY3J5cHRlZA=="));
    }
}
