/*
 * Runs AppInfoIntentService once against the stub server. It checks what the service writes: the
 * three service keys into Constants, and the ad flag and user data into PreferencesRepository.
 */
package com.telrinor.image.service;

import static com.telrinor.image.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telrinor.common.prefrences.PreferencesRepository;
import com.telrinor.image.TestSupport;
import com.telrinor.image.base.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppInfoIntentServiceTest {

    @Test
    public void fillsTheKeysAndTheAdFlagFromThePlatform() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            PreferencesRepository prefs = PreferencesRepository.getDefaultInstance();
            // A stored member with an empty id, which the service is expected to clear to an empty
            // string.
            prefs.setString("PREFERENCE_USER_DATA", "{\"id\":\"\"}");
            Robolectric.buildIntentService(AppInfoIntentService.class, new Intent()).create().handleIntent();

            // The keys arrive later, so the test waits for the picwish key and then expects the
            // Aliyun pair to be set as well.
            waitUntil(() -> server.backend.picwishAccessKey.equals(Constants.INSTANCE.getPicwishAccessKey()));
            assertEquals(server.backend.aliyunAccessKeyId, Constants.INSTANCE.getAliyunAccessKeyId());
            assertEquals(server.backend.aliyunAccessKeySecret, Constants.INSTANCE.getAliyunAccessKeySecret());
            // The ad flag is waited for on its own, since it may be written after the keys.
            waitUntil(() -> prefs.getBoolean("PREFERENCE_OPEN_ADV", false));
            assertEquals("", prefs.getString("PREFERENCE_USER_DATA", null));
            assertTrue(prefs.getBoolean("PREFERENCE_OPEN_ADV", false));
        } finally {
            server.stop();
        }
    }
}
