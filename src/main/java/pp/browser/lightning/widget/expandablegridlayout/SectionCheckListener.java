/*
 * Reacts to a section header's toggle by storing the new checked state on its DrawerItem and
 * having the owning controller rebuild the flat item list.
 */
package pp.browser.lightning.widget.expandablegridlayout;

import android.widget.CompoundButton;

import app.browser.lightning.DrawerItem;
import app.browser.lightning.SectionHost;

public class SectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SectionedExpandableGridAdapter adapter;
    public final DrawerItem group;

    public SectionCheckListener(SectionedExpandableGridAdapter adapter, DrawerItem group){
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {

        SectionHost host = adapter.host;
        SectionedGridController controller = (SectionedGridController) host;
        // Changes that fire while the RecyclerView is laying out are ignored, such as setChecked
        // during binding on a recycled holder that still carries an older listener.
        if (!controller.recyclerView.isComputingLayout()) {
            group.enabled = isChecked;
            controller.rebuildItems();
        }

    }
}
