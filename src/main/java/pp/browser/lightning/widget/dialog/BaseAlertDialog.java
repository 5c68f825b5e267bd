/*
 * Builds an alert dialog from one inflated layout whose views are bound into public fields.
 * Callers chain setters to show a title, message, item list, custom view and OK/cancel buttons.
 * The constructor hides the title and both buttons, and each setter reveals the view it fills, so
 * only what was set appears. show() applies the cancel flags, sizes the window and displays it.
 * Button and item clicks first call dismiss(), which the persistent flag can block, and then
 * notify the caller's listener.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.UiUtils;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.R;
import app.browser.lightning.R2;

public class BaseAlertDialog implements AdapterCallback {

    public Context context;
    public View contentView;
    public Dialog dialog;
    /**
     * Read only inside show(), so they must be set before show() to take effect.
     */
    public boolean canceledOnTouchOutside = true, cancelable = true;
    /**
     * When true, dismiss() does nothing, so button and item clicks leave the dialog open while
     * still calling their listeners.
     */
    public boolean persistent = false;


    @BindView(R2.id.flytBg)
    public FrameLayout flytBg;
    @BindView(R2.id.flytView)
    public FrameLayout flytView;
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;
    @BindView(R2.id.listView)
    public RecyclerView listView;
    @BindView(R2.id.tvMsg)
    public TextView tvMsg;
    @BindView(R2.id.tvOk)
    public TextView tvOk;
    @BindView(R2.id.tvCancel)
    public TextView tvCancel;
    @BindView(R2.id.ivIcon)
    public ImageView ivIcon;


    public BaseAlertDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_alert, null);
        // Binding must happen before any of the annotated view fields are touched below, or they
        // are still null.
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(this.context, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        // The title and both buttons start hidden and are revealed only by their setters. The
        // buttons get default labels in case a setter is never called.
        tvTitle.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);
        tvOk.setText("确定");
        tvCancel.setVisibility(View.GONE);
        tvCancel.setText("取消");
        // With the night_mode feature enabled the background frame gets a drawable; otherwise it
        // is hidden.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundResource(R.drawable.white_btn_selector);
        } else {
            flytBg.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the message area for a vertical list. The adapter copies the items, so changing the
     * array afterwards does not change the list.
     */
    public BaseAlertDialog setItems(final String[] items, final OnItemClickListener listener) {
        tvMsg.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        DialogListAdapter dialogListAdapter = new DialogListAdapter(Arrays.asList(items));
        dialogListAdapter.itemClickListener = listener;
        listView.setAdapter(dialogListAdapter);
        return this;
    }

    public BaseAlertDialog show() {
        // Guarded so repeated calls on a showing dialog return without reapplying flags or layout.
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            dialog.show();
            Window win = dialog.getWindow();
            win.setWindowAnimations(R.style.alert_dialog_anim);
            win.setContentView(contentView);
            final int width = context.getResources().getDimensionPixelSize(R.dimen.dp_600);
            final int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_64);
            final int w = UiUtils.getScreenWidth(context) - margin * 2;
            // The width is the smaller of dp_600 and the screen width minus dp_64 on each side.
            // Example: if these resolve to 1800 px and 192 px on a 1080 px screen, w = 1080 - 384
            // = 696, so the width is 696.
            win.setLayout(width > w ? w : width, ViewGroup.LayoutParams.WRAP_CONTENT);//纵向自适应
            // Clearing these flags lets the window take focus and receive the soft keyboard, for
            // example for inputs in a custom view. The keyboard starts hidden, and the window
            // resizes when it appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    /**
     * Replaces any earlier custom view and hides the message. The item list, if set, stays
     * visible.
     */
    public BaseAlertDialog setCustomView(View view) {
        flytView.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.GONE);
        flytView.removeAllViews();
        flytView.addView(view);
        return this;
    }


    public BaseAlertDialog setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public BaseAlertDialog setTitle(int resId) {
        setTitle(this.context.getResources().getString(resId));
        return this;
    }


    public BaseAlertDialog setPositiveButton(String text, final OnOkListener okListener) {
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText(text);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the listener, so the listener sees a closed dialog unless
                // persistent is true. Calling the setter again replaces this click handler.
                dismiss();
                if (okListener != null) {
                    okListener.onOk();
                }
            }
        });
        return this;
    }

    public BaseAlertDialog setPositiveButton(int resId, OnOkListener okListener) {
        setPositiveButton(context.getResources().getString(resId), okListener);
        return this;
    }

    public BaseAlertDialog setNegativeButton(String text, final OnCancelListener cancelListener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        return this;
    }

    public BaseAlertDialog setNegativeButton(int resId, OnCancelListener cancelListener) {
        setNegativeButton(context.getResources().getString(resId), cancelListener);
        return this;
    }

    public void dismiss() {
        // This only covers closes that go through this method. Back-key and outside-touch cancels
        // are handled by Dialog itself using the flags set in show().
        if (!persistent) {
            if (this.dialog != null && dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }


    /**
     * Non-static inner class so item clicks can call the enclosing dialog's dismiss().
     */
    public class DialogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> items = new ArrayList<>();
        public OnItemClickListener itemClickListener;

        /**
         * Copies into its own list; a null or empty input leaves the adapter with zero items.
         */
        public DialogListAdapter(List<String> items) {
            this.items.clear();
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = ViewInflater.inflate(parent, R.layout.item_dialog_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final String item = items.get(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.textView.setText(item);
            // The click handler captures the position and text at bind time, and these are the
            // values reported to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, item);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The items field is public and may be reassigned, so null is treated as an empty
            // list.
            return items == null ? 0 : items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public ViewHolder(View view) {
                super(view);
                // Looks up tvMsg inside the item_dialog_list row, not the dialog's own message
                // view.
                textView = view.findViewById(R.id.tvMsg);
            }
        }
    }


    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnOkListener {
        void onOk();
    }

    /**
     * An OnOkListener whose callback is named onConfirm.
     */
    public interface OnConfirmListener extends OnOkListener {
        void onConfirm();

        @Override
        default void onOk() {
            // Forwarding lets an implementation of only onConfirm be passed wherever an
            // OnOkListener is expected, since the positive button calls onOk.
            onConfirm();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index, String text);
    }

}
