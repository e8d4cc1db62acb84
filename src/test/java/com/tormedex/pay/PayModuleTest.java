/*
 * Tests the pay module through the pay.mapping wrappers against a local HTTPS sign-up site on port
 * 443. Observers record every callback into seen as strings, so each test compares seen with the
 * exact sequence it expects. The tests cover DZReadManager actions, observer attach and detach on
 * DZReadAbstract, ErrorLog's per-key records and their size limit, and PersistentCookieStore.
 */
package com.tormedex.pay;

import static org.junit.Assert.*;

import android.content.Context;

import com.dalreren.bean.Action;
import com.dalreren.bean.MsgResult;
import com.dalreren.logic.DZReadAbstract;
import com.sun.net.httpserver.HttpsServer;
import com.tormedex.pay.mapping.DZReadManager;
import com.tormedex.pay.mapping.ErrorLog;
import com.tormedex.pay.mapping.PersistentCookieStore;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.AndroidKeyStore;
import stubs.SignupSite;

/** The pay module as the app reaches it, through the wrappers of pay.mapping. */
@RunWith(RobolectricTestRunner.class)
public class PayModuleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<String>();
    private HttpsServer site;

    @Before
    public void startSite() throws Exception {
        site = SignupSite.start(Paths.get("target/signup.p12"), 443);
        AndroidKeyStore.install();
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    /**
     * Each record starts with the observer's name. update writes errdes through string
     * concatenation, so an absent key shows as "null".
     */
    private Observer observer(final String name) {
        return new Observer() {
            public void addLog(String url, String pageContent, String info) {
                seen.add(name + " log " + url + " " + info);
            }

            public void update(MsgResult result) {
                seen.add(name + " " + result.success + " " + result.map.get("errdes"));
            }
        };
    }

    private Map<String, String> form(String name, String code) {
        Map<String, String> form = new HashMap<String, String>();
        form.put("uname", name);
        form.put("passwd", "secret1");
        form.put("verifyNum", code);
        // path is where the verify image download is written.
        form.put("path", new File(context.getCacheDir(), "vc.png").getPath());
        return form;
    }

    @Test
    public void payActionsReportToTheObserver() {
        DZReadManager manager = new DZReadManager(context);
        manager.execute(form("", ""), Action.NONE, observer("o"));
        manager.execute(form("", ""), Action.REGIST_VERIFY_IMG, observer("o"));
        // The expected code comes from the cookies the image download left, read through the
        // mapping wrapper.
        String code = SignupSite.code(new PersistentCookieStore(context).getStringCookies());
        manager.execute(form("reader1", code), Action.REGIST_COMMIT, observer("o"));
        // Committing the same name again yields a log entry and then a failed update, both
        // carrying the taken-name text.
        manager.execute(form("reader1", code), Action.REGIST_COMMIT, observer("o"));
        assertEquals(List.of("o true null", "o true null",
                "o log https://wap.cmread.com/sso/oauth2/register?layout=1&ln=221_46285___ 此用户名已被注册，请重新输入",
                "o false 此用户名已被注册，请重新输入"), seen);
    }

    @Test
    public void observersAreNotifiedInTheOrderAttached() {
        DZReadAbstract read = new DZReadAbstract(context, null, Action.NONE) {
            public void execute() {
                nodifyObservers(new MsgResult(true, new HashMap()));
            }
        };
        Observer second = observer("b");
        read.attach(observer("a"));
        read.attach(second);
        read.attach(observer("c"));
        // The detached b gets nothing; a and c are told in the order they were attached.
        read.detach(second);
        read.execute();
        assertEquals(List.of("a true null", "c true null"), seen);
    }

    @Test
    public void errorLogKeepsTheLatestPageAndEveryStack() {
        ErrorLog log = new ErrorLog(context);
        // The arguments are key, url, page content and stack. Each later call replaces the url and
        // page, and appends to the stack.
        log.addLog("login", "u1", "p1", "s1;");
        log.addLog("login", "u2", "", "s2;");
        log.addLog("pay", "u3", "p3", "s3;");
        assertEquals("u2", log.getUrl("login"));
        // The later call's empty page reads back as "null", not as the earlier p1.
        assertEquals("null", log.getPageContent("login"));
        assertEquals("s1;s2;", log.getStack("login"));
        assertEquals("p3", log.getPageContent("pay"));
        log.clear("login");
        assertEquals("null", log.getUrl("login"));
        assertEquals("", log.getStack("login"));
        // A null key reads as "null" instead of throwing.
        assertEquals("null", log.getUrl(null));
        assertEquals("null", log.getPageContent(null));
        // ten keys at most: the least recently used one goes first
        for (int n = 0; n < 10; n++) {
            // Reading pay before each insert keeps it recently used, so key0, the oldest of the
            // new keys, is the one dropped.
            log.getUrl("pay");
            log.addLog("key" + n, "u", "p", "s");
        }
        assertEquals("null", log.getUrl("key0"));
        assertEquals("u3", log.getUrl("pay"));
        log.clear("pay");
    }

    @Test
    public void cookieStoreKeepsCookies() {
        // Each call uses a new PersistentCookieStore, so the cookies must outlive the instance
        // that added them.
        new PersistentCookieStore(context).addCookie(new BasicClientCookie("a", "1"));
        new PersistentCookieStore(context).addCookie(new BasicClientCookie("b", "2"));
        String cookies = new PersistentCookieStore(context).getStringCookies();
        // The cookie order is not fixed, so both orders pass; pairs are joined by "; ".
        assertTrue(cookies, cookies.equals("a=1; b=2") || cookies.equals("b=2; a=1"));
        new PersistentCookieStore(context).clear();
        // clear empties the store for later instances as well.
        assertEquals("", new PersistentCookieStore(context).getStringCookies());
    }
}
