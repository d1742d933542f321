/*
 * Shows the user's pets as rows with image, name, weight class and the price the chosen service
 * sets for that weight class, and lets the user tap pets to select them. The adapter runs in one
 * of two modes, chosen by setData or setEditData. Search mode reads prices from a SearchService
 * and keeps selection on each PetsData flag. Edit mode reads extra-service prices from a
 * BookingService and works out selection from that booking's pet-details list. After each tap the
 * selected pets go to the ItemSelectedMember callback and every row is rebound; edit-mode binds
 * also post the selected pets through NotificationCenter.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.servicemodels.AditionalServiceData;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceList;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.model.servicemodels.WeightData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Both modes share one row layout and holder. The mode is fixed by the isEdit flag, which only
 * setEditData writes.
 */
public class ImageAdapterForNewDesign extends RecyclerView.Adapter {
    private final BaseActivity activity;
    private ArrayList<PetsData> myPetsList;
    /**
     * Search-mode source of the currency symbol and of the per-service weight price lists; set by
     * setData.
     */
    private SearchService bean;
    /**
     * Service key compared against "1" to "5" to pick which services entry prices each pet; any
     * other value falls back to the "5" entry.
     */
    private String type;
    /**
     * Edit-mode source of the profile, the extra-service prices and the pet-details list that
     * decides which pets show as selected.
     */
    private BookingService editBean;
    /**
     * Starts false and is changed only by setEditData, so a later setData call does not leave edit
     * mode once it has been entered.
     */
    private Boolean isEdit = false;
    /**
     * Edit-mode selection list, reassigned from editBean on every edit-mode bind and changed in
     * place by taps. A pet counts as selected when some entry's pet_id equals its petid.
     */
    ArrayList<PetsData> PetDetails;
    /**
     * May be null, in which case taps only update flags and rebind.
     */
    ItemSelectedMember itemSelectedMember;


