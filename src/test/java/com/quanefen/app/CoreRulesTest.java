/*
 * Checks the pieces the screen tests rely on: OkHttpClientManager.getAsyn delivers a parsed bean
 * or the error to its callback, RegexUtil accepts phones and passwords, and
 * BigDecimalUtil.formatPrice formats amounts. Only the first test uses the server, which setUp
 * starts every time.
 */
package com.quanefen.app;

import com.quanefen.app.bean.AdvertBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: the HTTP client's parsing and errors, input rules, amounts. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void callbackGetsABeanOrTheError() throws Exception {
        // One slot per request, filled from the callbacks; waitUntil polls until none is null.
        final Object[] answer = new Object[3];
        // A known path with JSON is parsed into AdvertBean and passed to onResponse.
        OkHttpClientManager.getAsyn("http://www.mall.example/Advertising", new OkHttpClientManager.ResultCallback<AdvertBean>() {
            @Override
            public void onError(Request request, Exception e) {
                answer[0] = e;
            }

            @Override
            public void onResponse(AdvertBean response) {
                answer[0] = response;
            }
        });
        // an unknown path answers 404, and a page that is not JSON cannot be read as a bean
        OkHttpClientManager.getAsyn("http://www.mall.example/no/such/path", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                answer[1] = e;
            }

            @Override
            public void onResponse(String response) {
                answer[1] = response;
            }
        });
        OkHttpClientManager.getAsyn("http://www.mall.example/html/toapp.html", new OkHttpClientManager.ResultCallback<AdvertBean>() {
            @Override
            public void onError(Request request, Exception e) {
                answer[2] = e;
            }

            @Override
            public void onResponse(AdvertBean response) {
                answer[2] = response;
            }
        });
        // The callbacks answer asynchronously, so the test waits for all three.
        AppTestSupport.waitUntil("three answers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null && answer[1] != null && answer[2] != null;
            }
        });
        assertTrue(answer[0] instanceof AdvertBean);
        // The parsed bean holds a list whose first entry has an image URL.
        assertNotNull(((AdvertBean) answer[0]).getResult().get(0).getImgurl());
        assertTrue(answer[1] instanceof Exception);
        assertTrue(answer[2] instanceof Exception);
    }

    @Test
    public void phoneAndPasswordRules() {
        // A valid number has 11 digits and a 13 prefix; 12 as prefix or 10 digits fails, and null
        // gives false rather than throwing.
        assertTrue(RegexUtil.isCellphone("13800000138"));
        assertFalse(RegexUtil.isCellphone("12800000138"));
        assertFalse(RegexUtil.isCellphone("1380000013"));
        assertFalse(RegexUtil.isCellphone(null));
        // Six letters and digits pass; five characters or an inner space fail.
        assertTrue(RegexUtil.isValidPwd("abc123"));
        assertFalse(RegexUtil.isValidPwd("abc12"));
        assertFalse(RegexUtil.isValidPwd("abc 123"));
    }

    @Test
    public void amountsHaveTwoDecimalsThatBigDecimalReads() {
        // Whole numbers get two decimals; 0.845 rounds to 0.85; the result parses as a BigDecimal
        // with scale 2.
        assertEquals("1999.00", BigDecimalUtil.formatPrice("1999"));
        assertEquals("0.85", BigDecimalUtil.formatPrice("0.845"));
        assertEquals(new BigDecimal("1234567.50"), new BigDecimal(BigDecimalUtil.formatPrice("1234567.5")));
        // Text that is not a number comes back unchanged, and null stays null.
        assertEquals("红木坊", BigDecimalUtil.formatPrice("红木坊"));
        assertNull(BigDecimalUtil.formatPrice(null));
    }
}
