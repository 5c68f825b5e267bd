/*
 * Shows the DLNA devices from AirPlayService as a list, one row per device, titled by the device's
 * friendly name. A tap on a row hands that row's Device to the listener. When connected is true
 * and connectedDeviceText ends with a full-width colon followed by a row's name, that row shows
 * connectedDeviceText instead of the plain name, so at most the matching row shows the connected
 * text.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

import app.browser.lightning.AirPlayService;
import app.browser.lightning.R;

/**
 * DLNA 设备列表：点击一台设备即连接它；已连接的设备显示 connectedDeviceText
 */
public class AirPlayAdapter extends RecyclerView.Adapter<SimpleStringViewHolder> {
    public final Context context;
    public final List<AirPlayService.Device> items = new ArrayList<>();
    public final AirPlayListener listener;
    /**
     * connectedDeviceText and connected are read in onBindViewHolder, so after changing them the
     * caller has to notify the adapter before rows show the change.
     */
    public String connectedDeviceText = "";
    public boolean connected = false;

    public AirPlayAdapter(Context context, List<AirPlayService.Device> items, AirPlayListener listener) {
        this.context = context;
        // The given list is copied into items; a null list leaves the adapter empty rather than
        // failing.
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
    }

    public interface AirPlayListener {
        void onDeviceConnected(Device device);
    }

    @NonNull
    @Override
    public SimpleStringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleStringViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_string, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleStringViewHolder holder, int position) {
        // The click listener captures this row's Device, so a recycled holder gets a fresh
        // listener on each bind.
        final Device device = items.get(position).device;
        String name = device.getDetails().getFriendlyName();
        // The connected text ends with the connected device's name.
        holder.titleText.setText(connected && connectedDeviceText.endsWith("：" + name) ? connectedDeviceText : name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceConnected(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
