/*
 * Builds list rows that each hold one line of text, using SimpleStringViewHolder.
 * onCreateViewHolder gets an inflater from the parent's context and inflates the row layout
 * without attaching it. The inflated view is then wrapped in a holder. Each Intrinsics call throws
 * if a parameter or a looked-up value is null.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewStringAdapter<T> extends RecyclerView.Adapter {

   @Override
   public int getItemCount() {
      throw null;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter((SimpleStringViewHolder) holder, "holder");
      throw null;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "parent.context");
      LayoutInflater inflater = LayoutInflater.from(context);
      Intrinsics.checkNotNullExpressionValue(inflater, "LayoutInflater.from(this)");
      // The false argument leaves attaching the row to the RecyclerView itself.
      View view = inflater.inflate(2131558674, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "parent.context.inflater.…list_item, parent, false)");
      return new SimpleStringViewHolder(view);
   }

}
