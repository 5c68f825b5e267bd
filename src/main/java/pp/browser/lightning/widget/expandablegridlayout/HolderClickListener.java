/*
 * Forwards a click on a section header's footer area to that header's toggle button, so tapping
 * the footer works like tapping the toggle.
 */
package pp.browser.lightning.widget.expandablegridlayout;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {

    public final SectionedExpandableGridAdapter.ViewHolder holder;

    public HolderClickListener(SectionedExpandableGridAdapter adapter, SectionedExpandableGridAdapter.ViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        holder.sectionToggle.performClick();

    }
}
