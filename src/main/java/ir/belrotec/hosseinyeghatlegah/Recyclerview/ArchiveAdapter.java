/*
 * Binds a list of Archive items to row_archive rows. The adapter keeps the list it is given, not a
 * copy, so changes to that list show only after a RecyclerView notify call. Each row's image is
 * fetched by Glide from BASE_URL_RAW joined with the first image's path.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Archive;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

/**
 * The session list of ArchiveActivity: each Archive's title with its first image. A tap opens the
 * session through ArchiveActivity.onArchiveSelected.
 */
public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.viewHolder> {
    /**
     * Must be the ArchiveActivity showing the list, since the row click casts it to that type.
     */
    Context context;
    List<Archive> data;

    public ArchiveAdapter(Context context, List<Archive> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_archive, parent, false);
        return new viewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        holder.txt.setText(data.get(position).getTitle());
        // Same media host as the archive detail in ArchiveActivity.
        if (data.get(position).getImages() != null && data.get(position).getImages().size() > 0) {
            // Only the first image is shown; an item with a null or empty image list gets no Glide
            // load.
            Glide.with(context)
                    .load(BASE_URL_RAW + data.get(position).getImages().get(0).getImage())
                    .into(holder.imageCard);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The image path is appended with no separator, so the result is a full URL only when the path
     * begins with a slash.
     */
    public static final String BASE_URL_RAW = "http://media.example";

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageCard;

        /**
         * The click listener is set once per holder; the tapped item is looked up at click time
         * through getAdapterPosition, so the slug matches the row's current position even after
         * the list shifts.
         */
        public viewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            imageCard = itemView.findViewById(R.id.imageCard);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ArchiveActivity) context).onArchiveSelected(data.get(getAdapterPosition()).getSlug());
                }
            });
        }
    }
}
