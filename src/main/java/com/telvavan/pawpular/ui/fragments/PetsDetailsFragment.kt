/*
 * Shows the details of one pet passed in as a serialized PetsData. newInstance stores the object
 * under PET_DETAILS, and onCreate reads it back. onCreateView hides the toolbar and binds the
 * layout, then onViewCreated fills weight, age, gender, category, breed, color and description.
 * When no PetsData was supplied, only the back button is wired and the fields stay as in the
 * layout.
 */
package com.telvavan.pawpular.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.PetsdetailsFragmentBinding
import com.telvavan.pawpular.model.PetsData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.Categories

class PetsDetailsFragment : BaseFragment()
{

    var binding: PetsdetailsFragmentBinding? = null
    var petsData: PetsData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no PET_DETAILS key, so petsData stays null.
        if (arguments != null && arguments!!.containsKey(PET_DETAILS)) {
            petsData= arguments!!.getSerializable(PET_DETAILS) as PetsData
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before the layout is inflated, so the toolbar is already hidden when the
        // details view appears.
        setToolbar()
        binding=PetsdetailsFragmentBinding.bind(inflater.inflate(R.layout.petsdetails_fragment, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
    }

    private fun setData() {
        try {
            binding!!.back.setOnClickListener {
                activity!!.onBackPressed()
            }
            if(petsData!=null){
                binding!!.weight.text=petsData!!.weight_name
                val age = AndroidUtilities.getAgeFromLong(petsData!!.age)
                binding!!.age.text=age

                // Only "M" shows the male label, and any other value shows the female label.
                binding!!.gender.text= if(petsData!!.gender == "M") {
                    activity!!.resources.getString(R.string.male)
                }else{
                    activity!!.resources.getString(R.string.female)
                }
                // category_id is parsed to an Int first, so "3" becomes categoriesName(3). A
                // non-numeric id throws, and the catch below leaves breed, color and about unset.
                val petCat = Categories.categoriesName(petsData!!.category_id.toInt())
                binding!!.petCat.text=petCat
                binding!!.breed.text=petsData!!.breed
                binding!!.color.text=petsData!!.color
                binding!!.about.text=petsData!!.aboutpet

            }
        }catch (e: Exception) {
            // Any failure is only logged, so the screen can show some fields filled and the rest
            // empty.
            e.printStackTrace()
        }
    }


    fun setToolbar() {
        lockDrawer(true)
        if (toolbar != null) {
            toolbar.visibility = View.GONE
        }
    }

    companion object {
        private const val PET_DETAILS = "petsDetails"
        fun newInstance(petsData: PetsData):PetsDetailsFragment{
            val args = Bundle()
            args.putSerializable(PET_DETAILS,petsData)
            val fragment = PetsDetailsFragment()
            fragment.arguments=args
            return fragment
        }

    }

}
