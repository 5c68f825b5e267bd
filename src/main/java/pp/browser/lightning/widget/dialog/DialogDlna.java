/*
 * Builds and shows a bottom-anchored casting dialog for one media item, with the behaviour picked
 * by mode. The constructor inflates the layout, binds its views with ButterKnife and configures
 * the Dialog, then branches. Mode 1 fills a device list from AirPlayService and starts that
 * service. Mode 3 shows the phone's Wi-Fi address and port, and starts WifiTransferManager's
 * server for the URL and title. Any other mode calls release(), which stops that server and
 * detaches the service listener. The constructor only prepares the dialog, so show() must be
 * called to display and size it.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.fourthline.cling.controlpoint.ControlPoint;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AirPlayService;
import app.browser.lightning.DeviceConnectListener;
import app.browser.lightning.DeviceListener;
import app.browser.lightning.DlnaDialogDismissListener;
import app.browser.lightning.DlnaDismissListener;
import app.browser.lightning.DlnaListRefresher;
import app.browser.lightning.MediaRendererController;
import app.browser.lightning.R;
import app.browser.lightning.WifiTransferManager;
import pp.browser.lightning.adapter.AirPlayAdapter;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.wifitransfer.Defaults;

/**
 * 投屏对话框：DLNA 设备列表或局域网 PC 播放地址
 */
public class DialogDlna implements AdapterCallback {

    /**
     * Set only in mode 1, so release() checks it for null before clearing its listener.
     */
    public AirPlayService airPlayService = null;

    public Activity activity;
    public Dialog dialog;

    public View rootView;

    public String mediaUrl = "", mediaTitle = "";
    /**
     * 视频播放的模式：1、DLNA，3、外部PC play，其他值关闭对话框
     */
    public int mode;
    public ControlPoint controlPoint;
    public MediaRendererController discoveryHelper;

    /**
     * DLNA
     */
    public AirPlayAdapter adapter;

    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.rv_progress)
    public RecyclerView rvProgress;
    @BindView(R.id.llyt_pc_play)
    public LinearLayout llytPcPlay;
    @BindView(R.id.tv_ip)
    public TextView tvIp;
    @BindView(R.id.tv_dialog_title)
    public TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_close)
    public TextView tvDialogClose;
    @BindView(R.id.flyt_bg)
    public FrameLayout flytBg;

    public DialogDlna(Activity activity, String mediaUrl, String mediaTitle, int mode) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_dlna_list, null);
        // Fills every @BindView field from rootView, so it must run before any of those fields are
        // used below.
        ButterKnife.bind(this, rootView);

        this.mediaUrl = mediaUrl;
        this.mediaTitle = mediaTitle;
        this.mode = mode;
        dialog = new Dialog(this.activity, R.style.address_input_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Outside touches do not close the dialog, but back does (cancelable), and cancelling also
        // runs the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DlnaDismissListener(this));

        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundResource(R.drawable.shape_menu_recycler_item_night);
        } else {
            flytBg.setVisibility(View.GONE);
        }
        tvDialogClose.setOnClickListener(new DlnaDialogDismissListener(this));

        // With no item animator, items in the device list change without animation.
        rvProgress.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        rvProgress.setLayoutManager(manager);

        tvDialogTitle.setText("投屏中");
        switch (this.mode) {
            case 1: {
                llytPcPlay.setVisibility(View.GONE);
                rvProgress.setVisibility(View.VISIBLE);
                try {
                    tvDialogTitle.setText("投屏中");
                    this.airPlayService = AirPlayService.getInstance(this.activity);
                    // The adapter gets the service's device list and a DeviceConnectListener that
                    // holds this dialog and the media title.
                    adapter = new AirPlayAdapter(this.activity, airPlayService.getDevices(), new DeviceConnectListener(this, this.mediaTitle));
                    rvProgress.setAdapter(adapter);
                    // The listener is attached before start(), and release() clears it again.
                    airPlayService.listener = new DlnaListRefresher(this);
                    if (discoveryHelper == null) {
                        this.discoveryHelper = new MediaRendererController();
                        this.discoveryHelper.listener = new DeviceListener(this);
                    }
                    airPlayService.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    new ToastHelper(e.getMessage()).toast.show();
                }
            }
            break;
            case 3: {
                llytPcPlay.setVisibility(View.VISIBLE);
                rvProgress.setVisibility(View.GONE);
                if (tvIp != null) {
                    StringBuilder builder = new StringBuilder("播放地址：http://");
                    String wifiIpAddress = null;
                    Context context = this.activity;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                            && connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                        // WifiManager reports the IPv4 address as an int whose lowest byte is the
                        // first octet.
                        int ipAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
                                .getIpAddress();
                        if (ipAddress != 0) {
                            // Reads bytes from low to high, e.g. 0x0100A8C0 gives C0=192, A8=168,
                            // 00=0, 01=1, so 192.168.0.1.
                            wifiIpAddress = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff)
                                    + "." + (ipAddress >> 24 & 0xff);
                        }
                    }
                    builder.append(wifiIpAddress).append(":");
                    // the address always shows port 8398
                    tvIp.setText(builder.append(Defaults.PORT).toString());
                }
                if (llytPcPlay != null) {
                    llytPcPlay.setVisibility(View.VISIBLE);
                }
                // Starts the transfer server for this media URL and title; release() stops it.
                WifiTransferManager.startServer(this.mediaUrl, this.mediaTitle);
            }
            break;
            default: {
                // Any mode other than 1 or 3 releases resources and closes the dialog if it is
                // showing.
                release();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            break;
        }
    }

    /**
     * Each cleanup step has its own try, so a failure while stopping the server still lets the
     * service listener be cleared.
     */
    public final void release() {
        try {
            WifiTransferManager.stopServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.airPlayService != null) {
                this.airPlayService.listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DialogDlna show() {
        // Calling show() while the dialog is already visible does nothing, and this is returned
        // either way for chaining.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Window attributes are applied after dialog.show(). Example: a 1080-pixel-wide
            // display gives (int)(1080 × 0.94) = (int)1015.2 = 1015.
            final Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_bottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            Display d = activity.getWindowManager().getDefaultDisplay();
            lp.width = (int) (d.getWidth() * 0.94);
            window.setAttributes(lp);
            window.setContentView(rootView);

            // Clearing these flags lets the window take focus and keyboard input; the soft
            // keyboard starts hidden and the window resizes when the keyboard appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }
}