    public ImageAdapterForNewDesign(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the callback that receives the selected pets after each tap; passing null turns the
     * callbacks off.
     */
    public void setDeleteSelectedMember(ItemSelectedMember selectedMember) {
        this.itemSelectedMember = selectedMember;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_view_my_service, parent, false);
        return new ItemviewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Any exception during binding, such as a null profile or a service key absent from the
        // map, is printed and ends the bind early, leaving the row with whatever was already set.
        try {
            // The currency prefix defaults to "$" and is replaced only by a non-null, non-empty
            // symbol from the profile.
            String type_doller = "$";
            if (isEdit) {
                UserDetailService userdetails = editBean.getProfile();
                // The click handler below works on whatever list the most recent bind stored here.
                PetDetails = editBean.getPetdetails();
                if (userdetails.getCurrency_symbol() != null && !userdetails.getCurrency_symbol().isEmpty()) {
                    type_doller = userdetails.getCurrency_symbol();
                }
                GlideUtils.loadImage(myPetsList.get(i).getPetimg(), ((ItemviewHolder) holder).postImage, R.drawable.blue_rectengular);
                ((ItemviewHolder) holder).petName.setText(myPetsList.get(i).getPetname());
                ((ItemviewHolder) holder).petWeight.setText(myPetsList.get(i).getWeight_name());


                // A pet counts as selected only while it is present in the booking's pet details
                myPetsList.get(i).setSelectPet(false);
                // The linear scan stops at the first entry whose pet_id equals this pet's petid.
                // For example, petid "7" against entries "3" and "7" sets the flag on the second
                // entry and breaks.
                for (int c = 0; c < PetDetails.size(); c++) {
                    if (PetDetails.get(c).getPet_id().equals(myPetsList.get(i).getPetid())) {
                        myPetsList.get(i).setSelectPet(true);
                        break;
                    } else {
                        myPetsList.get(i).setSelectPet(false);
                    }
                }
                if (myPetsList.get(i).isSelectPet()) {
                    ((ItemviewHolder) holder).selectPetIcon.setVisibility(View.VISIBLE);
                } else {
                    ((ItemviewHolder) holder).selectPetIcon.setVisibility(View.GONE);
                }

                ((ItemviewHolder) holder).petPrice.setText("");
                if (editBean != null) {

                    // Each type branch looks up its own key in getExtra_services and scans that
                    // entry's weights. The loop does not break, so when several weights match the
                    // pet's weight name case-insensitively, the last one sets the price. For
                    // example, weight name "small" against weights Small=10 and Large=20 gives the
                    // price text "$10" and stores 10 as the pet's weight.
                    if (type.equals("1")) {
                        HashMap<String, ServiceList> weightList = editBean.getExtra_services();
                        ArrayList<WeightData> mWeightList = weightList.get("1").getWeights();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                // The matched amount is written onto the pet object itself.
                                // myPetsList copies only references, so the caller's PetsData
                                // objects see this change too.
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                            }
                        }

                    } else if (type.equals("2")) {
                        HashMap<String, ServiceList> weightList = editBean.getExtra_services();
                        ArrayList<WeightData> mWeightList = weightList.get("2").getWeights();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                            }
                        }

                    } else if (type.equals("3")) {
                        HashMap<String, ServiceList> weightList = editBean.getExtra_services();
                        ArrayList<WeightData> mWeightList = weightList.get("3").getWeights();
                        // Types "3" to "5" also attach the service's additional-service data to
                        // the pet, but only when one of the weights matches.
                        AditionalServiceData aditionalServiceData = weightList.get("3").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }

                    } else if (type.equals("4")) {
                        HashMap<String, ServiceList> weightList = editBean.getExtra_services();
                        ArrayList<WeightData> mWeightList = weightList.get("4").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("4").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }

                    } else if (type.equals("5")) {
                        HashMap<String, ServiceList> weightList = editBean.getExtra_services();
                        ArrayList<WeightData> mWeightList = weightList.get("5").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("5").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }

                    } else {
                        // The fallback for any type other than "1" to "5" reads the "5" entry, so
                        // it behaves the same as type "5".
                        HashMap<String, ServiceList> weightList = editBean.getExtra_services();
                        ArrayList<WeightData> mWeightList = weightList.get("5").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("5").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }
                    }
                }

                // A row with no matched price gets a disabled image and a visible overlay. Pets
                // whose weight class has no price for this service therefore cannot be tapped.
                if (!TextUtils.isEmpty(((ItemviewHolder) holder).petPrice.getText().toString().trim())) {
                    ((ItemviewHolder) holder).postImage.setEnabled(true);
                    ((ItemviewHolder) holder).transparencyView.setVisibility(View.GONE);
                } else {
                    ((ItemviewHolder) holder).postImage.setEnabled(false);
                    ((ItemviewHolder) holder).transparencyView.setVisibility(View.VISIBLE);
                }

                // Every edit-mode bind posts the current selection on NotificationCenter.petData,
                // so one full refresh posts once for each row it binds.
                ArrayList<PetsData> data = new ArrayList<>();
                for (PetsData pets : myPetsList) {
                    if (pets.isSelectPet()) {
                        data.add(pets);
                    }
                }
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.petData, data);

                ((ItemviewHolder) holder).postImage.setOnClickListener(v -> {

                    // Deselect: an entry whose pet_id contains this pet's petid starts the
                    // removal. The iterator then drops every entry whose pet_id equals the petid
                    // exactly, duplicates included.
                    if (myPetsList.get(i).isSelectPet()) {
                        for (int c = 0; c < PetDetails.size(); c++) {
                            if (PetDetails.get(c).getPet_id() != null)
                                if (PetDetails.get(c).getPet_id().contains(myPetsList.get(i).getPetid())) {
                                    Iterator<PetsData> iterator = PetDetails.iterator();
                                    while (iterator.hasNext()) {
                                        PetsData petDetail = iterator.next();
                                        if (petDetail.getPet_id().equals(myPetsList.get(i).getPetid())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                        }
                    } else {
                        // Select: the pet object itself is appended and given a pet_id equal to
                        // its petid, so the membership scan on the next bind finds it.
                        PetDetails.add(myPetsList.get(i));
                        PetDetails.get(PetDetails.size() - 1).setPet_id(myPetsList.get(i).getPetid());
                    }

                    // The tapped pet's flag is flipped here, so this list shows the selection as
                    // it is after the tap; the rebind that follows recomputes all the flags.
                    myPetsList.get(i).setSelectPet(!myPetsList.get(i).isSelectPet());
                    ArrayList<PetsData> data1 = new ArrayList<>();
                    for (PetsData pets : myPetsList) {
                        if (pets.isSelectPet()) {
                            data1.add(pets);
                        }
                    }

                    if (itemSelectedMember != null)
                        itemSelectedMember.selectedSelection(data1);
                    // Rebinding every row reloads selection from PetDetails, recomputes prices and
                    // posts the notification again.
                    notifyDataSetChanged();

                });


            } else {
                // Search mode follows the edit path but reads the profile and the getServices map
                // from bean, and it never posts to NotificationCenter.
                UserDetailService userdetails = bean.getProfile();
                if (userdetails.getCurrency_symbol() != null && !userdetails.getCurrency_symbol().isEmpty()) {
                    type_doller = userdetails.getCurrency_symbol();
                }
                GlideUtils.loadImage(myPetsList.get(i).getPetimg(), ((ItemviewHolder) holder).postImage, R.drawable.blue_rectengular);

                ((ItemviewHolder) holder).petName.setText(myPetsList.get(i).getPetname());
                ((ItemviewHolder) holder).petWeight.setText(myPetsList.get(i).getWeight_name());

                // Here selection is the PetsData flag as left by earlier taps or by the caller,
                // not a lookup in a booking list.
                if (myPetsList.get(i).isSelectPet()) {
                    ((ItemviewHolder) holder).selectPetIcon.setVisibility(View.VISIBLE);
                } else {
                    ((ItemviewHolder) holder).selectPetIcon.setVisibility(View.GONE);
                }

                ((ItemviewHolder) holder).petPrice.setText("");
                if (bean != null) {

                    // Same type-to-key mapping and last-match-wins pricing as the edit branch, but
                    // using bean.getServices in place of the extra services.
                    if (type.equals("1")) {
                        HashMap<String, ServiceList> weightList = bean.getServices();
                        ArrayList<WeightData> mWeightList = weightList.get("1").getWeights();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                            }
                        }

                    } else if (type.equals("2")) {
                        HashMap<String, ServiceList> weightList = bean.getServices();
                        ArrayList<WeightData> mWeightList = weightList.get("2").getWeights();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                            }
                        }

                    } else if (type.equals("3")) {
                        HashMap<String, ServiceList> weightList = bean.getServices();
                        ArrayList<WeightData> mWeightList = weightList.get("3").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("3").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }

                    } else if (type.equals("4")) {
                        HashMap<String, ServiceList> weightList = bean.getServices();
                        ArrayList<WeightData> mWeightList = weightList.get("4").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("4").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }

                    } else if (type.equals("5")) {
                        HashMap<String, ServiceList> weightList = bean.getServices();
                        ArrayList<WeightData> mWeightList = weightList.get("5").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("5").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }

                    } else {
                        HashMap<String, ServiceList> weightList = bean.getServices();
                        ArrayList<WeightData> mWeightList = weightList.get("5").getWeights();
                        AditionalServiceData aditionalServiceData = weightList.get("5").getAditionalServiceData();
                        for (int c = 0; c < mWeightList.size(); c++) {
                            if (myPetsList.get(i).getWeight_name().equalsIgnoreCase(mWeightList.get(c).getWeight_name())) {
                                ((ItemviewHolder) holder).petPrice.setText(type_doller + "" + mWeightList.get(c).getAmount());
                                myPetsList.get(i).setWeight(mWeightList.get(c).getAmount());
                                myPetsList.get(i).setAditionalServiceData(aditionalServiceData);
                            }
                        }
                    }


                }

                // Same rule as edit mode: without a price the row is disabled and dimmed.
                if (!TextUtils.isEmpty(((ItemviewHolder) holder).petPrice.getText().toString().trim())) {
                    ((ItemviewHolder) holder).postImage.setEnabled(true);
                    ((ItemviewHolder) holder).transparencyView.setVisibility(View.GONE);
                } else {
                    ((ItemviewHolder) holder).postImage.setEnabled(false);
                    ((ItemviewHolder) holder).transparencyView.setVisibility(View.VISIBLE);
                }


                ((ItemviewHolder) holder).postImage.setOnClickListener(v -> {
                    // Flips the flag, sends every flagged pet in list order to the callback, then
                    // rebinds all rows.
                    if (myPetsList.get(i).isSelectPet()) {
                        myPetsList.get(i).setSelectPet(false);
                    } else {
                        myPetsList.get(i).setSelectPet(true);
                    }

                    ArrayList<PetsData> data = new ArrayList<>();
                    for (PetsData pets : myPetsList) {
                        if (pets.isSelectPet()) {
                            data.add(pets);
                        }
                    }

                    if (itemSelectedMember != null)
                        itemSelectedMember.selectedSelection(data);
                    notifyDataSetChanged();

                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData or setEditData has supplied a list.
        return myPetsList == null ? 0 : myPetsList.size();
    }

    /**
     * Copies the list (the PetsData objects are shared) and stores the search bean and type;
     * isEdit keeps its current value.
     */
    public void setData(ArrayList<PetsData> data, SearchService bean, String type) {
        this.type = type;
        myPetsList = new ArrayList<>(data);
        notifyDataSetChanged();
        this.bean = bean;
    }

    /**
     * Stores the booking bean and type. Passing isedit as false makes binds take the search path,
     * which reads bean, and only setData sets bean.
     */
    public void setEditData(ArrayList<PetsData> data, BookingService model, String type, boolean isedit) {
        this.type = type;
        myPetsList = new ArrayList<>(data);
        notifyDataSetChanged();
        this.editBean = model;
        isEdit = isedit;
    }

    /**
     * Looks up the row's views once per inflated layout so that binds do not repeat the lookups.
     */
    class ItemviewHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private TypefaceTextView petName;
        private TypefaceTextView petWeight;
        private TypefaceTextView petPrice;
        private ImageView tag_post_image;
        private ImageView selectPetIcon;
        private View transparencyView;

        public ItemviewHolder(View view) {
            super(view);
            postImage = (ImageView) view.findViewById(R.id.postImage);
            tag_post_image = (ImageView) view.findViewById(R.id.tag_post_image);
            petName = (TypefaceTextView) view.findViewById(R.id.petName);
            petWeight = (TypefaceTextView) view.findViewById(R.id.petWeight);
            petPrice = (TypefaceTextView) view.findViewById(R.id.petPrice);
            selectPetIcon = (ImageView) view.findViewById(R.id.selectPetIcon);
            transparencyView=(View) view.findViewById(R.id.transparencyView);


        }
    }

    /**
     * Receives a new list of the selected pets, in list order, after each tap.
     */
    public interface ItemSelectedMember {
        void selectedSelection(ArrayList<PetsData> petsDataArrayList);
    }
}
