/*
 * Shows a list of Golchin items as row_music rows, each with a cover image that Glide loads from
 * BASE_URL_RAW plus the item's cover path. The state value given at construction decides what gets
 * bound. With state 0 the date view is hidden and the text and zaker fields are filled; any other
 * state binds only the cover. Tapping a row hands the tapped Golchin back to the hosting
 * GolchinActivity, but only when its sound value is non-empty.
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

import ir.belrotec.hosseinyeghatlegah.Activities.GolchinActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Golchin;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class GolchinAdapter extends RecyclerView.Adapter <GolchinAdapter.viewHolder>{
    Context context;
    List<Golchin> data;
    /**
     * Selects the binding mode read in onBindViewHolder; only the value 0 has its own branch.
     */
    int state=0;
    public static final String BASE_URL_RAW = "http://media-host.example";

    public GolchinAdapter(Context context, List<Golchin> data,int state) {
        this.context = context;
        this.data = data;
        this.state =state;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_music,parent,false);
        return new viewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {

        // The cover path is appended directly to the base address with no separator, so any slash
        // between the two has to come from getCover().
        Glide.with(context)
                .load(BASE_URL_RAW+data.get(position).getCover())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.cover);

        if(state==0){
            holder.txtDate.setVisibility(View.GONE);
            holder.txtSher.setText(data.get(position).getText());
            holder.txtZaker.setText(data.get(position).getZaker());
        }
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
            txtZaker=itemView.findViewById(R.id.txtZaker);
            cover=itemView.findViewById(R.id.cover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at tap time, so the item matches the row's
                    // current place in the list; the cast requires the adapter's context to be a
                    // GolchinActivity.
                    if(!data.get(getAdapterPosition()).getSound().isEmpty())
                        ((GolchinActivity) context).itemClicked(data.get(getAdapterPosition()));


                }
            });
        }
    }
}
