/*
 * Shows the equipment categories passed in as navigation arguments in a vertical list, with a
 * toolbar whose navigation icon returns to the previous destination. Everything is set up in
 * onCreateView.
 */
package de.zalmebex.android.hotelkit.ui.details

import adapter.EquipmentAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import de.zalmebex.android.flight.R

import hoteldetails.EquipmentFragmentArgs

internal class EquipmentFragment() : BaseFragment() {

    /**
     * Read lazily from the fragment's arguments on first access, which happens in onCreateView.
     */
    private val args: EquipmentFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_equipment, container, false).apply {
            findViewById<RecyclerView>(R.id.eqipmentRecyclerView).let { recycler ->
                recycler.layoutManager = LinearLayoutManager(context)
                recycler.adapter = EquipmentAdapter(args.equipmentCategories)
            }

            findViewById<Toolbar>(R.id.equipment_toolbar).setNavigationOnClickListener {
                // navigateUp leaves this screen through the navigation graph.
                findNavController().navigateUp()
            }
        }
    }
}
