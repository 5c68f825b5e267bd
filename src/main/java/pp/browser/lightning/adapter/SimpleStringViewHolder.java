/*
 * Holds the only title TextView of a one-line list row. The TextView is found once by id when the
 * holder is created, checked for null and then cast.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleStringViewHolder extends RecyclerView.ViewHolder {
   public final TextView titleText;

   public SimpleStringViewHolder(View view) {
      super(view);
      View titleView = view.findViewById(2131362882);
      Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.title_text)");
      this.titleText = (TextView) titleView;
   }
}
