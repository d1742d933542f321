/*
 * Lists follow suggestions, each either a pet (type "P") or a user, styled red or blue
 * respectively. Tapping the name or picture opens the matching profile. Tapping follow sends a
 * follow request; on success the entry is dropped, the list is refetched when fewer than 7 remain,
 * and the followed pet's owners or user's pets are fetched so a FollowDialog can offer to follow
 * them all. The adapter also listens for followOrUnfollowed notifications to drop entries followed
 * elsewhere, registering in the constructor and unregistering in finalize.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.EnvelopeModel;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.SuggestionModel;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.SuggestionsFetcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Used for resources, fragment navigation and the dialog's fragment manager. Opening a user
     * profile casts it to MainActivity.
     */
    private BaseActivity activity;
    /**
     * Null until setData gets a non-empty list. It is shared by binding, the notification handler
     * and the follow callbacks, and it is replaced outright when a refetch returns.
     */
    private List<SuggestionModel> suggList;
    public SuggestionAdapter(BaseActivity activity){
        this.activity = activity;
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.followOrUnfollowed);
    }

    /**
     * Null or empty input keeps the current list. The list is kept by reference, not copied, so
     * removals made here also change the caller's list, and no notify call is made.
     */
    public void setData(List<SuggestionModel> list){
        if(list != null && !list.isEmpty())
            this.suggList = list;
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.suggestion_adapter_item, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        SuggestionModel model = suggList.get(position);
        // Reset on every bind because holders are recycled, and a spinner left from an earlier
        // follow tap would otherwise show on another entry.
        holder.progressBar.setVisibility(View.GONE);
        // Each branch sets text colour, button style, mask visibility and image, so a recycled
        // holder carries nothing over from the other type. Only pets get a non-circular image load
        // under the mask overlay.
        if("P".equalsIgnoreCase(model.getType())){
            holder.profileName.setTextColor(ApplicationLoader.applicationContext.getResources().getColor(R.color.red));
            holder.followBtn.setTextColor(activity.getResources().getColor(R.color.red));
            holder.followBtn.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));
            holder.petMask.setVisibility(View.VISIBLE);
            holder.petMask.setImageResource(R.drawable.feeds_petpic_small_mask);
            GlideUtils.loadImage(model.getProfileImg(), holder.profileImg, 0);
        } else {
            GlideUtils.loadcircleImage(model.getProfileImg(), holder.profileImg, 0);
            holder.profileName.setTextColor(ApplicationLoader.applicationContext.getResources().getColor(R.color.blue));
            holder.followBtn.setTextColor(activity.getResources().getColor(R.color.blue));
            holder.followBtn.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));
            holder.petMask.setVisibility(View.GONE);
        }
        holder.profileName.setText(model.getDisplayName());
        // The listener captures this model and holder. The spinner shown here is hidden by the
        // request delegate's runCommon.
        holder.followBtn.setOnClickListener(f->{
            holder.progressBar.setVisibility(View.VISIBLE);
            sendFollowRequest(model, holder, model.getType());
        });
        holder.profileName.setOnClickListener(v->{
            // Clickability is switched off only while the synchronous openProfile call runs, and
            // it is restored right after it.
            v.setClickable(false);
            openProfile(model);
            v.setClickable(true);
        });
        holder.profileImg.setOnClickListener(v->{
            v.setClickable(false);
            openProfile(model);
            v.setClickable(true);
        });
    }

    private void openProfile(SuggestionModel model) {
        // Only an exact, case-sensitive "P" opens PetsProfileFragment with pet keys. Any other
        // type goes to MainActivity.openProfile with user keys.
        if("P".equals(model.getType())){
            BaseFragment fragment = new PetsProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("petId", model.getId());
            bundle.putString("petName", model.getUname());
            bundle.putString("petDisplayname", model.getDisplayName());
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString( "userId", model.getId());
            bundle.putString( "userName", model.getUname());
            bundle.putString( "displayName", model.getDisplayName());
            ((MainActivity) activity).openProfile(bundle, false);
        }
    }

    @Override
    public int getItemCount() {
        return suggList == null ? 0 : suggList.size();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.followOrUnfollowed) {
            if(suggList == null || suggList.isEmpty()) return;
            String suggId = (String) args[0];
            for (Iterator<SuggestionModel> iterator = suggList.iterator(); iterator.hasNext();){
                SuggestionModel suggestionModel = iterator.next();
                if(suggestionModel.getId().equalsIgnoreCase(suggId)){
                    iterator.remove();
                    SuggestionsFetcher.getInstance().remove(suggestionModel);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Holds the five views looked up once per inflated row from suggestion_adapter_item.
     */
    class SuggestionViewHolder extends RecyclerView.ViewHolder{
        ImageView profileImg;
        ImageView petMask;
        TypefaceTextView   profileName;
        TypefaceTextView   followBtn;
        ProgressBar progressBar;
        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImg = itemView.findViewById(R.id.profileImg);
            petMask = itemView.findViewById(R.id.petMask);
            profileName = itemView.findViewById(R.id.profileText);
            followBtn = itemView.findViewById(R.id.tvFollow);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * "U" and "P" can never both match, so the condition comes down to a case-insensitive match on
     * "P". For example, "p" gives tag followpet with isPet true, while "U", null or anything else
     * keeps followuser.
     */
    private void sendFollowRequest(SuggestionModel data, SuggestionViewHolder holder, String type){
        String tag = "followuser";
        boolean isPet = false;
        if (!"U".equalsIgnoreCase(type) && "P".equalsIgnoreCase(type)) {
            tag = "followpet";
            isPet = true;
        }
        String uId = data.getId();
        JSONObject actJson = JsonRequestMaker.createFollowUnFollowRequest( tag, PreferenceStore.getInstance().getId(),
                PreferenceStore.getInstance().getSessionId(), uId, 1, isPet );
        // Nothing is sent when the request body can't be built.
        if( actJson == null) return;

        RequestUtil followRequest = new RequestUtil();
        followRequest.reset();
        followRequest.builder().setDataString( actJson.toString());
        followRequest.setRequestDelegate( new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void runCommon()
            {
                if( holder.progressBar != null )
                {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onRequestSuccess( String jsonResponse )
            {
                super.onRequestSuccess(jsonResponse);
                Gson gson = new GsonBuilder().create();
                EnvelopeModel envelope = gson.fromJson( jsonResponse, EnvelopeModel.class );

                if( envelope != null )
                {
                    // Only an envelope with code 200 changes anything. Other codes, or a null
                    // envelope from an empty body, leave the list as is and show no toast.
                    if( envelope.getCode() == 200 )
                    {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshcontent);
                        // Besides refreshing other screens, a successful follow looks up the
                        // followed pet's owners or the followed user's pets so they can be offered
                        // for following too.
                        getAllOwnerOrPets(data);
                        if(suggList != null) {
                            // Removed by equals on the captured model. With 7 entries before the
                            // follow, 6 remain, which is below the threshold, so a new suggestion
                            // list is fetched. Its callback replaces suggList and rebinds, while
                            // the notify below shows the shortened list at once.
                            suggList.remove(data);
                            if(suggList.size() < 7){
                                SuggestionsFetcher.getInstance().getSuggestionList(true, JsonRequestMaker.createJsonForSuggestion(1), list -> {
                                    suggList = list;
                                    notifyDataSetChanged();
                                });
                            }
                            notifyDataSetChanged();
                        }
                        // Falls back to a fixed text when the server sends no message.
                        AndroidUtilities.showToast(TextUtils.isEmpty(envelope.getMessage()) ? "Request sent Successfully" : envelope.getMessage() );
                    }
                }
            }
            @Override
            public void onRequestFailed( VolleyError execption )
            {
                super.onRequestFailed(execption);
                // Every failure shows the same connection text, whatever the VolleyError holds.
                AndroidUtilities.showToast("Network Connection issue");
            }
        });
        followRequest.sendRequest();
    }

    /**
     * A pet asks for all users of that pet, and any other type asks for all pets of that user. The
     * response parsing below only acts on types "P" and "U", so other types are fetched but
     * ignored.
     */
    private void getAllOwnerOrPets(SuggestionModel data){
        JSONObject jsobj;
        if( "P".equalsIgnoreCase( data.getType() )) {
            jsobj = JsonRequestMaker.getAllUsersOfPetJson("getpetallusers", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), data.getId() );
        } else {
            jsobj = JsonRequestMaker.getAllPetsOfUserJson("getUserallpets", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), data.getId() );
        }
        if( jsobj == null ) return;

        RequestUtil userRequest = new RequestUtil();
        userRequest.builder().setDataString( jsobj.toString() );
        userRequest.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String jsonResponse) {
                super.onRequestSuccess(jsonResponse);
                Gson gson = new GsonBuilder().create();
                EnvelopeModel envelope = gson.fromJson(jsonResponse, EnvelopeModel.class);

                if (envelope != null) {
                    if (envelope.getCode() == 200) {
                        if (envelope.getResult() != null) {

                            if( "P".equalsIgnoreCase( data.getType() )) {
                                // the dialog is skipped when there is no owner left to follow
                                boolean isAlready = true;
                                // Worked case: owners with is_follow "1" and "0" stop the loop at
                                // the second, so isAlready becomes false and the dialog opens. If
                                // every owner is "1" or "2", or the list is null or empty,
                                // isAlready stays true.
                                PetsData petsData = gson.fromJson(envelope.getResult().getAsJsonObject().get("petdetail"), PetsData.class);
                                ArrayList<PetsOwner> ownerList = gson.fromJson(envelope.getResult().getAsJsonObject().get("owners"), new TypeToken<List<PetsOwner>>(){}.getType());

                                if (ownerList != null && !ownerList.isEmpty()) {
                                    Iterator iterator = ownerList.iterator();
                                    while (iterator.hasNext()){
                                        PetsOwner owner = (PetsOwner)iterator.next();
                                        if(!"1".equalsIgnoreCase(owner.getIs_follow()) && !"2".equalsIgnoreCase(owner.getIs_follow())){
                                            isAlready = false;
                                            break;
                                        }
                                        isAlready = true;
                                    }
                                }
                                if(petsData != null && !isAlready){
                                    openFollowDialog(null, null, petsData, ownerList, true);
                                }
                            } else if( "U".equalsIgnoreCase( data.getType() )){
                                // the dialog is skipped when there is no pet left to follow
                                boolean isAlready = true;
                                // Same rule as for owners, applied to pets, and the dialog also
                                // needs the user details to be present.
                                UserDetailData userData = gson.fromJson(envelope.getResult().getAsJsonObject().get("usersdetail"), UserDetailData.class);
                                ArrayList<PetsData> petsList = gson.fromJson(envelope.getResult().getAsJsonObject().get("pets"), new TypeToken<List<PetsData>>(){}.getType());

                                if (petsList != null && !petsList.isEmpty()) {
                                    Iterator iterator = petsList.iterator();
                                    while (iterator.hasNext()){
                                        PetsData pet = (PetsData)iterator.next();
                                        if(!"1".equalsIgnoreCase(pet.getIs_follow()) && !"2".equalsIgnoreCase(pet.getIs_follow())){
                                            isAlready = false;
                                            break;
                                        }
                                        isAlready = true;
                                    }
                                }

                                if(userData != null && !isAlready){
                                    openFollowDialog(userData, petsList, null, null, false);
                                }
                            }

                        }
                    }
                }
            }
        });
        userRequest.sendRequest();
    }

    /**
     * Builds the dialog's arguments and wires its callbacks inside a runnable passed to
     * AndroidUtilities.runOnUIThread. Choosing pets follows them with isPet true, and choosing
     * owners follows them with isPet false.
     */
    private void openFollowDialog(UserDetailData userData, ArrayList<PetsData> petsList, PetsData petData, ArrayList<PetsOwner> ownersList, boolean isPet){
        try {
            AndroidUtilities.runOnUIThread(()-> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPet", isPet);
                bundle.putParcelable("userData", userData);
                bundle.putParcelable("petsData", petData);
                bundle.putParcelableArrayList("ownerList", ownersList);
                bundle.putParcelableArrayList("petsList", petsList);
                FollowDialog dialog = FollowDialog.newInstance(bundle);
                dialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                    @Override
                    public void followPets(ArrayList<PetsData> petsData) {
                        followAllPets(petsData, true);
                    }

                    @Override
                    public void followOwners(ArrayList<PetsOwner> ownersList) {
                        followAllOwners(ownersList, false);
                    }
                });
                dialog.setActivity( activity );
                dialog.show(activity.getSupportFragmentManager(), "FollowDialog");
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Collects each owner's id, in list order, into one followallusers request. Duplicates are
     * kept, and no delegate is set here, so this class does not handle the response.
     */
    final void followAllOwners(ArrayList<PetsOwner> ownersList, boolean isPet){
        List<String> owner_id = new ArrayList<>();
        for( PetsOwner owner : ownersList) {
            owner_id.add(owner.getOwnerid());
        }
        JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest("followallusers", owner_id, isPet);
        if(jsonObject == null)
            return;

        RequestUtil followallreq = new RequestUtil();
        followallreq.builder().setDataString( jsonObject.toString() );
        followallreq.sendRequest();
    }


    /**
     * Mirror of followAllOwners for pets, sending pet ids under followallpets. An empty list still
     * goes on to build a request with no ids, and it is sent if JsonRequestMaker returns one.
     */
    final void followAllPets(ArrayList<PetsData> petsList, boolean isPet){
        List<String> ids = new ArrayList<>();
        for (PetsData pet : petsList){
            ids.add(pet.getPetid());
        }
        JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest("followallpets", ids, isPet);
        if(jsonObject == null) return;

        RequestUtil followallreq = new RequestUtil();
        followallreq.builder().setDataString( jsonObject.toString() );
        followallreq.sendRequest();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        NotificationCenter.getInstance().removeObserver( this, NotificationCenter.followOrUnfollowed);
    }
}
