/*
 * Shows the store checkout page in a WebView for a given cart. launch stores each CartItem's
 * toString text in the intent. onCreate sets every one of those strings as a cookie on the site
 * URL plus checkout path, then loads that page. The WebViewClient keeps all navigation inside the
 * view, empties the cart once a finished URL appears, and closes the screen when the bare site URL
 * is reached.
 */
package com.fenvotra.latestoutfitsideas.outfits_ideas_providers.woocommerce.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaunz.latestoutfitsideasforteenagegirls.R;

import e.d_2;

import java.util.ArrayList;
import java.util.List;

import k4.ThemeHelper;

import b4.SiteConfig;
import qb.CartItem;
import z3.CartManager;

public class CheckoutActivity extends d_2 {

    /**
     * Extra key that launch writes the string list under and onCreate reads it back from.
     */
    private static String listKey = "LIST";

    private SwipeRefreshLayout swipeRefresh;
    private WebView webView;

    public static void launch(Activity activity, List<CartItem> list) {
        Intent intent = new Intent(activity, CheckoutActivity.class);
        Bundle bundle = new Bundle();

        ArrayList<String> stringList = new ArrayList<>();
        for (CartItem item : list) {
            // This text is later passed unchanged to CookieManager.setCookie in onCreate, one call
            // per item.
            stringList.add(item.toString());
        }
        bundle.putStringArrayList(listKey, stringList);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.activity_woocommerce_checkout);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        I(toolbar);
        B().u(true);
        B().B(R.string.checkout);

        final SiteConfig siteConfig = new SiteConfig(this);
        final String url = siteConfig.getSiteUrl() + siteConfig.getCheckoutPath();

        // Expects the extras that launch writes; there is no fallback when this screen is started
        // another way.
        Bundle bundle = getIntent().getExtras();
        ArrayList<String> list = bundle.getStringArrayList(listKey);
        // Cookies are set before loadUrl below so the first checkout request already carries them.
        for (String cookie : list) {
            CookieManager.getInstance().setCookie(url, cookie);
        }

        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is off; the layout serves only as a spinner, which the client turns on
        // at each page start and off at each page finish.
        swipeRefresh.setEnabled(false);
        webView = findViewById(R.id.webView);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefresh.setRefreshing(false);
                // The loading overlay is hidden after the first finished page and nothing here
                // shows it again.
                findViewById(R.id.loading_view).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                swipeRefresh.setRefreshing(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Uses contains rather than equals, so a finished URL with a query string after
                // the finished path still matches. The cart is then emptied and the finished
                // panel's OK button closes the screen.
                if (url.contains(siteConfig.getSiteUrl() + siteConfig.getFinishedPath())) {

                    CartManager.get(CheckoutActivity.this).clear();
                    findViewById(R.id.finished_view).setVisibility(View.VISIBLE);

                    findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckoutActivity.this.finish();
                        }
                    });
                }

                // Only an exact match closes the screen; the site URL with an extra trailing slash
                // does not match.
                if (url.equals(siteConfig.getSiteUrl())) {
                    CheckoutActivity.this.finish();
                }
                // Every URL is loaded in this same WebView and true is returned, so links never
                // open in another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Process keydown event
     *
     * @param keyCode event code
     * @param event   keydown event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Check which item has been clicked
        if (id == android.R.id.home) {
            // The home button closes checkout at once, whereas Back first steps through the
            // WebView's page history.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
