// Stand-in for GuideView's Component (com.binioter.guideview): a view shown on the guide's mask,
// just below the highlighted target; the margins are from the target's left and right edges.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View createView(LayoutInflater inflater);

    int getLeftMargin();

    int getRightMargin();
}
