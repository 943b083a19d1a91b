/*
 * Shows categories as a list of text rows, one per entry, and tells the hosting HomeActivity which
 * category was tapped.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.belrotec.hosseinyeghatlegah.Activities.HomeActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Category;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.viewHolder> {

    public static final String BASE_URL_RAW = "http://photoapp.example";


    Context context;
    List<Category> data;
    int state;

    public CategoryAdapter(Context context, List<Category> data) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_parts_hosseinye, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // A row shows only the entry's name. The tap handler reads the entry again when it is
        // clicked.
        holder.txtPart.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on each call, one row per category.
        return data.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        TextView txtPart;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            txtPart = itemView.findViewById(R.id.txtPart);

            // The listener is attached once per holder. It looks up the category at tap time
            // through getAdapterPosition, so a recycled holder reports the row it currently shows.
            // The context must be a HomeActivity, or the cast throws ClassCastException.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Category category = data.get(getAdapterPosition());
                    ((HomeActivity) context).categoryClicked(category);
                }
            });
        }
    }
}
