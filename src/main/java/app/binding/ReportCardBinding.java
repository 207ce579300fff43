/*
 * Inflates a report card and binds its ten child views in one step. The private constructor
 * fetches each child through require, which throws as soon as one is absent. Callers therefore
 * only ever receive a fully populated binding from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.solvero.R;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;

import viewutil.ViewFinder;

/**
 * A reported post or user (item_report_card): who reported, why and when, the reported user, the
 * reported post's image and a link to it, and the resolve button.
 */
public final class ReportCardBinding {
    public final PressedCardView root;
    public final PressedShapeableImageView reporterAvatar;
    public final PressedTextView reporterName;
    public final TextView countText;
    public final MaterialButton resolveButton;
    public final TextView reasonText;
    public final TextView dateText;
    public final PressedShapeableImageView userAvatar;
    public final PressedTextView userName;
    public final PressedShapeableImageView contentImage;
    public final PressedTextView contentText;

    /**
     * Private, so inflate is the only way to build a binding. Lookups run in field order, and the
     * first missing view throws before the later ones are tried.
     */
    private ReportCardBinding(PressedCardView root) {
        this.root = root;
        this.reporterAvatar = require(R.id.report_card_reporter_avatar, root);
        this.reporterName = require(R.id.report_card_reporter_name, root);
        this.countText = require(R.id.report_card_count, root);
        this.resolveButton = require(R.id.report_card_resolve, root);
        this.reasonText = require(R.id.report_card_reason, root);
        this.dateText = require(R.id.report_card_date, root);
        this.userAvatar = require(R.id.report_card_user_avatar, root);
        this.userName = require(R.id.report_card_user_name, root);
        this.contentImage = require(R.id.report_card_content_image, root);
        this.contentText = require(R.id.report_card_content_text, root);
    }

    /**
     * The first missing view is named in the exception, as in the other bindings.
     */
    private static <T extends View> T require(int id, View root) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static ReportCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Unlike PostVideoBinding.inflate, this never adds the card to parent. parent only
        // supplies layout params, and the caller attaches root. A layout root that is not a
        // PressedCardView fails at this cast.
        return new ReportCardBinding((PressedCardView) inflater.inflate(R.layout.item_report_card, parent, false));
    }
}
