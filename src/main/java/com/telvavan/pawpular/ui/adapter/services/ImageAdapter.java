/*
 * Lists pets with a photo, name and weight class, and fills in a price per pet for a chosen
 * service type. setData supplies the pets, a SearchService holding per-service weight pricing, and
 * the service type string. onBindViewHolder maps the type to a services key. It then matches the
 * pet's weight name against that service's WeightData entries and prints the amount.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.ServiceList;
import com.telvavan.pawpular.model.servicemodels.WeightData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter{
    /**
     * Private copy made in setData. getItemCount reports 0 until the first setData call.
     */
    private ArrayList<PetsData> myPetsList;
    private final BaseActivity activity;
    ItemSelectedMember itemSelectedMember;
    /**
     * Source of prices; services are looked up by the string keys "1" to "5". While it is null, no
     * price is written.
     */
    private SearchService bean;
    /**
     * Service type name that decides which priced service a row uses. It must be non-null whenever
     * bean is set, because it is compared with equals.
     */
    private String type;

    public void setDeleteSelectedMember(ItemSelectedMember itemSelectedMember) {
        this.itemSelectedMember = itemSelectedMember;
    }

    public ImageAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_view_my_service, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemviewHolder itemViewHolder = (ItemviewHolder) holder;
        GlideUtils.loadImage(myPetsList.get(position).getPetimg(), itemViewHolder.postImage, R.drawable.blue_rectengular);
        itemViewHolder.petName.setText(myPetsList.get(position).getPetname());
        itemViewHolder.petWeight.setText(myPetsList.get(position).getWeight_name());
        // Hidden on every bind, including binds of recycled rows.
        itemViewHolder.selectPetIcon.setVisibility(View.GONE);
        if (bean != null){
            if (bean != null){
                // Maps the type to a key: "pet_walking" is "1", "boarding" is "2", "house_sitting"
                // is "3", "drop_visit" is "4" and "pet_day_care" is "5". Any other type leaves the
                // price text untouched. Each branch needs the key to be present in getServices,
                // because getWeights is called on the result without a null check.
                if (type.equals("pet_walking")){
                    ServiceList serviceList = null;
                    ArrayList<WeightData> weightData;
                    serviceList = bean.getServices().get("1");
                    weightData = serviceList.getWeights();
                    // Compares weight names case-insensitively and writes the price for each
                    // match, so when several entries match, the last one wins. For a pet of weight
                    // "Small" and a WeightData of "small" with amount 25, the row shows "$25".
                    for (int j = 0; j < weightData.size(); j++){
                        if (myPetsList.get(position).getWeight_name()
                                .equalsIgnoreCase(weightData.get(j).getWeight_name())){
                            itemViewHolder.petPrice.setText("$"+weightData.get(j).getAmount());
                        }
                    }
                }else if (type.equals("boarding")){
                    ServiceList serviceList = null;
                    ArrayList<WeightData> weightData;
                    serviceList = bean.getServices().get("2");
                    weightData = serviceList.getWeights();
                    for (int j = 0; j < weightData.size(); j++){
                        if (myPetsList.get(position).getWeight_name()
                                .equalsIgnoreCase(weightData.get(j).getWeight_name())){
                            itemViewHolder.petPrice.setText("$"+weightData.get(j).getAmount());
                        }
                    }
                }else if (type.equals("house_sitting")){
                    ServiceList serviceList = null;
                    ArrayList<WeightData> weightData;
                    serviceList = bean.getServices().get("3");
                    weightData = serviceList.getWeights();
                    for (int j = 0; j < weightData.size(); j++){
                        if (myPetsList.get(position).getWeight_name()
                                .equalsIgnoreCase(weightData.get(j).getWeight_name())){
                            itemViewHolder.petPrice.setText("$"+weightData.get(j).getAmount());
                        }
                    }
                }else if (type.equals("drop_visit")){
                    ServiceList serviceList = null;
                    ArrayList<WeightData> weightData;
                    serviceList = bean.getServices().get("4");
                    weightData = serviceList.getWeights();
                    for (int j = 0; j < weightData.size(); j++){
                        if (myPetsList.get(position).getWeight_name()
                                .equalsIgnoreCase(weightData.get(j).getWeight_name())){
                            itemViewHolder.petPrice.setText("$"+weightData.get(j).getAmount());
                        }
                    }
                }else if (type.equals("pet_day_care")){
                    ServiceList serviceList = null;
                    ArrayList<WeightData> weightData;
                    serviceList = bean.getServices().get("5");
                    weightData = serviceList.getWeights();
                    for (int j = 0; j < weightData.size(); j++){
                        if (myPetsList.get(position).getWeight_name()
                                .equalsIgnoreCase(weightData.get(j).getWeight_name())){
                            itemViewHolder.petPrice.setText("$"+weightData.get(j).getAmount());
                        }
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return myPetsList == null ? 0 : myPetsList.size();
    }

    /**
     * Copies the pets into a new ArrayList, so later changes to the caller's list do not reach the
     * adapter. The list must not be null, because the ArrayList copy constructor throws on null.
     * The bean and type are stored for later binds.
     */
    public void setData(ArrayList<PetsData> myPets, SearchService bean, String type) {
        this.type=type;
        this.myPetsList = new ArrayList<PetsData>(myPets);
        notifyDataSetChanged();
        this.bean=bean;
    }


    /**
     * Holds the row views looked up from pets_view_my_service. Binding uses postImage, petName,
     * petWeight, petPrice and selectPetIcon.
     */
    class ItemviewHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private ImageView tag_post_image;
        private TypefaceTextView petName;
        private TypefaceTextView petWeight;
        private TypefaceTextView petPrice;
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
            transparencyView = (View) view.findViewById(R.id.transparencyView);

        }
    }
    /**
     * Callback that receives a list of pets; it is registered through setDeleteSelectedMember.
     */
    public interface ItemSelectedMember {
        void selectedSelection(ArrayList<PetsData> list);
    }
}
