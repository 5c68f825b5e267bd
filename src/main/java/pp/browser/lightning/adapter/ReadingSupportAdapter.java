/*
 * Shows saved reading sites as rows with title, URL, a type icon and a check mark on the row whose
 * code equals selectedCode. A tap makes that row's code the one to open at start. It stores the
 * code in the settings activity and in preferences, sets it on the activity's adapter, redraws the
 * rows and turns on the activity's start switch. A long press opens a delete menu for that row.
 * Both handlers act only when a listener was given, and they cast it to the settings activity's
 * listener type.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.WebReadingData;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.AdapterCallback;
import pp.browser.lightning.view.setting.SettingReadingActivity;
import pp.browser.lightning.view.setting.ReadingDeleteListener;
import app.browser.lightning.PopupMenus;

/**
 * 阅读支持适配器
 */
public class ReadingSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

    /**
     * Rows in display order; nothing in this class adds to the list, so callers fill it before the
     * rows are drawn.
     */
    public List<WebReadingData> readings = new ArrayList<>();
    public ReadingListener listener;
    /**
     * Code of the checked row. It must not be null, because onBindViewHolder calls equals on it
     * for every row.
     */
    public String selectedCode;

    public ReadingSupportAdapter(Context context, String selectedCode, ReadingListener listener) {
        this.listener = listener;
        this.selectedCode = selectedCode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one, so no rows are drawn.
        return readings == null ? 0 : readings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final WebReadingData reading = readings.get(i);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(reading.getWebTitle());
        viewHolder.tvUrl.setText(reading.getWebUrl());
        // The call is made on selectedCode, so a reading with a null code simply shows no check
        // mark.
        if (selectedCode.equals(reading.getCode())) {
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivCheck.setVisibility(View.GONE);
        }

        // unknown reading types keep the current icon
        switch (reading.getReadingType()) {
            case "gallery":
                viewHolder.ivIcon.setImageResource(2131231211);
                break;
            case "comic":
            case "video":
            case "audio":
                viewHolder.ivIcon.setImageResource(2131231219);
                break;
            case "novel":
            case "txt":
                viewHolder.ivIcon.setImageResource(2131231218);
                break;
            default:
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    SettingReadingActivity.ReadingAdapterListener adapterListener =
                            (SettingReadingActivity.ReadingAdapterListener) listener;
                    // The order matters: the code goes to the activity and to preferences first,
                    // and then to the adapter's selection, which the redraw below reads.
                    adapterListener.activity.readingCode = reading.getCode();
                    AppPreferences.putString("go_reading_code_when_start", reading.getCode());
                    ReadingSupportAdapter adapter = adapterListener.activity.readingAdapter;
                    adapter.selectedCode = reading.getCode();
                    // Every row is rebound because the position of the previously checked row is
                    // not tracked, and its check mark must be hidden.
                    adapter.notifyDataSetChanged();
                    adapterListener.activity.switchGoReadingWhenStart.setChecked(true);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    SettingReadingActivity.ReadingAdapterListener adapterListener =
                            (SettingReadingActivity.ReadingAdapterListener) listener;
                    SettingReadingActivity activity = adapterListener.activity;
                    // The menu receives the position i and a delete listener holding the reading,
                    // both captured when this row was bound.
                    PopupMenus.showDeleteMenu(activity.menuContext, v, i, activity.menuItems,
                            new ReadingDeleteListener(adapterListener, reading));
                }
                // Returning true consumes the long press, so no click follows after the menu
                // is shown.
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false argument leaves the row unattached so that RecyclerView can add it itself.
        View view = ViewInflater.inflate(parent, 2131558585, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so each field needs
     * a matching id in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_site_title)
        public TextView tvTitle;
        @BindView(R.id.iv_site_icon)
        public ImageView ivIcon;
        @BindView(R.id.iv_site_check)
        public ImageView ivCheck;
        @BindView(R.id.tv_site_url)
        public TextView tvUrl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no methods; the row handlers cast it to the settings activity's listener to reach the
     * activity.
     */
    public interface ReadingListener {

    }
}
