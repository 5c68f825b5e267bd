/*
 * Owns the section data and turns it into the flat list the grid adapter shows. The constructor
 * sets up a grid layout manager and an adapter that shares this object's items list, with the
 * controller as the adapter's host. Callers fill sections, then call rebuildItems. A section's
 * sites are listed only while its DrawerItem is enabled, and SectionCheckListener calls
 * rebuildItems again after a toggle.
 */
package pp.browser.lightning.widget.expandablegridlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.browser.lightning.DrawerItem;
import app.browser.lightning.SectionHost;
import pp.browser.lightning.data.bean.SiteParcel;

public class SectionedGridController implements SectionHost {

    public RecyclerView recyclerView;
    /**
     * Insertion order of the LinkedHashMap sets the order of sections on screen.
     */
    public LinkedHashMap<DrawerItem, List<SiteParcel>> sections = new LinkedHashMap<>();
    public ArrayList<Object> items = new ArrayList<>();
    public SectionedExpandableGridAdapter adapter;
    public HashMap<String, DrawerItem> sectionsByKey = new HashMap<>();

    public SectionedGridController(Context activity, RecyclerView recyclerView, SectionedExpandableGridAdapter.SectionItem listener, int spanCount) {
        super();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        // items is passed by reference, so rebuildItems' in-place changes reach the adapter
        // without handing it a new list.
        adapter = new SectionedExpandableGridAdapter(activity, items, layoutManager, listener, this);
        recyclerView.setAdapter(adapter);
        this.recyclerView = recyclerView;
    }

    /**
     * For sections A (enabled, three sites) and B (disabled, two sites), items becomes [A, a1, a2,
     * a3, B] and the count is 5.
     */
    public void rebuildItems() {
        items.clear();
        for (Map.Entry<DrawerItem, List<SiteParcel>> mapEntry : sections.entrySet()) {
            DrawerItem section = mapEntry.getKey();
            items.add(section);
            if (section.enabled) {
                items.addAll(mapEntry.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
