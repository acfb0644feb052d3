/*
 * Shows a settings-list section with one row that displays a localized "activate account on smart
 * TV" title. Tapping the row opens the QR login fragment in MainActivity. The view holder does all
 * of its binding once, in its initializer.
 */
package sections.AccountSections

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import helpers.Utils

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import libs.StatelessSection
import libs.TextView

import mall.tv.R

import activity.MainActivity

import fragments.SettingsActivityFragments.TVLoginWithQRFragment

class TvLoginWithQRSection(private val activity: Activity) : StatelessSection(
    SectionParameters.builder().itemResourceId(R.layout.tv_login_with_qr_section_layout)
        .build(), 1
) {
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.loginTvTitle).text =
                Utils.localizations.appSmartTVActivateAccount
            // The cast needs the section to be built with a MainActivity; with any other Activity,
            // the tap throws ClassCastException.
            itemView.findViewById<LinearLayout>(R.id.clickLayout).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    (activity as MainActivity).addFragment(
                        TVLoginWithQRFragment(),
                        TVLoginWithQRFragment::class.java.simpleName)
                }
            })
        }
    }
}
