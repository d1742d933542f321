/*
 * A grooming service entry that can be shown as a chip: its text is the service name and its id is
 * zero for every entry.
 */
package com.telvavan.pawpular.model.servicemodels.grooming

import com.telvavan.pawpular.ui.widget.chips.Chip

import java.io.Serializable

data class GroomerDefaultServiceData(
    val id_gservice:String,
    val gservice_name:String):Serializable,Chip {
    override fun getText() = gservice_name

    override fun getId() = 0
}
