/*
 * Shows a row of category tags in a RecyclerView, one TextView per CategoryTagParcel, and tracks
 * which tag is highlighted. Each bind sets the tag's label, styles it as selected or unselected by
 * comparing its position with selectedPosition, and attaches a click handler. A click reports the
 * tag to listener, moves selectedPosition and redraws every row, so only one tag looks selected at
 * a time. The listener must be assigned before clicks have any effect.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import pp.browser.lightning.data.bean.CategoryTagParcel;
import app.browser.lightning.ViewInflater;

public class VideoCategoryTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The constructor replaces this list with the caller's list reference as given, so changes to
     * that list show up here after a notify; a null list yields zero items.
     */
    public List<CategoryTagParcel> tags = new ArrayList<>();
    public int selectedPosition = 0;

    public VideoCategoryTagAdapter(Context context, List<CategoryTagParcel> tags){
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags==null? 0:tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fallback label for a tag whose name is null or empty; commas in real names become
        // hyphens, so "a,b" shows as "a-b".
        String name = "全部";
        if(!TextUtils.isEmpty(tags.get(position).getName())){
            name = tags.get(position).getName().replace(",","-");
        }
        ((ViewHolder) holder).tvCategory.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click does nothing, not even a change of highlight.
                if(listener != null){
                    listener.onTagSelected(tags.get(position));
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        if(selectedPosition == position){
            ((ViewHolder)holder).tvCategory.setTextColor(ContextCompat.getColor(context,R.color.white));
            ((ViewHolder)holder).tvCategory.setBackgroundResource(R.drawable.round_red5px);
        }else{
            ((ViewHolder)holder).tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            ((ViewHolder)holder).tvCategory.setBackgroundResource(R.drawable.round_border_red5px_padding0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.item_video_category_tag,viewGroup,false);
        return new ViewHolder(view);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_category)
        public TextView tvCategory;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public OnTagSelectedListener listener;
    public interface OnTagSelectedListener{
        void onTagSelected(CategoryTagParcel tag);
    }
}
