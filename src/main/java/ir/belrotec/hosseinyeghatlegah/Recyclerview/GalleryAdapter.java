/*
 * Shows a list of archive images as a RecyclerView grid in which each adapter item is one row of
 * up to six images. The constructor splits the list size into full rows of six plus an optional
 * shorter last row, and reads the screen width that the view holder uses to size each row. On
 * bind, even full rows go into layoutA, odd full rows into layoutB, and the short last row into
 * layoutC. Each image is fetched by Glide from BASE_URL_RAW followed by the item's image path. In
 * onClick, the row position and the tapped slot are turned back into a list index for
 * ArchiveActivity.onPhotoSelected.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.ImageArchive;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

/**
 * Adapter positions are row numbers, not image indices: row r covers list indices 6r to 6r+5, so
 * every index computation below multiplies the position by six.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.viewHolder> {

    /**
     * Prefix for every image request; each URL is this string followed directly by
     * ImageArchive.getImage() with nothing inserted between them, so any slash between host and
     * path has to come from getImage().
     */
    public static final String BASE_URL_RAW = "http://gallery.example";
    /**
     * Screen width in pixels, captured once in the constructor; viewHolder's constructor reads it
     * to size the rows, which works because the adapter is constructed before RecyclerView asks it
     * for any holder.
     */
    public int Width;
    /**
     * Number of complete six-image rows; it is also the row index of the partial row when one
     * exists, since that row follows all full ones, and fullRowCount*6 is the list index of the
     * first leftover image.
     */
    int fullRowCount;
    int remainder;
    boolean hasPartialRow = false;
    /**
     * Item count reported to RecyclerView: full rows plus one when hasPartialRow is set.
     */
    int num = 0;
    /**
     * List size taken once at construction; later changes to the list do not alter size,
     * fullRowCount, remainder or num.
     */
    int size;
    Context context;
    List<ImageArchive> data;
    DisplayMetrics displayMetrics;

    public GalleryAdapter(Context context, List<ImageArchive> data) {
        this.context = context;
        this.data = data;
        // data must be non-null, since size() is called on it at once.
        this.size = data.size();

        // six images per row; a leftover partial row is shown as the last item
        fullRowCount = size / 6;
        // Worked example: 14 images give fullRowCount 2 and remainder 2, so num is 3; rows 0 and 1
        // hold indices 0 to 11 and row 2 holds 12 and 13. An empty list gives 0 and 0, so num is 0
        // and no row is ever bound.
        remainder = size % 6;

        // Exactly 12 images leave remainder 0, so num is 2 and the last row is a full one drawn by
        // the even/odd layouts rather than layoutC.
        if (remainder == 0) {
            hasPartialRow = false;
            num = fullRowCount;
        } else {
            hasPartialRow = true;
            num = fullRowCount + 1;
        }

        // The cast requires the context passed in to be an ArchiveActivity, otherwise a
        // ClassCastException is thrown here; the metrics come from that activity's default
        // display.
        displayMetrics = new DisplayMetrics();
        ((ArchiveActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is the whole display width in pixels, not the RecyclerView's width, so row heights
        // are sized against the full screen.
        Width = displayMetrics.widthPixels;

    }

    /**
     * Returns the row count, not the image count: 14 images report 3 items.
     */
    @Override
    public int getItemCount() {
        return num;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item inflates the same row_gallery view; the holder looks up all three row layouts
        // and their images in it, and onBindViewHolder picks which layout shows.
        View view = LayoutInflater.from(context).inflate(R.layout.row_gallery, parent, false);
        return new viewHolder(view);
    }

    /**
     * Fills one row. The branch depends first on hasPartialRow and on whether position is the last
     * row, then on position parity; every branch sets front to the list index of the row's first
     * image and loads consecutive indices from it.
     */
    @Override
    public void onBindViewHolder(viewHolder holder, int position) {


        // Holders are recycled between positions, so all three layouts are hidden first and
        // exactly one is made visible below; without this a holder that last showed the partial
        // row could show two layouts at once.
        holder.layoutA.setVisibility(View.GONE);
        holder.layoutB.setVisibility(View.GONE);
        holder.layoutC.setVisibility(View.GONE);

        int front;

        // hasPartialRow is true exactly when remainder is 1 to 5, so the switch below never sees 0
        // and always has a case.
        if (hasPartialRow) {
            //there is a partial row
            if (position == (num - 1)) {
                //this position is the partial row
                holder.layoutC.setVisibility(View.VISIBLE);

                // The ic_c views are hidden on every bind of the partial row; nothing in this
                // adapter makes an ic_ view visible again.
                holder.ic_c1.setVisibility(View.GONE);
                holder.ic_c2.setVisibility(View.GONE);
                holder.ic_c3.setVisibility(View.GONE);
                holder.ic_c4.setVisibility(View.GONE);
                holder.ic_c5.setVisibility(View.GONE);
                holder.ic_c6.setVisibility(View.GONE);
                // The partial row starts right after the full rows: with 14 images, fullRowCount 2
                // gives front 12.
                front = fullRowCount * 6;
                // Slots one to five are reset to visible before the switch hides the ones past
                // remainder, so a recycled holder does not keep slots hidden from an earlier bind;
                // slot six stays hidden because remainder never exceeds five.
                holder.img_c1.setVisibility(View.VISIBLE);
                holder.img_c2.setVisibility(View.VISIBLE);
                holder.img_c3.setVisibility(View.VISIBLE);
                holder.img_c4.setVisibility(View.VISIBLE);
                holder.img_c5.setVisibility(View.VISIBLE);
                holder.img_c6.setVisibility(View.GONE);

                // Each case hides the slots past remainder and loads exactly remainder images,
                // from front to front+remainder-1, so no index passes size-1. With 14 images, case
                // 2 loads indices 12 and 13 into img_c1 and img_c2.
                switch (remainder) {
                    case 1:
                        holder.img_c2.setVisibility(View.GONE);
                        holder.img_c3.setVisibility(View.GONE);
                        holder.img_c4.setVisibility(View.GONE);
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);

                        // Disk caching is off and the memory cache is skipped, so Glide fetches
                        // the image from the network each time a row is bound, including when a
                        // recycled row scrolls back into view.
                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);


                        break;
                    case 2:
                        holder.img_c3.setVisibility(View.GONE);
                        holder.img_c4.setVisibility(View.GONE);
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 1).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);


                        break;
                    // Three leftovers, as with 15 images: front 12 and indices 12, 13 and 14 fill
                    // slots one to three.
                    case 3:
                        holder.img_c4.setVisibility(View.GONE);
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 1).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 2).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c3);


                        break;
                    case 4:
                        holder.img_c5.setVisibility(View.GONE);
                        holder.img_c6.setVisibility(View.GONE);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 1).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 2).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c3);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 3).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c4);


                        break;
                    // Five leftovers fill every slot that can show; only img_c6, already hidden
                    // above, stays out.
                    case 5:

                        holder.img_c6.setVisibility(View.GONE);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c1);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 1).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c2);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 2).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c3);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 3).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c4);

                        Glide.with(context)
                                .load(BASE_URL_RAW + data.get(front + 4).getImage())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(holder.img_c5);


                        break;
                }

            } else {
                //full row
                if (position % 2 == 0) {
                    //even case
                    holder.layoutA.setVisibility(View.VISIBLE);

                    // As in the partial row, the ic_a views are hidden on each bind of an even
                    // row.
                    holder.ic_a1.setVisibility(View.GONE);
                    holder.ic_a2.setVisibility(View.GONE);
                    holder.ic_a3.setVisibility(View.GONE);
                    holder.ic_a4.setVisibility(View.GONE);
                    holder.ic_a5.setVisibility(View.GONE);
                    holder.ic_a6.setVisibility(View.GONE);

                    // A full row at position p covers indices 6p to 6p+5; position 0 gives 0 to 5.
                    // Every index is in range because this branch only runs for positions below
                    // num-1, which equals fullRowCount.
                    front = position * 6;
                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_a1);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 1).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_a2);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 2).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_a3);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 3).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_a4);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 4).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_a5);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 5).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_a6);


                } else {
                    //odd case
                    holder.layoutB.setVisibility(View.VISIBLE);

                    holder.ic_b1.setVisibility(View.GONE);
                    holder.ic_b2.setVisibility(View.GONE);
                    holder.ic_b3.setVisibility(View.GONE);
                    holder.ic_b4.setVisibility(View.GONE);
                    holder.ic_b5.setVisibility(View.GONE);
                    holder.ic_b6.setVisibility(View.GONE);

                    // Odd positions load the same six indices the even branch would, only into
                    // layoutB; position 1 gives indices 6 to 11.
                    front = position * 6;

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_b1);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 1).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_b2);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 2).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_b3);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 3).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_b4);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 4).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_b5);

                    Glide.with(context)
                            .load(BASE_URL_RAW + data.get(front + 5).getImage())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.img_b6);
                }
            }

        } else {
            //there is no partial row
            if (position % 2 == 0) {
                //even case
                holder.layoutA.setVisibility(View.VISIBLE);

                holder.ic_a1.setVisibility(View.GONE);
                holder.ic_a2.setVisibility(View.GONE);
                holder.ic_a3.setVisibility(View.GONE);
                holder.ic_a4.setVisibility(View.GONE);
                holder.ic_a5.setVisibility(View.GONE);
                holder.ic_a6.setVisibility(View.GONE);

                // With no partial row, every position below num is a full row, so 6*position+5
                // stays within the list; with 12 images the largest index used is 11.
                front = position * 6;

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_a1);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 1).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_a2);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 2).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_a3);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 3).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_a4);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 4).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_a5);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 5).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_a6);


            } else {
                //odd case
                holder.layoutB.setVisibility(View.VISIBLE);

                holder.ic_b1.setVisibility(View.GONE);
                holder.ic_b2.setVisibility(View.GONE);
                holder.ic_b3.setVisibility(View.GONE);
                holder.ic_b4.setVisibility(View.GONE);
                holder.ic_b5.setVisibility(View.GONE);
                holder.ic_b6.setVisibility(View.GONE);

                // Same index arithmetic as the even branch; with 12 images, position 1 gives
                // indices 6 to 11, the last of the list.
                front = position * 6;

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_b1);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 1).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_b2);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 2).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_b3);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 3).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_b4);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 4).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_b5);

                Glide.with(context)
                        .load(BASE_URL_RAW + data.get(front + 5).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.img_b6);
            }
        }
    }

    /**
     * Holds references to all three row layouts, their 18 image slots and 18 ic_ views, and acts
     * as the click listener for every image slot; being an inner class, it reads the adapter's
     * Width and context.
     */
    public class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * ic_ views come in three groups of six, one group per row layout; onBindViewHolder only
         * ever hides them.
         */
        ImageView ic_a1, ic_a2, ic_a3, ic_a4, ic_a5, ic_a6;
        ImageView ic_b1, ic_b2, ic_b3, ic_b4, ic_b5, ic_b6;
        ImageView ic_c1, ic_c2, ic_c3, ic_c4, ic_c5, ic_c6;
        /**
         * Prefixes a, b and c match layoutA, layoutB and layoutC, and the digit is the slot within
         * the row; onClick maps slot n to offset n-1 from the row's first index.
         */
        ImageView img_a1, img_a2, img_a3, img_a4, img_a5, img_a6, img_b1, img_b2, img_b3, img_b4, img_b5, img_b6, img_c1, img_c2, img_c3, img_c4, img_c5, img_c6;
        LinearLayout layoutA, layoutB, layoutC;

        public viewHolder(View itemView) {
            super(itemView);

            // These lookups assume row_gallery contains views with these ids, since their results
            // are used directly in the calls right after.
            layoutA = itemView.findViewById(R.id.layoutA);
            layoutB = itemView.findViewById(R.id.layoutB);
            layoutC = itemView.findViewById(R.id.layoutC);

            // Rows A and B are made as tall as the screen is wide, and the partial row two thirds
            // of that by integer division; a width of 1080 pixels gives 1080 and 720, and a width
            // of 1000 gives 1000 and 666. A separate params object is created for each layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Width);
            layoutA.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Width);
            layoutB.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (2 * Width) / 3);
            layoutC.setLayoutParams(params);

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

            // Every image slot, including those that binding may hide, registers this holder as
            // its listener, so one onClick handles taps for the whole row.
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

        /**
         * Recomputes the list index from the holder's adapter position at tap time instead of
         * storing one at bind time.
         */
        @Override
        public void onClick(View view) {
            // front is six times the row; tapping slot three in row 2 passes 12 + 2 = 14 to
            // onPhotoSelected.
            int front = (getAdapterPosition()) * 6;
            // Cases group the matching slot of all three layouts, since slot n maps to the same
            // offset whichever layout is showing; for the partial row, position num-1 equals
            // fullRowCount, so front matches the front used when binding.
            switch (view.getId()) {
                case R.id.img_a1:
                case R.id.img_b1:
                case R.id.img_c1: {
                    ((ArchiveActivity) context).onPhotoSelected(front);
                }
                break;

                case R.id.img_a2:
                case R.id.img_b2:
                case R.id.img_c2: {
                    ((ArchiveActivity) context).onPhotoSelected(front + 1);
                }
                break;

                case R.id.img_a3:
                case R.id.img_b3:
                case R.id.img_c3: {
                    ((ArchiveActivity) context).onPhotoSelected(front + 2);
                }
                break;

                case R.id.img_a4:
                case R.id.img_b4:
                case R.id.img_c4: {
                    ((ArchiveActivity) context).onPhotoSelected(front + 3);
                }
                break;

                case R.id.img_a5:
                case R.id.img_b5:
                case R.id.img_c5: {
                    ((ArchiveActivity) context).onPhotoSelected(front + 4);
                }
                break;

                // Only img_a6 and img_b6 are listed for offset five; img_c6 is never shown by
                // binding, as remainder is at most five.
                case R.id.img_a6:
                case R.id.img_b6: {
                    ((ArchiveActivity) context).onPhotoSelected(front + 5);

                }
            }
        }
    }

}
