/*
 * Lays out a photo list as a grid in rows of six, where each RecyclerView item is one row rather
 * than one photo. The constructor splits the list size into full rows and an optional shorter last
 * row, and reads the screen width once. The holder uses that width to size the three layout
 * variants in the row view. onBindViewHolder uses the row counts to pick which variant to show and
 * which list entries to load into its images. A click maps an image back to its list index and
 * passes it to the hosting activity, which must be a BaZakeranActivity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.belrotec.hosseinyeghatlegah.Activities.BaZakeranActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.BaZakeran;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class BaZakeranAdapter extends RecyclerView.Adapter<BaZakeranAdapter.viewHolder> {

    Context context;
    List<BaZakeran> data;
    /**
     * Photo count taken when the adapter is built. size, fullGroups, remainder, num and
     * hasPartialRow are assigned only in the constructor, so later changes to the list do not
     * change the row count.
     */
    int size;
    /**
     * Number of complete rows of six. When there is a short row, this is also that row's position.
     */
    int fullGroups;
    /**
     * Photos left over for the short last row, from 0 to 5; 0 means there is no short row.
     */
    int remainder;
    /**
     * Row count returned by getItemCount: fullGroups, plus one when remainder is nonzero.
     */
    int num = 0;
    boolean hasPartialRow;
    DisplayMetrics displayMetrics;
    /**
     * Screen width in pixels. The holder constructor reads it to size the rows, and it is set here
     * in the adapter constructor before RecyclerView can ask for any holder.
     */
    public int Width;

    /**
     * Splits the list into rows, for example 14 photos give fullGroups 2, remainder 2,
     * hasPartialRow true and num 3. 12 photos give 2, 0, false and 2. An empty list gives num 0,
     * so no row is ever bound.
     */
    public BaZakeranAdapter(Context context, List<BaZakeran> data) {
        this.context = context;
        this.data = data;
        size = data.size();
        fullGroups = size / 6;
        remainder = size % 6;
        if (remainder == 0) {
            hasPartialRow = false;
            num = fullGroups;
        } else {
            hasPartialRow = true;
            num = fullGroups + 1;
        }

        // The context is cast to BaZakeranActivity to reach its window manager, so any other kind
        // of Context throws ClassCastException here.
        displayMetrics = new DisplayMetrics();
        ((BaZakeranActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Width = displayMetrics.widthPixels;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same row_gallery view, which holds all three variants. viewType
        // is ignored and the variant to show is chosen at bind time.
        View view = LayoutInflater.from(context).inflate(R.layout.row_gallery, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // Holders are recycled, so all three variants are hidden first. Otherwise a holder that
        // last showed layoutA and is rebound to an odd row would show both layoutA and layoutB.
        holder.layoutA.setVisibility(View.GONE);
        holder.layoutB.setVisibility(View.GONE);
        holder.layoutC.setVisibility(View.GONE);
        // hasPartialRow is true only when size is not a multiple of 6. In that case position num-1
        // is the short row.
        if (hasPartialRow) {
            if (position == num - 1) {
                holder.layoutC.setVisibility(View.VISIBLE);
                // The ic_c images are hidden on every bind of the short row. No code in this
                // adapter makes any ic_ view visible.
                holder.ic_c1.setVisibility(View.GONE);
                holder.ic_c2.setVisibility(View.GONE);
                holder.ic_c3.setVisibility(View.GONE);
                holder.ic_c4.setVisibility(View.GONE);
                holder.ic_c5.setVisibility(View.GONE);
                holder.ic_c6.setVisibility(View.GONE);
                // Start index of the short row, just past all full rows. With 14 photos it is 2 *
                // 6 = 12, so this row shows entries 12 and 13.
                int index = fullGroups * 6;
                // img_c1 to img_c5 are made visible before the switch hides the unused ones, so
                // the number of visible images equals remainder. img_c6 stays hidden because a
                // short row holds at most five photos.
                holder.img_c1.setVisibility(View.VISIBLE);
                holder.img_c2.setVisibility(View.VISIBLE);
                holder.img_c3.setVisibility(View.VISIBLE);
                holder.img_c4.setVisibility(View.VISIBLE);
                holder.img_c5.setVisibility(View.VISIBLE);
                holder.img_c6.setVisibility(View.GONE);
                // remainder is always 1 to 5 here, because hasPartialRow is false when it is 0.
                switch (remainder) {
                    case 1:
                        holder.img_c2.setVisibility(View.GONE);
                        holder.img_c3.setVisibility(View.GONE);
                        holder.img_c4.setVisibility(View.GONE);
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);

                        // DiskCacheStrategy.NONE together with skipMemoryCache(true) keeps no
                        // cached copy in Glide, so every bind, including a re-bind after scrolling
                        // back, fetches the image from its URL again.
                        Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);
                        break;
                    case 2:
                        holder.img_c3.setVisibility(View.GONE);
                        holder.img_c4.setVisibility(View.GONE);
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);
                        // For remainder 2 with index 12, entries 12 and 13 fill img_c1 and img_c2.
                        // Each later case adds one more slot in the same order.
                        Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);
                        Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);
                        break;
                    case 3:
                        holder.img_c4.setVisibility(View.GONE);
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);
                        Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);
                        Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);
                        Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c3);
                        break;
                    case 4:
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);
                        Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);
                        Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);
                        Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c3);
                        Glide.with(context).load(data.get(index + 3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c4);
                        break;
                    case 5:
                        holder.img_c6.setVisibility(View.GONE);
                        Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);
                        Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);
                        Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c3);
                        Glide.with(context).load(data.get(index + 3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c4);
                        Glide.with(context).load(data.get(index + 4).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c5);
                        break;
                }

            } else {
                // Full rows alternate between variants: even positions use layoutA and odd
                // positions use layoutB. Each fills six images starting at position * 6.
                if (position % 2 == 0) {
                    holder.layoutA.setVisibility(View.VISIBLE);
                    holder.ic_a1.setVisibility(View.GONE);
                    holder.ic_a2.setVisibility(View.GONE);
                    holder.ic_a3.setVisibility(View.GONE);
                    holder.ic_a4.setVisibility(View.GONE);
                    holder.ic_a5.setVisibility(View.GONE);
                    holder.ic_a6.setVisibility(View.GONE);
                    // Reading index + 5 stays in range because any position other than num - 1 is
                    // below fullGroups. The largest index read is then at most fullGroups * 6 - 1,
                    // which is less than size.
                    int index = position * 6;
                    Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_a1);

                    Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_a2);

                    Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_a3);

                    Glide.with(context).load(data.get(index + 3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_a4);

                    Glide.with(context).load(data.get(index + 4).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_a5);

                    Glide.with(context).load(data.get(index + 5).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_a6);
                } else {
                    // Odd row, for example position 1 loads entries 6 to 11 into img_b1 to img_b6.
                    holder.layoutB.setVisibility(View.VISIBLE);
                    holder.ic_b1.setVisibility(View.GONE);
                    holder.ic_b2.setVisibility(View.GONE);
                    holder.ic_b3.setVisibility(View.GONE);
                    holder.ic_b4.setVisibility(View.GONE);
                    holder.ic_b5.setVisibility(View.GONE);
                    holder.ic_b6.setVisibility(View.GONE);
                    int index = position * 6;
                    Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_b1);

                    Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_b2);

                    Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_b3);

                    Glide.with(context).load(data.get(index + 3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_b4);

                    Glide.with(context).load(data.get(index + 4).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_b5);

                    Glide.with(context).load(data.get(index + 5).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.img_b6);
                }

            }
        }
        else {
            // With no short row every position is a full row, so the same alternating A and B
            // filling applies. For example, 12 photos give row 0 with entries 0 to 5 in layoutA
            // and row 1 with entries 6 to 11 in layoutB.
            if (position % 2 == 0) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.ic_a1.setVisibility(View.GONE);
                holder.ic_a2.setVisibility(View.GONE);
                holder.ic_a3.setVisibility(View.GONE);
                holder.ic_a4.setVisibility(View.GONE);
                holder.ic_a5.setVisibility(View.GONE);
                holder.ic_a6.setVisibility(View.GONE);
                int index = position * 6;
                Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_a1);

                Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_a2);

                Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_a3);

                Glide.with(context).load(data.get(index + 3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_a4);

                Glide.with(context).load(data.get(index + 4).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_a5);

                Glide.with(context).load(data.get(index + 5).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_a6);
            } else {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.ic_b1.setVisibility(View.GONE);
                holder.ic_b2.setVisibility(View.GONE);
                holder.ic_b3.setVisibility(View.GONE);
                holder.ic_b4.setVisibility(View.GONE);
                holder.ic_b5.setVisibility(View.GONE);
                holder.ic_b6.setVisibility(View.GONE);
                int index = position * 6;
                Glide.with(context).load(data.get(index).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_b1);

                Glide.with(context).load(data.get(index + 1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_b2);

                Glide.with(context).load(data.get(index + 2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_b3);

                Glide.with(context).load(data.get(index + 3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_b4);

                Glide.with(context).load(data.get(index + 4).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_b5);

                Glide.with(context).load(data.get(index + 5).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(holder.img_b6);
            }
        }
    }


    @Override
    public int getItemCount() {
        // One item per row of up to six photos, not one per photo.
        return num;
    }

    /**
     * Holds the views of all three variants, looked up once per holder. Every image registers the
     * holder as its click listener, so every tap goes through onClick below.
     */
    public class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView img_a1,img_a2,img_a3,img_a4,img_a5,img_a6;
        ImageView img_b1,img_b2,img_b3,img_b4,img_b5,img_b6;
        ImageView img_c1,img_c2,img_c3,img_c4,img_c5,img_c6;

        ImageView ic_a1,ic_a2,ic_a3,ic_a4,ic_a5,ic_a6;
        ImageView ic_b1,ic_b2,ic_b3,ic_b4,ic_b5,ic_b6;
        ImageView ic_c1,ic_c2,ic_c3,ic_c4,ic_c5,ic_c6;

        LinearLayout layoutA,layoutB,layoutC;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            layoutA = itemView.findViewById(R.id.layoutA);
            layoutB = itemView.findViewById(R.id.layoutB);
            layoutC = itemView.findViewById(R.id.layoutC);

            // Row heights come from the screen width: layoutA and layoutB are square, and layoutC
            // is two thirds as tall. For example, a width of 1080 gives heights of 1080, 1080 and
            // 720, using integer division.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = Width;
            layoutA.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params2.height = Width;
            layoutB.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params3.height = Width * 2 / 3;
            layoutC.setLayoutParams(params3);

            // The ic_ views are only looked up here. onBindViewHolder hides them on each bind.
            ic_a1 = itemView.findViewById(R.id.ic_a1);
            ic_a2 = itemView.findViewById(R.id.ic_a2);
            ic_a3 = itemView.findViewById(R.id.ic_a3);
            ic_a4 = itemView.findViewById(R.id.ic_a4);
            ic_a5 = itemView.findViewById(R.id.ic_a5);
            ic_a6 = itemView.findViewById(R.id.ic_a6);

            ic_b1 = itemView.findViewById(R.id.ic_b1);
            ic_b2 = itemView.findViewById(R.id.ic_b2);
            ic_b3 = itemView.findViewById(R.id.ic_b3);
            ic_b4 = itemView.findViewById(R.id.ic_b4);
            ic_b5 = itemView.findViewById(R.id.ic_b5);
            ic_b6 = itemView.findViewById(R.id.ic_b6);

            ic_c1 = itemView.findViewById(R.id.ic_c1);
            ic_c2 = itemView.findViewById(R.id.ic_c2);
            ic_c3 = itemView.findViewById(R.id.ic_c3);
            ic_c4 = itemView.findViewById(R.id.ic_c4);
            ic_c5 = itemView.findViewById(R.id.ic_c5);
            ic_c6 = itemView.findViewById(R.id.ic_c6);

            // Each image gets a click listener, including slots that may be hidden for a given
            // row. A hidden view receives no taps.
            img_a1 = itemView.findViewById(R.id.img_a1);
            img_a1.setOnClickListener(this);
            img_a2 = itemView.findViewById(R.id.img_a2);
            img_a2.setOnClickListener(this);
            img_a3 = itemView.findViewById(R.id.img_a3);
            img_a3.setOnClickListener(this);
            img_a4 = itemView.findViewById(R.id.img_a4);
            img_a4.setOnClickListener(this);
            img_a5 = itemView.findViewById(R.id.img_a5);
            img_a5.setOnClickListener(this);
            img_a6 = itemView.findViewById(R.id.img_a6);
            img_a6.setOnClickListener(this);

            img_b1 = itemView.findViewById(R.id.img_b1);
            img_b1.setOnClickListener(this);
            img_b2 = itemView.findViewById(R.id.img_b2);
            img_b2.setOnClickListener(this);
            img_b3 = itemView.findViewById(R.id.img_b3);
            img_b3.setOnClickListener(this);
            img_b4 = itemView.findViewById(R.id.img_b4);
            img_b4.setOnClickListener(this);
            img_b5 = itemView.findViewById(R.id.img_b5);
            img_b5.setOnClickListener(this);
            img_b6 = itemView.findViewById(R.id.img_b6);
            img_b6.setOnClickListener(this);

            img_c1 = itemView.findViewById(R.id.img_c1);
            img_c1.setOnClickListener(this);
            img_c2 = itemView.findViewById(R.id.img_c2);
            img_c2.setOnClickListener(this);
            img_c3 = itemView.findViewById(R.id.img_c3);
            img_c3.setOnClickListener(this);
            img_c4 = itemView.findViewById(R.id.img_c4);
            img_c4.setOnClickListener(this);
            img_c5 = itemView.findViewById(R.id.img_c5);
            img_c5.setOnClickListener(this);
            img_c6 = itemView.findViewById(R.id.img_c6);
            img_c6.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Turns the row position back into the list index of the row's first photo. The tapped
            // slot then adds 0 to 5. For example, with 14 photos, tapping img_c2 in row 2 gives 12
            // + 1 = 13, the same entry bind loaded into that image.
            int position = getAdapterPosition() * 6;
            // Slots with the same number in variants A, B and C share one offset, because bind
            // fills each variant's images in the same order from the row's start index.
            switch (view.getId()) {
                case R.id.img_a1:
                case R.id.img_b1:
                case R.id.img_c1:
                    ((BaZakeranActivity) context).onPhotoSelected(position);
                    break;
                case R.id.img_a2:
                case R.id.img_b2:
                case R.id.img_c2:
                    ((BaZakeranActivity) context).onPhotoSelected(position + 1);
                    break;
                case R.id.img_a3:
                case R.id.img_b3:
                case R.id.img_c3:
                    ((BaZakeranActivity) context).onPhotoSelected(position + 2);
                    break;
                case R.id.img_a4:
                case R.id.img_b4:
                case R.id.img_c4:
                    ((BaZakeranActivity) context).onPhotoSelected(position + 3);
                    break;
                case R.id.img_a5:
                case R.id.img_b5:
                case R.id.img_c5:
                    ((BaZakeranActivity) context).onPhotoSelected(position + 4);
                    break;
                case R.id.img_a6:
                case R.id.img_b6:
                    ((BaZakeranActivity) context).onPhotoSelected(position + 5);
                    break;
            }
        }
    }
}
