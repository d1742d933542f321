/*
 * Lists team members with a picture, name, email and checkbox, and lets the user assign a single
 * member. A checkbox tap clears the assign flag on every member in the list, sets it on the tapped
 * member, redraws all rows and passes that member's id to the listener if one is set. The flags
 * are stored on the caller's TeamMembers objects, so the caller sees the assignment change as
 * well.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.TeamMembers;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.List;

public class TeamSpinnerAdapter extends RecyclerView.Adapter<TeamSpinnerAdapter.MyViewHolder> {
    private int prevSelection = -1;
    Listener mListener;

    /**
     * Receives the id of the member that was just assigned. It is set through setListener and is
     * optional.
     */
    public interface Listener {
        void onAssign(String userId);
    }

    private List<TeamMembers> teamMembersList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView teamImg;
        TextView team_name, team_email;
        CheckBox checkb;

        public MyViewHolder(View view) {
            super(view);
            teamImg = view.findViewById(R.id.userImage);
            team_name = view.findViewById(R.id.team_name);
            team_email = view.findViewById(R.id.team_email);
            checkb = view.findViewById(R.id.checkb);
        }
    }

    public TeamSpinnerAdapter(List<TeamMembers> members) {
        this.teamMembersList = members;
    }

    public void setListener(Listener teamListListener) {
        this.mListener = teamListListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_member, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TeamMembers members = teamMembersList.get(position);
        holder.team_name.setText(members.getDisplayname());
        holder.team_email.setText(members.getEmail());
        GlideUtils.loadcircleImage(members.getProfile_thumb_img(), holder.teamImg, R.drawable.user_defult_image);
        holder.checkb.setChecked(members.getIs_assign());

        holder.checkb.setTag(teamMembersList.get(position));
        // This second setTag replaces the first, so the checkbox tag ends up holding the row
        // position.
        holder.checkb.setTag(position);

        if (teamMembersList.get(position).getIs_assign()) {
            holder.checkb.setClickable(false);
            holder.checkb.setChecked(false);
        }
        // Every tap rewrites all the flags, so after any tap at most one member stays assigned.
        holder.checkb.setOnClickListener(view -> {
            for (TeamMembers mem : teamMembersList) {
                mem.setIs_assign(false);
            }
            teamMembersList.get(position).setIs_assign(true);
            // Every row is redrawn so that each checkbox picks up the new flags on its next bind.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onAssign(members.getId());
            }
        });
        // This sets the checkbox's final state for the bind: checked exactly when the member is
        // assigned.
        if (members.getIs_assign()) {
            holder.checkb.setChecked(true);
            prevSelection = position;
        } else {
            holder.checkb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return teamMembersList.size();
    }
}
