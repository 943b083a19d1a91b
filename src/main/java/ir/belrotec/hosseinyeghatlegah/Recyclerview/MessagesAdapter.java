/*
 * Binds MessageNotification items to row_messages rows, showing a running number, the title, the
 * body and a date. The date comes from SpDateTimeUtils, built from each item's Unix timestamp
 * string. The list reference given to the constructor is read on every bind and count.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.MessageNotification;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.List;

import tormelia.ir.splibrary.customUtils.SpDateTimeUtils;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder>{
    Context context;
    List<MessageNotification> data;

    public MessagesAdapter(Context context, List<MessageNotification> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_messages,parent,false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MessageNotification obj = data.get(position);
        // Numbers count down from the list size: with 5 messages, position 0 shows 5 and position
        // 4 shows 1, so the first entry carries the highest number.
        int id = data.size() - position;
        holder.txtnum.setText(" پیغام شماره "+id);
        holder.title.setText(obj.getTitle());
        holder.body.setText(obj.getBody());
        // The timestamp string has to parse as a long; a non-numeric or null value makes
        // Long.parseLong throw NumberFormatException during binding.
        SpDateTimeUtils utils = new SpDateTimeUtils(Long.parseLong(obj.getUnixTimeStamp()));
        holder.time.setText(utils.getPersianDate());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time,title,body,txtnum;
        public ViewHolder(View itemView) {
            super(itemView);

            time=itemView.findViewById(R.id.time);
            txtnum=itemView.findViewById(R.id.txtnum);
            body=itemView.findViewById(R.id.body);
            title=itemView.findViewById(R.id.title);
        }
    }
}
