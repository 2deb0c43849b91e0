/*
 * The activity runs its steps in a fixed order. onCreate presets a cancelled result, builds the
 * WebView with a client that watches each page start, and launches IpgTask. The task's reply sets
 * returnUrl and loads the gateway with the payment's fields as a query string. From then on, a
 * page starting at returnUrl finishes the activity with RESULT_OK. A failed reply shows the
 * store's message and finishes once the dialog goes. onDestroy cancels the task so a late reply
 * never reaches the destroyed WebView.
 */
package net.melsafen.jhub.jstore.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.melsafen.jhub.api.MarketApi;
import net.melsafen.jhub.inappsdk.R;
import net.melsafen.jhub.json.SonIPG;
import net.melsafen.jhub.util.AccountUtil;
import net.melsafen.jhub.util.ApiTask;
import net.melsafen.jhub.util.DialogUtil;
import net.melsafen.jhub.util.SdkUtil;

/**
 * Pays a factor (PARAM_FACTOR_ID) at the bank: asks the store for the gateway, opens it with the
 * payment's fields in a WebView and ends when the gateway sends the user back to the store's return
 * address (RESULT_OK) or when the user leaves (RESULT_CANCELED). Whether anything was paid is then
 * the store's to say: the purchase screen asks it again.
 */
public class BuyBankWebActivity extends Activity {

    private WebView webView;
    private IpgTask task;
    /**
     * This stays null until the gateway reply arrives, so no page counts as the return before
     * then.
     */
    private String returnUrl;

    private class IpgTask extends ApiTask<Void, Void, SonIPG> {

        private final Long factorId;

        IpgTask(Long factorId) {
            this.factorId = factorId;
        }

        @Override
        protected SonIPG doInBackground(Void... params) {
            // getTicket gives null when no ticket is stored. The reply's error code, not an
            // exception, decides between onSuccess and onFailure.
            return MarketApi.getInstance().getIpg(AccountUtil.getTicket(), factorId);
        }

        @Override
        protected void onSuccess(SonIPG result) {
            // The reply can arrive after the user has left, and then nothing is loaded.
            if (isFinishing()) return;

            returnUrl = result.getReturnUrl();
            // Text values are URL-encoded; amount and factorId are numbers and go in as they are.
            String form = "merchantId=" + Uri.encode(result.getMerchantId())
                    + "&amount=" + result.getAmount()
                    + "&paymentId=" + factorId
                    + "&cellNumber=" + Uri.encode(getIntent().getStringExtra("PARAM_CELL_NUMBER"))
                    + "&returnUrl=" + Uri.encode(returnUrl);
            // A gateway address that already holds a query, such as one ending in ?a=1, gets
            // &merchantId=…; one without a query gets ?merchantId=….
            webView.loadUrl(result.getGatewayUrl() + (result.getGatewayUrl().contains("?") ? "&" : "?") + form);
        }

        @Override
        protected void onFailure(SonIPG result) {
            if (isFinishing()) return;

            DialogUtil.showMessage(BuyBankWebActivity.this,
                    getString(R.string.CH_SDK_error),
                    SdkUtil.getErrorMessage(BuyBankWebActivity.this, result),
                    new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preset so that the back key, a failure dialog or any exit other than reaching the return
        // address reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // This is a prefix match, so the return address with parameters added by the
                // gateway still counts as the return.
                if (returnUrl != null && url != null && url.startsWith(returnUrl)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        setContentView(webView);

        // A missing extra sends factor id 0 to the store.
        task = new IpgTask(getIntent().getLongExtra("PARAM_FACTOR_ID", 0));
        task.execute();
    }

    @Override
    protected void onDestroy() {
        // ApiTask reports nothing for a cancelled task, so neither onSuccess nor onFailure can
        // touch the WebView after destroy.
        task.cancel(true);
        webView.destroy();
        super.onDestroy();
    }
}
