/*
 * Scans the external storage directory recursively on a background thread for files whose
 * extension contains "torrent", then lists them in a BtFileScanAdapter. While scanning, the UI
 * shows the last finished directory and a running count, both posted from the scan thread with
 * runOnUiThread. startScan stops any earlier scan by setting the volatile scanCancelled flag and
 * joining its thread, clears the list, and starts a new ScanThread. A thread's results are applied
 * only if the activity is alive and that thread is still the current scanThread.
 */
package pp.browser.lightning.view.download;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import app.browser.lightning.IPresenter;
import pp.browser.lightning.adapter.BtFileScanAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.FileManagerNode;
import pp.browser.lightning.data.bean.FileNode;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * Description: 目录扫描种子文件
 */
public class BtFileScanActivity extends BaseActivity implements BtFileScanAdapter.ViewHolder.ActivityHost {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.te_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.te_bar_ok)
    public TextView tvBarOk;
    @BindView(R.id.list_files)
    public RecyclerView listFiles;
    @BindView(R.id.tv_scan_path)
    public TextView tvScanPath;
    @BindView(R.id.tv_scan_cout)
    public TextView tvScanCout;
    @BindView(R.id.llyt_scan)
    public LinearLayout llytScan;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    /**
     * Stays null if the external storage path comes back empty. A toast is shown in that case.
     */
    public String scanPath;
    /**
     * Volatile because the UI thread writes it and the scan thread reads it at each step.
     */
    public volatile boolean scanCancelled;
    /**
     * Holds the most recently started scan. Posted results are compared against it so stale ones
     * are dropped.
     */
    public ScanThread scanThread;
    public BtFileScanAdapter adapter;
    /**
     * Incremented on the scan thread and read on the UI thread when the count label is refreshed.
     */
    public int torrentCount;

    public void startScan() {
        // Raising the flag makes a running scan break out at every recursion level. join then
        // blocks the UI thread until the old scan has unwound.
        scanCancelled = true;
        if (scanThread != null) {
            try {
                scanThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        listFiles.setVisibility(View.GONE);
        llytScan.setVisibility(View.VISIBLE);
        torrentCount = 0;
        // Existing items are removed and reported as a range. For example, 5 old items give
        // notifyItemRangeRemoved(0, 5).
        List<FileManagerNode> nodes = adapter.items;
        if (nodes != null) {
            int previousSize = nodes.size();
            if (previousSize > 0) {
                adapter.items.clear();
                adapter.notifyItemRangeRemoved(0, previousSize);
            }
        }
        tvScanPath.setText(new StringBuilder("正在扫描：").append(scanPath).toString());
        tvScanCout.setText(new StringBuilder("已扫描到").append(torrentCount).append("个种子").toString());
        // Cleared only after the old thread has finished and before the new one starts, so the new
        // scan is not stopped at once.
        scanCancelled = false;
        // 开启线程扫描
        scanThread = new ScanThread();
        scanThread.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));
        tvBarTitle.setText("新建BT任务");
        tvBarOk.setVisibility(View.VISIBLE);
        tvBarOk.setText("重试");

        String path = Environment.getExternalStorageDirectory().getPath();
        if (TextUtils.isEmpty(path)) {
            new ToastHelper("目录打开失败").toast.show();
        } else {
            scanPath = path;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listFiles.setLayoutManager(layoutManager);
        listFiles.setItemAnimator(new DefaultItemAnimator());

        // Passes this activity as the adapter's ActivityHost.
        adapter = new BtFileScanAdapter(context, this);
        listFiles.setAdapter(adapter);
        // Must run after the adapter is set, because startScan reads adapter.items.
        startScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_scan;
    }

    @OnClick({R.id.iv_back, R.id.te_bar_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBarOk:
                // Restarts the scan. startScan cancels and waits for any running scan first.
                startScan();
                break;
            case R.id.btnCancel:
                // scanDirectory stops at its next check and returns what it found so far, which
                // ScanThread then displays.
                scanCancelled = true;
                break;
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * Runs a single scan of scanPath and hands the result to the UI thread.
     */
    public class ScanThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The whole recursive scan runs here, off the UI thread.
            List<FileManagerNode> result = scanDirectory(scanPath);
            try {
                if (!context.isDestroyed()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Needed because the runnable can run after a restart. The old thread
                            // posts, startScan assigns a new scanThread on the UI thread, and then
                            // the queued runnable sees the mismatch and discards the stale list.
                            if (!context.isDestroyed() && scanThread == ScanThread.this) {
                                adapter.updateList(result);
                                // Resets the flag so the next Cancel tap applies to a fresh scan.
                                scanCancelled = false;
                                listFiles.setVisibility(View.VISIBLE);
                                llytScan.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the tree depth first and returns matching file nodes. A path that is missing or not a
     * directory gives an empty list. A directory whose listFiles returns null throws inside the
     * try, and the catch returns what was gathered until then.
     */
    public final List<FileManagerNode> scanDirectory(String scanDirectory) {
        List<FileManagerNode> scanned = new ArrayList<FileManagerNode>();
        try {
            File startDirectory = new File(scanDirectory);
            if (startDirectory.exists() && startDirectory.isDirectory()) {
                for (final File child : startDirectory.listFiles()) {
                    if (child.isDirectory()) {
                        // The subtree is scanned before the path label is posted, so the label
                        // shows the directory just finished, not the one being entered.
                        scanned.addAll(scanDirectory(child.getAbsolutePath()));
                        try {
                            if (!context.isDestroyed()) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!context.isDestroyed()) {
                                            tvScanPath.setText(new StringBuilder("正在扫描：").append(child.getAbsolutePath()).toString());
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String ext = FilenameUtils.getExtension(child.getName());
                        // getExtension takes the text after the last dot. "a.torrent" gives
                        // "torrent" and matches, while "readme" gives "" and is skipped.
                        if (!TextUtils.isEmpty(ext) && ext.contains("torrent")) {
                            // 种子文件
                            torrentCount++;
                            try {
                                if (!context.isDestroyed()) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!context.isDestroyed()) {
                                                // torrentCount is read when the runnable runs, so
                                                // the label may show a count higher than at posting
                                                // time.
                                                tvScanCout.setText(new StringBuilder("已扫描到").append(torrentCount).append("个种子").toString());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The node keeps the file name and uses the parent directory's
                            // absolute path as its display path.
                            scanned.add(new FileManagerNode(child.getName(), FileNode.Type.FILE)
                                    .setDisplayPath(child.getParentFile().getAbsolutePath())
                            );
                        }
                    }
                    // Checked after every child, including after a recursive call returns, so a
                    // cancel unwinds every level of the walk.
                    if (scanCancelled) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // NoOp
        }
        // Returns matches from this directory and all of its subdirectories in visit order.
        return scanned;
    }
}
