/*
 * Robolectric tests for two view wrappers, driven through their inflated layouts rather than their
 * internals. The first two tests check MultiTextView's character counter, its limit, its dropping
 * of emoji and symbols, and the hand-off of its two buttons to listeners. The third test checks
 * PKWebView: loading, kept links, the spinner threshold, going back and close. Each test edits the
 * views or fires the shadow clients directly, then reads the results back through the wrapper or
 * the shadow WebView.
 */
package com.melvono.game001.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yxgc.xjlm.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private Activity activity;
    /**
     * Names of the listeners fired, in click order; JUnit makes a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // A bare Activity is enough as the Context for inflating each wrapper's layout.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a listener that only records its name, so a test can tell which button reached which
     * listener.
     */
    private View.OnClickListener click(final String name) {
        return v -> clicks.add(name);
    }

    @Test
    public void multiTextCountsCutsAtTheLimitAndHandsOnItsButtons() {
        MultiTextView multiText = new MultiTextView(activity, 10, "hint", "hello");
        View view = multiText.getView();
        TextView counter = view.findViewById(R.id.textView1);
        assertEquals("5 / 10", counter.getText().toString());

        ((EditText) view.findViewById(R.id.editText1)).append(" world!");
        // "hello" (5) plus " world!" (7) would be 12 characters, so the text is cut to the first
        // 10, "hello worl", and the counter reads "10 / 10".
        assertEquals("hello worl", multiText.getText());
        assertEquals("10 / 10", counter.getText().toString());

        multiText.onOKClick(click("ok"));
        multiText.onCloseClick(click("close"));
        // The listeners are set before the clicks, so "ok" must come from button1 and "close" from
        // button2, in that order.
        view.findViewById(R.id.button1).performClick();
        view.findViewById(R.id.button2).performClick();
        assertEquals(List.of("ok", "close"), clicks);
    }

    @Test
    public void multiTextDropsEmojiAndSymbols() {
        MultiTextView multiText = new MultiTextView(activity, 20, "hint", "");
        EditText edit = multiText.getView().findViewById(R.id.editText1);
        edit.append("\uD83D\uDE00");
        edit.append("\u2194");
        edit.append("\u00A9");
        edit.append("a");
        assertEquals("a", multiText.getText());

        MultiTextView withEmoji = new MultiTextView(activity, 20, "hint", "hi \uD83D\uDE00");
        TextView counter = withEmoji.getView().findViewById(R.id.textView1);
        // An initial text holding an emoji is dropped as a whole, "hi " included, and the counter
        // reflects the empty text.
        assertEquals("", withEmoji.getText());
        assertEquals("0 / 20", counter.getText().toString());
    }

    @Test
    public void webViewLoadsKeepsLinksHidesSpinnerAndGoesBack() {
        PKWebView pkWebView = new PKWebView(activity, "http://localhost/start");
        View view = pkWebView.getView();
        WebView webView = view.findViewById(R.id.webView1);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://localhost/start", shadow.getLastLoadedUrl());

        // True means the view's own client took the link and loaded it in the same WebView,
        // instead of handing it to another app.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/next"));
        assertEquals("http://localhost/next", shadow.getLastLoadedUrl());

        View spinner = view.findViewById(R.id.imageView2);
        // The spinner stays visible up to 89 percent and hides from 90 on.
        shadow.getWebChromeClient().onProgressChanged(webView, 89);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 90);
        assertEquals(View.GONE, spinner.getVisibility());

        // History is pushed by hand, because the shadow WebView's load calls do not fill it; back
        // must then step from "next" to "start".
        shadow.pushEntryToHistory("http://localhost/start");
        shadow.pushEntryToHistory("http://localhost/next");
        view.findViewById(R.id.button_back).performClick();
        assertEquals("http://localhost/start", webView.getUrl());

        pkWebView.onCloseClick(click("close"));
        view.findViewById(R.id.button_close).performClick();
        assertEquals(List.of("close"), clicks);
    }
}
