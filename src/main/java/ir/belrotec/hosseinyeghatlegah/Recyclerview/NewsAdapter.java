/*
 * Shows the title of each News in a row_parts_hosseinye row and reports taps as the news slug. The
 * list is held by reference, so changes to it need a notify call before the rows update. A tap
 * does something only when the context is a CategoryActivity; elsewhere rows show but clicks are
 * ignored.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.belrotec.hosseinyeghatlegah.Activities.CategoryActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.News;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

/**
 * Lists News titles in row_parts_hosseinye rows. A row click opens the news through
 * CategoryActivity's newsClicked.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{
    Context context;
    List<News> data;

    public NewsAdapter(Context context, List<News> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_parts_hosseinye,parent,false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the title is bound; other News fields such as the image are not shown.
        holder.txtPart.setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPart;
        public ViewHolder(View itemView) {
            super(itemView);
            txtPart = itemView.findViewById(R.id.txtPart);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instanceof check lets the adapter be used under other activities without
                    // a ClassCastException, unlike ArchiveAdapter.
                    if (context instanceof CategoryActivity) {
                        ((CategoryActivity) context).newsClicked(data.get(getAdapterPosition()).getSlug());
                    }
                }
            });
        }
    }
}
