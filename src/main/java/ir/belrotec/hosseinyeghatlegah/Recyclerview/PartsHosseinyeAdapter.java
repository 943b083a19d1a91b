/*
 * Turns a list of Category objects into tappable rows whose tap launches another screen and passes
 * along the category's slug. The list reference given to the constructor is read on every bind,
 * count and tap. Changes to that list therefore show once the adapter is notified.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.belrotec.hosseinyeghatlegah.Activities.CategoryActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Category;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

/**
 * Lists Category names in row_parts_hosseinye rows. Only getName() is bound; a row click opens
 * CategoryActivity for that category's slug.
 */
public class PartsHosseinyeAdapter extends RecyclerView.Adapter<PartsHosseinyeAdapter.ViewHolder>{
    Context context;
    List<Category> data;

    public PartsHosseinyeAdapter(Context context, List<Category> data) {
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
        holder.txtPart.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPart;
        CardView btn_main;
        public ViewHolder(View itemView) {
            super(itemView);
            txtPart = itemView.findViewById(R.id.txtPart);
            // btn_main is looked up here, but the click listener is attached to the whole row
            // view, so a tap anywhere on the row counts.
            btn_main = itemView.findViewById(R.id.btn_main);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CategoryActivity.class);
                    // The slug travels under the extra key "I_category_slug", so the receiving
                    // screen has to read that same key. The position is taken at tap time, so it
                    // matches the row's current place in the list.
                    intent.putExtra("I_category_slug", data.get(getAdapterPosition()).getSlug());
                    context.startActivity(intent);
                }
            });
        }
    }
}
