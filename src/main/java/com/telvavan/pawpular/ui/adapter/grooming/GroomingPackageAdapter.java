/*
 * Lists a groomer's packages. Each row shows the name, the description, the discounted price, the
 * struck-through original price and a collapsible nested list of the services the package
 * includes. Add and remove taps go to an AddToCartListener with the package and its row position.
 * The adapter only reads isAdded, so the host must update the data and refresh before the button
 * changes. Tapping the package name animates the nested list open or shut using the two Animation
 * objects the caller supplies, and both prices take the currency symbol of the GroomersData given
 * at construction.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.GroomingPackageBinding;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GroomingPackageAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    BaseActivity activity;
    ArrayList<GroomerPackageData> list;
    private Animation animationDown,animationUp;
    /**
     * Milliseconds to wait after starting the collapse animation before hiding the nested list.
     */
    private final int COUNTDOWN_RUNNING_TIME = 300;
    /**
     * Only its currency symbol is read, to prefix both prices.
     */
    private final GroomersData groomersData;
    DecimalFormat format = new DecimalFormat("0.00");
    public interface AddToCartListener{
        void addToCart(GroomerPackageData groomerPackageData,int pos);
        void removeFromCart(GroomerPackageData groomerPackageData,int pos);
    }

    private AddToCartListener addToCartListener;

    /**
     * animationUp plays when a row collapses and animationDown when it expands; the same two
     * objects serve every row.
     */
    public GroomingPackageAdapter(BaseActivity activity, Animation animationUp, Animation animationDown, GroomersData groomersData) {
        this.activity = activity;
        this.groomersData =groomersData;
        inflater = LayoutInflater.from(activity);
        this.animationDown = animationDown;
        this.animationUp=animationUp;
    }

    public void setAddToCartListener(AddToCartListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    public void setData( ArrayList<GroomerPackageData> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View cView = inflater.from(activity).inflate(R.layout.grooming_package, viewGroup, false);
        return new GroomingViewHolder(cView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        try {
            GroomingViewHolder holder = (GroomingViewHolder) viewHolder;
            GroomerPackageData groomerPackageData = list.get(i);
            // Every bind builds a fresh inner adapter and layout manager, so a recycled row never
            // shows the services of the package it held before.
            GroomingPackageInnerAdapter adapter = new GroomingPackageInnerAdapter(activity);

            holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            holder.binding.recyclerView.setAdapter(adapter);
            adapter.setData(groomerPackageData.getServices());

            holder.binding.tvServicesName.setText(groomerPackageData.getPkg_name());
            // This text is replaced further down by the currency-prefixed discounted price once
            // that price is computed.
            holder.binding.tvServicePriceDiscounted.setText(groomerPackageData.getPkg_dis());
            holder.binding.description.setText(groomerPackageData.getPkg_desc());
            // An added package shows a remove button and a red added label, and both of them call
            // removeFromCart. Otherwise the remove button is gone and the label calls addToCart.
            if (groomerPackageData.isAdded()){
                holder.binding.llAdd.setBackground(activity.getResources().getDrawable(R.drawable.red_rounded));
                holder.binding.ibRemoveService.setVisibility(View.VISIBLE);
                holder.binding.tvAddPackage.setBackground(activity.getResources().getDrawable(R.drawable.white_color));
                holder.binding.tvAddPackage.setText(activity.getText(R.string.added));
                holder.binding.tvAddPackage.setTextColor(Color.parseColor("#d51b1f"));
                holder.binding.ibRemoveService.setOnClickListener(v -> {
                    if (addToCartListener != null) {
                        addToCartListener.removeFromCart(groomerPackageData,i);
                    }
                });
                holder.binding.tvAddPackage.setOnClickListener(v -> {
                    if (addToCartListener != null) {
                        addToCartListener.removeFromCart(groomerPackageData,i);
                    }
                });
            }else {
                holder.binding.ibRemoveService.setVisibility(View.GONE);
                holder.binding.tvAddPackage.setBackground(activity.getResources().getDrawable(R.drawable.add_btn_bg));
                holder.binding.tvAddPackage.setText("+ "+activity.getString(R.string.add));
                holder.binding.tvAddPackage.setTextColor(Color.parseColor("#ffffff"));
                holder.binding.tvAddPackage.setOnClickListener(v -> {
                    if (addToCartListener != null) {
                        addToCartListener.addToCart(groomerPackageData,i);
                    }
                });
            }

            // pkg_dis is a percentage off the price: price 40 with pkg_dis 25 gives 40 - 40*25/100
            // = 30.00. A non-numeric price or pkg_dis shows the raw price string instead.
            String discounted;
            // A null price or pkg_dis throws NullPointerException rather than
            // NumberFormatException, so it escapes this catch. The outer catch then skips the
            // price texts and the click listener on the name.
            try {
                double priceDiscounted=Double.parseDouble(groomerPackageData.getPrice())-((Double.parseDouble(groomerPackageData.getPrice())) * Double.parseDouble(groomerPackageData.getPkg_dis())) / 100;
                discounted = format.format(priceDiscounted);
            } catch (NumberFormatException e) {
                discounted = groomerPackageData.getPrice();
            }
            holder.binding.tvServicePriceDiscounted.setText(groomersData.getCurrency_symbol() + discounted);
            holder.binding.tvServicePriceActual.setText(groomersData.getCurrency_symbol() + groomerPackageData.getPrice());
            // Adds strike-through to the flags the view already has, keeping its other paint
            // flags.
            holder.binding.tvServicePriceActual.setPaintFlags(holder.binding.tvServicePriceActual.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.binding.tvServicesName.setOnClickListener(view -> {
                openBottomLayout(holder);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses by current visibility. A shown list plays animationUp and is set to GONE only when
     * the 300 ms timer finishes, so the animation stays on screen. A hidden list is made VISIBLE
     * first, so it is on screen while animationDown plays.
     */
    private void openBottomLayout(GroomingViewHolder holder) {
        if (holder.binding.recyclerView.isShown()) {
            holder.binding.recyclerView.startAnimation(animationUp);
            // Ticks every 16 ms, but only onFinish does any work.
            new CountDownTimer(COUNTDOWN_RUNNING_TIME, 16) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    holder.binding.recyclerView.setVisibility(View.GONE);
                }
            }.start();
            holder.binding.tvServicesName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_icon, 0);
        } else {
            holder.binding.recyclerView.setVisibility(View.VISIBLE);
            holder.binding.recyclerView.startAnimation(animationDown);
            holder.binding.tvServicesName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_icon, 0);
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    
    private class GroomingViewHolder extends RecyclerView.ViewHolder
    {

        GroomingPackageBinding binding;
        public GroomingViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every rebind.
            binding = DataBindingUtil.bind(itemView);

        }
    }
}
