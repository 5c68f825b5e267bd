/*
 * Binds a flat list that mixes DrawerItem section headers with SiteParcel sites to a grid. Each
 * entry's class picks both its view type and its layout, and headers span a full row. Header rows
 * get their icon, title and toggle, plus listeners that feed toggle changes back to the
 * SectionedGridController host. Site rows get a name, an icon and click and long-click listeners.
 * Backgrounds switch on the app-wide pic mode flag each time a row is bound.
 */
package pp.browser.lightning.widget.expandablegridlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.browser.lightning.AppConstants;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.DrawerItem;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.R;
import app.browser.lightning.SectionHost;
import pp.browser.lightning.data.bean.SiteParcel;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list instance the controller clears and refills. Positions are indexes into
     * it, and every element is treated as either a DrawerItem or a SiteParcel.
     */
    public ArrayList<Object> items;
    public final Context context;
    /**
     * Not read by the adapter itself; SiteLongClickListener casts it to
     * WebNavFragment.WebNavClickHandler to reach the fragment.
     */
    public final SectionItem listener;
    /**
     * SectionCheckListener casts this to SectionedGridController, so the host passed in must be
     * one.
     */
    public final SectionHost host;

    public interface SectionItem {
    }

    /**
     * One holder class serves both layouts; only the fields for its own viewType are looked up,
     * and the others stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public int viewType;

        public View rootView;

        public TextView sectionTitle;
        public ImageView sectionIcon;
        public ToggleButton sectionToggle;
        public LinearLayout headerLayout;
        public RelativeLayout footerContainer;
        public View shadow;
        public View divider;

        public TextView siteTitle;
        public ImageView siteIcon;
        public RelativeLayout siteLayout;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            rootView = itemView;
            // site item layout
            if (viewType == 2131558604) {

                siteTitle = (TextView) itemView.findViewById(R.id.site_title);
                siteIcon = (ImageView) itemView.findViewById(R.id.logo);
                siteLayout = (RelativeLayout) itemView.findViewById(R.id.site_layout);

            } else {

                sectionIcon = (ImageView) itemView.findViewById(R.id.section_icon);
                sectionTitle = (TextView) itemView.findViewById(R.id.section_label);
                sectionToggle = (ToggleButton) itemView.findViewById(R.id.section_toggle);
                footerContainer = (RelativeLayout) itemView.findViewById(R.id.footer_container);
                headerLayout = (LinearLayout) itemView.findViewById(R.id.header_container);
                shadow = itemView.findViewById(R.id.dropshadow);
                divider = itemView.findViewById(R.id.divider);

            }

        }
    }

    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> items,
                                          GridLayoutManager layoutManager,
                                          SectionItem listener, SectionHost host) {
        this.context = context;
        this.listener = listener;
        this.host = host;
        this.items = items;
        // Headers fill a whole row and sites take one span each. With a span count of 4, items
        // [header, s1..s5] lay out as the header, then s1-s4, then s5 alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // section headers take the whole row
                if (SectionedExpandableGridAdapter.this.items.get(position) instanceof DrawerItem) {
                    return layoutManager.getSpanCount();
                }

                return 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Any element that is not a DrawerItem gets the site type, and onBindViewHolder then casts
        // it to SiteParcel.
        if (items.get(position) instanceof DrawerItem) {
            return 2131558606;
        } else {
            return 2131558604;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder vHolder = (ViewHolder) holder;

        // Dispatches on the type stored in the holder at creation, which matches the type of the
        // item now being bound.
        switch (vHolder.viewType) {

            // section header layout
            case 2131558606:
                // Both branches set all four header views, because a recycled holder would
                // otherwise keep colors from its last bind.
                if (BrowserApp.staticConstant.isPicMode()) {
                    vHolder.headerLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099739));
                    vHolder.shadow.setBackground(context.getResources().getDrawable(2131230862));
                    vHolder.divider.setBackgroundColor(ContextCompat.getColor(context, 2131099739));
                    vHolder.footerContainer.setBackground(context.getResources().getDrawable(2131230868));
                } else{
                    vHolder.headerLayout.setBackgroundColor(ContextCompat.getColor(context, 2131099738));
                    vHolder.shadow.setBackground(context.getResources().getDrawable(2131230861));
                    vHolder.divider.setBackgroundColor(ContextCompat.getColor(context, 2131099738));
                    vHolder.footerContainer.setBackground(context.getResources().getDrawable(2131230866));
                }
                DrawerItem item = (DrawerItem) items.get(position);
                vHolder.sectionIcon.setImageResource(item.iconResId);
                vHolder.sectionTitle.setText(item.title);
                // setChecked runs before the new listener is attached. Any listener left from a
                // previous bind may fire here, and its layout guard makes it skip the rebuild.
                vHolder.sectionToggle.setChecked(item.enabled);
                // A fresh listener per bind ties the toggle to this position's DrawerItem and
                // replaces the one from the holder's previous item.
                vHolder.sectionToggle.setOnCheckedChangeListener(new SectionCheckListener(this, item));
                // Taps on the footer are routed to the toggle, so they go through the same
                // checked-change path.
                vHolder.footerContainer.setOnClickListener(new HolderClickListener(this, vHolder));
                // Only the header at position 0 hides its shadow; every later header shows it.
                vHolder.shadow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                break;

            // site item layout
            case 2131558604:
                SiteParcel site = (SiteParcel) items.get(position);
                vHolder.siteTitle.setText(site.getSiteName());
                List<Integer> placeholders = AppConstants.ICON_PLACEHOLDERS;
                // A placeholder is drawn at random on every bind, so the same site can show a
                // different placeholder after it scrolls back into view.
                ImageLoader.loadImageSized(context, site.getIcon(), "", "", vHolder.siteIcon, placeholders.get(new Random().nextInt(placeholders.size())));
                // The listeners capture this site, so each rebind swaps in the ones for the new
                // item.
                vHolder.rootView.setOnClickListener(new GridItemClickListener(this, site));
                vHolder.rootView.setOnLongClickListener(new SiteLongClickListener(this, site));

                // Set in both branches for the same recycling reason as the header backgrounds.
                boolean isPicMode = BrowserApp.staticConstant.isPicMode();
                if (isPicMode) {
                    vHolder.siteLayout.setBackground(context.getResources().getDrawable(2131230865));

                }else {
                    vHolder.siteLayout.setBackground(context.getResources().getDrawable(2131230864));
                }

                break;
        }

    }

    @Override
    public int getItemCount() {
        // Follows the shared list directly; the controller calls notifyDataSetChanged after
        // rebuilding it.
        return items.size();
    }


}
