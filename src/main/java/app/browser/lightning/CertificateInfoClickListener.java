/*
 * Shows the current tab's SSL certificate details in a dialog when the view is clicked. The click
 * follows the activity's current tab to its LightningView, WebView and certificate, and does
 * nothing if any of these is null. Otherwise it inflates a layout and fills it with the issuer's
 * common name, the subject's name and the validity dates. The layout goes into a BaseAlertDialog
 * whose icon reflects the tab's SSL state and whose title is the subject's common name.
 */
package app.browser.lightning;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.http.SslCertificate;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.widget.browser.LightningView;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * Ssl view shower.
 */
public final class CertificateInfoClickListener implements View.OnClickListener {
    /**
     * The null chain stops at the first missing link, so a tab without a view or a page without a
     * certificate produces no dialog.
     */
    @Override
    public final void onClick(View v) {
        LightningView lightningView = activity.getCurrentTab().currentView;
        WebView webView = lightningView == null ? null : lightningView.webView;
        SslCertificate cert = webView == null ? null : webView.getCertificate();
        if (cert != null) {
            Context context = activity;
            // lightningView is non-null here because the certificate was reached through it.
            BrowserIcon sslState = lightningView.tabState.sslState;
            // These Kotlin checks throw when the value is null, so a missing view or name object
            // fails the click instead of leaving a field blank.
            Intrinsics.checkParameterIsNotNull(context, "$this$showSslDialog");
            Intrinsics.checkParameterIsNotNull(sslState,
                    "sslState");
            SslCertificate.DName by = cert.getIssuedBy();
            SslCertificate.DName to = cert.getIssuedTo();
            Date issueDate = cert.getValidNotBeforeDate();
            Date expirationDate = cert.getValidNotAfterDate();
            // Dates use the device's short date format for the current locale, read through the
            // application context.
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            Intrinsics.checkNotNull(layoutInflater, "LayoutInflater.from(this)");
            View sslLayout = layoutInflater.inflate(2131558516, null, false);
            View findViewById = sslLayout.findViewById(R.id.ssl_layout_issue_by);
            Intrinsics.checkNotNull(findViewById, "findViewById<TextView>(R.id.ssl_layout_issue_by)");
            TextView issuedByTextView = (TextView) findViewById;
            Intrinsics.checkNotNull(by, "by");
            issuedByTextView.setText(by.getCName());
            findViewById = sslLayout.findViewById(R.id.ssl_layout_issue_to);
            Intrinsics.checkNotNull(findViewById, "findViewById<TextView>(R.id.ssl_layout_issue_to)");
            TextView issuedToTextView = (TextView) findViewById;
            Intrinsics.checkNotNull(to, "to");
            // The subject line shows the organization name and falls back to the common name when
            // that name is null or blank.
            String str = to.getOName();
            if (str != null) {
                if (StringsKt.isBlank(str)) {
                    str = null;
                }
                if (str == null)
                    str = to.getCName();
            } else {
                str = to.getCName();
            }
            issuedToTextView.setText(str);
            findViewById = sslLayout.findViewById(R.id.ssl_layout_issue_date);
            Intrinsics.checkNotNull(findViewById, "findViewById<TextView>(R.id.ssl_layout_issue_date)");
            ((TextView) findViewById).setText(dateFormat.format(issueDate));
            findViewById = sslLayout.findViewById(R.id.ssl_layout_expire_date);
            Intrinsics.checkNotNull(findViewById, "findViewById<TextView>(R…d.ssl_layout_expire_date)");
            ((TextView) findViewById).setText(dateFormat.format(expirationDate));
            // The tab's SSL state is turned into the drawable shown as the dialog icon.
            Drawable drawable = CommonUtils.iconToDrawable(context, sslState);
            BaseAlertDialog baseAlertDialog = new BaseAlertDialog(context);
            baseAlertDialog.ivIcon.setVisibility(View.VISIBLE);
            baseAlertDialog.ivIcon.setImageDrawable(drawable);
            baseAlertDialog.setTitle(to.getCName());
            baseAlertDialog.setCustomView(sslLayout);
            baseAlertDialog.setPositiveButton(2131886132, null);
            baseAlertDialog.show();
        }
    }

    /**
     * Supplies the current tab and serves as the dialog's context.
     */
    public final BrowserActivity activity;

    public CertificateInfoClickListener(BrowserActivity activity) {
        this.activity = activity;
    }
}
