/*
 * Lists Archive entries in row_last_jalase rows, each showing the title and the first of the
 * entry's images. Glide loads that image from BASE_URL_RAW plus the image path. A row tap is
 * forwarded to HomeActivity.onArchiveSelected with the entry's slug, but only when the adapter's
 * context is a HomeActivity. In any other context the tap does nothing.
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

import ir.belrotec.hosseinyeghatlegah.Activities.HomeActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Archive;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class lastJalasatAdapter extends RecyclerView.Adapter<lastJalasatAdapter.viewHolder>{
    Context context;
    List<Archive> data;

    public lastJalasatAdapter(Context context, List<Archive> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_last_jalase,parent,false);
        return new viewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {

        holder.txt.setText(data.get(position).getTitle());

        // Each Archive must carry at least one image. The image path is appended to BASE_URL_RAW
        // with no separator.
        Glide.with(context)
                .load(BASE_URL_RAW + data.get(position).getImages().get(0).getImage())
                .into(holder.imageCard);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Declared after the methods, but as a static constant it is set before any bind reads it.
     */
    public static final String BASE_URL_RAW = "http://media-host.example";

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView imageCard;
        public viewHolder(View itemView) {
            super(itemView);

            txt=itemView.findViewById(R.id.txt);
            imageCard=itemView.findViewById(R.id.imageCard);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instanceof check lets the adapter sit in another screen without a cast
                    // failure; the slug is taken from the row's position at tap time.
                    if (context instanceof HomeActivity) {
                        ((HomeActivity) context).onArchiveSelected(data.get(getAdapterPosition()).getSlug());
                    }
                }
            });
        }
    }
}
