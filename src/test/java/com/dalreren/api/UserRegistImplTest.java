/*
 * Exercises UserRegistImpl against a local HTTPS sign-up site that starts on port 443 before each
 * test and stops after it. A run first fetches the verify image, which leaves cookies in
 * PersistentCookieStore. SignupSite.code turns those cookies into the expected code. commitRegist
 * then gets the form and a Listener whose fields hold the outcome. The assertions read those
 * fields as soon as the call returns, so the calls must report back before returning.
 */
package com.dalreren.api;

import static org.junit.Assert.*;

import android.content.Context;

import com.dalreren.constants.K$PageType;
import com.dalreren.net.PersistentCookieStore;
import com.dalreren.parse.PageParser;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.AndroidKeyStore;
import stubs.SignupSite;

/** Registration against the sign-up site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserRegistImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final UserRegistImpl regist = UserRegistImpl.getInstance(context);
    private final File image = new File(context.getCacheDir(), "vc.png");
    private HttpsServer site;

    @Before
    public void startSite() throws Exception {
        site = SignupSite.start(Paths.get("target/signup.p12"), 443);
        AndroidKeyStore.install();
        // init has to succeed once the site and the key store are up, or every test fails at this
        // point.
        assertTrue(regist.init());
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    /** Takes what CallResult hands on. */
    public static class Listener {
        /**
         * Stays null until a callback runs; assertTrue on a null Boolean throws while unboxing.
         */
        public Boolean success;
        public Map result;

        public void onSucess(int requestType, Map result) {
            this.success = true;
            this.result = result;
        }

        public void onFail(Map result) {
            this.success = false;
            this.result = result;
        }
    }

    /**
     * The download has to come first, because the code is looked up from the cookies present after
     * it; no listener is passed.
     */
    private String code() {
        regist.downloadVerifyImg(image.getPath(), null);
        return SignupSite.code(PersistentCookieStore.getInstance(context).getStringCookies());
    }

    private Listener commit(String name, String password, String code) {
        Map params = new HashMap();
        params.put("uname", name);
        params.put("passwd", password);
        params.put("verifyNum", code);
        Listener listener = new Listener();
        regist.commitRegist(params, listener);
        return listener;
    }

    @Test
    public void registersANewUser() throws Exception {
        Listener listener = new Listener();
        regist.downloadVerifyImg(image.getPath(), listener);
        assertTrue(listener.success);
        assertNotNull(ImageIO.read(image));
        String code = SignupSite.code(PersistentCookieStore.getInstance(context).getStringCookies());
        assertTrue(commit("reader2", "secret2", code).success);
        assertEquals("reader2", regist.getStoreUserName());
        assertEquals("secret2", regist.getStoreUserPwd());
        // The password reads back, yet no value in the "pay" preferences equals it in plain form.
        assertFalse(context.getSharedPreferences("pay", 0).getAll().containsValue("secret2"));
    }

    @Test
    public void eachFailureGivesItsText() {
        String code = code();
        // Each commit below reuses this code; only the commit given "0" fails on the code.
        assertTrue(commit("reader3", "secret3", code).success);
        assertEquals("此用户名已被注册，请重新输入", commit("reader3", "secret3", code).result.get("errdes"));
        assertEquals("您输入的用户名有误，请重新输入", commit("3reader", "secret3", code).result.get("errdes"));
        assertEquals("您设置的密码有误，请重新输入", commit("reader4", "abc", code).result.get("errdes"));
        assertEquals("请输入正确的验证码。", commit("reader4", "secret4", "0").result.get("errdes"));
        // With the site stopped the commit cannot connect, so it fails with the network text and
        // an err_stack that starts with the exception's name.
        site.stop(0);
        Listener down = commit("reader4", "secret4", code);
        assertFalse(down.success);
        assertEquals("当前网络不给力,请稍后再试!", down.result.get("errdes"));
        assertTrue(down.result.get("err_stack").toString().startsWith("Exception:java.net.ConnectException"));
    }

    @Test
    public void aPageWithNoMarkerIsUnknown() {
        // A page that carries none of the parser's markers maps to the unknown type.
        assertEquals(K$PageType.E_PAGE_TYPE_UNKNOWN, PageParser.getInstance(context).getPageType("<html>系统维护中</html>"));
    }
}
