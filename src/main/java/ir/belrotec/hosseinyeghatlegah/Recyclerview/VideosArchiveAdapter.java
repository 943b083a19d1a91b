/*
 * Shows archived AllVideo items in the same row_videos layout as VideosAdapter, with a different
 * field mapping. The date slot carries the item's zaker and the title slot carries its poetry. The
 * constructor reads the screen width through the hosting ArchiveActivity before any holder is
 * made, and each holder sizes its preview area from that width. Tapping a row's card hands the
 * item's video URL value to ArchiveActivity.videoClicked.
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

import ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.AllVideo;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class VideosArchiveAdapter extends RecyclerView.Adapter <VideosArchiveAdapter.viewHolder>{
    Context context;
    List<AllVideo> data;
    /**
     * Screen width in pixels, filled in by the constructor and read by every holder when it sets
     * the preview height.
     */
    public int Width;
    DisplayMetrics displayMetrics;

    public VideosArchiveAdapter(Context context, List<AllVideo> data) {
        this.context = context;
        this.data = data;
        displayMetrics = new DisplayMetrics();
        ((ArchiveActivity) context).getWindowManager().getDefaultDisplay()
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

        // When the preview address is empty, the bundled banner_header drawable is shown instead
        // of loading anything.
        if(!data.get(position).getPreView().isEmpty()){
            Glide.with(context)
                    .load(data.get(position).getPreView())
                    .into(holder.imgPreview);
        }else
        {
            holder.imgPreview.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_header));
        }
        // Here txtDate receives the zaker value and txtTitle receives the poetry value, so the
        // view names do not match what they display in this adapter.
        holder.txtDate.setText(data.get(position).getZaker());
        holder.txtTitle.setText(data.get(position).getPoetry());
        // The click target is the card view named body, and the handler uses the position captured
        // at this bind.
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((ArchiveActivity)context).videoClicked(data.get(position).getUrlVideos());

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
            // On a 720-pixel-wide screen the preview area gets 720 / 2 - 13 = 347 pixels of height
            // at full parent width.
            layout_preview.setLayoutParams(MyParams);

        }
    }
}
