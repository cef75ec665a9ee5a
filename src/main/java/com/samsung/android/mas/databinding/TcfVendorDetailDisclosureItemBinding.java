/*
 * Binds one disclosure item layout: a ConstraintLayout root with a title view and five sections
 * named domain, identifier, lifespan, purposes and type. Each section is made of a LinearLayout
 * container, a title TextView and a content TextView. inflateWithParent inflates the layout and
 * passes the tree to bind. bind must find all sixteen children, searched in alphabetical order of
 * their ids, before it calls the private constructor. The first missing child ends the search and
 * is named in the thrown exception.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class TcfVendorDetailDisclosureItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The five groups share one pattern: the container field is a LinearLayout and both text
     * fields are TextViews. titleView stands on its own, outside the groups.
     */
    public final LinearLayout domainContainer;
    public final TextView domainContent;
    public final TextView domainTitle;
    public final LinearLayout identifierContainer;
    public final TextView identifierContent;
    public final TextView identifierTitle;
    public final LinearLayout lifespanContainer;
    public final TextView lifespanContent;
    public final TextView lifespanTitle;
    public final LinearLayout purposesContainer;
    public final TextView purposesContent;
    public final TextView purposesTitle;
    public final TextView titleView;
    public final LinearLayout typeContainer;
    public final TextView typeContent;
    public final TextView typeTitle;

    /**
     * getRoot returns the private root with its narrower ConstraintLayout type, so callers avoid a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TcfVendorDetailDisclosureItemBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false, so the parent, if any, only supplies
        // layout parameters. The check below then adds the view itself, and a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.tcf_vendor_detail_disclosure_item_layout, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Sixteen nested lookups run in the same order as the fields, each only after the one before
     * returned a view. The id variable is overwritten just before every lookup, so when a lookup
     * returns null, control drops to the end with id still holding that lookup's id. For example,
     * if the domain and identifier groups and lifespan_container are present but lifespan_content
     * is missing, id is R.id.lifespan_content. The eight later lookups never run, and the message
     * names lifespan_content.
     */
    public static TcfVendorDetailDisclosureItemBinding bind(View rootView) {
        int id;
        id = R.id.domain_container;
        // Each cast assumes the layout gives the view the expected class. A view of another class
        // under the same id throws ClassCastException rather than being reported as a missing id.
        LinearLayout domainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (domainContainer != null) {
            id = R.id.domain_content;
            TextView domainContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (domainContent != null) {
                id = R.id.domain_title;
                TextView domainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (domainTitle != null) {
                    id = R.id.identifier_container;
                    LinearLayout identifierContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (identifierContainer != null) {
                        id = R.id.identifier_content;
                        TextView identifierContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (identifierContent != null) {
                            id = R.id.identifier_title;
                            TextView identifierTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (identifierTitle != null) {
                                id = R.id.lifespan_container;
                                LinearLayout lifespanContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (lifespanContainer != null) {
                                    id = R.id.lifespan_content;
                                    TextView lifespanContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (lifespanContent != null) {
                                        id = R.id.lifespan_title;
                                        TextView lifespanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (lifespanTitle != null) {
                                            id = R.id.purposes_container;
                                            LinearLayout purposesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                    id);
                                            if (purposesContainer != null) {
                                                id = R.id.purposes_content;
                                                TextView purposesContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (purposesContent != null) {
                                                    id = R.id.purposes_title;
                                                    TextView purposesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (purposesTitle != null) {
                                                        id = R.id.title_view;
                                                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (titleView != null) {
                                                            id = R.id.type_container;
                                                            LinearLayout typeContainer = (LinearLayout) ViewBindings.findChildViewById(
                                                                    rootView, id);
                                                            if (typeContainer != null) {
                                                                id = R.id.type_content;
                                                                TextView typeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (typeContent != null) {
                                                                    id = R.id.type_title;
                                                                    TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (typeTitle != null) {
                                                                        // This line is reached only when all sixteen lookups
                                                                        // succeeded, so every public field is non-null. The
                                                                        // root cast requires the view passed in to be a
                                                                        // ConstraintLayout.
                                                                        return new TcfVendorDetailDisclosureItemBinding(
                                                                                (ConstraintLayout) rootView, domainContainer, domainContent, domainTitle,
                                                                                identifierContainer, identifierContent, identifierTitle,
                                                                                lifespanContainer, lifespanContent, lifespanTitle, purposesContainer, purposesContent,
                                                                                purposesTitle, titleView, typeContainer, typeContent, typeTitle);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing int id into its package:id/name text for the NullPointerException.
        // getResourceName itself throws Resources.NotFoundException if the id has no resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor stores the sixteen references as given. All validation has already happened
     * in bind, its only caller.
     */
    private TcfVendorDetailDisclosureItemBinding(ConstraintLayout rootView,
            LinearLayout domainContainer, TextView domainContent, TextView domainTitle,
            LinearLayout identifierContainer, TextView identifierContent,
            TextView identifierTitle, LinearLayout lifespanContainer, TextView lifespanContent,
            TextView lifespanTitle, LinearLayout purposesContainer, TextView purposesContent,
            TextView purposesTitle, TextView titleView, LinearLayout typeContainer,
            TextView typeContent, TextView typeTitle) {
        this.rootView = rootView;
        this.domainContainer = domainContainer;
        this.domainContent = domainContent;
        this.domainTitle = domainTitle;
        this.identifierContainer = identifierContainer;
        this.identifierContent = identifierContent;
        this.identifierTitle = identifierTitle;
        this.lifespanContainer = lifespanContainer;
        this.lifespanContent = lifespanContent;
        this.lifespanTitle = lifespanTitle;
        this.purposesContainer = purposesContainer;
        this.purposesContent = purposesContent;
        this.purposesTitle = purposesTitle;
        this.titleView = titleView;
        this.typeContainer = typeContainer;
        this.typeContent = typeContent;
        this.typeTitle = typeTitle;
    }
}
