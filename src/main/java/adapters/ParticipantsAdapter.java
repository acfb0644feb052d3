/*
 * Shows participants as rows with an image and a name, reading from the list the caller passes in
 * without copying it. clear empties that same list and notifies the view at once, so the caller's
 * list is emptied too.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import libs.TextView;

import mall.tv.R;

import models.ExampleParticipantModel;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ExampleParticipantModel> participantsList;

    public ParticipantsAdapter(ArrayList<ExampleParticipantModel> participantsList){
        this.participantsList = participantsList;
    }

    public void clear(){
        participantsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_item_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return participantsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder participantsHolder = (ViewHolder) holder;
        ExampleParticipantModel currentParticipant = participantsList.get(position);

        participantsHolder.userNameTxt.setText(currentParticipant.name);
        // Each bind overwrites both the name and the image, so a recycled row shows nothing left
        // over from an earlier participant.
        participantsHolder.userImageImg.setImageURI(currentParticipant.userImage);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.userImageImg)
        SimpleDraweeView userImageImg;

        @BindView(R.id.userNameTxt)
        TextView userNameTxt;


        public ViewHolder(View itemView){
            super(itemView);
            // Fills the @BindView fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
