/*
 * Reports a fixed ten rows of recyclerview_helping_hand whatever data exists, and every row is
 * bound the same way. The holder looks up its views once when it is created. Binding only sets a
 * click handler on the direction button, which shows a short "hello" toast using the activity as
 * context. The position and the other looked-up views are not used when binding.
 */
package com.telvavan.pawpular.ui.adapter

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import com.telvavan.pawpular.R
import com.telvavan.pawpular.ui.widget.TypefaceTextView

class HelpingHandAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<HelpingHandAdapter.HelpingHandViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpingHandViewHolder {
        return HelpingHandViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_helping_hand,parent,false))
    }

    override fun onBindViewHolder(holder: HelpingHandViewHolder, position: Int) {
        // setOnClickListener replaces any earlier handler, so recycled holders never pile up
        // listeners.
        holder.get_direction.setOnClickListener({
            Toast.makeText(activity,"hello",Toast.LENGTH_SHORT).show()
        })
    }

    override fun getItemCount(): Int {
        // The count is a constant 10 with no backing list, so positions 0 to 9 all bind the same
        // way.
        return 10
    }

    /**
     * A nested class, not an inner one, so it holds no adapter reference. The findViewById lookups
     * run once per holder, not once per bind.
     */
    class HelpingHandViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val get_direction=itemView.findViewById<ImageButton>(R.id.get_direction)
        val img1=itemView.findViewById<ImageView>(R.id.img1)
        val img2=itemView.findViewById<ImageView>(R.id.img2)
        val img3=itemView.findViewById<ImageView>(R.id.img3)
        val location_icon=itemView.findViewById<ImageButton>(R.id.location_icon)
        val name=itemView.findViewById<TypefaceTextView>(R.id.name)
        val username=itemView.findViewById<TypefaceTextView>(R.id.username)
        val time_=itemView.findViewById<TypefaceTextView>(R.id.time_)
        val user_image=itemView.findViewById<ImageView>(R.id.user_image)

    }
}
