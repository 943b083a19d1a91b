/*
 * Lists SoundArchive items in the same row_music layout that GolchinAdapter uses, binding the
 * text, the zaker and a Glide-loaded cover built from BASE_URL_RAW plus the cover path. Every row
 * shows the single date string passed to the constructor, not a per-item date. Tapping a row
 * passes that SoundArchive to the hosting ArchiveActivity's onMusicCliced, but only when its sound
 * value is non-empty.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.SoundArchive;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class MusicArchiveAdapter extends RecyclerView.Adapter<MusicArchiveAdapter.viewHolder>{
    Context context;
    List<SoundArchive> data;
    /**
     * Shared by all rows and set once in the constructor.
     */
    String date;
    public static final String BASE_URL_RAW = "http://media-host.example";

    public MusicArchiveAdapter(Context context, List<SoundArchive> data, String date) {
        this.context = context;
        this.data = data;
        this.date = date;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_music,parent,false);
        return new viewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {


        // Concatenating with an empty string turns a null date into the text "null" instead of
        // passing null to setText.
        holder.txtDate.setText(date+"");
        holder.txtSher.setText(data.get(position).getText());
        holder.txtZaker.setText(data.get(position).getZaker());


        // As in GolchinAdapter, the cover path is joined to the base address with no separator in
        // between.
        Glide.with(context)
                .load(BASE_URL_RAW+data.get(position).getCover())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.cover);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView txtDate,txtSher,txtZaker;
        ImageView cover;

        public viewHolder(View itemView) {
            super(itemView);
            txtDate=itemView.findViewById(R.id.txtDate);
            txtSher=itemView.findViewById(R.id.txtSher);
            cover=itemView.findViewById(R.id.cover);
            txtZaker=itemView.findViewById(R.id.txtZaker);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by getAdapterPosition() at tap time, and the cast
                    // requires the context to be an ArchiveActivity; rows whose sound is empty
                    // ignore the tap.
                    if(!data.get(getAdapterPosition()).getSound().isEmpty())
                        ((ArchiveActivity) context).onMusicCliced(data.get(getAdapterPosition()));

                }
            });
        }
    }
}
