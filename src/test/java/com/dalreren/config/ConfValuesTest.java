/*
 * Checks ConfValues before and after the pay settings file is fetched, and the login options it
 * derives from the SIM operator. Each new ConfValues reads its values afresh, so the test builds a
 * second one after the fetch.
 */
package com.dalreren.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.tormedex.pay.mapping.AkVisenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;

import stubs.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ConfValuesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeFromTheBundledFileUntilTheServedOneIsFetched() throws Exception {
        ConfValues values = new ConfValues(context);
        assertEquals("100", values.getMarketId());
        assertEquals(List.of("成功", "交易中", "稍后"), values.getRechargeSucessTips());
        assertEquals(List.of(3, 5, 5, 8), values.getSmsloginRetryDelays());

        // checkElseDown(0) starts the fetch from the local server on port 18080; the loop polls
        // for files/pay.conf up to 100 times, 50 ms apart, which is about five seconds in all.
        HttpServer server = AppServer.start(18080, Paths.get("stubs"));
        new AkVisenHelper(context).checkElseDown(0);
        File fetched = new File(context.getFilesDir(), "pay.conf");
        for (int n = 0; n < 100 && !fetched.exists(); n++) {
            Thread.sleep(50);
        }
        server.stop(0);
        values = new ConfValues(context);
        assertEquals("200", values.getMarketId());
        assertEquals("P200", values.getPcode());
        assertEquals(List.of(3, 5, 5, 8), values.getSmsloginRetryDelays());
    }

    @Test
    public void loginSupportFollowsTheSimProvider() {
        // With Robolectric's default SIM, SMS login is on and user-name login is off.
        assertTrue(ConfValues.supportSmsLogin(context));
        assertFalse(ConfValues.supportUserNameLogin(context));
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Each expected string joins the two answers, SMS first: "falsetrue" means SMS login off
        // and user-name login on for 46001.
        String[][] providers = {{"46000", "truetrue"}, {"46001", "falsetrue"}, {"46003", "falsefalse"}};
        for (String[] provider : providers) {
            telephony.setSimOperator(provider[0]);
            // The operator code is the failure message, so it names the row that broke.
            assertEquals(provider[0], provider[1], "" + ConfValues.supportSmsLogin(context) + ConfValues.supportUserNameLogin(context));
        }
    }
}
