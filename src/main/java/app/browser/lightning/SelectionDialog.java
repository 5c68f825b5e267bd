/*
 * Builds a full-width list dialog anchored to the bottom of the screen. Builder.create inflates
 * the layout, sets the title and optional cancel frame, configures the window and attaches an
 * ItemAdapter2 that reads the builder's items list, so items must be added to that list for rows
 * to appear. Each row click hands the dialog, the row view and its position to the builder's
 * listener. The builder keeps the last dialog it created in its dialog field, and both row and
 * root clicks use that field.
 */
package app.browser.lightning;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项框弹窗
 */
public class SelectionDialog extends Dialog {


    public SelectionDialog(@NonNull Context context) {
        super(context, 2131951858);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the layout root's layout attributes are not applied;
        // the view gets default parameters.
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    public static class Builder<T> {

        public Context context;
        // 选项点击事件
        public OnItemClickListener listener;
        //标题
        public String title = "";

        // dialog 是否可被点击外部关闭 默认不点击外部取消
        public boolean cancelable = false;

        public SelectionDialog dialog;

        public ListView listView;
        public TextView titleView;
        //是否显示关闭按钮
        public boolean frameVisible;

        /**
         * Read live by the adapter on each count and bind, not copied at create time.
         */
        public List<T> items;

        // 点击选项框子项的事件
        public interface OnItemClickListener {
            void onItemClick(SelectionDialog dialog, View view, int which);
        }


        /**
         * An empty or null title falls back to the default heading in create.
         */
        public Builder(Context context, String title, boolean frameVisible) {
            this.context = context;
            items = new ArrayList<>();
            this.title = title;
            this.frameVisible = frameVisible;
        }


        /**
         * 创建dialog
         *
         * @return 返回SelectionDialog(dialog想要什么属性 或 事件 直接 dialog. 就行。)
         */

        public SelectionDialog create() {

            dialog = new SelectionDialog(context);

            View view = View.inflate(context, 2131558708, null);

            listView = view.findViewById(R.id.lv_list_view);

            titleView = view.findViewById(R.id.tv_title);

            //是否显示关闭按钮；
            FrameLayout frameLayout = view.findViewById(R.id.flCancle);
            // GONE removes the frame from layout entirely instead of leaving blank space.
            if (frameVisible) {
                frameLayout.setBackgroundResource(2131231410);

            } else {
                frameLayout.setVisibility(View.GONE);
            }

            TextView tvCancle = view.findViewById(R.id.tv_cancle);

            if (TextUtils.isEmpty(title)) {
                titleView.setText("选项框");
            } else {
                titleView.setText(title);
            }

            Window window = dialog.getWindow();

            if (window != null) {
                window.getDecorView().setPadding(0,0,0,0);
                window.setWindowAnimations(2131952424);
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams windowsParams = window.getAttributes();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to
                // content.
                windowsParams.width = -1;
                windowsParams.height = -2;
                window.setAttributes(windowsParams);
            }

            RelativeLayout root = view.findViewById(R.id.root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancelable is read when the click happens, so changing it after create still
                    // affects tapping the root.
                    if (cancelable) {
                        dialog.dismiss();
                    }
                }
            });

            // Unlike the root click, outside-touch cancelling takes the cancelable value as it is
            // at create time.
            dialog.setCanceledOnTouchOutside(cancelable);

            ItemAdapter2 itemAdapter = new ItemAdapter2();

            listView.setAdapter(itemAdapter);

            // Goes through the overridden setContentView, which passes the view and the
            // match-width, wrap-height params straight to Dialog.
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return dialog;

        }


        public class ItemAdapter2 extends BaseAdapter {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public T getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Row ids are just positions, so they do not stay with an item if the list
                // changes.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                T data = items.get(position);

                String text;

                // A null item shows an empty row, a TitledItem shows getTitle(), and anything else
                // shows its toString(), e.g. Integer 5 shows 5.
                if (data == null) {
                    text = "";
                } else if (data instanceof TitledItem) {
                    text = ((TitledItem) data).getTitle();
                } else {
                    text = data.toString();
                }


                ViewHolder holder;

                // Rows are recycled: a new view is inflated and given a ViewHolder only when no
                // old view is offered; otherwise its cached holder is reused.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(2131558559, parent, false);
                    holder = new ViewHolder();
                    holder.textView = convertView.findViewById(R.id.list_item_selection_web_tv);
                    //将holder与View进行绑定
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.textView.setText(text);

                // A fresh listener is set on every bind so a recycled view reports its current
                // position, not the one it was first created for.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, row clicks do nothing and the dialog stays open.
                        if (listener != null) {
                            listener.onItemClick(dialog, v, position);
                        }
                    }
                });

                return convertView;
            }
        }

        /**
         * Caches the row's TextView on the view's tag so binds avoid repeated lookups.
         */
        public static class ViewHolder {
            public TextView textView;
        }


    }


}
