/*
 * Shows a list of DocsData entries as document rows in a RecyclerView. setData swaps in the list
 * and redraws every row, and onBindViewHolder hands each row to placeDates. placeDates builds one
 * of two layouts: a filled row (isToSet true) with thumbnail, date and verification status, or an
 * empty upload row. Most taps are passed to the Listener with the row position. Image taps on
 * filled rows instead go straight to the activity, either its photo viewer or a view intent.
 */
package com.telvavan.pawpular.kotlin.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.DocumentRowLayoutBinding
import com.telvavan.pawpular.model.DocsData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils

class UpdateDocumentAdapter(activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListner is called, and until then every tap that goes through the
     * listener is ignored.
     */
    var listener : Listener? = null
    val activity: BaseActivity = activity
    /**
     * Null until setData runs, so getItemCount reports 0 and no row is bound.
     */
    var list: ArrayList<DocsData>? = null

    fun setListner(listener: Listener?) {
        this.listener = listener
    }

     /**
      * Keeps the caller's list reference as given and redraws all rows.
      */
     fun setData(list: ArrayList<DocsData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.document_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The row content is filled first, and only after that is the trailing arrow on the name
        // decided.
        placeDates((holder as ItemViewHolder), position)
        val drawable: Drawable = activity.resources.getDrawable(R.drawable.drop_down)

        // Both branches set the drawable because holders are recycled. Otherwise a holder reused
        // at position 0 would keep the arrow it had at an earlier position.
        if (position > 0) {
            holder.binding?.itemName?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            holder.binding?.itemName?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    // Shows either the uploaded document with its verification state or an empty upload row
    private fun placeDates(holder: ItemViewHolder, position: Int) {

        // Throws if the list is null, which getItemCount prevents by reporting 0 rows in that
        // case.
        val data = list?.get(position)?:throw NullPointerException()

        if (data.isToSet) {
            holder.binding?.progressBar?.visibility = View.GONE
            holder.binding?.itemName?.text = data.doc_name

            // Non-PDF documents load doc_url with the progress bar and an add-image placeholder.
            // PDFs always show the fixed pdf icon instead of a preview.
            if ("PDF" != data.doc_type) {
                GlideUtils.loadSquareImageWithProgress(data.doc_url, holder.binding?.feedPostNetworkImageView,
                        holder.binding?.progressBar,
                        R.drawable.add_image_placeholder)
            } else {
                GlideUtils.loadSquareImage("", holder.binding?.feedPostNetworkImageView,
                        R.drawable.pdf_icon)
            }

            holder.binding?.flUpdateInfo1?.visibility = View.VISIBLE
            holder.binding?.itemDescription?.visibility = View.VISIBLE
            holder.binding?.forPurpuse?.visibility = View.VISIBLE
            holder.binding?.forPurpuse?.text = AndroidUtilities.getDateStringDocs(data.created_on)

            // "2" means rejected and shows the retry button. "1" means verified. Any other value,
            // null included, falls through to "Uploaded".
            if ("2" == data.is_verifiy) {
                var drawable: Drawable = activity.getResources().getDrawable(R.drawable.reject)

                holder.binding?.tvUpload1?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                holder.binding?.tvUpload1?.setText("Rejected")
                holder.binding?.tvRetry?.visibility = View.VISIBLE
                holder.binding?.tvUpload1?.setTextColor(Color.parseColor("#ff1919"))
            } else if ("1" == data.is_verifiy) {

                var drawable: Drawable = activity.getResources().getDrawable(R.drawable.verifed_icon)

                holder.binding?.tvUpload1?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                holder.binding?.tvUpload1?.setText("Verified")
                holder.binding?.tvRetry?.visibility = View.GONE
                holder.binding?.tvUpload1?.setTextColor(Color.parseColor("#53c744"))
            } else {
                var drawable: Drawable = activity.getResources().getDrawable(R.drawable.upload_icon)

                // Only this branch makes tvUpload1 visible; the other two leave its visibility as
                // it already was.
                holder.binding?.tvUpload1?.visibility = View.VISIBLE
                holder.binding?.tvRetry?.visibility = View.GONE
                holder.binding?.tvUpload1?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                holder.binding?.tvUpload1?.setText("Uploaded")
                holder.binding?.tvUpload1?.setTextColor(Color.parseColor("#000000"))
            }
            // Attached whatever the status is, but the button is visible only for rejected rows.
            // The position is the one captured at bind time.
            holder.binding?.tvRetry?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener?.resetRow(position)
                    }
                }
            })

            holder.binding?.feedPostNetworkImageView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var url = data.doc_url
                    // A non-PDF URL containing "http" opens the in-app photo viewer under the
                    // "url" key. A PDF, or any URL without "http", is instead prefixed with the
                    // docs viewer address and sent as a text/html view intent.
                    if (url.contains("http") && ("PDF" != data.doc_type)) {
                        val bundle = Bundle()
                        bundle.putString("url", data.doc_url)
                        activity.openPhotoViewer(bundle)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + data.doc_url), "text/html")
                        activity.startActivity(intent)
                    }
                }
            })

        } else {
            // Empty upload row: the status area and date are hidden and the date text is cleared,
            // so a recycled filled row leaves nothing behind.
            holder.binding?.progressBar?.visibility = View.GONE
            holder.binding?.flUpdateInfo1?.visibility = View.GONE
            holder.binding?.forPurpuse?.text = ""
            holder.binding?.itemName?.text = data.doc_name
            holder.binding?.itemDescription?.visibility = View.GONE
            holder.binding?.forPurpuse?.visibility = View.GONE

            if ("PDF" != data.doc_type) {
                // With no local doc_path yet, the placeholder is shown; once a path exists, Glide
                // loads that local file instead.
                if (TextUtils.isEmpty(data.doc_path)) {
                    holder.binding?.feedPostNetworkImageView?.setImageResource(R.drawable.add_image_placeholder)
                } else {
                    GlideUtils.load(activity, data.doc_path, holder.binding?.feedPostNetworkImageView)
                }
            } else {
                GlideUtils.loadSquareImage("", holder.binding?.feedPostNetworkImageView,
                        R.drawable.pdf_icon)
            }

            // On an empty row, the image asks for the camera and the name asks for the picker,
            // both by position.
            holder.binding?.feedPostNetworkImageView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener?.openCameraScreen(position)
                    }
                }
            })
            holder.binding?.itemName?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener?.openPicker(position)
                    }
                }
            })

        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private var view: View = v
        /**
         * Bound to the inflated row view, so the nullable binding is set as soon as the holder is
         * built.
         */
        var binding: DocumentRowLayoutBinding? = DocumentRowLayoutBinding.bind(view)

    }

    /**
     * Callbacks receive the adapter position that was current when the row was bound.
     */
    interface Listener {
        fun openCameraScreen(position: Int)
        fun openPicker(position: Int)
        fun resetRow(position: Int)
    }
}
