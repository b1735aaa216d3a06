/*
 * Lists option strings in a bottom popup and reports a tapped option to the PopwindowInterface
 * given at construction. The report is a MessageEvent with the tapped text and the type stored by
 * setList, and every option of the current list sends the same type.
 */
package com.quanefen.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.activity.PopwindowInterface;
import com.quanefen.app.bean.MessageEvent;

import java.util.List;

public class BottomPopWindowAdapter extends RecyclerView.Adapter {

    private Context context;
    private int type;
    private List<String> list;
    private PopwindowInterface popwindowInterface;

    public BottomPopWindowAdapter(Context context, PopwindowInterface popwindowInterface) {
        this.context = context;
        this.popwindowInterface = popwindowInterface;
    }

    /**
     * Replaces the list and type together without notifying, so the caller has to refresh the view
     * afterwards.
     */
    public void setList(List<String> list, int type) {
        this.list = list;
        this.type = type;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BottomPopWindowViewHolder(View.inflate(context, R.layout.text_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        BottomPopWindowViewHolder bpwvh = (BottomPopWindowViewHolder) viewHolder;
        // The listener reads list and type when tapped, not at bind time, so it reports whatever
        // setList stored last, at the bound position.
        bpwvh.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setName(list.get(position));
                messageEvent.setType(type);
                popwindowInterface.popinterface(messageEvent);
            }
        });
        // The text is set after the listener, and both are set again on every bind, so a recycled
        // holder shows and reports its new position.
        bpwvh.textView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class BottomPopWindowViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public BottomPopWindowViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_layout_text);
        }
    }
}
