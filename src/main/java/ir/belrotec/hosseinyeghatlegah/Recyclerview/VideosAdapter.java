/*
 * Shows Video items in row_videos rows with a preview image, a title and a date, and sizes each
 * preview area from the screen width. The constructor reads the display metrics through the
 * hosting VideoActivity and stores the pixel width in Width. Because this happens before any
 * holder is created, every viewHolder can use Width for its preview height. Tapping a row's card
 * passes that video's URL value to VideoActivity.videoClicked.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.belrotec.hosseinyeghatlegah.Activities.VideoActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Video;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.viewHolder>{
    Context context;
    List<Video> data;
    /**
     * Screen width in pixels, read once in the constructor and used by each holder to size its
     * preview.
     */
    public int Width;
    DisplayMetrics displayMetrics;

    public VideosAdapter(Context context, List<Video> data) {
        this.context = context;
        this.data = data;
        displayMetrics = new DisplayMetrics();
        ((VideoActivity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        Width = displayMetrics.widthPixels;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_videos,parent,false);
        return new viewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, final int position) {

        // An empty preview address falls back to the bundled banner_header image, so a reused row
        // gets a picture set in both branches.
        if(!data.get(position).getPreView().isEmpty()){
            Glide.with(context)
                    .load(data.get(position).getPreView())
                    .into(holder.imgPreview);
        }else
        {
            holder.imgPreview.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_header));
        }
        holder.txtDate.setText(data.get(position).getDate());
        holder.txtTitle.setText(data.get(position).getTitle());
        // The listener captures the position passed to this bind call and is replaced each time
        // the holder is bound again.
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((VideoActivity)context).videoClicked(data.get(position).getUrlVideos());

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle,txtDate;
        ImageView imgPreview;
        CardView body;
        RelativeLayout layout_preview;
        public viewHolder(View itemView) {
            super(itemView);

            layout_preview = itemView.findViewById(R.id.layout_preview);
            imgPreview = itemView.findViewById(R.id.imgPreview);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);
            body = itemView.findViewById(R.id.body);


            // preview height follows half the screen width
            LinearLayout.LayoutParams MyParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Width / 2 - 13);
            // On a 1080-pixel-wide screen the preview area gets 1080 / 2 - 13 = 527 pixels of
            // height and the full width of its parent.
            layout_preview.setLayoutParams(MyParams);

        }
    }
}
